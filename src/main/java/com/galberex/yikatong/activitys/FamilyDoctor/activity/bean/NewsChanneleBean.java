/*
 * A serializable record of one news channel type, with order, status and creator fields. Its
 * display value, 1 or 0, chooses how NewTypesAdapter styles the label.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.activity.bean;

import java.io.Serializable;

/**
 * Description 资讯频道类型 的对象
 */
public class NewsChanneleBean implements Serializable {
	public String id;
	public int seq;
	public int operatorStatus;
	public String typeName;
	public String typeUrl;
	public int status;
	public String createUserId;
	public String createUserName;
	public String createTime;

	public int display;
}
