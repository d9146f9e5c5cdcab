/*
 * Holds one message with an int id, an int status and four text fields, each behind a plain getter
 * and setter.
 */
package com.galberex.yikatong.bean;

public class MessageBean {

    /**
     * ID and STATUS are primitive ints, so both read as 0 until set.
     */
    private int ID;
    private String MESSCODE;
    private String MESSTITLE;
    private String MESSCONTENT;
    private int STATUS;
    private String ADDTIME;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getMESSCODE() {
        return MESSCODE;
    }

    public void setMESSCODE(String MESSCODE) {
        this.MESSCODE = MESSCODE;
    }

    public String getMESSTITLE() {
        return MESSTITLE;
    }

    public void setMESSTITLE(String MESSTITLE) {
        this.MESSTITLE = MESSTITLE;
    }

    public String getMESSCONTENT() {
        return MESSCONTENT;
    }

    public void setMESSCONTENT(String MESSCONTENT) {
        this.MESSCONTENT = MESSCONTENT;
    }

    /**
     * Returns the stored int widened to double, so a status of 1 comes back as 1.0.
     */
    public double getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public String getADDTIME() {
        return ADDTIME;
    }

    public void setADDTIME(String ADDTIME) {
        this.ADDTIME = ADDTIME;
    }
}
