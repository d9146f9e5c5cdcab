/*
 * Event holding two resident tag lists: the current tags and the edited tags.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.event;

import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentTagsBean;

import java.util.ArrayList;

/**
 * 对应问题界面，标签界面更新
 */
public class LabelUpdateEvent {

	public ArrayList<ResidentTagsBean> listLabelCurrent;

	public ArrayList<ResidentTagsBean> listLabelEdit;
}
