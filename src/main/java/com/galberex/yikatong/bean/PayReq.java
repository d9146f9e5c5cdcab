/*
 * Collects the arguments of a payment request through one constructor that sets every field except
 * Source. Source starts as "1" and is not touched by the constructor or by any method of the
 * class. Apart from getPAYAMOUNT, which falls back to "0", the getters return their fields as
 * stored.
 */
package com.galberex.yikatong.bean;

import android.text.TextUtils;

public class PayReq {
    //手机号
    private String CELLPHONENUMBER;
    //用户令牌
    private String TOKEN;
    //交易类型
    private String TRADETYPE;
    private String BILLKEY;
    private String COMPANYID;
    private String CONTRACTNO;
    //缴费金额
    private String PAYAMOUNT;
    //客户名称
    private String CUSTOMERNAME;
    //客户id
    private int CUSTOMERID;
    /**
     * FILED1 to FILED4 are free text taken from the constructor's last four arguments, in that
     * order, and stored without any check.
     */
    private String FILED1;
    private String FILED2;
    private String FILED3;
    private String FILED4;

    /**
     * Initialised before the constructor body runs; no constructor argument or setter changes it,
     * so every PayReq carries "1" here.
     */
    private String Source = "1";

    /**
     * Assigns each argument to the same-named field, in order. CUSTOMERID is the only int among
     * twelve strings, so swapping two string arguments still compiles and silently stores them in
     * the wrong fields.
     */
    public PayReq(String CELLPHONENUMBER, String TOKEN, String TRADETYPE, String BILLKEY, String COMPANYID,
                  String CONTRACTNO, String PAYAMOUNT, String CUSTOMERNAME,
                  int CUSTOMERID, String FILED1, String FILED2, String FILED3, String FILED4) {
        this.CELLPHONENUMBER = CELLPHONENUMBER;
        this.TOKEN = TOKEN;
        this.TRADETYPE = TRADETYPE;
        this.BILLKEY = BILLKEY;
        this.COMPANYID = COMPANYID;
        this.CONTRACTNO = CONTRACTNO;
        this.PAYAMOUNT = PAYAMOUNT;
        this.CUSTOMERNAME = CUSTOMERNAME;
        this.CUSTOMERID = CUSTOMERID;
        this.FILED1 = FILED1;
        this.FILED2 = FILED2;
        this.FILED3 = FILED3;
        this.FILED4 = FILED4;
    }

    public int getCUSTOMERID() {
        return CUSTOMERID;
    }

    public void setCUSTOMERID(int CUSTOMERID) {
        this.CUSTOMERID = CUSTOMERID;
    }

    public String getCELLPHONENUMBER() {
        return CELLPHONENUMBER;
    }

    public void setCELLPHONENUMBER(String CELLPHONENUMBER) {
        this.CELLPHONENUMBER = CELLPHONENUMBER;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getTRADETYPE() {
        return TRADETYPE;
    }

    public void setTRADETYPE(String TRADETYPE) {
        this.TRADETYPE = TRADETYPE;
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

    public String getCONTRACTNO() {
        return CONTRACTNO;
    }

    public void setCONTRACTNO(String CONTRACTNO) {
        this.CONTRACTNO = CONTRACTNO;
    }

    /**
     * Returns "0" when PAYAMOUNT is null or zero-length, otherwise the stored text. A request
     * built with null therefore reads back as "0", while " " or "10.00" come back as they are.
     */
    public String getPAYAMOUNT() {
        if (TextUtils.isEmpty(PAYAMOUNT)) {
            return "0";
        } else {
            return PAYAMOUNT;
        }
    }

    public void setPAYAMOUNT(String PAYAMOUNT) {
        this.PAYAMOUNT = PAYAMOUNT;
    }

    public String getCUSTOMERNAME() {
        return CUSTOMERNAME;
    }

    public void setCUSTOMERNAME(String CUSTOMERNAME) {
        this.CUSTOMERNAME = CUSTOMERNAME;
    }

    public String getFILED1() {
        return FILED1;
    }

    public void setFILED1(String FILED1) {
        this.FILED1 = FILED1;
    }

    public String getFILED2() {
        return FILED2;
    }

    public void setFILED2(String FILED2) {
        this.FILED2 = FILED2;
    }

    public String getFILED3() {
        return FILED3;
    }

    public void setFILED3(String FILED3) {
        this.FILED3 = FILED3;
    }

    public String getFILED4() {
        return FILED4;
    }

    public void setFILED4(String FILED4) {
        this.FILED4 = FILED4;
    }
}
