/*
 * Holds a payment request with a subject, an open ID and a trade type on the outer object, and the
 * bill details in a nested Body. This Body is its own type. It has the same seven string fields as
 * the other request bean's Body, but one cannot be passed where the other is expected. Every field
 * starts null and changes only through its setter.
 */
package com.galberex.yikatong.bean;

public class GuangdaWechatBean {

    private String Subject;
    private String OpenID;
    private String TradeType;
    /**
     * Stays null until setBody runs, and the getter returns that same instance.
     */
    private Body body;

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

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    /**
     * This is a static nested type, so a Body can be built on its own with new
     * GuangdaWechatBean.Body() before it is attached to a request.
     */
    public static class Body {
        private String Token;
        private String BillKey;
        private String CompanyId;
        private String BillNo;
        private String CustomerName;
        private String ContractNo;
        private String PayAmount;

        public String getToken() {
            return Token;
        }

        public void setToken(String token) {
            Token = token;
        }

        public String getBillKey() {
            return BillKey;
        }

        public void setBillKey(String billKey) {
            BillKey = billKey;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public String getBillNo() {
            return BillNo;
        }

        public void setBillNo(String billNo) {
            BillNo = billNo;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }

        public String getContractNo() {
            return ContractNo;
        }

        public void setContractNo(String contractNo) {
            ContractNo = contractNo;
        }

        public String getPayAmount() {
            return PayAmount;
        }

        public void setPayAmount(String payAmount) {
            PayAmount = payAmount;
        }
    }

}
