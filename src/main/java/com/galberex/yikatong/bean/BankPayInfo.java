/*
 * Models the bill-query response: a return code and message, plus an InnerMsg holding the bill
 * key, company id, two extra items and a list of contract rows with customer name and amount.
 * Every nested class also implements Serializable, which Java serialization needs to write the
 * whole tree.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：	      光大缴费账单信息（RetCode为0000表示成功，金额单位为分）
 */
public class BankPayInfo implements Serializable {
    private String RetCode;
    private String RetMsg;
    private InnerMsgBean InnerMsg;

    public String getRetCode() {
        return RetCode;
    }

    public String getRetMsg() {
        return RetMsg;
    }

    public InnerMsgBean getInnerMsg() {
        return InnerMsg;
    }

    public static class InnerMsgBean implements Serializable {
        private String BillKey;
        private String CompanyId;
        private String Item1;
        private String Item2;
        private List<DataListBean> DataList;

        public String getBillKey() {
            return BillKey;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public String getItem1() {
            return Item1;
        }

        public String getItem2() {
            return Item2;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean implements Serializable {
            private String ContractNo;
            private String CustomerName;
            /**
             * The amount is a string, so callers must parse it before doing arithmetic on the
             * value.
             */
            private String PayAmount;

            public String getContractNo() {
                return ContractNo;
            }

            public String getCustomerName() {
                return CustomerName;
            }

            public String getPayAmount() {
                return PayAmount;
            }
        }
    }
}
