/*
 * Binds a list of hospital beans to rows of the hospital_list_item layout, showing the name, a
 * grade and type label, the distance in km and the daily outpatient count. Rows are recycled: the
 * first bind inflates the layout and caches its views in a ViewHolder stored as the row's tag, and
 * later binds reuse it. setList swaps the backing list and redraws the list view. addItemLast
 * appends to the current list in place. getItem returns null, so callers read row data from the
 * list they passed in.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter;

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

import java.util.LinkedList;
import java.util.List;

public class AppointHosplListAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * Holds the caller's list by reference, so addItemLast changes that same list object. getCount
     * dereferences it, so it must not be null.
     */
    private List<AppointHospilListBean> list;

    public AppointHosplListAdapter(Context context, List<AppointHospilListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setList(List<AppointHospilListBean> list) {
        this.list = list;
        // notifyDataSetChanged makes the attached list view call getCount and getView again for
        // the new list.
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // The layout is inflated only when no recycled row is offered. The holder is kept in the
        // tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hospital_list_item, null);
            holder = new ViewHolder();
            holder.hosptil_class = (TextView) convertView.findViewById(R.id.hospil_class);
            holder.hosptil_name = (TextView) convertView.findViewById(R.id.hospil_name);
            holder.distance = (TextView) convertView.findViewById(R.id.distance);
            holder.zhenduannum_txt = (TextView) convertView.findViewById(R.id.menzhenliang);
            holder.hosptil_img = (ImageView) convertView.findViewById(R.id.hosptil_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.hosptil_name.setText(list.get(position).getItemName());

        // A null type name shows "未评". With a type name, a grade that is null or "未评" is shown
        // alone. Otherwise grade and type are joined with no separator, so grade "A" and type "B"
        // show "AB".
        if (list.get(position).getCommConfigUnittypeName() != null) {

            if (list.get(position).getCommConfigUnitgradeName() == null || "未评".equals(list.get(position).getCommConfigUnitgradeName())) {
                holder.hosptil_class.setText(list.get(position).getCommConfigUnitgradeName());
            } else {
                holder.hosptil_class.setText(list.get(position).getCommConfigUnitgradeName() + list.get(position).getCommConfigUnittypeName());
            }

        } else {
            holder.hosptil_class.setText("未评");
        }


        // A distance of null, "" or "-1" leaves the field blank. Any other value gets "km"
        // appended, so "2.5" shows "2.5km".
        if (list.get(position).getDistance() == null || "-1".equals(list.get(position).getDistance()) || "".equals(list.get(position).getDistance())) {
            holder.distance.setText("");
        } else {
            holder.distance.setText(list.get(position).getDistance() + "km");
        }

        // The count is shown only when it is non-null, non-empty and not "0". For example, "120"
        // shows "门诊量：120/天"; anything else shows "门诊量：暂无".
        if (list.get(position).getDateClinicNum() != null && !"".equals(list.get(position).getDateClinicNum()) && !"0".equals(list.get(position).getDateClinicNum())) {
            holder.zhenduannum_txt.setText("门诊量：" + list.get(position).getDateClinicNum() + "/天");
        } else {
            holder.zhenduannum_txt.setText("门诊量：暂无");
        }


        Log.e("TAG", "医院id==" + list.get(position).getId());
        return convertView;
    }

    /**
     * Appends without calling notifyDataSetChanged, so the caller must trigger a redraw for the
     * new rows to appear.
     */
    public void addItemLast(LinkedList<AppointHospilListBean> newItems) {
        list.addAll(newItems);
    }

    class ViewHolder {
        TextView hosptil_class;
        TextView hosptil_name;
        TextView distance;
        TextView zhenduannum_txt;
        ImageView hosptil_img;

    }
}
