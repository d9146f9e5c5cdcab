/*
 * Adds a single CustAcctId string to LehelperBean; the field is public and also has a getter and
 * setter.
 */
package com.galberex.yikatong.bean;

/**
 * 请求参数实体
 */
public class PAChengEBean extends LehelperBean {
    public String CustAcctId;

    public String getCustAcctId() {
        return CustAcctId;
    }

    public void setCustAcctId(String custAcctId) {
        CustAcctId = custAcctId;
    }
}
