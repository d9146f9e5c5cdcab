/*
 * Response wrapper carrying status strings and the list of channel records.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean;

import java.util.List;

public class NewsChanneleBeanResult {
	
	public String err;
	
	public String flag;
	
	public String sysdate;
	
	public List<NewsChanneleBean> data;
}
