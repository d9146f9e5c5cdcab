/*
 * Holds one published item with two int fields and six string fields, and is serializable as a
 * whole.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;

public class InfoBean implements Serializable {

    /**
     * ID and SCOPE are primitive ints, so both read as 0 when never set.
     */
    private int ID;
    private String GROUPCODE;
    private String PUBTITLE;
    private String ADDTIME;
    private String REMARK;
    private int SCOPE;
    private String DETAIL;
    /**
     * This field is separate from DETAIL. Each has its own getter and setter and neither is
     * derived from the other, so setting one leaves the other unchanged.
     */
    private String DetailString;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getGROUPCODE() {
        return GROUPCODE;
    }

    public void setGROUPCODE(String GROUPCODE) {
        this.GROUPCODE = GROUPCODE;
    }

    public String getPUBTITLE() {
        return PUBTITLE;
    }

    public void setPUBTITLE(String PUBTITLE) {
        this.PUBTITLE = PUBTITLE;
    }

    public String getADDTIME() {
        return ADDTIME;
    }

    public void setADDTIME(String ADDTIME) {
        this.ADDTIME = ADDTIME;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public int getSCOPE() {
        return SCOPE;
    }

    public void setSCOPE(int SCOPE) {
        this.SCOPE = SCOPE;
    }

    public String getDetailString() {
        return DetailString;
    }

    public void setDetailString(String detailString) {
        DetailString = detailString;
    }

    public String getDETAIL() {
        return DETAIL;
    }

    public void setDETAIL(String DETAIL) {
        this.DETAIL = DETAIL;
    }
}
