/*
 * Bill query result holding a record count, recharge and withdrawal totals, and a list of
 * consumption entries like those in the sample. Values are only stored and returned.
 */
package com.galberex.yikatong.bean;

import java.util.List;

//获取账单实体
public class BillBean {


    /**
     * TotalRecord : 99
     * CustomerConsumeEntityList : [{"ChannelCode":"TM","LastAmount":0,"LineName":"116路 141路 604路","PlazaName":"中原路","ServiceState":2,"ServiceIntroduce":"出站","TransactionAmount":10,"TransactionTime":"2017-07-08 19:53:57"},{"ChannelCode":"TM","LastAmount":0,"LineName":"","PlazaName":"","ServiceState":1,"ServiceIntroduce":"进站","TransactionAmount":0,"TransactionTime":"2017-07-08 19:53:53"}]
     * RechargeTransactionAmount : 680.0
     * WithdrawTransactionAmount : 100.0
     */

    private String TotalRecord;
    /**
     * Boxed Double, so a missing amount stays null, and unboxing it to double would throw.
     */
    private Double RechargeTransactionAmount;
    /**
     * In the sample, 680.0 recharge and 100.0 withdrawal arrive as separate totals, with nothing
     * here combining them.
     */
    private Double WithdrawTransactionAmount;
    /**
     * Stays null when the response has no list, so callers check before iterating.
     */
    private List<CustomerConsumeEntityBean> CustomerConsumeEntityList;

    /**
     * The count is a string, like "99" in the sample, so callers parse it for arithmetic.
     */
    public String getTotalRecord() {
        return TotalRecord;
    }

    public void setTotalRecord(String TotalRecord) {
        this.TotalRecord = TotalRecord;
    }

    public List<CustomerConsumeEntityBean> getCustomerConsumeEntityList() {
        return CustomerConsumeEntityList;
    }

    public void setCustomerConsumeEntityList(List<CustomerConsumeEntityBean> CustomerConsumeEntityList) {
        this.CustomerConsumeEntityList = CustomerConsumeEntityList;
    }

    public Double getRechargeTransactionAmount() {
        return RechargeTransactionAmount;
    }

    public void setRechargeTransactionAmount(Double RechargeTransactionAmount) {
        this.RechargeTransactionAmount = RechargeTransactionAmount;
    }

    public Double getWithdrawTransactionAmount() {
        return WithdrawTransactionAmount;
    }

    public void setWithdrawTransactionAmount(Double WithdrawTransactionAmount) {
        this.WithdrawTransactionAmount = WithdrawTransactionAmount;
    }
}
