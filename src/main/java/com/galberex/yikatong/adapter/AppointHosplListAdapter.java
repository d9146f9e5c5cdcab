/*
 * Shows a list of hospitals, one row per AppointHospilListBean, with name, grade and type,
 * distance and daily clinic volume. getView inflates a row or reuses one, keeps its views in a
 * ViewHolder stored as the row's tag, and formats every text from the bean at that position.
 * setList replaces the list and redraws. addItemLast appends to the current list without calling
 * notifyDataSetChanged.
 */
package com.galberex.yikatong.adapter;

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
     * getCount reads this list's size, so it must not be null. addItemLast appends into this same
     * list object, whether it came from the constructor or from setList.
     */
    private List<AppointHospilListBean> list;

    public AppointHosplListAdapter(Context mContext, List<AppointHospilListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Swaps in a new list object and redraws at once; later addItemLast calls add to this new
     * list.
     */
    public void setList(List<AppointHospilListBean> list) {
        this.list = list;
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
        ViewHolder holder;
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

        // Every text below is set on each bind, in both branches, because a reused row would
        // otherwise keep the previous hospital's values.
        holder.hosptil_name.setText(list.get(position).getItemName());
        // Both the type name and the grade name must be present; otherwise the hospital is shown
        // as ungraded.
        if (list.get(position).getCommConfigUnittypeName() != null
                && list.get(position).getCommConfigUnitgradeName() != null) {
            // A grade equal to 未评 is shown alone. Any other grade is followed directly by the type
            // name with no separator; for example, grade "A" and type "B" show as "AB".
            if (list.get(position).getCommConfigUnitgradeName().equals("未评")) {
                holder.hosptil_class.setText(list.get(position).getCommConfigUnitgradeName());
            } else {
                holder.hosptil_class.setText(list.get(position).getCommConfigUnitgradeName() + list.get(position).getCommConfigUnittypeName());
            }
        } else {
            holder.hosptil_class.setText("未评");
        }

        // The distance gets a km suffix unless it is null, empty or "-1"; for example, "2.5" shows
        // as 2.5km, while "-1" leaves the text empty.
        if (list.get(position).getDistance() != null && !"-1".equals(list.get(position).getDistance())
                && !"".equals(list.get(position).getDistance())) {
            holder.distance.setText(list.get(position).getDistance() + "km");
        } else {
            holder.distance.setText("");
        }

        // Clinic volume is shown as a per-day figure only when it is present and not "0"; for
        // example, "120" gives 门诊量：120/天, and null, empty or "0" give the fallback text.
        if (list.get(position).getDateClinicNum() != null && !"".equals(list.get(position).getDateClinicNum()) && !"0".equals(list.get(position).getDateClinicNum())) {
            holder.zhenduannum_txt.setText("门诊量：" + list.get(position).getDateClinicNum() + "/天");
        } else {
            holder.zhenduannum_txt.setText("门诊量：暂无");
        }

        Log.e("TAG","医院id=="+ list.get(position).getId());
        return convertView;
    }

    /**
     * Appends in place to the list the adapter already holds. Nothing is redrawn until
     * notifyDataSetChanged or setList is called.
     */
    public void addItemLast(LinkedList<AppointHospilListBean> list) {
        this.list.addAll(list);
    }

    /**
     * Caches the row's views so that a reused row skips the findViewById lookups; it is created
     * only when a row is first inflated.
     */
    class ViewHolder {
        TextView hosptil_name;
        TextView hosptil_class;
        TextView distance;
        TextView zhenduannum_txt;
        ImageView hosptil_img;
    }
}
