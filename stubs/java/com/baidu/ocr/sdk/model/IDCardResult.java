// Stand-in for Baidu OCR IDCardResult: the fields read off an ID card (never filled here, as no OCR service is reachable).
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private String idNumber;
    private String name;
    private String gender;
    private String birthday;
    private String ethnic;
    private String signDate;
    private String expiryDate;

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
