/*
 * Carries one resident's health-card record: whether a card exists, its status and audit time,
 * personal and identity-document details, a bank card, the card city and several image fields. All
 * of these are strings except the boolean HasCard. There is no logic; each field has one getter
 * and one setter that return or replace the stored value as given. Being Serializable, an instance
 * can be passed whole in an Intent extra or a Bundle.
 */
package com.galberex.yikatong.activitys.ResidentHealthCard.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to deserialize.
 */
public class HealthCardBean implements Serializable {
    private String Birthday;
    /**
     * A primitive, so it reads false until set, while the String fields read null until set.
     */
    private boolean HasCard;
    private String Name;
    private String IDCardNo;
    private String BankNo;
    private String BankName;
    /**
     * Kept as free text; nothing here checks it against a set of allowed values.
     */
    private String Status;
    private String PhoneNumber;
    private String IDCardValidDate;
    /**
     * This field, Birthday and IDCardValidDate are stored as received strings and never parsed, so
     * their format is whatever the setter was given.
     */
    private String AuditTime;
    private String Sex;
    private String Nation;
    private String Addr;
    private String CityCode;
    private String PortraitImg;
    private String IDCardImg;
    private String IDCardBackImg;
    private String BankImg;
    private String HeathCardCity;
    private String HeathCardPic;
    /**
     * BankPic and BankImg are independent fields; setting one leaves the other unchanged.
     */
    private String BankPic;

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    /**
     * The getter is named isHasCard, so tools following JavaBean naming see the property as
     * hasCard.
     */
    public boolean isHasCard() {
        return HasCard;
    }

    public void setHasCard(boolean hasCard) {
        HasCard = hasCard;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIDCardNo() {
        return IDCardNo;
    }

    public void setIDCardNo(String IDCardNo) {
        this.IDCardNo = IDCardNo;
    }

    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String bankNo) {
        BankNo = bankNo;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getIDCardValidDate() {
        return IDCardValidDate;
    }

    public void setIDCardValidDate(String IDCardValidDate) {
        this.IDCardValidDate = IDCardValidDate;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String nation) {
        Nation = nation;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getPortraitImg() {
        return PortraitImg;
    }

    public void setPortraitImg(String portraitImg) {
        PortraitImg = portraitImg;
    }

    public String getIDCardImg() {
        return IDCardImg;
    }

    public void setIDCardImg(String IDCardImg) {
        this.IDCardImg = IDCardImg;
    }

    public String getIDCardBackImg() {
        return IDCardBackImg;
    }

    public void setIDCardBackImg(String IDCardBackImg) {
        this.IDCardBackImg = IDCardBackImg;
    }

    public String getBankImg() {
        return BankImg;
    }

    public void setBankImg(String bankImg) {
        BankImg = bankImg;
    }

    public String getHeathCardCity() {
        return HeathCardCity;
    }

    public void setHeathCardCity(String heathCardCity) {
        HeathCardCity = heathCardCity;
    }

    public String getHeathCardPic() {
        return HeathCardPic;
    }

    public void setHeathCardPic(String heathCardPic) {
        HeathCardPic = heathCardPic;
    }

    public String getBankPic() {
        return BankPic;
    }

    public void setBankPic(String bankPic) {
        BankPic = bankPic;
    }
}
