/*
 * Serializable record of a customer's bus service product, including customer and product ids and
 * names, opening and cancellation times, state, card number and card picture and message. All
 * values are strings behind plain getters and setters.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;

/**
 * 描述：公交服务实体
 */

public class BusServiceBean implements Serializable {

    private String CustomerID;
    private String CustomerName;
    private String ProductID;
    private String ProductName;
    /**
     * Opening and cancellation times stay as strings, so ordering or date arithmetic needs parsing
     * by the caller.
     */
    private String OpeningTime;
    private String CancellationTime;
    /**
     * State is text, not a number, so callers compare strings rather than codes.
     */
    private String ProductState;
    private String CardNum;
    /**
     * BusCardPic holds the picture as a string value, which is stored without loading or checking
     * anything.
     */
    private String BusCardPic;
    private String BusCardMsg;

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String CustomerID) {
        this.CustomerID = CustomerID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String ProductID) {
        this.ProductID = ProductID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getOpeningTime() {
        return OpeningTime;
    }

    public void setOpeningTime(String OpeningTime) {
        this.OpeningTime = OpeningTime;
    }

    public String getCancellationTime() {
        return CancellationTime;
    }

    public void setCancellationTime(String CancellationTime) {
        this.CancellationTime = CancellationTime;
    }

    public String getProductState() {
        return ProductState;
    }

    public void setProductState(String ProductState) {
        this.ProductState = ProductState;
    }

    public String getCardNum() {
        return CardNum;
    }

    public void setCardNum(String CardNum) {
        this.CardNum = CardNum;
    }

    /**
     * Serializable with only string fields, so an instance can travel whole in an Intent extra or
     * Bundle.
     */
    public String getBusCardPic() {
        return BusCardPic;
    }

    public void setBusCardPic(String BusCardPic) {
        this.BusCardPic = BusCardPic;
    }

    public String getBusCardMsg() {
        return BusCardMsg;
    }

    public void setBusCardMsg(String BusCardMsg) {
        this.BusCardMsg = BusCardMsg;
    }
}
