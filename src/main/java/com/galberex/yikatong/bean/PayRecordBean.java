/*
 * Ids and codes are kept as strings, amount, type and result values as ints, and several fields
 * are typed Object so they accept whatever value is assigned, including null. Every getter except
 * getUPDATETIME returns its field unchanged. getUPDATETIME passes the stored timestamp text
 * through DateTool before returning it, while setUPDATETIME keeps the raw text.
 */
package com.galberex.yikatong.bean;

import android.text.TextUtils;

import com.galberex.yikatong.util.DateTool;

/**
 * 充值记录列表数据
 */
public class PayRecordBean {

    private int ID;
    private String LOGINCODE;
    private String ORGCODE;
    private String MERCHANTCODE;
    private String BILLKEY;
    private String COMPANYID;
    private String TRANCODE;
    private String REQSERIALNUM;
    /**
     * RESPSERIALNUM, COMPCODE, PAYMODE, PAYDATE and RESULTMESSAGE are typed Object, so callers
     * must check the runtime type before using a value as text or a number.
     */
    private Object RESPSERIALNUM;
    private Object COMPCODE;
    private String CONTRACTNO;
    private int PAYTYPE;
    private String CUSTOMERNAME;
    private String BILLNO;
    private String ADDTIME;
    private Object PAYMODE;
    /**
     * Held as an int, so PAYAMOUNT can carry only whole numbers, and it reads 0 when never set;
     * PayReq, by contrast, keeps its amount as text.
     */
    private int PAYAMOUNT;
    /**
     * PAYRESULT and COMPPAYRESULT are separate ints with no link between them here, and both read
     * 0 when unset.
     */
    private int PAYRESULT;
    private Object PAYDATE;
    private int COMPPAYRESULT;
    private Object RESULTMESSAGE;
    /**
     * Stored as the raw text handed to setUPDATETIME; only the getter converts it.
     */
    private String UPDATETIME;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getLOGINCODE() {
        return LOGINCODE;
    }

    public void setLOGINCODE(String LOGINCODE) {
        this.LOGINCODE = LOGINCODE;
    }

    public String getORGCODE() {
        return ORGCODE;
    }

    public void setORGCODE(String ORGCODE) {
        this.ORGCODE = ORGCODE;
    }

    public String getMERCHANTCODE() {
        return MERCHANTCODE;
    }

    public void setMERCHANTCODE(String MERCHANTCODE) {
        this.MERCHANTCODE = MERCHANTCODE;
    }

    public String getBILLKEY() {
        return BILLKEY;
    }

    public void setBILLKEY(String BILLKEY) {
        this.BILLKEY = BILLKEY;
    }

    public String getCOMPANYID() {
        return COMPANYID;
    }

    public void setCOMPANYID(String COMPANYID) {
        this.COMPANYID = COMPANYID;
    }

    public String getTRANCODE() {
        return TRANCODE;
    }

    public void setTRANCODE(String TRANCODE) {
        this.TRANCODE = TRANCODE;
    }

    public String getREQSERIALNUM() {
        return REQSERIALNUM;
    }

    public void setREQSERIALNUM(String REQSERIALNUM) {
        this.REQSERIALNUM = REQSERIALNUM;
    }

    public Object getRESPSERIALNUM() {
        return RESPSERIALNUM;
    }

    public void setRESPSERIALNUM(Object RESPSERIALNUM) {
        this.RESPSERIALNUM = RESPSERIALNUM;
    }

    public Object getCOMPCODE() {
        return COMPCODE;
    }

    public void setCOMPCODE(Object COMPCODE) {
        this.COMPCODE = COMPCODE;
    }

    public String getCONTRACTNO() {
        return CONTRACTNO;
    }

    public void setCONTRACTNO(String CONTRACTNO) {
        this.CONTRACTNO = CONTRACTNO;
    }

    public int getPAYTYPE() {
        return PAYTYPE;
    }

    public void setPAYTYPE(int PAYTYPE) {
        this.PAYTYPE = PAYTYPE;
    }

    public String getCUSTOMERNAME() {
        return CUSTOMERNAME;
    }

    public void setCUSTOMERNAME(String CUSTOMERNAME) {
        this.CUSTOMERNAME = CUSTOMERNAME;
    }

    public String getBILLNO() {
        return BILLNO;
    }

    public void setBILLNO(String BILLNO) {
        this.BILLNO = BILLNO;
    }

    public String getADDTIME() {
        return ADDTIME;
    }

    public void setADDTIME(String ADDTIME) {
        this.ADDTIME = ADDTIME;
    }

    public Object getPAYMODE() {
        return PAYMODE;
    }

    public void setPAYMODE(Object PAYMODE) {
        this.PAYMODE = PAYMODE;
    }

    public int getPAYAMOUNT() {
        return PAYAMOUNT;
    }

    public void setPAYAMOUNT(int PAYAMOUNT) {
        this.PAYAMOUNT = PAYAMOUNT;
    }

    public int getPAYRESULT() {
        return PAYRESULT;
    }

    public void setPAYRESULT(int PAYRESULT) {
        this.PAYRESULT = PAYRESULT;
    }

    public Object getPAYDATE() {
        return PAYDATE;
    }

    public void setPAYDATE(Object PAYDATE) {
        this.PAYDATE = PAYDATE;
    }

    public int getCOMPPAYRESULT() {
        return COMPPAYRESULT;
    }

    public void setCOMPPAYRESULT(int COMPPAYRESULT) {
        this.COMPPAYRESULT = COMPPAYRESULT;
    }

    public Object getRESULTMESSAGE() {
        return RESULTMESSAGE;
    }

    public void setRESULTMESSAGE(Object RESULTMESSAGE) {
        this.RESULTMESSAGE = RESULTMESSAGE;
    }

    /**
     * Null or zero-length text is returned as it is, so null stays null and "" stays "". Any other
     * text goes to DateTool.getStringDate together with the pattern "yyyy-MM-dd HH:mm:ss" and the
     * pattern "yyyy/MM/dd", and the helper's result is what the caller receives.
     */
    public String getUPDATETIME() {
        if(!TextUtils.isEmpty(UPDATETIME)){
            return DateTool.getStringDate(UPDATETIME,"yyyy-MM-dd HH:mm:ss","yyyy/MM/dd");
        }else {
            return UPDATETIME;
        }
    }

    /**
     * Keeps the text exactly as passed. getUPDATETIME hands this text to DateTool every time it is
     * read, so the conversion runs on each call rather than once.
     */
    public void setUPDATETIME(String UPDATETIME) {
        this.UPDATETIME = UPDATETIME;
    }
}
