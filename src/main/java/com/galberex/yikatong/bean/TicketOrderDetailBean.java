/*
 * Adds an order number and an image type, as public fields, to LehelperBean.
 */
package com.galberex.yikatong.bean;

public class TicketOrderDetailBean extends LehelperBean{
    public String orderNo;
    public String imgType;
}
