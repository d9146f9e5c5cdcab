/*
 * A plain data holder that pairs a list of news channel beans with a string of news type ids; it
 * has no logic of its own.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.activity.event;

import com.galberex.yikatong.activitys.FamilyDoctor.activity.bean.NewsChanneleBean;

import java.util.ArrayList;

public class NewTypeSetEvent {

    public ArrayList<NewsChanneleBean> listNewsChannelAllSet;
    public String newsTypesIds;
}
