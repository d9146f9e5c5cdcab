/*
 * Holds a usable flag, a message and two price strings, with plain accessors; no price is parsed
 * or compared here.
 */
package com.galberex.yikatong.bean;

public class TravelFreeCardBean {

    /**
     * UseAble : true
     * TravelPrice : 0
     * UseAbleMsg : 还可以使用1次
     */

    private boolean UseAble;
    private String TravelPrice;
    /**
     * Separate from TravelPrice, with its own accessors; setting one never updates the other.
     */
    private String DicTravelPrice;

    private String UseAbleMsg;

    public String getUseAbleMsg() {
        return UseAbleMsg;
    }

    public void setUseAbleMsg(String useAbleMsg) {
        UseAbleMsg = useAbleMsg;
    }

    /**
     * An unset instance reports false, since the boolean field defaults to false.
     */
    public boolean isUseAble() {
        return UseAble;
    }

    public void setUseAble(boolean UseAble) {
        this.UseAble = UseAble;
    }

    public String getTravelPrice() {
        return TravelPrice;
    }

    public void setTravelPrice(String TravelPrice) {
        this.TravelPrice = TravelPrice;
    }

    public String getDicTravelPrice() {
        return DicTravelPrice;
    }

    public void setDicTravelPrice(String dicTravelPrice) {
        DicTravelPrice = dicTravelPrice;
    }
}
