/*
 * Feeds a list view with one row per AppointDoctorBean, showing the doctor's name, a skill line
 * and a position title. The adapter holds the caller's list by reference. Changes made through
 * addItemLast or by the caller appear only after the caller calls notifyDataSetChanged. getView
 * reuses rows through a ViewHolder stored as the row's tag.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.AppointDoctorBean;
import com.galberex.yikatong.view.RoundImageView;

import java.util.LinkedList;
import java.util.List;

public class EpidemicDoctorAdapter extends BaseAdapter {

    /**
     * The same list object the caller passed in; the constructor does not copy it.
     */
    private List<AppointDoctorBean> list;
    private Context mContext = null;

    public EpidemicDoctorAdapter(Context context, List<AppointDoctorBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so code that needs the bean at a position has to index its own
        // list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.epidemic_doctor_item, null);
            vh = new ViewHolder();
            vh.appoint_doctorimg = (RoundImageView) convertView.findViewById(R.id.appoint_doctorimg);
            vh.doctor_name = (TextView) convertView.findViewById(R.id.doctor_name);
            vh.doctor_skill = (TextView) convertView.findViewById(R.id.doctor_skill);
            vh.doctor_zhiwu = (TextView) convertView.findViewById(R.id.doctor_zhiwu);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.doctor_name.setText(list.get(position).getDoctorName());
        // A null or empty skill still sets the bare prefix, so a recycled row never keeps the
        // previous doctor's skill text.
        if (list.get(position).getSkill() != null && !list.get(position).getSkill().equals("")) {
            vh.doctor_skill.setText("擅长："+list.get(position).getSkill());
        } else {
            vh.doctor_skill.setText("擅长：");
        }
        // Passed straight to setText, so a null title shows as empty text.
        vh.doctor_zhiwu.setText(list.get(position).getPositiontitle());

        return convertView;
    }

    /**
     * 将获取到的最新数据，添加到原数据集的末尾
     */
    public void addItemLast(LinkedList<AppointDoctorBean> newDataList) {
        // Appends in order to the shared list, which the caller also sees; the view redraws only
        // after notifyDataSetChanged.
        list.addAll(newDataList);
    }

    //使用ViewHolder模板，减少控件重复获取
    class ViewHolder {
        TextView doctor_name, doctor_skill, doctor_zhiwu;
        RoundImageView appoint_doctorimg;
    }
}
