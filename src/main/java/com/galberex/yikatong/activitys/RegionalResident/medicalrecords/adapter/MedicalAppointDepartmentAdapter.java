/*
 * Feeds a list of department categories into a list view and shows each category's big-department
 * name. One row is marked as selected with a white background and a visible arrow, while the other
 * rows get grey and hide the arrow. The selected index starts at 0. Tapping a row tells the owning
 * MedicDepartmentlListActivity to build its child list for that position, stores the row's name in
 * the activity's bigdeptname field, moves the selection and redraws. The list is shared with the
 * caller, and addItemLast appends to it without refreshing.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.DepartmentBean;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.MedicDepartmentlListActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * 预约挂号分类适配器
 */
public class MedicalAppointDepartmentAdapter extends BaseAdapter {
    private Context mContext = null;
    private MedicDepartmentlListActivity activity;
    /**
     * Index of the highlighted row; it starts at the first row and changes only when a row is
     * tapped.
     */
    private int testposition = 0;

    private List<DepartmentBean> list;

    public MedicalAppointDepartmentAdapter(Context mContext, List<DepartmentBean> list, MedicDepartmentlListActivity activity) {
        this.mContext = mContext;
        this.list = list;
        this.activity = activity;
    }

    class ViewHolder {
        TextView deparmentname;
        RelativeLayout dept_rlbg;
        ImageView dept_jiantou_img;
        ImageView dept_img;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag only
        // when convertView is null, otherwise the cached holder is reused.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.department_item, null);
            holder = new ViewHolder();
            holder.deparmentname = (TextView) convertView
                    .findViewById(R.id.department_name);
            holder.dept_rlbg = (RelativeLayout) convertView.findViewById(R.id.dept_rlbg);
            holder.dept_jiantou_img = (ImageView) convertView.findViewById(R.id.dept_jiantou_img);
            holder.dept_img = (ImageView) convertView.findViewById(R.id.dept_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is set only when present, so a recycled row whose item has a null name keeps
        // the text of the item it showed before.
        if (list.size() > 0 && list.get(position) != null) {
            if (list.get(position).getBigDeptName() != null) {
                holder.deparmentname.setText(list.get(position)
                        .getBigDeptName());
            }
        }
        // Both branches set visibility and colour, so a recycled row never keeps the highlight of
        // the row it showed before.
        if (testposition == position) {

            holder.dept_jiantou_img.setVisibility(View.VISIBLE);
            holder.dept_rlbg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {

            holder.dept_jiantou_img.setVisibility(View.GONE);
            holder.dept_rlbg.setBackgroundColor(mContext.getResources().getColor(R.color.hui));
        }
        list.get(position).getBigDeptCode();

        // A new listener is attached on every bind and captures this call's position, so a
        // recycled row reports its current position.
        holder.dept_rlbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child adapter is built before the name is stored and the list redrawn;
                // notifyDataSetChanged reruns getView, so the old highlight clears and the new one
                // shows.
                activity.initchildAdapter(position);
                activity.bigdeptname = list.get(position).getBigDeptName();
                testposition = position;
                Log.e("TAG", "科室代码=="+list.get(position).getBigDeptCode());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Appends in place to the shared list; the caller must call notifyDataSetChanged to see the
     * new rows.
     */
    public void addItemLast(LinkedList<DepartmentBean> datas) {
        list.addAll(datas);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
