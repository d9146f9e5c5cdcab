/*
 * Menu screen for health self-tests whose three rows open the blood pressure, blood glucose and
 * height-and-weight record screens. ButterKnife.bind must run after setContentView and before
 * initView, since initView writes to the bound title field; the three row layouts are looked up by
 * hand. One shared click listener dispatches on view id, so every clickable view needs both a
 * registration in initListener and a case in the switch.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity.HealthRecordMaintenanceBGActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity.HealthRecordMaintenanceBPActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity.HealthRecordMaintenanceHeightAndWeightActivity;
import com.galberex.yikatong.baseaction.BaseActivity;

public class HealthTestActivity extends BaseActivity {

    private HealthTestActivity mActivity;
    @Bind(R.id.tv_back)
    TextView backTv;
    @Bind(R.id.tv_title)
    TextView title;

    private LinearLayout blood_test_lay;//血压自测
    private LinearLayout diabetes_test_lay;//血糖自测
    private LinearLayout height_wight_test_lay;//身高体重自测

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_test_activity_lay);
        // Fills backTv and title from the views with ids tv_back and tv_title in the layout just
        // set.
        ButterKnife.bind(this);
        mActivity = this;
        initView();
        initListener();
    }

    private void initView() {
        title.setText("健康自测");
        blood_test_lay = (LinearLayout) findViewById(R.id.blood_test_lay);
        diabetes_test_lay = (LinearLayout) findViewById(R.id.diabetes_test_lay);
        height_wight_test_lay = (LinearLayout) findViewById(R.id.height_wight_test_lay);
    }

    private void initListener() {
        backTv.setOnClickListener(MyOnClickListener);
        blood_test_lay.setOnClickListener(MyOnClickListener);
        diabetes_test_lay.setOnClickListener(MyOnClickListener);
        height_wight_test_lay.setOnClickListener(MyOnClickListener);
    }


    /**
     * Created as a field initializer, before onCreate, so it already exists when initListener
     * registers it; mActivity is set in onCreate before any click can arrive.
     */
    private View.OnClickListener MyOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // An id without a case here falls through and nothing happens.
            switch (v.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.blood_test_lay: {
                    Intent intent = new Intent(mActivity, HealthRecordMaintenanceBPActivity.class);
                    startActivity(intent);
                }
                    break;
                case R.id.diabetes_test_lay: {
                    Intent intent = new Intent(mActivity, HealthRecordMaintenanceBGActivity.class);
                    startActivity(intent);
                }
                    break;
                case R.id.height_wight_test_lay: {
                    Intent intent = new Intent(mActivity, HealthRecordMaintenanceHeightAndWeightActivity.class);
                    startActivity(intent);
                }
                    break;
            }
        }
    };
}
