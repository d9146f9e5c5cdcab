/*
 * Holds a product's id, name and state as strings, with accessors that only assign and return
 * them.
 */
package com.galberex.yikatong.busbean;

import java.io.Serializable;

public class ProductListEntity implements Serializable {
    /**
     * Upper-case field names match their parameters exactly, so setters need this to assign the
     * field.
     */
    private String ID;
    private String PRODUCTNAME;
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
