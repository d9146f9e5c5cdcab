/*
 * Lists one row per examination report. Each row shows the hospital name, the examination date,
 * and an examination number made from the record's peId and peVisitId joined by an underscore.
 * Rows are reused through a ViewHolder kept in each view's tag. addItemLast appends more reports
 * to the list shared with the caller.
 */
package com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.bean.MdcExaminationReportQueryBean;

import java.util.LinkedList;
import java.util.List;

/**
 * 体检报告服务中，各个医院体检报告的导航
 */
public class ReportQueryAdapter extends BaseAdapter {
    private List<MdcExaminationReportQueryBean> list;
    private Context mContext = null;

    public ReportQueryAdapter(List<MdcExaminationReportQueryBean> list, Context mContext) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // findViewById runs only when a row is first inflated; recycled rows take their holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.report_query_item, null);
            holder = new ViewHolder();
            holder.hosptil_name = (TextView) convertView.findViewById(R.id.hospitalName);
            holder.reportNumber = (TextView) convertView.findViewById(R.id.reportNumber);
            holder.reportDate = (TextView) convertView.findViewById(R.id.reportDate);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.hosptil_name.setText(list.get(position).getHspName());
        holder.reportDate.setText(list.get(position).getPhysicalExamDate());
        // With peId "A" and peVisitId "2", the label reads 体检编号：A_2.
        holder.reportNumber.setText("体检编号："+list.get(position).getPeId() + "_" + list.get(position).getPeVisitId());

        return convertView;
    }

    class ViewHolder {
        TextView hosptil_name;
        TextView reportNumber;
        TextView reportDate;

    }

    public void addItemLast(LinkedList<MdcExaminationReportQueryBean> list) {
        // This method does not call notifyDataSetChanged; getCount reports the larger size from
        // the next refresh on.
        this.list.addAll(list);
    }
}
