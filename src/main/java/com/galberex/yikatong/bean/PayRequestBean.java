/*
 * Builds the payment-commit request: a Token plus an InnerMsg with bill key, bill number, company
 * id, contract number and customer name. Both levels are filled only through setters and expose no
 * getters. Unlike the response beans, neither is Serializable.
 */
package com.galberex.yikatong.bean;

/**
 * 描述：	      光大缴费提交请求（字段名即json键）
 */
public class PayRequestBean {
    private String Token;
    private InnerMsg InnerMsg;

    public void setToken(String token) {
        Token = token;
    }

    public void setInnerMsg(InnerMsg innerMsg) {
        InnerMsg = innerMsg;
    }

    /**
     * Static, so it can be created without an outer PayRequestBean and then attached with
     * setInnerMsg.
     */
    public static class InnerMsg {
        private String BillKey;
        private String BillNo;
        private String CompanyId;
        private String ContractNo;
        private String CustomerName;

        public void setBillKey(String billKey) {
            BillKey = billKey;
        }

        public void setBillNo(String billNo) {
            BillNo = billNo;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public void setContractNo(String contractNo) {
            ContractNo = contractNo;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }
    }
}
