/*
 * Holds a payment request in two levels: an outer object with a subject and a source string, and a
 * nested Body with the bill and customer details. Callers fill a Body through its setters, attach
 * it with setBody, and set the outer fields. No method here checks or links the values, so every
 * field stays null until its setter runs.
 */
package com.galberex.yikatong.bean;

public class GuangdaAlipayBean {
    private String Subject;
    private String Source;

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    /**
     * Null until setBody is called. getBody returns this same Body instance, so changes made to it
     * later show up in this request.
     */
    private Body body;

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {
        private String Token;
        private String BillKey;
        private String CompanyId;
        private String BillNo;
        private String CustomerName;
        private String ContractNo;
        /**
         * The amount is kept as text, so any number format or rounding is up to whoever sets it.
         */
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
