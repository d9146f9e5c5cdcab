/*
 * Describes one sale record that combines customer details, order and payment state, and document
 * image fields. Ids and flags are held as ints, which read as 0 when never set, while money, times
 * and image fields are kept as text. Every getter returns its field unchanged.
 */
package com.galberex.yikatong.bean;

public class SaleCardBean {
    /**
     * CUSTOMERID, GENDER, ISALLOCATED, PAYSTATE and ORDERRECORDID are ints, so an absent value and
     * a real 0 cannot be told apart.
     */
    private int CUSTOMERID;
    private String BANKNUM;
    private String CUSTOMERNAME;
    /**
     * GENDER and GENDERNAME are stored independently. Nothing here derives the name from the int,
     * so a caller that sets one must also set the other.
     */
    private int GENDER;
    private String GENDERNAME;
    private String CELLPHONENUMBER;
    private String IDCARDNUMBER;
    private String BUYTIME;
    /**
     * ISALLOCATED and ALLOCATEDNAME are likewise independent: setting the flag neither fills nor
     * clears the name.
     */
    private int ISALLOCATED;
    private String ALLOCATEDNAME;
    private String PHOTOURL;

    private String ORDERNO;
    /**
     * PAYSTATE is a plain int with no constants or checks here, so any value is accepted and its
     * meaning lies with the caller.
     */
    private int PAYSTATE;
    private int ORDERRECORDID;
    private String ASSTRAVELCODE;
    /**
     * TOTLEMONEY is text that is neither parsed nor defaulted, so unlike OrderBean.getTicketPrice
     * an unset value reads as null, not "0".
     */
    private String TOTLEMONEY;
    private String IDCARDPOSITIVE;
    private String IDCARDBACK;
    private String OTHERMATERIAL;

    public String getOTHERMATERIAL() {
        return OTHERMATERIAL;
    }

    public void setOTHERMATERIAL(String OTHERMATERIAL) {
        this.OTHERMATERIAL = OTHERMATERIAL;
    }

    public String getIDCARDPOSITIVE() {
        return IDCARDPOSITIVE;
    }

    public void setIDCARDPOSITIVE(String IDCARDPOSITIVE) {
        this.IDCARDPOSITIVE = IDCARDPOSITIVE;
    }

    public String getIDCARDBACK() {
        return IDCARDBACK;
    }

    public void setIDCARDBACK(String IDCARDBACK) {
        this.IDCARDBACK = IDCARDBACK;
    }

    public String getORDERNO() {
        return ORDERNO;
    }

    public void setORDERNO(String ORDERNO) {
        this.ORDERNO = ORDERNO;
    }

    public int getPAYSTATE() {
        return PAYSTATE;
    }

    public void setPAYSTATE(int PAYSTATE) {
        this.PAYSTATE = PAYSTATE;
    }

    public int getORDERRECORDID() {
        return ORDERRECORDID;
    }

    public void setORDERRECORDID(int ORDERRECORDID) {
        this.ORDERRECORDID = ORDERRECORDID;
    }

    public String getASSTRAVELCODE() {
        return ASSTRAVELCODE;
    }

    public void setASSTRAVELCODE(String ASSTRAVELCODE) {
        this.ASSTRAVELCODE = ASSTRAVELCODE;
    }

    public int getCUSTOMERID() {
        return CUSTOMERID;
    }

    public String getALLOCATEDNAME() {
        return ALLOCATEDNAME;
    }

    public void setALLOCATEDNAME(String ALLOCATEDNAME) {
        this.ALLOCATEDNAME = ALLOCATEDNAME;
    }

    public String getTOTLEMONEY() {
        return TOTLEMONEY;
    }

    public void setTOTLEMONEY(String TOTLEMONEY) {
        this.TOTLEMONEY = TOTLEMONEY;
    }

    /**
     * This setter sits apart from getCUSTOMERID further up, but the two still read and write the
     * same int.
     */
    public void setCUSTOMERID(int CUSTOMERID) {
        this.CUSTOMERID = CUSTOMERID;
    }

    public String getBANKNUM() {
        return BANKNUM;
    }

    public void setBANKNUM(String BANKNUM) {
        this.BANKNUM = BANKNUM;
    }

    public String getCUSTOMERNAME() {
        return CUSTOMERNAME;
    }

    public void setCUSTOMERNAME(String CUSTOMERNAME) {
        this.CUSTOMERNAME = CUSTOMERNAME;
    }

    public int getGENDER() {
        return GENDER;
    }

    public void setGENDER(int GENDER) {
        this.GENDER = GENDER;
    }

    public String getGENDERNAME() {
        return GENDERNAME;
    }

    public void setGENDERNAME(String GENDERNAME) {
        this.GENDERNAME = GENDERNAME;
    }

    public String getCELLPHONENUMBER() {
        return CELLPHONENUMBER;
    }

    public void setCELLPHONENUMBER(String CELLPHONENUMBER) {
        this.CELLPHONENUMBER = CELLPHONENUMBER;
    }

    public String getIDCARDNUMBER() {
        return IDCARDNUMBER;
    }

    public void setIDCARDNUMBER(String IDCARDNUMBER) {
        this.IDCARDNUMBER = IDCARDNUMBER;
    }

    public String getBUYTIME() {
        return BUYTIME;
    }

    public void setBUYTIME(String BUYTIME) {
        this.BUYTIME = BUYTIME;
    }

    public int getISALLOCATED() {
        return ISALLOCATED;
    }

    public void setISALLOCATED(int ISALLOCATED) {
        this.ISALLOCATED = ISALLOCATED;
    }

    public String getPHOTOURL() {
        return PHOTOURL;
    }

    public void setPHOTOURL(String PHOTOURL) {
        this.PHOTOURL = PHOTOURL;
    }
}
