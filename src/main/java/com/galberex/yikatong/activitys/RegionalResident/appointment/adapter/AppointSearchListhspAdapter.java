/*
 * Shows hospital search results as list rows, each with the hospital name, a grade line and a
 * daily outpatient count. Rows are inflated once, and their views are cached in a ViewHolder kept
 * in the row tag. Every getView call rewrites each field, so a reused row shows the current bean.
 * Tapping the row container sends the row position to the listener set through OnListViewhspItem,
 * and addItemLast appends to the caller's list object itself.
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
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointSearchListhspBean;

import java.util.LinkedList;
import java.util.List;

public class AppointSearchListhspAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * The adapter keeps the caller's list reference, so changes the caller makes show here after a
     * refresh.
     */
    private List<AppointSearchListhspBean> list;
    /**
     * Stays null until OnListViewhspItem is called; until then taps do nothing.
     */
    private  OnListViewhspItemClick listener;
    public AppointSearchListhspAdapter(Context context,	List<AppointSearchListhspBean> list) {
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
        // The position doubles as the row id.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(
                    R.layout.appointsearchlist_hspitem, null);
            holder = new ViewHolder();
            holder.hosptil_class = (TextView) convertView.findViewById(R.id.hospil_class);
            holder.hosptil_name = (TextView) convertView.findViewById(R.id.hsp_name);
            holder.menzhenliang = (TextView) convertView.findViewById(R.id.menzhenliang);
            holder.hsp_rl = (RelativeLayout) convertView.findViewById(R.id.hsp_rl);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.hosptil_name.setText(list.get(position).getItemName());

       holder.hosptil_name.setText(list.get(position).getItemName());


        // The grade is read only when the type and grade names are present; otherwise the
        // unrated text shows.
        if (list.get(position).getCommConfigUnittypeName()!=null && list.get(position).getCommConfigUnitgradeName()!=null) {
            // The unrated grade is shown on its own, without the type name. Any other grade is
            // followed directly by the type, so grade "A" with type "B" shows as "AB".
            if(list.get(position).getCommConfigUnitgradeName().equals("未评")){
                holder.hosptil_class.setText(list.get(position).getCommConfigUnitgradeName()+"");
            }else {
                holder.hosptil_class.setText(list.get(position).getCommConfigUnitgradeName()+list.get(position).getCommConfigUnittypeName());
            }
        }else {
            holder.hosptil_class.setText("未评"+"");
        }


        // Null, empty and "0" all give the "none yet" outpatient text. A count of "120" shows as
        // the outpatient label, then 120, then the per-day suffix.
        if ((list.get(position).getDateClinicNum()!=null)&&
                !list.get(position).getDateClinicNum().equals("")&&!list.get(position).getDateClinicNum().equals("0")) {
            holder.menzhenliang.setText("门诊量："+list.get(position).getDateClinicNum()+"/天");
        } else {
            holder.menzhenliang.setText("门诊量：暂无");
        }

        // Set again on every call so the listener carries this bind's position even when the row
        // view is reused.
        holder.hsp_rl.setOnClickListener(new myOnClickListener(position));

        return convertView;
    }
    class ViewHolder {
        TextView hosptil_name;
        TextView hosptil_class;
        TextView menzhenliang;
        RelativeLayout hsp_rl;
    }

    public interface OnListViewhspItemClick{
        void setOnItemClick(int position);
    }
    public void OnListViewhspItem(OnListViewhspItemClick listener){
        this.listener=listener;
    }
    class myOnClickListener implements View.OnClickListener{
        int posi;
        myOnClickListener(int posi){
            this.posi=posi;
        }
        @Override
        public void onClick(View v) {
            // Only the row container's id passes this check, and a missing listener drops the tap.
            if(v.getId()==R.id.hsp_rl){
                if(listener!=null){
                    listener.setOnItemClick(posi);
                }
            }
        }
    }
    /**
     * The view is not notified here; the new rows show after the caller calls
     * notifyDataSetChanged.
     */
    public void addItemLast(LinkedList<AppointSearchListhspBean> datas) {
        list.addAll(datas);
    }
}
