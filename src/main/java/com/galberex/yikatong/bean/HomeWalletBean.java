/*
 * Carries one transaction record as eight string fields with plain getters and setters. It shares
 * six field names with the consume record bean but has CUSTOMERNAME where that bean has PAYMODE.
 * The two types are unrelated, so neither can stand in for the other.
 */
package com.galberex.yikatong.bean;

public class HomeWalletBean {
    private String CUSTOMERID;
    private String CUSTOMERNAME;
    private String TRANSACTIONNUMBER;
    private String RECIPROCALACCOUNT;
    /**
     * Stored as text. No setter parses or checks it, so an empty or non-numeric value is kept
     * exactly as given.
     */
    private String TRANSACTIONAMOUNT;
    private String TRANSACTIONTYPE;
    /**
     * Also plain text, in whatever format the setter was given.
     */
    private String TRANSACTIONTIME;
    private String PRODUCTNAME;

    public String getCUSTOMERID() {
        return CUSTOMERID;
    }

    public void setCUSTOMERID(String customerid) {
        CUSTOMERID = customerid;
    }

    public String getCUSTOMERNAME() {
        return CUSTOMERNAME;
    }

    public void setCUSTOMERNAME(String customername) {
        CUSTOMERNAME = customername;
    }

    public String getTRANSACTIONNUMBER() {
        return TRANSACTIONNUMBER;
    }

    public void setTRANSACTIONNUMBER(String transactionnumber) {
        TRANSACTIONNUMBER = transactionnumber;
    }

    public String getRECIPROCALACCOUNT() {
        return RECIPROCALACCOUNT;
    }

    public void setRECIPROCALACCOUNT(String reciprocalaccount) {
        RECIPROCALACCOUNT = reciprocalaccount;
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

    public String getPRODUCTNAME() {
        return PRODUCTNAME;
    }

    public void setPRODUCTNAME(String productname) {
        PRODUCTNAME = productname;
    }
}
