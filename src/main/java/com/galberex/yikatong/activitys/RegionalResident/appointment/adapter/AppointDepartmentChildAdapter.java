/*
 * Lists the child departments on the right-hand side. A tap on a row is routed by the "flag" extra
 * of the activity that owns the adapter. "home" closes that activity. "search" or "focus" opens
 * AppointDoctorList with the child department's code and name, the bigdeptname the activity
 * currently holds, and hospital, tenant, item and location extras copied from the activity's own
 * intent. Any other flag value does nothing.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.AppointDoctorList;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.DepartmentlListActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.DepartmentChildBean;

import java.util.List;

/**
 * 描述：  预约科室查看详情界面右侧子科室列表adapter
 */

public class AppointDepartmentChildAdapter extends BaseAdapter {

    private List<DepartmentChildBean> list;
    private DepartmentlListActivity activity;
    private Context mContext = null;

    public AppointDepartmentChildAdapter(DepartmentlListActivity departmentlListActivity, Context applicationContext,
                                         List<DepartmentChildBean> departmentchildlist) {
        mContext = applicationContext;
        list = departmentchildlist;
        activity = departmentlListActivity;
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

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.department_child_item, null);
            viewHolder = new ViewHolder();
            viewHolder.deparmentchildname = (TextView) convertView.findViewById(R.id.department_child_name);
            viewHolder.child_ll = (RelativeLayout) convertView.findViewById(R.id.child_ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.deparmentchildname.setText(list.get(position).getDeptName());
        // The position is copied into the listener's posi field, and a fresh listener replaces the
        // one left on a recycled row.
        viewHolder.child_ll.setOnClickListener(new myOnClickListener(position));
        return convertView;
    }

    //子科室布局响应事件
    class myOnClickListener implements View.OnClickListener {
        int posi;

        myOnClickListener(int p) {
            posi = p;
        }

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.child_ll:
                    // getStringExtra returns null when "flag" is missing, and calling equals on it
                    // then throws NullPointerException.
                    if (activity.getIntent().getStringExtra("flag").equals("home")) {
                        activity.finish();
                    } else if (activity.getIntent().getStringExtra("flag").equals("search") || activity.getIntent().getStringExtra("flag").equals("focus")) {
                        Intent intent = new Intent(mContext, AppointDoctorList.class);
                        // The doctor list gets the department code taken from the child's id
                        // object, not its display name.
                        intent.putExtra("deparmentId", list.get(posi).getId().getDeptCode());
                        intent.putExtra("hspId", activity.getIntent().getStringExtra("hspId"));
                        Log.e("TAG", "tenantId测试====" + activity.getIntent().getStringExtra("tenantId"));
                        intent.putExtra("tenantId", activity.getIntent().getStringExtra("tenantId"));
                        intent.putExtra("deptname", list.get(posi).getDeptName());
                        intent.putExtra("itemCode", activity.getIntent().getStringExtra("itemCode"));
                        intent.putExtra("hospname", activity.getIntent().getStringExtra("hospname"));
                        // The capitalised "Latitude" and "Longitude" keys are passed on exactly as
                        // the activity received them.
                        intent.putExtra("Latitude", activity.getIntent().getStringExtra("Latitude"));
                        intent.putExtra("Longitude", activity.getIntent().getStringExtra("Longitude"));
                        // bigdeptname is read at click time, so it is the name from the most
                        // recently tapped big-department row.
                        intent.putExtra("bigdeptname", activity.bigdeptname);
                        mContext.startActivity(intent);
                    }
                    break;
            }
        }

    }

    class ViewHolder {
        TextView deparmentchildname;
        RelativeLayout child_ll;
    }
}
