/*
 * Serializable record of one travel goods item. Its public fields cover stock, sale flags,
 * location codes, descriptive text, minimum and maximum prices and pictures, plus a list of target
 * strings and a list of ticket types. There are no methods, so callers read and write the fields
 * directly.
 */
package com.galberex.yikatong.activitys.Travel.bean;

import java.io.Serializable;
import java.util.List;

public class TravelBean implements Serializable {

    public int IsRecommend;
    public int OnSale;
    public int State;
    public int Stock;
    public int Creater;
    public String GoodTypeID;
    public int StartLevel;
    public int ID;
    public String Address;
    public String ProvinceCode;
    public String CityCode;
    public String TravelCardAble;
    public String GoodsDetails;
    public String Remark;
    public String PayTimes;
    public String BrowseTimes;
    public float OldPriceMin;
    public float OldPriceMax;
    public float PriceMin;
    public float PriceMax;
    public String SmallPic;
    public String NAME;
    public String BigPic;
    public String CreateTime;
    public List<String> TargetList;
    public List<TicketTypeBean> PriceList;

    /**
     * It implements Serializable, which serializing a TravelBean requires once PriceList holds
     * entries. Unlike the outer float prices, its PRICE is a string, so it needs parsing before
     * arithmetic.
     */
    public static class TicketTypeBean implements Serializable {
        private String ID;
        private String NAME;
        private String PRICE;
        private int NUMBER;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getPRICE() {
            return PRICE;
        }

        public void setPRICE(String PRICE) {
            this.PRICE = PRICE;
        }

        public int getNUMBER() {
            return NUMBER;
        }

        public void setNUMBER(int NUMBER) {
            this.NUMBER = NUMBER;
        }
    }

}
