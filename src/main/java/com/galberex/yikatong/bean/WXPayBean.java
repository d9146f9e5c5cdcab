/*
 * Holds the WeChat Pay parameters loaded for one payment (app id, nonce, partner id, prepay id,
 * signature and timestamp), all as strings with plain get and set pairs and no checks. Every field
 * starts null, so a caller must set each value before passing them on.
 */
package com.galberex.yikatong.bean;

/**
 * 加载微信支付参数
 */
public class WXPayBean {
    /**
     * The fields are capitalised and the setters take lower-case parameters, so the setters can
     * assign without using this.
     */
    private String AppID;
    private String NonceStr;
    private String PartnerID;
    private String PrepayId;
    private String Sign;
    private String TimeStamp;

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public String getPartnerID() {
        return PartnerID;
    }

    public void setPartnerID(String partnerID) {
        PartnerID = partnerID;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public void setNonceStr(String nonceStr) {
        NonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    public String getPrepayId() {
        return PrepayId;
    }

    public void setPrepayId(String prepayId) {
        PrepayId = prepayId;
    }
}
