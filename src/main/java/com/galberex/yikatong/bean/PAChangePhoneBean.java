/*
 * Carries ThirdCustId, CustAcctId, ModifiedType and NewMobilePhone as strings, on top of whatever
 * LehelperBean supplies.
 */
package com.galberex.yikatong.bean;

/**
 * 请求参数实体
 */
public class PAChangePhoneBean extends LehelperBean {
    /**
     * Every field is public as well as having a getter and setter, so direct writes and setter
     * calls reach the same storage, and no value is checked on either route.
     */
    public String ThirdCustId;

    public String getThirdCustId() {
        return ThirdCustId;
    }

    public void setThirdCustId(String thirdCustId) {
        ThirdCustId = thirdCustId;
    }

    public String CustAcctId;
    public String ModifiedType;
    public String NewMobilePhone;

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

    public String getNewMobilePhone() {
        return NewMobilePhone;
    }

    public void setNewMobilePhone(String newMobilePhone) {
        NewMobilePhone = newMobilePhone;
    }
}
