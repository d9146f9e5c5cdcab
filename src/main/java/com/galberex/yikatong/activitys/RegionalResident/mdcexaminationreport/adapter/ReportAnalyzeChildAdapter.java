/*
 * Lists the examination items under a department by name. Tapping a row writes that item's code
 * and name into static fields of MedicalExaminationReportAnalyze and then opens
 * MdcExamtionChoiceAnalyzeReport. The chosen item therefore travels through those shared statics
 * rather than through the intent.
 */
package com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.activity.MdcExamtionChoiceAnalyzeReport;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.activity.MedicalExaminationReportAnalyze;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.bean.MdcExaminationReportAnalyzeChildBean;

import java.util.LinkedList;
import java.util.List;

/**
 * 体检结果分析中科室的listview中子选项的适配器
 */
public class ReportAnalyzeChildAdapter extends BaseAdapter {
    private List<MdcExaminationReportAnalyzeChildBean> list;
    private Context mContext = null;

    public ReportAnalyzeChildAdapter(List<MdcExaminationReportAnalyzeChildBean> list, Context mContext) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up once per inflated row and cached in the tag; recycled rows reuse
        // that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.mdcexamtionanalyzechild_item, null);
            holder = new ViewHolder();
            holder.deptname = (TextView) convertView
                    .findViewById(R.id.analyzechild_item_txt);
            holder.analyzechild_item_rl = (RelativeLayout) convertView.findViewById(R.id.analyzechild_item_rl);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = list.get(position).getPeItemName();
        holder.deptname.setText(name);

        // The listener is attached again on each bind, so the click uses the position this row
        // currently shows.
        holder.analyzechild_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both statics are set before startActivity, so they already hold this row's
                // values when the new screen is launched; a later tap on another row overwrites
                // them.
                MedicalExaminationReportAnalyze.itemCode = list.get(position).getPeItemCode();
                MedicalExaminationReportAnalyze.itemname = list.get(position).getPeItemName();

                Intent intent = new Intent(mContext, MdcExamtionChoiceAnalyzeReport.class);
                intent.putExtra("","");
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView deptname;
        RelativeLayout analyzechild_item_rl;
    }

    /**
     * Appends to the list the constructor received, which is the caller's own list object.
     */
    public void addItemLast(LinkedList<MdcExaminationReportAnalyzeChildBean> list) {
        this.list.addAll(list);

    }

}
