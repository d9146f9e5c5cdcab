/*
 * An account record holding an ID, a customer id, a nickname, a mobile phone and a customer
 * account id, all as text. It extends BaseEntity, so it also carries whatever that class defines.
 */
package com.galberex.yikatong.PABean;

import com.galberex.yikatong.baseaction.BaseEntity;

import java.io.Serializable;

/**
 * The class declares Serializable itself as well as extending BaseEntity. Its own fields are plain
 * strings with direct getters and setters.
 */
public class PAAccountBean extends BaseEntity implements Serializable {
    /**
     * ID and CUSTOMERID are separate fields, and setting one never changes the other.
     */
    private String ID;
    private String CUSTOMERID;
    private String NICKNAME;
    private String MOBILEPHONE;
    /**
     * CUSTACCTID is set on its own and is not derived from the other fields.
     */
    private String CUSTACCTID;

    public String getID() {
        return this.ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getCUSTOMERID() {
        return this.CUSTOMERID;
    }

    public void setCUSTOMERID(String value) {
        this.CUSTOMERID = value;
    }

    public String getNICKNAME() {
        return this.NICKNAME;
    }

    public void setNICKNAME(String value) {
        this.NICKNAME = value;
    }

    public String getMOBILEPHONE() {
        return this.MOBILEPHONE;
    }

    public void setMOBILEPHONE(String value) {
        this.MOBILEPHONE = value;
    }

    public String getCUSTACCTID() {
        return this.CUSTACCTID;
    }

    public void setCUSTACCTID(String value) {
        this.CUSTACCTID = value;
    }

}
