/*
 * Holds the numbers and amounts of one submitted order as a Serializable value, so it can be
 * passed on through Java serialization. Callers create it with one of its two constructors, either
 * with or without a price, and then fill the rest through setters. Its getters return fields
 * unchanged, except the ticket price getter.
 */
package com.galberex.yikatong.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 已提交订单信息bean
 */
public class OrderBean implements Serializable {
    /**
     * Read and written through getTradeNo and setTradeNo, so the accessor names and the field name
     * differ; renaming the field would also change the Java serialized form.
     */
    private String OrderNo;
    private String TravelCode;
    /**
     * Stays null when the one-argument constructor is used, and getTicketPrice turns that into
     * "0".
     */
    private String RealPrice;
    private boolean FreeCodeUsed;

    private String billKey;
    private String companyId;
    private String Body;
    private String billNo;
    private String payDate;
    private String payAmount;
    private String DateTimeNow;
    private String requisitionid;
    private String ContractNo;

    public String getTradeNo() {
        return OrderNo;
    }

    public void setTradeNo(String TradeNo) {
        this.OrderNo = TradeNo;
    }

    public String getTravelCode() {
        return TravelCode;
    }

    public void setTravelCode(String travelCode) {
        TravelCode = travelCode;
    }

    /**
     * Returns "0" when RealPrice is null or has length zero, as TextUtils.isEmpty reports; any
     * other text comes back as it is, so " " or "12.50" are returned unchanged and no number is
     * ever parsed.
     */
    public String getTicketPrice() {
        if (TextUtils.isEmpty(RealPrice)) {
            return "0";
        } else {
            return RealPrice;
        }
    }

    public void setTicketPrice(String ticketPrice) {
        this.RealPrice = ticketPrice;
    }

    public boolean isFreeCodeUsed() {
        return FreeCodeUsed;
    }

    public void setFreeCodeUsed(boolean freeCodeUsed) {
        FreeCodeUsed = freeCodeUsed;
    }

    public OrderBean(String TradeNo, String RealPrice) {
        this.OrderNo = TradeNo;
        this.RealPrice = RealPrice;
    }

    public OrderBean(String TradeNo) {
        this.OrderNo = TradeNo;
    }

    public String getBillKey() {
        return billKey;
    }

    public void setBillKey(String billKey) {
        this.billKey = billKey;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getRequisitionid() {
        return requisitionid;
    }

    public void setRequisitionid(String requisitionid) {
        this.requisitionid = requisitionid;
    }

    public String getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String contractNo) {
        ContractNo = contractNo;
    }
}
