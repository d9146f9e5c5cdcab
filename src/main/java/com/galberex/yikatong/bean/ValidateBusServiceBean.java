/*
 * Carries the single boolean result of a site validation response, which is false until set.
 */
package com.galberex.yikatong.bean;

/**
 * 验证站点请求响应数据
 */
public class ValidateBusServiceBean {

    public boolean result;
    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
