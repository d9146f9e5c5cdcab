/*
 * Pairs a list of coupon code entries with one checked flag; the constructor keeps the caller's
 * list reference.
 */
package com.galberex.yikatong.activitys.Travel.bean;

import java.util.List;

public class DataHodler {
    public List<TripGoodsCouponCodeData> listdata;
    public boolean checked;


    public DataHodler(List<TripGoodsCouponCodeData> data, boolean isCheck) {
        this.listdata = data;
        this.checked = isCheck;
    }
}
