/*
 * Shows the health record menu screen. onCreate inflates the layout, and initViews binds the
 * title, the back button and six rows, all of which use this activity as their click listener.
 * onClick then switches on the clicked view's id. The back button closes the screen. The personal
 * record list, blood pressure, blood sugar, and height and weight rows each start their own
 * activity.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;

/**
 * Description   :健康档案
 */
public class HealthListActivity extends ActivitySupport implements View.OnClickListener {
    private TextView tvTitle, tvBack;
    private RelativeLayout my_health_record_li, my_blood_pressure_li, my_blood_sugar_li,
            my_height_and_weight_li, my_medicationremind_ll, my_rehabilitationdiary_ll;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_list_activity);
        // initViews must run after setContentView, because every findViewById lookup reads the
        // inflated layout and would return null before it.
        initViews();
    }

    private void initViews() {
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvTitle.setText("健康档案");
        tvBack = (TextView) this.findViewById(R.id.tv_back);
        // The activity itself handles every click, so each view registered here is routed through
        // the id switch in onClick.
        tvBack.setOnClickListener(this);

        //我的健康档案
        my_health_record_li = (RelativeLayout) findViewById(R.id.my_health_record_li);
        my_health_record_li.setOnClickListener(this);
        //血压自我维护
        my_blood_pressure_li = (RelativeLayout) findViewById(R.id.my_blood_pressure_li);
        my_blood_pressure_li.setOnClickListener(this);
        //血糖自我维护
        my_blood_sugar_li = (RelativeLayout) findViewById(R.id.my_blood_sugar_li);
        my_blood_sugar_li.setOnClickListener(this);
        //身高体重自我维护
        my_height_and_weight_li = (RelativeLayout) findViewById(R.id.my_height_and_weight_li);
        my_height_and_weight_li.setOnClickListener(this);
        //服药提醒
        my_medicationremind_ll = (RelativeLayout) findViewById(R.id.my_medicationremind_ll);
        my_medicationremind_ll.setOnClickListener(this);
        //康复日志
        my_rehabilitationdiary_ll = (RelativeLayout) findViewById(R.id.my_rehabilitationdiary_ll);
        my_rehabilitationdiary_ll.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A fresh intent is built in each case; ids with no case leave it null and start nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_back:// 返回
                finish();
                break;
            case R.id.my_health_record_li:
                //我的健康档案
                intent = new Intent(this, HealthRecordFileList.class);
                startActivity(intent);
                break;
            case R.id.my_blood_pressure_li:
                //血压自我维护
                intent = new Intent(this, HealthRecordMaintenanceBPActivity.class);
                startActivity(intent);
                break;
            case R.id.my_blood_sugar_li:
                //血糖自我维护
                intent = new Intent(this, HealthRecordMaintenanceBGActivity.class);
                startActivity(intent);
                break;
            case R.id.my_height_and_weight_li:
                //身高体重自我维护
                intent = new Intent(this, HealthRecordMaintenanceHeightAndWeightActivity.class);
                startActivity(intent);
                break;
        }
    }
}
