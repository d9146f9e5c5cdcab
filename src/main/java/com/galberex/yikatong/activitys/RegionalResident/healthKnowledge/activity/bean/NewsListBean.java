/*
 * Serializable news item record. NewsInfoAdapter reads picUrl, title, createTime, collections and
 * comments. Its add methods compare beans by identity, so two beans with equal field values still
 * count as different items.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean;

import java.io.Serializable;

/**
 * Every field is a String or a primitive, so the whole bean can be serialized, for example into an
 * Intent extra.
 */
public class NewsListBean implements Serializable {
    public String createUserId;
    public String id;
    public String createUserName;
    public String createTime;
    public String source;
    public String content;
    public String typeId;
    public String picTip;
    public String hspConfigBaseinfoName;
    public int shares;
    public long videoLength;
    public String hspConfigBaseinfoId;
    public String videoUrl;
    public int stick;
    public int newsType;
    public String title;
    public int collections;
    public int praise;
    public String htmlContent;
    public String picUrl;
    public int hits;
    public int isCollection;
    public String thumbnailsPicUrl;
    public String contentUrl;
    public long videoSize;
    public int comments;
}
