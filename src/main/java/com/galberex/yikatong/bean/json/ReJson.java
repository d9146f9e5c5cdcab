/*
 * Holds the parsed flag, error text and payload of a response's Data part. data is typed Object,
 * so callers must cast or convert it to the type they expect.
 */
package com.galberex.yikatong.bean.json;

import java.io.Serializable;

/**
 * 描述：	      接口返回Data中的json：flag（见ReJsonFlagConstant）、err、data
 */
public class ReJson implements Serializable {
    private String flag;
    private String err;
    private Object data;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
