package com.galberex.yikatong.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Carries one ticket record as strings plus two int fields, with plain getters and setters. It
 * also has a static helper that masks the tail of a card number and a toString that lists every
 * field. It implements Serializable, and since each field is a String or an int, every instance
 * can go through Java serialization as is. Nothing here checks or converts values, so prices,
 * dates and statuses stay in whatever string form they were set.
 */
public class TicketBean implements Serializable {
    private String BuyType;
    /**
     * Id and IsRenew are ints, so an unset instance reads 0 for both rather than null.
     */
    private int Id;
    private String AssTravelCode;    //申请编制码
    private String Name;             // 姓名
    private String IDCardNumber;     // 身份证
    private String CityName;

    private String CityCode;      //地区编码
    private String Gender;           //性别
    private String TicketPrice;      //年价格
    private String CustomerType;     //  证件说明
    private String Status;
    private String PortraitUrl;      //  头像Url
    private String EndDate;           //到期时间

    private String AnnualCardPic;        //年卡图片

    /**
     * Starts as an empty string, so getRefundStatus returns "" rather than null until a setter
     * changes it; passing null to setRefundStatus then makes it return null.
     */
    private String RefundStatus = "";
    private int IsRenew;
    private String EXAMINEPIC;

    public int getIsRenew() {
        return IsRenew;
    }

    public void setIsRenew(int isRenew) {
        IsRenew = isRenew;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getRefundStatus() {
        return RefundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        RefundStatus = refundStatus;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getAnnualCardPic() {
        return AnnualCardPic;
    }

    public void setAnnualCardPic(String annualCardPic) {
        AnnualCardPic = annualCardPic;
    }

    public String getBuyType() {
        return BuyType;
    }

    public void setBuyType(String buyType) {
        BuyType = buyType;
    }

    public String getAssTravelCode() {
        return AssTravelCode;
    }

    public void setAssTravelCode(String assTravelCode) {
        AssTravelCode = assTravelCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIDCardNumber() {
        return IDCardNumber;
    }

    public void setIDCardNumber(String IDCardNumber) {
        this.IDCardNumber = IDCardNumber;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getTicketPrice() {
        return TicketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        TicketPrice = ticketPrice;
    }

    public String getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(String customerType) {
        CustomerType = customerType;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPortraitUrl() {
        return PortraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        PortraitUrl = portraitUrl;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getEXAMINEPIC() {
        return EXAMINEPIC;
    }

    public void setEXAMINEPIC(String EXAMINEPIC) {
        this.EXAMINEPIC = EXAMINEPIC;
    }

    /**
     * Keeps all but the last four characters and appends five asterisks, so the masked text is one
     * character longer than the input: "1234567890" (length 10) becomes "123456" + "*****" =
     * "123456*****". Null, empty or four-or-fewer-character input, such as "1234", is returned
     * unchanged.
     */
    public static String formatCardNo(String cardNo) {
        // TextUtils.isEmpty is true for both null and an empty string, so the length check only
        // runs on a non-null value.
        if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 4)
            return cardNo.substring(0, cardNo.length() - 4) + "*****";
        return cardNo;
    }

    /**
     * Prints the fields in declaration order, except that Id and IsRenew are moved to the end.
     * String values are wrapped in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "TicketBean{" +
                "BuyType='" + BuyType + '\'' +
                ", AssTravelCode='" + AssTravelCode + '\'' +
                ", Name='" + Name + '\'' +
                ", IDCardNumber='" + IDCardNumber + '\'' +
                ", CityName='" + CityName + '\'' +
                ", CityCode='" + CityCode + '\'' +
                ", Gender='" + Gender + '\'' +
                ", TicketPrice='" + TicketPrice + '\'' +
                ", CustomerType='" + CustomerType + '\'' +
                ", Status='" + Status + '\'' +
                ", PortraitUrl='" + PortraitUrl + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", AnnualCardPic='" + AnnualCardPic + '\'' +
                ", RefundStatus='" + RefundStatus + '\'' +
                ", EXAMINEPIC='" + EXAMINEPIC + '\'' +
                ", Id=" + Id +
                ", IsRenew=" + IsRenew +
                '}';
    }
}
