/*
 * Binds doctor beans to rows of the doctor list for the AppointDoctorList activity, reusing
 * inflated rows through a ViewHolder stored as each row's tag. Each row shows the doctor's photo,
 * fetched from the server by the bean's id, plus the name, a department line and the hospital name
 * read from the activity's "hospname" intent extra. The schedule button in every row shares the
 * single click listener passed in by the caller and carries its row position as a tag, so that
 * listener can tell which doctor was tapped. addItemLast appends to the shared list without
 * calling notifyDataSetChanged.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.adapter;

import com.galberex.yikatong.application.Constant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.AppointDoctorList;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointDoctorBean;
import com.galberex.yikatong.util.ImageLoaderUtil;
import com.galberex.yikatong.view.RoundImageView;

import java.util.LinkedList;
import java.util.List;

public class AppointDoctorAdapter extends BaseAdapter {
    private List<AppointDoctorBean> list;
    private final View.OnClickListener myListener;
    /**
     * Typed as the activity rather than a plain Context because getView reads the activity's
     * launching intent.
     */
    private AppointDoctorList mContext = null;

    public AppointDoctorAdapter(AppointDoctorList context, List<AppointDoctorBean> list, View.OnClickListener listener) {
        this.mContext = context;
        this.list = list;
        this.myListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.appoint_doctor_item, null);
            holder = new ViewHolder();
            holder.appoint_doctorimg = (RoundImageView) convertView.findViewById(R.id.appoint_doctorimg);
            holder.doctor_name = (TextView) convertView.findViewById(R.id.doctor_name);
            holder.doctor_deparment = (TextView) convertView.findViewById(R.id.doctor_deparment);
            holder.gopaiban_tv = (TextView) convertView.findViewById(R.id.gopaiban_tv);
            holder.hspname = (TextView) convertView.findViewById(R.id.hspname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The photo request is keyed by the bean's id, and a bundled drawable is handed to the
        // loader together with the target view.
        ImageLoaderUtil.loadImage(Constant.BaseUrl + "IntelligentMedical//GetDoctorPhoto?docId="+list.get(position).getId(), holder.appoint_doctorimg, mContext, R.drawable.plugin_camera_no_pictures);


        holder.doctor_name.setText(list.get(position).getDoctorName());

        holder.hspname.setText(mContext.getIntent().getStringExtra("hospname"));
        // Only an exactly empty title takes the first branch and shows just the department name.
        // Anything else, null included, shows hospital department and title joined by a hyphen,
        // e.g. "Surgery" and "Chief" give "Surgery-Chief".
        if("".equals(list.get(position).getPositiontitle())) {
            holder.doctor_deparment.setText(list.get(position).getDeptName());
        }else{
            holder.doctor_deparment.setText(list.get(position).getHspDeptName()+"-"+list.get(position).getPositiontitle());
        }
        // Rows are recycled, so the position tag must be rewritten on every bind. Otherwise a
        // reused button would report the position of the row it last showed.
        holder.gopaiban_tv.setTag(position);
        holder.gopaiban_tv.setOnClickListener(myListener);
        return convertView;
    }

    class ViewHolder {
        RoundImageView appoint_doctorimg;
        TextView doctor_name;
        TextView doctor_deparment;
        TextView gopaiban_tv;
        TextView hspname;
    }

    @Override

    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than a bean, so callers index the list themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Appends to the same list object the adapter reads in getCount and getView.
     */
    public void addItemLast(LinkedList<AppointDoctorBean> datas) {
        list.addAll(datas);
    }
}
