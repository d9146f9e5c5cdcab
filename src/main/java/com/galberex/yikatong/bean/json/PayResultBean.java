/*
 * Carries the fields of a payment response as strings: request and response serial numbers and
 * times, return code and message, a signature and an inner message. It implements Serializable so
 * an instance can be passed or stored as one object, and its accessors only copy values in and
 * out.
 */
package com.galberex.yikatong.bean.json;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized version id is computed from the class
 * structure, and adding, removing or renaming fields makes previously serialized instances
 * unreadable.
 */
public class PayResultBean implements Serializable{
    /**
     * Field names start with a capital letter, so setters can assign them without this; renaming a
     * field changes the name any field-based mapper sees.
     */
    private String InnerMsg;
    private String MerchantCode;
    private String OrgCode;
    private String Version;
    private String TranCode;
    private String ReqSerialNum;
    private String ReqTime;
    private String RespSerialNum;
    private String RespTime;
    /**
     * The return code and message are stored as received; nothing in this class decides which code
     * means success.
     */
    private String RetCode;
    private String RetMsg;
    /**
     * The signature is only held here; no method in this class computes or checks it.
     */
    private String Signature;

    public String getInnerMsg() {
        return InnerMsg;
    }

    public void setInnerMsg(String innerMsg) {
        InnerMsg = innerMsg;
    }

    public String getMerchantCode() {
        return MerchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        MerchantCode = merchantCode;
    }

    public String getOrgCode() {
        return OrgCode;
    }

    public void setOrgCode(String orgCode) {
        OrgCode = orgCode;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getTranCode() {
        return TranCode;
    }

    public void setTranCode(String tranCode) {
        TranCode = tranCode;
    }

    public String getReqSerialNum() {
        return ReqSerialNum;
    }

    public void setReqSerialNum(String reqSerialNum) {
        ReqSerialNum = reqSerialNum;
    }

    public String getReqTime() {
        return ReqTime;
    }

    public void setReqTime(String reqTime) {
        ReqTime = reqTime;
    }

    public String getRespSerialNum() {
        return RespSerialNum;
    }

    public void setRespSerialNum(String respSerialNum) {
        RespSerialNum = respSerialNum;
    }

    public String getRespTime() {
        return RespTime;
    }

    public void setRespTime(String respTime) {
        RespTime = respTime;
    }

    public String getRetCode() {
        return RetCode;
    }

    public void setRetCode(String retCode) {
        RetCode = retCode;
    }

    public String getRetMsg() {
        return RetMsg;
    }

    public void setRetMsg(String retMsg) {
        RetMsg = retMsg;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }
}
