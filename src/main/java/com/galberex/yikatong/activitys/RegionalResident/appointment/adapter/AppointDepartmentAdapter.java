/*
 * Fills the left column of big departments. It highlights one selected row with a white background
 * and an arrow, and shows the other rows grey without the arrow. Tapping a row asks
 * DepartmentlListActivity to build the child list for that position, stores the row's name in
 * activity.bigdeptname, moves the highlight and redraws. Each row's icon is loaded from the API
 * server by department code.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.adapter;

import com.galberex.yikatong.application.Constant;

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
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.DepartmentlListActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.DepartmentBean;
import com.galberex.yikatong.util.ImageLoaderUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 描述：  预约科室列表适配器
 */

public class AppointDepartmentAdapter extends BaseAdapter {

    private List<DepartmentBean> list;

    private Context mContext = null;
    private DepartmentlListActivity activity;
    /**
     * This is the index of the highlighted row. It starts at 0, so the first row is highlighted
     * before any tap, and it is not changed when the list changes.
     */
    private int testposition = 0;


    public AppointDepartmentAdapter(Context applicationContext,
                                    List<DepartmentBean> appointlist,
                                    DepartmentlListActivity activity) {
        mContext = applicationContext;
        list = appointlist;
        this.activity = activity;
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
        return arg0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.department_item, null);
            viewHolder = new ViewHolder();
            viewHolder.deparmentname = (TextView) convertView.findViewById(R.id.department_name);
            viewHolder.dept_rlbg = (RelativeLayout) convertView.findViewById(R.id.dept_rlbg);
            viewHolder.dept_jiantou_img = (ImageView) convertView.findViewById(R.id.dept_jiantou_img);
            viewHolder.dept_img = (ImageView) convertView.findViewById(R.id.dept_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The name is written only when it is present. A null name leaves whatever text the
        // recycled row last showed.
        if (list.size() > 0 && list.get(position) != null && list.get(position).getBigDeptName() != null) {
            viewHolder.deparmentname.setText(list.get(position).getBigDeptName());
        }
        //对箭头显示状态进行修改
        if (testposition == position) {
            viewHolder.dept_jiantou_img.setVisibility(View.VISIBLE);
            viewHolder.dept_rlbg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.dept_jiantou_img.setVisibility(View.GONE);
            viewHolder.dept_rlbg.setBackgroundColor(mContext.getResources().getColor(R.color.hui));
        }
        if (list.get(position).getBigDeptCode() != null) {
            // For code "A01" the icon URL is Constant.ApiServer + "Upload/deptIcon/A01.png", and
            // the placeholder drawable is shown until the image loads.
            ImageLoaderUtil.loadImage(Constant.ApiServer + "Upload/deptIcon/" + list.get(position).getBigDeptCode() + ".png", viewHolder.dept_img, mContext, R.drawable.plugin_camera_no_pictures);
            Log.i("科室图片", Constant.AreaApiServer + "AreaApp-API/upload/healthTest//images/deptIcon/" + list.get(position).getBigDeptCode() + ".png");
        }

        // A new listener is attached on each bind, and it captures this bind's final position.
        viewHolder.dept_rlbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.initchildAdapter(position);
                activity.bigdeptname = list.get(position).getBigDeptName();
                testposition = position;
                Log.e("TAG", "科室代码==" + list.get(position).getBigDeptCode());
                // The redraw is what moves the arrow and white background from the old row to the
                // tapped one.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Appends to the shared list without notifying, so the caller must call notifyDataSetChanged.
     */
    public void addItemLast(LinkedList<DepartmentBean> list) {
        this.list.addAll(list);
    }

    class ViewHolder {

        TextView deparmentname;
        ImageView dept_jiantou_img;
        RelativeLayout dept_rlbg;
        ImageView dept_img;

    }
}
