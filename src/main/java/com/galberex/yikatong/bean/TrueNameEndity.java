/*
 * Holds the same eight identity fields as TrueNameCardEndity: phone number, name, id card number,
 * photo url, two status codes, and a real name with its id. The two types share no supertype, so
 * code that needs both must fill each one separately, field by field.
 */
package com.galberex.yikatong.bean;

public class TrueNameEndity {

    private String CellPhoneNumber;
    private String Name;
    private String IDCardNumber;
    private String IDCardPhotoUrl;
    /**
     * Stored as ints with no named values in this type; before a setter runs, both read 0.
     */
    private int CertificationStatus;
    private int RealNameStatus;
    /**
     * RealName and RealNameID are kept apart from Name and IDCardNumber, and no setter keeps the
     * pairs in step.
     */
    private String RealName;
    private String RealNameID;

    public String getCellPhoneNumber() {
        return CellPhoneNumber;
    }

    public void setCellPhoneNumber(String cellPhoneNumber) {
        CellPhoneNumber = cellPhoneNumber;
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

    public String getIDCardPhotoUrl() {
        return IDCardPhotoUrl;
    }

    public void setIDCardPhotoUrl(String IDCardPhotoUrl) {
        this.IDCardPhotoUrl = IDCardPhotoUrl;
    }

    public int getCertificationStatus() {
        return CertificationStatus;
    }

    public void setCertificationStatus(int certificationStatus) {
        CertificationStatus = certificationStatus;
    }

    public int getRealNameStatus() {
        return RealNameStatus;
    }

    public void setRealNameStatus(int realNameStatus) {
        RealNameStatus = realNameStatus;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getRealNameID() {
        return RealNameID;
    }

    public void setRealNameID(String RealNameID) {
        this.RealNameID = RealNameID;
    }

}
