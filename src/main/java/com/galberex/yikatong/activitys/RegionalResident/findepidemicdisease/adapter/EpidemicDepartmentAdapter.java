/*
 * Lists the top-level departments for EpidemicDepartmentlListActivity and keeps one of them
 * highlighted. testposition holds the selected row and starts at 0. getView gives that row a
 * visible arrow and a white background, and all other rows a grey one. Tapping a row asks the
 * activity to build the child list for that position, records the selection and the department's
 * big-dept name on the activity, and then redraws.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity.EpidemicDepartmentlListActivity;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.DepartmentBean;

import java.util.List;

public class EpidemicDepartmentAdapter extends BaseAdapter {

    private List<DepartmentBean> list;
    private Context mContext = null;
    private EpidemicDepartmentlListActivity activity;
    /**
     * Index of the highlighted row; it starts at the first row and changes only when a row is
     * tapped.
     */
    private int testposition = 0;

    public EpidemicDepartmentAdapter(Context mContext, List<DepartmentBean> list,
                                     EpidemicDepartmentlListActivity activity) {
        this.mContext = mContext;
        this.list = list;
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.department_item, null);
            viewHolder = new ViewHolder();
            viewHolder.deparmentname = (TextView) convertView
                    .findViewById(R.id.department_name);
            viewHolder.dept_rlbg = (RelativeLayout) convertView
                    .findViewById(R.id.dept_rlbg);
            viewHolder.dept_jiantou_img = (ImageView) convertView
                    .findViewById(R.id.dept_jiantou_img);
            viewHolder.dept_img = (ImageView) convertView
                    .findViewById(R.id.dept_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.deparmentname.setText(list.get(position).getBigDeptName());
        // Only the selected row shows the arrow and the white background; every other row is grey.
        if (testposition == position) {
            viewHolder.dept_jiantou_img.setVisibility(View.VISIBLE);
            viewHolder.dept_rlbg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.dept_jiantou_img.setVisibility(View.GONE);
            viewHolder.dept_rlbg.setBackgroundColor(mContext.getResources().getColor(R.color.hui));
        }
        // The listener is set again on every bind because recycled views move between positions,
        // and each new listener captures the current position.
        viewHolder.dept_rlbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child list is built first, and then the selection and the activity's
                // bigdeptname are updated. The child adapter reads bigdeptname later, at tap time.
                activity.initchildAdapter(position);
                testposition = position;
                activity.bigdeptname = list.get(position).getBigDeptName();
                // The redraw moves the arrow and the white background to the newly tapped row.
                notifyDataSetChanged();

            }
        });

        return convertView;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {

        // Always returns null; rows are reached through the list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    class ViewHolder {
        TextView deparmentname;
        RelativeLayout dept_rlbg;
        ImageView dept_img;
        ImageView dept_jiantou_img;

    }
}
