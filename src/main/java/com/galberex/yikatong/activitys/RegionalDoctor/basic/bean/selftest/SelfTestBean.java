/*
 * Wraps a list reply: flag and err report the outcome, and data holds the self-test records, all
 * read-only through getters.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.selftest;

import java.util.List;

/**
 * Reply carrying a resident's self-test records.
 */
public class SelfTestBean {

    private String flag;
    private String err;
    /**
     * Stays null unless the reply sets it, because nothing here gives it an empty default.
     */
    private List<SelfTestDataBean> data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public List<SelfTestDataBean> getData() {
        return data;
    }
}
