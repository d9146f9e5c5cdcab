/*
 * Serializable review record in public fields. beHelp is the only int field, so it reads 0 when
 * never set.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

public class OrderReviewsBean implements Serializable {
    public String id;
    public String orderid;
    public String content;
    public int beHelp;
    public String createTime;
    public String userId;
    public String userName;


}
