/*
 * Serializable holder that pairs an order number with the chosen coupon numbers; only the coupon
 * list can be read back, and it starts out empty rather than null.
 */
package com.galberex.yikatong.activitys.YearTicket.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 核销二维码内容：订单号和选中的卡券号。
 */
public class TicketCardNoBean implements Serializable {

    private String OrderNo;

    private List<String> CouponsArr = new ArrayList<>();

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public List<String> getCouponsArr() {
        return CouponsArr;
    }

    /**
     * Replaces the list outright, so passing null makes getCouponsArr return null.
     */
    public void setCouponsArr(List<String> couponsArr) {
        CouponsArr = couponsArr;
    }
}
