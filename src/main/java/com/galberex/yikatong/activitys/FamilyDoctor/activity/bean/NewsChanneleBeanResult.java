/*
 * Holds a channel-list response: status strings plus the channel beans.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.activity.bean;

import java.util.List;

/**
 * 类描述：资讯频道类型
 */
public class NewsChanneleBeanResult {
    public String sysdate,flag,err;
    public List<NewsChanneleBean> data;

}
