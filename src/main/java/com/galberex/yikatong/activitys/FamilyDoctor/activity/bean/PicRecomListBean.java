/*
 * Holds one banner entry, with title, picture URL, ordering, status and skip-target fields all
 * kept as strings.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.activity.bean;

/**
 * Description: banner 类
 */
public class PicRecomListBean {
	public String id,title,picUrl,seq,status,createUserId,createUserName,createTime,hspConfigBaseinfoId,typeId,skipNewsId,isSkip,skipUrl,recomType;
}
