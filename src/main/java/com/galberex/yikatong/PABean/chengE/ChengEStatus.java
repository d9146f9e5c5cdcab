/*
 * Carries seven string fields as a Serializable value object: ThirdCustId, OrangeDoorStatus with
 * its description, SCFPID, OrangePayStatus with its description, and WpAccNo. Every accessor reads
 * or writes its field directly, with no validation or conversion, so unset fields stay null and
 * status values are kept as the raw strings they were given.
 */
package com.galberex.yikatong.PABean.chengE;

import java.io.Serializable;

public class ChengEStatus implements Serializable {

    private String ThirdCustId;
    private String OrangeDoorStatus;
    /**
     * Nothing here ties this text to OrangeDoorStatus, so the two can be set independently and can
     * disagree.
     */
    private String OrangeDoorDesc;//描述
    private String SCFPID;
    private String OrangePayStatus;
    private String OrangePayDesc;//描述
    private String WpAccNo;

    public String getThirdCustId() {
        return ThirdCustId;
    }

    public void setThirdCustId(String thirdCustId) {
        ThirdCustId = thirdCustId;
    }

    public String getOrangeDoorStatus() {
        return OrangeDoorStatus;
    }

    public void setOrangeDoorStatus(String orangeDoorStatus) {
        OrangeDoorStatus = orangeDoorStatus;
    }

    public String getOrangeDoorDesc() {
        return OrangeDoorDesc;
    }

    public void setOrangeDoorDesc(String orangeDoorDesc) {
        OrangeDoorDesc = orangeDoorDesc;
    }

    public String getSCFPID() {
        return SCFPID;
    }

    public void setSCFPID(String SCFPID) {
        this.SCFPID = SCFPID;
    }

    public String getOrangePayStatus() {
        return OrangePayStatus;
    }

    public void setOrangePayStatus(String orangePayStatus) {
        OrangePayStatus = orangePayStatus;
    }

    public String getOrangePayDesc() {
        return OrangePayDesc;
    }

    public void setOrangePayDesc(String orangePayDesc) {
        OrangePayDesc = orangePayDesc;
    }

    public String getWpAccNo() {
        return WpAccNo;
    }

    public void setWpAccNo(String wpAccNo) {
        WpAccNo = wpAccNo;
    }
}
