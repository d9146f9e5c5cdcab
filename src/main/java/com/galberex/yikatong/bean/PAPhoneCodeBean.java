/*
 * Holds ThirdCustId, CustAcctId and ModifiedType like PAChangePhoneBean, but with SerialNo and
 * MessageCode in place of NewMobilePhone, on top of LehelperBean.
 */
package com.galberex.yikatong.bean;

/**
 * 请求参数实体
 */
public class PAPhoneCodeBean extends LehelperBean {
    public String ThirdCustId;

    public String getThirdCustId() {
        return ThirdCustId;
    }

    public void setThirdCustId(String thirdCustId) {
        ThirdCustId = thirdCustId;
    }

    public String CustAcctId;
    public String ModifiedType;
    /**
     * SerialNo and MessageCode are stored exactly as given, and keeping them paired with each
     * other is left to the caller.
     */
    public String SerialNo;
    public String MessageCode;

    public String getCustAcctId() {
        return CustAcctId;
    }

    public void setCustAcctId(String custAcctId) {
        CustAcctId = custAcctId;
    }

    public String getModifiedType() {
        return ModifiedType;
    }

    public void setModifiedType(String modifiedType) {
        ModifiedType = modifiedType;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public String getMessageCode() {
        return MessageCode;
    }

    public void setMessageCode(String messageCode) {
        MessageCode = messageCode;
    }
}
