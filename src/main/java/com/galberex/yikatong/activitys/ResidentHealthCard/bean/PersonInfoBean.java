/*
 * Holds a person's details for the resident health card flow. These are the name and phone,
 * identity document number, validity, address and area code, sex, nation, birthday and audit time,
 * a token, and a bank card with its reserved phone number. Images come in two forms, the Base64
 * fields and the plain PortraitImg, IDCardImg, IDCardBackImg and BankImg fields. The two forms are
 * kept separately, with no conversion between them. Each of the 21 fields has exactly one getter
 * and one setter with no checks. The class is Serializable, so it can travel in an Intent or a
 * Bundle.
 */
package com.galberex.yikatong.activitys.ResidentHealthCard.bean;

import java.io.Serializable;

/**
 * Shares many field names with HealthCardBean but is a separate type, and nothing here copies
 * values between the two. No serialVersionUID is declared, so changing the fields changes the
 * derived one and breaks reading of older serialized copies.
 */
public class PersonInfoBean implements Serializable {
    private String Name;//姓名
    private String PhoneNumber;//手机号码
    private String IDCardNo;//证件号码
    private String IDCardValidDate;//身份证有效期
    private String Addr;//证件住址
    private String CityCode;//证件住址行政区划
    /**
     * Setting a Base64 field does not fill the matching plain image field further down, and the
     * reverse holds too.
     */
    private String PortraitImgBase64;//人像图片
    private String IDCardImgBase64;//身份证正面图片
    private String IDCardBackImgBase64;//身份证反面图片
    private String Sex;//性别
    private String Nation;//民族
    private String PortraitImg;//人像图片
    private String IDCardImg;//身份证正面图片
    private String IDCardBackImg;//身份证反面图片
    private String BankNo;//银行卡号
    private String BankName;//开户行
    private String BankImg;//银行卡图片
    private String Token;//令牌
    /**
     * Separate from PhoneNumber; the two can hold different numbers.
     */
    private String CellphoneNumber;//银行卡预留手机号
    private String AuditTime;//审核时间
    private String Birthday;//出生日期

    public String getBirthday() {
        return Birthday;
    }

    /**
     * Stored as the string given; no date parsing or validation happens here.
     */
    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public String getCellphoneNumber() {
        return CellphoneNumber;
    }

    public void setCellphoneNumber(String cellphoneNumber) {
        CellphoneNumber = cellphoneNumber;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getIDCardNo() {
        return IDCardNo;
    }

    public void setIDCardNo(String IDCardNo) {
        this.IDCardNo = IDCardNo;
    }

    public String getIDCardValidDate() {
        return IDCardValidDate;
    }

    public void setIDCardValidDate(String IDCardValidDate) {
        this.IDCardValidDate = IDCardValidDate;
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

    public String getPortraitImgBase64() {
        return PortraitImgBase64;
    }

    public void setPortraitImgBase64(String portraitImgBase64) {
        PortraitImgBase64 = portraitImgBase64;
    }

    public String getIDCardImgBase64() {
        return IDCardImgBase64;
    }

    public void setIDCardImgBase64(String IDCardImgBase64) {
        this.IDCardImgBase64 = IDCardImgBase64;
    }

    public String getIDCardBackImgBase64() {
        return IDCardBackImgBase64;
    }

    public void setIDCardBackImgBase64(String IDCardBackImgBase64) {
        this.IDCardBackImgBase64 = IDCardBackImgBase64;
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

    public String getBankImg() {
        return BankImg;
    }

    public void setBankImg(String bankImg) {
        BankImg = bankImg;
    }
}
