/*
 * Backs a doctor list in which each row shows a MySymptomDocListBean's name, title, hospital,
 * skill text, distance and a photo fetched by doctor id. The adapter keeps the caller's list by
 * reference: setList swaps in a new list and redraws, removelist clears the list in place and
 * redraws, and addItemLast appends to it. getView reads the list by position each time a row is
 * bound, and it reuses row views through a ViewHolder kept in the view tag.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.adapter;

import com.galberex.yikatong.application.Constant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.MySymptomDocListBean;
import com.galberex.yikatong.util.ImageLoaderUtil;
import com.galberex.yikatong.view.RoundImageView;

import java.util.LinkedList;
import java.util.List;

public class MySymptomDoctorAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<MySymptomDocListBean> list;
    public MySymptomDoctorAdapter(Context context, List<MySymptomDocListBean> list) {
        mContext = context;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void setList(List<MySymptomDocListBean> list) {
        // Stores the reference rather than a copy, so later changes the caller makes to the passed
        // list show up here after the next redraw.
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count comes straight from the held list, so the list must be non-null before the
        // ListView asks for rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // The first use of a row inflates the layout and caches its views in a ViewHolder on the
        // tag. A recycled row skips the inflation and all six findViewById lookups and reuses the
        // cached holder instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.symptom_doctor_item, null);
            holder = new ViewHolder();

            holder.doctor_name = (TextView)convertView.findViewById(R.id.doctor_name);
            holder.doctor_duty = (TextView)convertView.findViewById(R.id.doctor_duty);
            holder.doctor_deparment = (TextView)convertView.findViewById(R.id.doctor_deparment);
            holder.distance = (TextView)convertView.findViewById(R.id.distance);
            holder.hspname = (TextView)convertView.findViewById(R.id.hspname);
            holder.appoint_doctorimg = (RoundImageView)convertView.findViewById(R.id.appoint_doctorimg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.doctor_name.setText(list.get(position).getDoctorName()); 
        // Both branches set the text, including the empty case, because a recycled row would
        // otherwise keep the previous doctor's skill.
        if(list.get(position).getSkill()!=null){
        	holder.doctor_deparment.setText("擅长:"+list.get(position).getSkill());
        }else{
        	holder.doctor_deparment.setText("");
        }

        holder.doctor_duty.setText(list.get(position).getPositoiontitle());
        holder.hspname.setText(list.get(position).getHspName());
        // A null distance or the literal "-1" leaves the field blank. Any other value is shown as
        // it is with a km suffix, so "2.5" becomes "2.5km".
        if(list.get(position).getDistance()!=null&&!list.get(position).getDistance().equals("-1")){
        	holder.distance.setText(list.get(position).getDistance()+"km");
        }else{
        	holder.distance.setText("");
        }

        // The photo URL is rebuilt on every bind from Constant.BaseUrl and the row's getId(), so a
        // row that scrolls into view requests the image for its own doctor.
        ImageLoaderUtil.loadImage(Constant.BaseUrl + "IntelligentMedical//searchHspAction.do?verbId=getDoctorPhoto&doctorId="+list.get(position).getId()+"&imageType=png&defaultImage=searchTreatment/images/u30.png&contentType=image/png",  holder.appoint_doctorimg, mContext,R.drawable.plugin_camera_no_pictures);

        return convertView;
    }

    class ViewHolder {
        TextView doctor_name;
        TextView doctor_duty;
        TextView doctor_deparment;
        TextView distance;
        TextView hspname;
        RoundImageView appoint_doctorimg;
    }
    public void removelist(){
    	 list.clear();
    	 this.notifyDataSetChanged();
     }
    /**
     * Appends to the shared list in place without calling notifyDataSetChanged, so the new rows
     * appear only after the caller triggers a redraw.
     */
    public void addItemLast(LinkedList<MySymptomDocListBean> datas) {
         this.list.addAll(datas);
     }
}
