/*
 * Carries one transaction record as eight string fields, each with its own getter and setter and
 * nothing computed between them. Field names are all upper case and each accessor repeats that
 * spelling, for example getCUSTOMERID for CUSTOMERID.
 */
package com.galberex.yikatong.bean;

public class HomeConsumeBean {
    private String CUSTOMERID;
    private String TRANSACTIONNUMBER;
    /**
     * The amount and time are held as text, not as numbers or dates, so parsing and formatting are
     * left to callers.
     */
    private String TRANSACTIONAMOUNT;
    private String TRANSACTIONTYPE;
    private String TRANSACTIONTIME;
    private String RECIPROCALACCOUNT;
    private String PRODUCTNAME;
    /**
     * Like every other field here, this is null until its setter runs.
     */
    private String PAYMODE;

    public String getCUSTOMERID() {
        return CUSTOMERID;
    }

    public void setCUSTOMERID(String customerid) {
        CUSTOMERID = customerid;
    }

    public String getTRANSACTIONNUMBER() {
        return TRANSACTIONNUMBER;
    }

    public void setTRANSACTIONNUMBER(String transactionnumber) {
        TRANSACTIONNUMBER = transactionnumber;
    }

    public String getTRANSACTIONAMOUNT() {
        return TRANSACTIONAMOUNT;
    }

    public void setTRANSACTIONAMOUNT(String transactionamount) {
        TRANSACTIONAMOUNT = transactionamount;
    }

    public String getTRANSACTIONTYPE() {
        return TRANSACTIONTYPE;
    }

    public void setTRANSACTIONTYPE(String transactiontype) {
        TRANSACTIONTYPE = transactiontype;
    }

    public String getTRANSACTIONTIME() {
        return TRANSACTIONTIME;
    }

    public void setTRANSACTIONTIME(String transactiontime) {
        TRANSACTIONTIME = transactiontime;
    }

    public String getRECIPROCALACCOUNT() {
        return RECIPROCALACCOUNT;
    }

    public void setRECIPROCALACCOUNT(String reciprocalaccount) {
        RECIPROCALACCOUNT = reciprocalaccount;
    }

    public String getPRODUCTNAME() {
        return PRODUCTNAME;
    }

    public void setPRODUCTNAME(String productname) {
        PRODUCTNAME = productname;
    }

    public String getPAYMODE() {
        return PAYMODE;
    }

    public void setPAYMODE(String paymode) {
        PAYMODE = paymode;
    }
}
