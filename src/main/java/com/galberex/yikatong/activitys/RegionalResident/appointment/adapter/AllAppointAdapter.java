/*
 * Binds a list of appointment records to recycled rows that show the hospital, clinic label, visit
 * date, patient, fee and a coloured status badge. Each row's views are found once and kept in a
 * ViewHolder stored as the row's tag. The list is held by reference, and setList and addItemLast
 * never call notifyDataSetChanged, so the caller must do that after changing data.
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

/**
 * 描述：  全部预约
 */

public class AllAppointAdapter extends BaseAdapter {


    /**
     * This is the caller's list, not a copy. If it is null, getCount throws NullPointerException.
     */
    private List<AppointListBean> list;
    private Context mContext = null;

    public AllAppointAdapter(Context applicationContext,
                             List<AppointListBean> appointlist) {
        mContext = applicationContext;
        list = appointlist;
    }

    public void setList(List<AppointListBean> list) {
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
        // The row id is just the position.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        // A row is inflated only when there is no recycled view; otherwise the holder is taken
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.cancel_allappoint_item, null);
            viewHolder = new ViewHolder();
            viewHolder.hsop_name = (TextView) convertView.findViewById(R.id.hosp_name);
            viewHolder.depart_type = (TextView) convertView.findViewById(R.id.doctorname);
            viewHolder.doctor_time = (TextView) convertView.findViewById(R.id.doctor_time);
            viewHolder.doctor_peple = (TextView) convertView.findViewById(R.id.doctor_people);
            viewHolder.doctor_money = (TextView) convertView.findViewById(R.id.doctor_money);
            viewHolder.state = (TextView) convertView.findViewById(R.id.state);
            viewHolder.status_rl = (RelativeLayout) convertView.findViewById(R.id.status_rl);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is written on each bind, because a recycled row still holds the previous
        // record's values.
        viewHolder.hsop_name.setText(list.get(position).getHspName());
        viewHolder.depart_type.setText(list.get(position).getClinicLabel());
        viewHolder.doctor_time.setText(list.get(position).getVisitDate());
        viewHolder.doctor_peple.setText(list.get(position).getAppointPatientName());
        // The fee is joined with "元", so "15" becomes "15元" and a null fee becomes "null元".
        viewHolder.doctor_money.setText(list.get(position).getRegistFee() + "元");

        //状态：2已取消 ，0已预约 ，5待缴费，6已缴费，7已退费,8支付超时，9正在支付
        if (list.get(position).getStatus().equals("2")) {
            viewHolder.state.setText("已取消");
            viewHolder.status_rl.setBackgroundResource(R.drawable.appointment_state_gray);
        } else if (list.get(position).getStatus().equals("0")) {
            viewHolder.state.setText("已预约");
            viewHolder.status_rl.setBackgroundResource(R.drawable.appointment_state_blue2);
        } else if (list.get(position).getStatus().equals("5")) {
            viewHolder.state.setText("待缴费");
            viewHolder.status_rl.setBackgroundResource(R.drawable.appointment_state_orange);
        } else if (list.get(position).getStatus().equals("6")) {
            viewHolder.state.setText("已缴费");
            viewHolder.status_rl.setBackgroundResource(R.drawable.appointment_state_green);
        } else if (list.get(position).getStatus().equals("7")) {
            viewHolder.state.setText("已退费");
            viewHolder.status_rl.setBackgroundResource(R.drawable.appointment_state_gray);
        } else if (list.get(position).getStatus().equals("8")) {
            viewHolder.state.setText("支付超时");
            viewHolder.status_rl.setBackgroundResource(R.drawable.appointment_state_gray);
        } else if (list.get(position).getStatus().equals("9")) {
            viewHolder.state.setText("正在支付");
            viewHolder.status_rl.setBackgroundResource(R.drawable.appointment_state_orange);
        }
        return convertView;
    }


    /**
     * Appends to the same list that getCount reads; the new rows appear only after
     * notifyDataSetChanged.
     */
    public void addItemLast(LinkedList<AppointListBean> datas) {
        list.addAll(datas);
    }

    class ViewHolder {

        TextView hsop_name;
        TextView depart_type;
        TextView doctor_time;
        TextView doctor_peple;
        TextView doctor_money;
        TextView state;
        RelativeLayout status_rl;
    }
}
