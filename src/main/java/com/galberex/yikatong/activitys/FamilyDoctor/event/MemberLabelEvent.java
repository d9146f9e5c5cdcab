/*
 * Holds one public list of resident tag beans, the current label list, with no logic of its own.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.event;

import com.galberex.yikatong.activitys.FamilyDoctor.bean.ResidentTagsBean;

import java.util.ArrayList;

/**
 * 当前标签列表
 */
public class MemberLabelEvent {
    public ArrayList<ResidentTagsBean> listLabelCurrent;
}
