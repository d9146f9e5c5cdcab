/*
 * Extends LehelperBean with a trade type, an open id, a subject and a nested body holding a bill
 * number and a pay amount. The outer fields are public and also have accessors, so direct field
 * writes and setters change the same storage.
 */
package com.galberex.yikatong.bean;

public class TicketWechatRequestBean extends LehelperBean{

    public String  TradeType;

    public String getTradeType() {
        return TradeType;
    }

    public void setTradeType(String tradeType) {
        TradeType = tradeType;
    }

    public String getOpenID() {
        return OpenID;
    }

    public void setOpenID(String openID) {
        OpenID = openID;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }


    public RequestBean getBody() {
        return Body;
    }

    public void setBody(RequestBean body) {
        Body = body;
    }

    public String OpenID;
    public String Subject;
    public RequestBean Body;


    /**
     * Has the same two string fields as TicketAlipayRequestBean.AlipayRequestBean but is a
     * separate type, so a body built for one cannot be passed to the other.
     */
    public static class RequestBean {
        private String BillNo;
        private String PayAmount;


        public String getBillNo() {
            return BillNo;
        }

        public void setBillNo(String BillNo) {
            this.BillNo = BillNo;
        }

        public String getPayAmount() {
            return PayAmount;
        }

        public void setPayAmount(String PayAmount) {
            this.PayAmount = PayAmount;
        }
    }
}
