/*
 * Binds hospital beans to hospital list rows. Each row shows the hospital name, a grade and type
 * label, the distance, the daily outpatient count and a photo loaded from the server by hospital
 * id. Rows are recycled through a ViewHolder kept in the row tag, so every field is rewritten on
 * each bind. setList swaps in a new list and refreshes the view, while addItemLast appends to
 * whichever list is current without refreshing.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.adapter;

import com.galberex.yikatong.application.Constant;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointHospilListBean;
import com.galberex.yikatong.util.ImageLoaderUtil;

import java.util.LinkedList;
import java.util.List;

public class AppointHosplListAdapter extends BaseAdapter {
    private List<AppointHospilListBean> list;
    private Context mContext = null;

    public AppointHosplListAdapter(Context context, List<AppointHospilListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Replaces the reference instead of copying, so later addItemLast calls append to the caller's
     * new list.
     */
    public void setList(List<AppointHospilListBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hospital_list_item, null);
            holder = new ViewHolder();
            holder.hosptil_class= (TextView) convertView.findViewById(R.id.hospil_class);
            holder.hosptil_name = (TextView) convertView.findViewById(R.id.hospil_name);
            holder.distance = (TextView) convertView.findViewById(R.id.distance);
            holder.zhenduannum_txt = (TextView) convertView.findViewById(R.id.menzhenliang);
            holder.hosptil_img = (ImageView) convertView.findViewById(R.id.hosptil_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.hosptil_name.setText(list.get(position).getItemName());
        // Both the type name and the grade name are null-checked; if either is missing the
        // hospital shows as unrated.
        if(list.get(position).getCommConfigUnittypeName()!=null && list.get(position).getCommConfigUnitgradeName()!=null){
            // An unrated grade is shown alone. Any other grade is concatenated directly with the
            // type, with no separator: grade "A" and type "General" display as "AGeneral".
            if(list.get(position).getCommConfigUnitgradeName().equals("未评")){
                holder.hosptil_class.setText(list.get(position).getCommConfigUnitgradeName());
            }else {
                holder.hosptil_class.setText(list.get(position).getCommConfigUnitgradeName() + list.get(position).getCommConfigUnittypeName());
            }
        }else {
            holder.hosptil_class.setText("未评");
        }

        // Null, empty and "-1" all leave the distance blank. Any other string gets a "km" suffix,
        // so "3.2" shows as "3.2km".
        if(list.get(position).getDistance()==null||"-1".equals(list.get(position).getDistance())||"".equals(list.get(position).getDistance())) {
            holder.distance.setText("");
        }else{
            holder.distance.setText(list.get(position).getDistance()+"km");
        }
        // Null, empty and "0" show the fixed no-data label. A count such as "120" is shown between
        // the label prefix and the per-day suffix.
        if(list.get(position).getDateClinicNum()==null||"".equals(list.get(position).getDateClinicNum())||"0".equals(list.get(position).getDateClinicNum())){
            holder.zhenduannum_txt.setText("门诊量：暂无");
        }else{
            holder.zhenduannum_txt.setText("门诊量："+list.get(position).getDateClinicNum()+"/天");
        }

        Log.e("TAG","医院id=="+list.get(position).getId());

        // The photo URL is the base URL plus the photo path with the bean's id as the hspId query
        // value.
        ImageLoaderUtil.loadImage(Constant.BaseUrl + "IntelligentMedical/GetHspPhoto?hspId="+list.get(position).getId(), holder.hosptil_img, mContext, R.drawable.plugin_camera_no_pictures);

        return convertView;
    }

    class ViewHolder {
        TextView hosptil_class;
        TextView hosptil_name;
        TextView distance;
        TextView zhenduannum_txt;
        ImageView hosptil_img;
    }

    @Override

    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike its sibling adapters, this one returns the bean itself, so callers can read the
        // tapped hospital from the adapter.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Appends to the current backing list and does not call notifyDataSetChanged.
     */
    public void addItemLast(LinkedList<AppointHospilListBean> datas) {
        list.addAll(datas);
    }
}
