/*
 * Wraps a list reply: flag and err report the outcome, and data holds the delivery records, all
 * read-only through getters.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.List;

/**
 * Reply of the doctor's drug delivery list.
 */
public class SendDrugsRecordBean {

    private String flag;
    private String err;
    /**
     * Stays null unless the reply sets it, because nothing here gives it an empty default.
     */
    private List<SendDrugsRecordDataBean> data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public List<SendDrugsRecordDataBean> getData() {
        return data;
    }
}
