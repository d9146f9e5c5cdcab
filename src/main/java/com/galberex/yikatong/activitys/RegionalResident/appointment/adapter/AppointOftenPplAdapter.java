/*
 * Lists the user's common patients inside a popup owned by AppointInformationActivity. A row is
 * checkmarked when its ID number equals the text currently in the activity's static ID card field.
 * Tapping a row copies that patient's name, ID number and phone into the activity's static fields,
 * closes the popup and hides its overlay. Binding and clicks both depend on those static views and
 * the popup existing while this adapter is in use.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.AppointInformationActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.CommonPatientBean;

import java.util.LinkedList;
import java.util.List;

public class AppointOftenPplAdapter extends BaseAdapter {
    private List<CommonPatientBean> list;
    private Context mContext = null;
    /**
     * Held only to reach the popup and the overlay view when a row is tapped.
     */
    private AppointInformationActivity activity;

    public AppointOftenPplAdapter(Context context, List<CommonPatientBean> list, AppointInformationActivity activity) {
        this.mContext = context;
        this.list = list;
        this.activity=activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.oftenppl_popupitem, null);
            holder = new ViewHolder();
            holder.oftenpplname= (TextView) convertView.findViewById(R.id.oftenppl_name);
            holder.img = (ImageView) convertView.findViewById(R.id.oftenppl_img);
            holder.oftenppl_rl=(RelativeLayout)convertView.findViewById(R.id.oftenppl_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.oftenpplname.setText(list.get(position).getName());

        // mark the patient whose ID number is currently entered
       if(AppointInformationActivity.ID_card.getText().toString().equals(list.get(position).getIdNo())){
            holder.img.setBackgroundResource(R.drawable.checkmarkblue);
        } else {
            // Clearing the background is needed because rows are recycled. Without it, a reused
            // row would keep the checkmark of the patient it showed before.
            holder.img.setBackgroundResource(0);
        }


        // The listener is set again on every bind so that it captures the row's current position
        // rather than a recycled one.
        holder.oftenppl_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppointInformationActivity.patient_name.setText(list.get(position).getName());
                AppointInformationActivity.ID_card.setText(list.get(position).getIdNo());
                AppointInformationActivity.phonenumber.setText(list.get(position).getMobelPhone());
                // The popup is dismissed first, and then the dimming overlay behind it is hidden.
                activity.getPop().dismiss();
                activity.pop_mengceng.setVisibility(View.GONE);
            }
        });


        return convertView;
    }

    class ViewHolder {
        TextView oftenpplname;
        ImageView img;
        RelativeLayout oftenppl_rl;

    }

    @Override

    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, so the patient for a row is read from the list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Appends without calling notifyDataSetChanged.
     */
    public void addItemLast(LinkedList<CommonPatientBean> datas) {
        list.addAll(datas);
    }
}
