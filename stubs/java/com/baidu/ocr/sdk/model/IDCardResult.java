// Stand-in for Baidu OCR IDCardResult: the fields read off an ID card (filled from what a run set with OCR.readNext).
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    /**
     * Each field is a plain String in this stub, while the Baidu OCR SDK's IDCardResult holds each
     * one as a Word object.
     */
    private String idNumber;
    private String name;
    private String gender;
    private String birthday;
    private String ethnic;
    private String signDate;
    private String expiryDate;

    /** The front side's NAME, GENDER, BIRTHDAY (yyyyMMdd), ETHNIC and ID NUMBER, or the back side's SIGN and EXPIRY dates. */
    public IDCardResult(String name, String gender, String birthday, String ethnic, String idNumber, String signDate, String expiryDate) {
        this.name = name;
        this.gender = gender;
        this.birthday = birthday;
        this.ethnic = ethnic;
        this.idNumber = idNumber;
        this.signDate = signDate;
        this.expiryDate = expiryDate;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEthnic() {
        return ethnic;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
