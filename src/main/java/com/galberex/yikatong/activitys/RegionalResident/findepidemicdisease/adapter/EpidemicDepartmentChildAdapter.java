/*
 * Lists the sub-departments of the chosen top department and routes a tap according to the "flag"
 * extra of the hosting activity's intent. With "home" the hosting screen simply closes. With
 * "search" or "focus" it opens EpidemicDoctorList, passing the sub-department's codes, its tenant
 * and the big-dept name that EpidemicDepartmentAdapter last stored on the activity. Each row gets
 * a listener bound to its position when it is drawn.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity.EpidemicDepartmentlListActivity;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity.EpidemicDoctorList;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.DepartmentChildBean;

import java.util.List;

public class EpidemicDepartmentChildAdapter extends BaseAdapter {

    private Context mContext = null;
    private List<DepartmentChildBean> list;
    private EpidemicDepartmentlListActivity activity;


    public EpidemicDepartmentChildAdapter(EpidemicDepartmentlListActivity activity, Context mContext, List<DepartmentChildBean> list) {
        this.mContext = mContext;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.department_child_item, null);
            viewHolder = new ViewHolder();
            viewHolder.deparmentchildname = (TextView) convertView
                    .findViewById(R.id.department_child_name);
            viewHolder.child_ll = (RelativeLayout) convertView
                    .findViewById(R.id.child_ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.deparmentchildname.setText(list.get(position).getDeptName());
        // A new listener carrying the current position is attached on every bind, because recycled
        // views can show a different row.
        viewHolder.child_ll.setOnClickListener(new myOnClickListener(position));

        return convertView;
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

    class ViewHolder {
        TextView deparmentchildname;
        RelativeLayout child_ll;

    }

    class myOnClickListener implements View.OnClickListener {
        /**
         * The row position captured when the listener was created; used to pick the sub-department
         * on tap.
         */
        int posi;

        myOnClickListener(int paramInt) {
            this.posi = paramInt;

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.child_ll:
                    // The hosting intent must carry a "flag" extra. Values other than "home",
                    // "search" or "focus" make the tap do nothing.
                    if (activity.getIntent().getStringExtra("flag").equals("home")) {
                        activity.finish();
                    } else if (activity.getIntent().getStringExtra("flag").equals("search")
                            || activity.getIntent().getStringExtra("flag").equals("focus")) {
                        Intent intent = new Intent(mContext, EpidemicDoctorList.class);
                        intent.putExtra("platDeptName", list.get(posi).getDeptName());
                        // The department code fills both "platDeptCode" and "deparmentId", and the
                        // hospital config id fills both "hspId" and "itemCode". EpidemicDoctorList
                        // uses these for its query and passes them on.
                        intent.putExtra("platDeptCode", list.get(posi).getId().getDeptCode());
                        intent.putExtra("deparmentId", list.get(posi).getId().getDeptCode());
                        intent.putExtra("hspId", list.get(posi).getId().getHspConfigBaseinfoId());
                        intent.putExtra("itemCode", list.get(posi).getId().getHspConfigBaseinfoId());
                        intent.putExtra("tenantId",list.get(posi).getTenantId());
                        // This is read at tap time, so it holds whichever top department was last
                        // tapped in EpidemicDepartmentAdapter.
                        intent.putExtra("bigdeptname",activity.bigdeptname);
                        mContext.startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
