/*
 * Banner entry for the header pager, with every field held as a String. NewsHeaderPagerAdapter
 * reads only title and picUrl.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean;

public class PicRecomListBean {
	
	public String recomType;
	public String picUrl;
	public String hspConfigBaseinfoId;
	public String typeId;
	public String createUserName;
	public String createUserId;
	public String createTime;
	public String id;
	public String status;
	public String isSkip;
	public String seq;
	public String skipUrl;
	public String title;
	public String skipNewsId;
	
}
