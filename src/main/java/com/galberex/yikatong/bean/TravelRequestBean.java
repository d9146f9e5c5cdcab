/*
 * Extends LehelperBean with a goods id, a phone number field named PHONRNUMBER and a list of
 * TravelTicketBean entries, each an ID and a NUMBER string. Fields are public and also exposed
 * through accessors. The list is null until set, and setGoods stores the reference it is given.
 */
package com.galberex.yikatong.bean;

import java.util.List;

public class TravelRequestBean extends LehelperBean {

    public String GOODSID;
    public String PHONRNUMBER;
    public List<TravelTicketBean> goods;

    public List<TravelTicketBean> getGoods() {
        return goods;
    }

    public void setGoods(List<TravelTicketBean> goods) {
        this.goods = goods;
    }
    public String getGOODSID() {
        return GOODSID;
    }

    public void setGOODSID(String GOODSID) {
        this.GOODSID = GOODSID;
    }

    public String getPHONRNUMBER() {
        return PHONRNUMBER;
    }

    public void setPHONRNUMBER(String PHONRNUMBER) {
        this.PHONRNUMBER = PHONRNUMBER;
    }

    /**
     * NUMBER is kept as a string and is never parsed here.
     */
    public static class TravelTicketBean{
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNUMBER() {
            return NUMBER;
        }

        public void setNUMBER(String NUMBER) {
            this.NUMBER = NUMBER;
        }

        private String ID;
        private String NUMBER;
    }
}
