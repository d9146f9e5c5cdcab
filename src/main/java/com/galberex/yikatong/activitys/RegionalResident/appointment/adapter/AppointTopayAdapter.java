/*
 * Lists appointments awaiting payment. Each row shows hospital, clinic label, visit date, patient
 * name, fee in yuan and a fixed orange awaiting-payment badge. Views are inflated once per row,
 * cached in a ViewHolder stored as the row tag, and rebound on every getView call. The adapter has
 * no click handling, and addItemLast appends to the caller's own list.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointListBean;

import java.util.LinkedList;
import java.util.List;

public class AppointTopayAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * The caller's list object, not a copy. getCount and getView read it, and addItemLast extends
     * it.
     */
    private List<AppointListBean> list;

    public AppointTopayAdapter(Context context, List<AppointListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        // The position is used as the row id.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(
                    R.layout.topay_appoint_item, null);
            holder = new ViewHolder();
            holder.hsop_name = (TextView) convertView.findViewById(R.id.hosp_name);
            // The clinic label goes into the view with id doctorname.
            holder.depart_type = (TextView) convertView.findViewById(R.id.doctorname);
            holder.doctor_time = (TextView) convertView.findViewById(R.id.doctor_time);
            holder.doctor_peple = (TextView) convertView.findViewById(R.id.doctor_people);
            holder.status = (TextView) convertView.findViewById(R.id.state);
            holder.doctor_money = (TextView) convertView.findViewById(R.id.doctor_money);
            holder.status_rl = (RelativeLayout) convertView.findViewById(R.id.status_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.hsop_name.setText(list.get(position).getHspName());
        holder.depart_type.setText(list.get(position).getClinicLabel());
        holder.doctor_time.setText(list.get(position).getVisitDate());
        holder.doctor_peple.setText(list.get(position).getAppointPatientName());
        // The fee is joined to the yuan suffix, so "15" shows as 15元.
        holder.doctor_money.setText(list.get(position).getRegistFee()+"元");
        // The badge does not depend on the bean's status: every row gets the same text and orange
        // background.
        holder.status.setText("待缴费");
        holder.status_rl.setBackgroundResource(R.drawable.appointment_state_orange);
        return convertView;
    }

    class ViewHolder {
        TextView hsop_name;
        TextView depart_type;
        TextView doctor_time;
        TextView doctor_peple;
        TextView doctor_money;
        TextView status;
        RelativeLayout status_rl;
    }

    /**
     * Appends without notifying the view; the new rows appear after the caller calls
     * notifyDataSetChanged.
     */
    public void addItemLast(LinkedList<AppointListBean> datas) {
        list.addAll(datas);
    }
}
