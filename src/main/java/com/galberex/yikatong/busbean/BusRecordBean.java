/*
 * Holds one transaction record as strings: service and product, order and card numbers,
 * transaction amount and times, payment time and state, record status, and customer identity. It
 * implements Serializable so whole records can be passed or stored, and its accessors only assign
 * or return fields, applying no validation.
 */
package com.galberex.yikatong.busbean;

import java.io.Serializable;

/**
 * With no serialVersionUID, the serialized form's version id depends on the field set, so changing
 * fields breaks reading records serialized earlier.
 */
public class BusRecordBean implements Serializable {
    private String ServiceType;
    private String ProductName;
    private String OrderNumber;
    private String CardNum;
    private String TransactionNumber;
    /**
     * The amount is text, not a number; sums or comparisons need explicit parsing and a rule for
     * empty or malformed values.
     */
    private String TransactionAmount;
    /**
     * All times here are unparsed strings, so ordering records by them only works if every value
     * uses the same fixed-width format.
     */
    private String UpdateTime;
    /**
     * Name is stored separately from CustomerName; setting one never fills the other.
     */
    private String Name;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Status and PayState are independent fields, so a record can hold a status and a payment
     * state that disagree; nothing here keeps them in step.
     */
    private String Status;
    private String TransactionTime;
    private String PayTime;
    private String PayState;
    /**
     * Customer identity repeats per record, so records for the same customer each carry their own
     * copy of these values.
     */
    private String CustomerID;
    private String CustomerName;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }


    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }
    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getCardNum() {
        return CardNum;
    }

    public void setCardNum(String cardNum) {
        CardNum = cardNum;
    }

    public String getTransactionNumber() {
        return TransactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        TransactionNumber = transactionNumber;
    }

    public String getTransactionAmount() {
        return TransactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        TransactionAmount = transactionAmount;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getTransactionTime() {
        return TransactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        TransactionTime = transactionTime;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String payTime) {
        PayTime = payTime;
    }

    public String getPayState() {
        return PayState;
    }

    public void setPayState(String payState) {
        PayState = payState;
    }


}
