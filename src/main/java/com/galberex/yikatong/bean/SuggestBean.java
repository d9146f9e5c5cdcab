/*
 * Holds the display values for one suggested product as strings: an image path, names, labels, two
 * prices and a purchase count.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;

/*
*
 * 推荐产品界面
* */
public class SuggestBean implements Serializable {
    private String imagePath;
    private String travelName;
    private String travelVip;
    private String travelLeael;
    /**
     * price and nowprice are independent text fields. Nothing here compares them, parses them or
     * computes a difference, so a screen that shows a discount must work it out itself.
     */
    private String price;
    private String nowprice;
    /**
     * buynum is also text, so counts are neither parsed nor defaulted, and an unset value reads as
     * null.
     */
    private String buynum;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTravelName() {
        return travelName;
    }

    public void setTravelName(String travelName) {
        this.travelName = travelName;
    }

    public String getTravelVip() {
        return travelVip;
    }

    public void setTravelVip(String travelVip) {
        this.travelVip = travelVip;
    }

    public String getTravelLeael() {
        return travelLeael;
    }

    public void setTravelLeael(String travelLeael) {
        this.travelLeael = travelLeael;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNowprice() {
        return nowprice;
    }

    public void setNowprice(String nowprice) {
        this.nowprice = nowprice;
    }

    public String getBuynum() {
        return buynum;
    }

    public void setBuynum(String buynum) {
        this.buynum = buynum;
    }
}
