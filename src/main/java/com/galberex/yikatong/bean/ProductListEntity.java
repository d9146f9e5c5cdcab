/*
 * Describes one product as three strings, ID, PRODUCTNAME and STATE, and is Serializable so
 * ProductListEntityList can serialize a list of them.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;

public class ProductListEntity implements Serializable {

    private String ID;
    private String PRODUCTNAME;
    /**
     * Kept as text rather than a number or enum, so any state value is accepted.
     */
    private String STATE;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPRODUCTNAME() {
        return PRODUCTNAME;
    }

    public void setPRODUCTNAME(String PRODUCTNAME) {
        this.PRODUCTNAME = PRODUCTNAME;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }
}
