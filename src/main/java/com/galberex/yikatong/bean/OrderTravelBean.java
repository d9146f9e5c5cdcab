/*
 * Carries the personal details and document photo locations entered for one order, as a
 * Serializable set of string fields. Each getter returns its field unchanged and each setter
 * stores its argument without checks. Null and empty values therefore pass straight through, and
 * any format or consistency rule must be applied by the code that fills the object.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;

public class OrderTravelBean implements Serializable {
    /**
     * Field names are part of the Java serialized form, so renaming one means a previously
     * serialized object no longer restores that value.
     */
    private String OrderNo;
    private String City;
    private String CustomerType;
    private String CustomerName;
    private String CustomerGender;
    /**
     * CONTACTNUMBER keeps its all-capitals name in both accessors, and no phone format is checked
     * on the way in.
     */
    private String CONTACTNUMBER;
    private String IDNumber;
    private String StudenNumber;
    private String Issuer;
    private String OrderTime;
    /**
     * The three photo locations are plain strings, with no check that they are well-formed.
     */
    private String RecentPhotoUrl;
    private String IDPhotoPositiveUrl;
    private String IDPhotoBackUrl;
    /**
     * Citycode is stored apart from City, and nothing here keeps the two consistent.
     */
    private String Citycode;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(String customerType) {
        CustomerType = customerType;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerGender() {
        return CustomerGender;
    }

    public void setCustomerGender(String customerGender) {
        CustomerGender = customerGender;
    }

    public String getCONTACTNUMBER() {
        return CONTACTNUMBER;
    }

    public void setCONTACTNUMBER(String CONTACTNUMBER) {
        this.CONTACTNUMBER = CONTACTNUMBER;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }

    public String getStudenNumber() {
        return StudenNumber;
    }

    public void setStudenNumber(String studenNumber) {
        StudenNumber = studenNumber;
    }

    public String getIssuer() {
        return Issuer;
    }

    public void setIssuer(String issuer) {
        Issuer = issuer;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getRecentPhotoUrl() {
        return RecentPhotoUrl;
    }

    public void setRecentPhotoUrl(String recentPhotoUrl) {
        RecentPhotoUrl = recentPhotoUrl;
    }

    public String getIDPhotoPositiveUrl() {
        return IDPhotoPositiveUrl;
    }

    public void setIDPhotoPositiveUrl(String IDPhotoPositiveUrl) {
        this.IDPhotoPositiveUrl = IDPhotoPositiveUrl;
    }

    public String getIDPhotoBackUrl() {
        return IDPhotoBackUrl;
    }

    public void setIDPhotoBackUrl(String IDPhotoBackUrl) {
        this.IDPhotoBackUrl = IDPhotoBackUrl;
    }

    public String getCitycode() {
        return Citycode;
    }

    public void setCitycode(String citycode) {
        Citycode = citycode;
    }
}
