/*
 * Serializable order detail record holding the order number, goods name, image, description, goods
 * id, reservation time, quantity, total, used count and pay time. It also holds two lists of
 * coupon code entries. The fields have package access, so code outside this package reaches them
 * only through the accessor pairs.
 */
package com.galberex.yikatong.activitys.Travel.bean;

import java.io.Serializable;
import java.util.List;

public class TripOrderDetailModelData implements Serializable {
    String ORDERNO;//订单号
    String GOODSNAME; //商品名称
    String IMGURL; //商品图
    String GOODSDETAILS; //描述
    String TRIPGOODSID; // 商详Guid
    String RESERVETIME; // 出游日期
    /**
     * Unset counts read as zero.
     */
    int PAYCOUNTS; //购买数量
    /**
     * Kept as a string, unlike the double total in CardBean, so sums or comparisons need parsing
     * first; a value such as "12.50" stays exactly as it was set.
     */
    String PAYTOTAL; //总价
    int USEDCOUPCODECOUNT; //已用数量
    String PAYTIME; //支付时间

    public String getRESERVETIME() {
        return RESERVETIME;
    }

    public void setRESERVETIME(String RESERVETIME) {
        this.RESERVETIME = RESERVETIME;
    }

    /**
     * Serializing this object also serializes both lists. This works because
     * TripGoodsCouponCodeData is Serializable, provided the list implementations stored here are
     * serializable too.
     */
    List<TripGoodsCouponCodeData> TRIPGOODSCOUPONCODES; // 未使用的电子证
    List<TripGoodsCouponCodeData> USEDTRIPGOODSCOUPONCODES; // 已使用的电子证

    public String getGOODSNAME() {
        return GOODSNAME;
    }

    public void setGOODSNAME(String GOODSNAME) {
        this.GOODSNAME = GOODSNAME;
    }

    public String getGOODSDETAILS() {
        return GOODSDETAILS;
    }

    public void setGOODSDETAILS(String GOODSDETAILS) {
        this.GOODSDETAILS = GOODSDETAILS;
    }

    public String getTRIPGOODSID() {
        return TRIPGOODSID;
    }

    public void setTRIPGOODSID(String TRIPGOODSID) {
        this.TRIPGOODSID = TRIPGOODSID;
    }

    public String getORDERNO() {
        return ORDERNO;
    }

    public void setORDERNO(String ORDERNO) {
        this.ORDERNO = ORDERNO;
    }


    public int getPAYCOUNTS() {
        return PAYCOUNTS;
    }

    public void setPAYCOUNTS(int PAYCOUNTS) {
        this.PAYCOUNTS = PAYCOUNTS;
    }

    public String getPAYTOTAL() {
        return PAYTOTAL;
    }

    public void setPAYTOTAL(String PAYTOTAL) {
        this.PAYTOTAL = PAYTOTAL;
    }


    public String getIMGURL() {
        return IMGURL;
    }

    public void setIMGURL(String IMGURL) {
        this.IMGURL = IMGURL;
    }

    public String getPAYTIME() {
        return PAYTIME;
    }

    public void setPAYTIME(String PAYTIME) {
        this.PAYTIME = PAYTIME;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object; the
     * result is null until set.
     */
    public List<TripGoodsCouponCodeData> getTRIPGOODSCOUPONCODES() {
        return TRIPGOODSCOUPONCODES;
    }

    /**
     * Stores the given list reference without copying it, so the caller and this object share one
     * list.
     */
    public void setTRIPGOODSCOUPONCODES(List<TripGoodsCouponCodeData> TRIPGOODSCOUPONCODES) {
        this.TRIPGOODSCOUPONCODES = TRIPGOODSCOUPONCODES;
    }

    public List<TripGoodsCouponCodeData> getUSEDTRIPGOODSCOUPONCODES() {
        return USEDTRIPGOODSCOUPONCODES;
    }

    public void setUSEDTRIPGOODSCOUPONCODES(List<TripGoodsCouponCodeData> USEDTRIPGOODSCOUPONCODES) {
        this.USEDTRIPGOODSCOUPONCODES = USEDTRIPGOODSCOUPONCODES;
    }
}
