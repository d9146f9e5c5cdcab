/*
 * Response wrapper for a news list query, holding status strings, text paging totals and news
 * items.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean;

import java.util.List;

public class GetNewsResult {
	
	public String err;
	
	public String flag;
	
	public String sysdate;
	
	public String totalCount;
	
	public String totalPage;
	
	public List<NewsListBean> data;
}
