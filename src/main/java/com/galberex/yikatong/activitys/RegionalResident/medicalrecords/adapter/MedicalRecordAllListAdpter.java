/*
 * Shows the combined visit history, one row per MedicalRecordAllInfo, with hospital, department
 * and diagnosis. The row layout depends on the record's type string: "门诊" (outpatient) shows a
 * single clinic date, and "住院" (inpatient) shows admission and discharge dates. A separate label
 * is shown only when the record's isSelf flag is something other than "0". The list can be swapped
 * with setListData, and the adapter reads whatever list it holds at the next draw.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.MedicalRecordsAllActivity;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.MedicalRecordAllInfo;

import java.util.List;

/**
 * 全部就诊记录
 *
 */

public class MedicalRecordAllListAdpter extends BaseAdapter {
    private  Context mContext=null;
    private List<MedicalRecordAllInfo> listData;
    /**
     * The context is taken as the activity that hosts the list; it is used only to inflate rows.
     */
    public MedicalRecordAllListAdpter(List<MedicalRecordAllInfo> listData, MedicalRecordsAllActivity mContext) {
        this.mContext = mContext;
        this.listData= listData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    class ViewHolder{
        TextView hospitalName;
        TextView mzImg;
        TextView doctypeName;
        TextView diagnoseName;
        TextView medicalDate;
        TextView medicalinDate;
        TextView medicaloutDate;
        TextView isSelfTextView;
        LinearLayout outPatientDateLayout;
        LinearLayout hospitalDateLayout;
    }
    @Override
    public View getView(final int position, View contentView, ViewGroup viewGroup) {
        // Row views are inflated once and their ten child views cached in a ViewHolder tag, then
        // reused when the list recycles a row.
        ViewHolder holder = null;
        if(contentView == null){
            contentView=LayoutInflater.from(mContext).inflate(R.layout.medicalrecord_list_item, null);
            holder = new ViewHolder();
            holder.hospitalName = (TextView) contentView.findViewById(R.id.hospitalName);
            holder.mzImg = (TextView)contentView.findViewById(R.id.mzImg);
            holder.isSelfTextView = (TextView)contentView.findViewById(R.id.isSelfTextView);
            holder.doctypeName = (TextView) contentView.findViewById(R.id.doctypeName);
            holder.diagnoseName = (TextView) contentView.findViewById(R.id.diagnoseName);
            holder.medicalDate = (TextView) contentView.findViewById(R.id.medicalDate);
            holder.medicalinDate = (TextView) contentView.findViewById(R.id.medicalinDate);
            holder.medicaloutDate = (TextView) contentView.findViewById(R.id.medicaloutDate);
            holder.outPatientDateLayout = (LinearLayout) contentView.findViewById(R.id.outPatientDateLayout);
            holder.hospitalDateLayout = (LinearLayout) contentView.findViewById(R.id.hospitalDateLayout);
            contentView.setTag(holder);
        }else {
            holder = (ViewHolder) contentView.getTag();
        }
        // getType must be non-null here, since equals is called on it directly.
        MedicalRecordAllInfo item= listData.get(position);
        String type = item.getType();
        holder.hospitalName.setText(item.getHspName());
        // A null department or diagnosis becomes empty text; a present diagnosis is prefixed with
        // its label, giving "诊断：" followed by the diagnosis.
        holder.doctypeName.setText(item.getDepartment()==null?"":item.getDepartment());
        holder.diagnoseName.setText(item.getDiagnose()==null?"":"诊断："+item.getDiagnose());
        // A type other than these two strings leaves the badge text, date visibility and dates as
        // they were, so a recycled row keeps the values of the record it showed before.
        if(type.equals("门诊")){
            holder.mzImg.setText("门诊");
            holder.outPatientDateLayout.setVisibility(View.VISIBLE);
            holder.hospitalDateLayout.setVisibility(View.GONE);
            holder.medicalDate.setText(item.getClinicDate());
        }else if(type.equals("住院")){
            holder.mzImg.setText("住院");
            holder.outPatientDateLayout.setVisibility(View.GONE);
            holder.hospitalDateLayout.setVisibility(View.VISIBLE);
            // For inpatient records the clinic date serves as the admission date, shown beside the
            // out date.
            holder.medicalinDate.setText(item.getClinicDate());
            holder.medicaloutDate.setText(item.getOutDate());
            Log.e("TAG", "出院日期"+item.getOutDate()+"position="+position);
        }
        // A missing isSelf counts as "0": null or "0" hides the label, and "1" shows it.
        String isSelf = item.getIsSelf()==null?"0":item.getIsSelf();
        if(isSelf.equals("0")){
            holder.isSelfTextView.setVisibility(View.GONE);
        }else{
            holder.isSelfTextView.setVisibility(View.VISIBLE);
        }
        return contentView;
    }
    public List<MedicalRecordAllInfo> getListData() {
        return listData;
    }

    /**
     * Replaces only the reference; call notifyDataSetChanged afterwards to redraw.
     */
    public void setListData(List<MedicalRecordAllInfo> listData) {
        this.listData = listData;
    }
}
