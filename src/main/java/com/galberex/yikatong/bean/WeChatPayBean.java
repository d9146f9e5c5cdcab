/*
 * Carries the fields of a payment request on top of LehelperBean: open id, phone number, ID card
 * number, trade number, amount and trade type. All six fields are public strings, so they can be
 * read or assigned directly as well as through the getters and setters, which add no checks.
 */
package com.galberex.yikatong.bean;

public class WeChatPayBean extends LehelperBean{
    public String OpenID;
    public String CellPhoneNumber;
    public String IDCardNumber;
    public String TradeNo;
    /**
     * PayFare holds the amount as text, and nothing here enforces its format, so callers must
     * parse it before comparing or summing.
     */
    public String PayFare;
    public String TradeType;

    public String getOpenID() {
        return OpenID;
    }

    public void setOpenID(String openID) {
        OpenID = openID;
    }

    public String getCellPhoneNumber() {
        return CellPhoneNumber;
    }

    public void setCellPhoneNumber(String cellPhoneNumber) {
        CellPhoneNumber = cellPhoneNumber;
    }

    public String getIDCardNumber() {
        return IDCardNumber;
    }

    public void setIDCardNumber(String IDCardNumber) {
        this.IDCardNumber = IDCardNumber;
    }



    public String getTradeNo() {
        return TradeNo;
    }

    public void setTradeNo(String tradeNo) {
        TradeNo = tradeNo;
    }

    public String getPayFare() {
        return PayFare;
    }

    public void setPayFare(String payFare) {
        PayFare = payFare;
    }

    public String getTradeType() {
        return TradeType;
    }

    public void setTradeType(String tradeType) {
        TradeType = tradeType;
    }
}
