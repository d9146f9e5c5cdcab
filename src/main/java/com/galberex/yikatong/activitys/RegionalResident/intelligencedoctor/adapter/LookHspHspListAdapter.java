/*
 * Reuses the hospital rows of AppointHosplListAdapter unchanged and adds update, which passes a
 * new list to the parent's setList.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.adapter;

import android.content.Context;

import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointHosplListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointHospilListBean;

import java.util.List;

/**
 * 找医院的医院列表，行与预约挂号的医院列表相同
 */
public class LookHspHspListAdapter extends AppointHosplListAdapter {

    public LookHspHspListAdapter(Context context, List<AppointHospilListBean> list) {
        super(context, list);
    }

    /** 换成新的列表并刷新 */
    public void update(List<AppointHospilListBean> list) {
        // All the work is done in the parent's setList; this method adds nothing else.
        setList(list);
    }
}
