/*
 * Carries the fields of an Alipay pre-pay request and inherits Serializable from LehelperBean.
 */
package com.galberex.yikatong.bean;

/**
 * 描述：	      支付宝预支付请求（字段名即json键）
 */
public class AliPrePayBean extends LehelperBean {
    /**
     * The fields are public as well as settable, so they can be filled either way. Every value,
     * PayFare included, is kept as a string.
     */
    public String Subject;
    public String Body;
    public String Source;
    public String CellPhoneNumber;
    public String IDCardNumber;
    public String TradeNo;
    public String PayFare;

    public void setSubject(String subject) {
        Subject = subject;
    }

    public void setBody(String body) {
        Body = body;
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setCellPhoneNumber(String cellPhoneNumber) {
        CellPhoneNumber = cellPhoneNumber;
    }

    public void setIDCardNumber(String IDCardNumber) {
        this.IDCardNumber = IDCardNumber;
    }

    public void setTradeNo(String tradeNo) {
        TradeNo = tradeNo;
    }

    public void setPayFare(String payFare) {
        PayFare = payFare;
    }
}
