/*
 * Carries a resident's current tag list together with that resident's login record when tags are
 * changed.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

import java.util.ArrayList;

/**
 * @description: 修改标签
 */
public class LabelUpdateEvent {

    public ArrayList<ResidentTagsBean> listLabelCurrent;

    public LoginResidentBean loginbean;
}
