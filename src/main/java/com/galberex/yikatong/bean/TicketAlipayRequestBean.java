/*
 * Holds a payment request in three parts: a subject, a source and a nested body with a bill number
 * and a pay amount. All of these are strings behind plain accessors, and the body is null until
 * setBody runs.
 */
package com.galberex.yikatong.bean;

public class TicketAlipayRequestBean {
    private String Subject;
    private String Source;
    private AlipayRequestBean Body;

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public AlipayRequestBean getBody() {
        return Body;
    }

    public void setBody(AlipayRequestBean body) {
        Body = body;
    }

    /**
     * Static nested, so it can be built without an outer instance and then set into Body.
     */
    public static class AlipayRequestBean {
        private String BillNo;

        public String getBillNo() {
            return BillNo;
        }

        public void setBillNo(String billNo) {
            BillNo = billNo;
        }

        public String getPayAmount() {
            return PayAmount;
        }

        public void setPayAmount(String payAmount) {
            PayAmount = payAmount;
        }

        private String PayAmount;
    }
}
