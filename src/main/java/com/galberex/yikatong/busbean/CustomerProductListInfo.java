/*
 * Describes one product a customer holds, with the customer's id and name, the product's id, name
 * and state, opening and cancellation times, and a card number. All values are strings passed
 * straight through the accessors, and the class is Serializable so instances can be passed or
 * stored whole.
 */
package com.galberex.yikatong.busbean;

import java.io.Serializable;

public class CustomerProductListInfo implements Serializable {
    private String CustomerID;
    private String CustomerName;
    private String ProductID;
    private String ProductName;
    /**
     * The state is free text; this class assigns no meaning to its values.
     */
    private String ProductState;
    private String OpeningTime;
    /**
     * The cancellation time is a string that stays null unless set, so callers need a rule for
     * products that have no cancellation.
     */
    private String CancellationTime;
    /**
     * The card number is stored as text, which keeps any leading zeros.
     */
    private String CardNum;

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

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductState() {
        return ProductState;
    }

    public void setProductState(String productState) {
        ProductState = productState;
    }

    public String getOpeningTime() {
        return OpeningTime;
    }

    public void setOpeningTime(String openingTime) {
        OpeningTime = openingTime;
    }

    public String getCancellationTime() {
        return CancellationTime;
    }

    public void setCancellationTime(String cancellationTime) {
        CancellationTime = cancellationTime;
    }
    public String getCardNum() {
        return CardNum;
    }

    public void setCardNum(String cardNum) {
        CardNum = cardNum;
    }


}
