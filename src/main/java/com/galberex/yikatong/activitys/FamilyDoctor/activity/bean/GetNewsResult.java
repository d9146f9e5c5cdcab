/*
 * Holds a news-list response: paging counts and status fields as strings, plus the news beans.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.activity.bean;

import java.util.List;

/**
 * 类描述：接口返回的 参数
 */
public class GetNewsResult {
    public String totalPage,totalCount,sysdate,flag,err;
    public List<NewsListBean> data;
}
