/*
 * Shows the user's own medical records in delete mode. Each row displays hospital, department,
 * diagnosis and a visit date, plus a checkbox that reflects the record's isChecked flag. The visit
 * type may be given as text or as a code: "门诊" or "0" gives the outpatient badge, style and "门诊时间"
 * label, and "住院" or "1" gives the inpatient ones. The adapter only displays the checked state and
 * installs no listener, so changing the selection means updating the SelfMedicalFolder items and
 * redrawing.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.SelfMedicalFolder;

import java.util.List;

public class SelfMedicalFolderDeleteAdapter extends BaseAdapter {
    private List<SelfMedicalFolder> listData;
    private Context mContext;


    public SelfMedicalFolderDeleteAdapter(List<SelfMedicalFolder> listData, Context mContext) {
        this.listData = listData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is overwritten, so nothing from a
        // previous row carries over.
        converView = LayoutInflater.from(mContext).inflate(R.layout.medicalrecord_self_list_delete_item,null);
        final SelfMedicalFolder selfMedicalFolder = listData.get(position);
        //边框和勾选控件
        CheckBox checkBoxDelete = (CheckBox)converView.findViewById(R.id.selfSMFCheckBox_delete);
        //医院名称
        TextView hostpitalTextView = (TextView)converView.findViewById(R.id.hospitalName);
        hostpitalTextView.setText(selfMedicalFolder.getHospital());
        //门诊住院标志
        TextView clinicalMarkTextView =(TextView)converView.findViewById(R.id.mzImg);
        //科室
        TextView deptTextView = (TextView)converView.findViewById(R.id.doctypeName);
        deptTextView.setText(selfMedicalFolder.getDept());
        //诊断
        TextView diagnoseNameTextView = (TextView)converView.findViewById(R.id.diagnoseName);
        diagnoseNameTextView.setText("诊断:" + selfMedicalFolder.getDiagnoseName());
        //门诊或住院时间
        TextView dateTextView = (TextView)converView.findViewById(R.id.medicalDate);
        //时间标签
        TextView timeLabelTextView = (TextView)converView.findViewById(R.id.timeLabelTextView);
        //就诊类型
        String type = selfMedicalFolder.getType();
        // type must be non-null, since equals is called on it; any value outside these four leaves
        // the badge, label and date at the layout defaults.
        if(type.equals("门诊")||type.equals("0")){
            clinicalMarkTextView.setText("门诊");
            clinicalMarkTextView.setBackgroundResource(R.drawable.bingli_menzhen_bg);
            timeLabelTextView.setText("门诊时间");
            dateTextView.setText(selfMedicalFolder.getClinicDate());
            clinicalMarkTextView.setTextColor(mContext.getResources().getColor(R.color.medical_font_bg1));
        }else if(type.equals("住院") || type.equals("1")){
            clinicalMarkTextView.setText("住院");
            clinicalMarkTextView.setBackgroundResource(R.drawable.jiuzhenbingli_item_bg);
            // Both branches show the clinic date; only the label, badge and colours differ.
            dateTextView.setText(selfMedicalFolder.getClinicDate());
            timeLabelTextView.setText("住院时间");
            clinicalMarkTextView.setTextColor(mContext.getResources().getColor(R.color.man_price_text_color));
        }
        //设置勾选情况
        if(listData!= null && listData.size() >0){
            // The checkbox mirrors the model's isChecked flag; the caller toggles that flag and
            // redraws to change it.
            checkBoxDelete.setChecked(selfMedicalFolder.isChecked());
        }

        return converView;
    }

    public List<SelfMedicalFolder> getListData() {
        return listData;
    }

    /**
     * Replaces only the reference; a redraw is needed to show the new data.
     */
    public void setListData(List<SelfMedicalFolder> listData) {
        this.listData = listData;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }
}
