/*
 * Lists cancelled appointments. Each row shows hospital, clinic label, visit date, patient name,
 * fee in yuan and a fixed gray cancelled badge. Each row view is inflated once, its views are
 * cached in a ViewHolder stored as the tag, and every field is rebound on each getView call. There
 * is no click handling, and addItemLast appends to the caller's list object.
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

public class CancelAppointAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * The caller's list, held by reference. Its size sets the row count, and addItemLast adds to
     * it.
     */
    private List<AppointListBean> list;

    public CancelAppointAdapter(Context context, List<AppointListBean> list) {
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
        // The row id is the position.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(
                    R.layout.cancel_allappoint_item, null);
            holder = new ViewHolder();
            holder.hsop_name = (TextView) convertView.findViewById(R.id.hosp_name);
            // The clinic label is bound into the view with id doctorname.
            holder.depart_type = (TextView) convertView.findViewById(R.id.doctorname);
            holder.doctor_time = (TextView) convertView.findViewById(R.id.doctor_time);
            holder.doctor_peple = (TextView) convertView.findViewById(R.id.doctor_people);

            holder.doctor_money = (TextView) convertView.findViewById(R.id.doctor_money);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.status_rl = (RelativeLayout) convertView.findViewById(R.id.status_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.hsop_name.setText(list.get(position).getHspName());
        holder.depart_type.setText(list.get(position).getClinicLabel());
        holder.doctor_time.setText(list.get(position).getVisitDate());
        holder.doctor_peple.setText(list.get(position).getAppointPatientName());
        // The fee is joined to the yuan suffix, so a fee of "30" shows as 30元.
        holder.doctor_money.setText(list.get(position).getRegistFee()+"元");
       // The bean's status is not read; every row gets the gray background and the cancelled text.
       holder.status_rl.setBackgroundResource(R.drawable.appointment_state_gray);
        holder.state.setText("已取消");
        return convertView;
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

    /**
     * The list view is not told about the new beans; call notifyDataSetChanged afterwards.
     */
    public void addItemLast(LinkedList<AppointListBean> datas) {
        list.addAll(datas);
    }
}
