/*
 * Holds one identity record: phone number, name, id card number, photo url, two int status codes,
 * and a real name with its id, all behind plain accessors. TrueNameEndity has the same eight
 * fields, types and accessors, but neither type extends the other, so moving data between them
 * means copying each field.
 */
package com.galberex.yikatong.bean;

public class TrueNameCardEndity {

    private String CellPhoneNumber;
    private String Name;
    private String IDCardNumber;
    private String IDCardPhotoUrl;
    /**
     * Both status fields are ints with no constants defined here; an unset instance reads 0 for
     * each.
     */
    private int CertificationStatus;
    private int RealNameStatus;
    /**
     * Separate from Name and IDCardNumber; the setters never copy one pair into the other.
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
