/*
 * Holds an order number and a pay count, both as strings with plain accessors; neither value is
 * parsed or checked here.
 */
package com.galberex.yikatong.bean;

public class TravelResultBean {

    /**
     * OrderNo : 120160927154859203
     * PayCount : 300
     */

    private String OrderNo;
    private String PayCount;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getPayCount() {
        return PayCount;
    }

    public void setPayCount(String PayCount) {
        this.PayCount = PayCount;
    }
}
