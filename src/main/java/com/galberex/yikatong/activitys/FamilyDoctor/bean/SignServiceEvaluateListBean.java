/*
 * Serializable evaluation entry for one service item: creator, follow-up type and dates, drug,
 * entity, content and result. It also holds a nested OrderReviewsBean, which is Serializable too,
 * so the whole entry can be serialized.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

public class SignServiceEvaluateListBean implements Serializable {
    public String id;
    public String signServiceXcId;
    public String signPsnId;
    public String createUserId;
    public String createUserName;
    public String itemName;
    public String followUpType;
    public String updateDate;
    public String drug;
    public String entity;
    public String result;
    public String followUpDate;
    public String lastFollowupDate;
    public String content;
    public OrderReviewsBean orderReviews;
}
