/*
 * Serializable record of one order row with payment, reservation, count, name and image fields,
 * each read and written through a plain accessor pair. It holds no logic: values stay as set,
 * unset numeric fields read as zero, and unset strings read as null.
 */
package com.galberex.yikatong.activitys.Travel.bean;

import java.io.Serializable;

public class CardBean implements Serializable {

    private int RESULTCOUNT;
    private int ID;
    private double PAYTOTAL;
    private String PAYTIME;
    private int PAYSTATE;
    private String ORDERNO;
    private String GoodsName;
    private String PIC;
    /**
     * NotUsedCount and NOTUSEDCOUNT are separate fields with separate accessors. Setting one
     * leaves the other unchanged, so a reader must use the one that was filled.
     */
    private int NotUsedCount;
    private int NOTUSEDCOUNT;
    private String RESERVETIME;
    private int COUNTS;
    private String IMG;

    public int getNOTUSEDCOUNT() {
        return NOTUSEDCOUNT;
    }

    public void setNOTUSEDCOUNT(int NOTUSEDCOUNT) {
        this.NOTUSEDCOUNT = NOTUSEDCOUNT;
    }

    public String getRESERVETIME() {
        return RESERVETIME;
    }

    public void setRESERVETIME(String RESERVETIME) {
        this.RESERVETIME = RESERVETIME;
    }



    public void setPAYTOTAL(double PAYTOTAL) {
        this.PAYTOTAL = PAYTOTAL;
    }

    public String getPAYTIME() {
        return PAYTIME;
    }

    public void setPAYTIME(String PAYTIME) {
        this.PAYTIME = PAYTIME;
    }

    public void setUSEDCOUPCODECOUNT(int USEDCOUPCODECOUNT) {
        this.USEDCOUPCODECOUNT = USEDCOUPCODECOUNT;
    }

    /**
     * An ordinary private field like the others, even though it is declared among the methods; its
     * setter appears above it.
     */
    private int USEDCOUPCODECOUNT;

    public int getUSEDCOUPCODECOUNT() {
        return USEDCOUPCODECOUNT;
    }

    public int getNotUsedCount() {
        return NotUsedCount;
    }

    public void setNotUsedCount(int notUsedCount) {
        NotUsedCount = notUsedCount;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public double getPAYTOTAL() {
        return PAYTOTAL;
    }

    /**
     * This int overload and the double overload above both write the same double field, so an int
     * argument such as 12 is stored as 12.0.
     */
    public void setPAYTOTAL(int PAYTOTAL) {
        this.PAYTOTAL = PAYTOTAL;
    }

    public int getPAYSTATE() {
        return PAYSTATE;
    }

    public void setPAYSTATE(int PAYSTATE) {
        this.PAYSTATE = PAYSTATE;
    }

    public String getORDERNO() {
        return ORDERNO;
    }

    public void setORDERNO(String ORDERNO) {
        this.ORDERNO = ORDERNO;
    }

    public int getCOUNTS() {
        return COUNTS;
    }

    public void setCOUNTS(int COUNTS) {
        this.COUNTS = COUNTS;
    }

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getPIC() {
        return PIC;
    }

    public void setPIC(String PIC) {
        this.PIC = PIC;
    }


    public int getRESULTCOUNT() {
        return RESULTCOUNT;
    }

    public void setRESULTCOUNT(int RESULTCOUNT) {
        this.RESULTCOUNT = RESULTCOUNT;
    }
}
