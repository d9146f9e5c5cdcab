/*
 * Holds two public fields, a list of news channel beans and a string of news type ids, and has no
 * behavior of its own.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.event;

import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.NewsChanneleBean;

import java.util.ArrayList;

/**
 * 保存新闻资讯类别设置的事件
 */
public class NewTypeSetEvent {

	public ArrayList<NewsChanneleBean> listNewsChannelAllSet;
	public String newsTypesIds;

}
