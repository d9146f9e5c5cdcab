/*
 * Displays one completed service record without any network call. onCreate reads the record bean
 * from the serializable "TAG_CLASS" extra, fallback content text from "tag_text" and the category
 * name from "TAG_TEXT_ONE". It then runs initView to find the text views. initData copies the
 * bean's fields into those views and formats the two timestamps with TimeUtils.formatymd.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignCompleteRecordListBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.util.TimeUtils;
import com.galberex.yikatong.util.Utils;

public class SignCommitInfoNewActivity extends BaseActivity {
    private SharedPreferences share;
    private SignCommitInfoNewActivity mActivity;
    private LinearLayout back_lay;
    private TextView commit_title;
    private String userId;
    private SignCompleteRecordListBean signCompleteRecordListBean;
    private TextView service_type_tv;
    private TextView service_time_tv;
    private TextView service_mode_tv;
    private TextView service_result_tv;
    private TextView service_doctor_tv;
    private TextView service_next_time_tv;
    private TextView service_content_tv;
    private TextView name;
    private String daleiName;
    private String message;
    private Button commit_bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_commit_info_new_activity_lay);
        mActivity = this;
        share = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userId = share.getString("userId", "");
        // Callers must supply this extra, because initData reads its fields without a null check.
        signCompleteRecordListBean = (SignCompleteRecordListBean) getIntent().getSerializableExtra("TAG_CLASS");
        message = getIntent().getStringExtra("tag_text");
        daleiName = getIntent().getStringExtra("TAG_TEXT_ONE");
        initView();
        initListener();
        initData();
    }

    private void initView() {
        back_lay = findViewById(R.id.back_lay);
        commit_title = findViewById(R.id.commit_title);
        service_type_tv = findViewById(R.id.service_type_tv);
        service_time_tv = findViewById(R.id.service_time_tv);
        service_mode_tv = findViewById(R.id.service_mode_tv);
        service_result_tv = findViewById(R.id.service_result_tv);
        service_doctor_tv = findViewById(R.id.service_doctor_tv);
        service_next_time_tv = findViewById(R.id.service_next_time_tv);
        service_content_tv = findViewById(R.id.service_content_tv);
        commit_title.setText("服务执行详情");
    }

    private void initListener() {
        back_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        service_type_tv.setText(Utils.blankToEmpty(daleiName));
        // serverDate must be a decimal number string; Long.valueOf throws NumberFormatException on
        // null or non-numeric text.
        service_time_tv.setText(Utils.blankToEmpty(TimeUtils.formatymd(Long.valueOf(signCompleteRecordListBean.serverDate))));
        // When the record has no serverContent, the text passed in tag_text is shown instead,
        // without blankToEmpty.
        if (!TextUtils.isEmpty(signCompleteRecordListBean.serverContent)) {
            service_content_tv.setText(Utils.blankToEmpty(signCompleteRecordListBean.serverContent));
        } else {
            service_content_tv.setText(message);
        }

        service_mode_tv.setText(Utils.blankToEmpty(signCompleteRecordListBean.followUpType));
        service_result_tv.setText(Utils.blankToEmpty(signCompleteRecordListBean.result));
        service_doctor_tv.setText(Utils.blankToEmpty(signCompleteRecordListBean.doctorName));
        // The next follow-up date is optional. When it is empty, the field is cleared instead of
        // parsed, which would otherwise throw in Long.valueOf.
        if(!TextUtils.isEmpty(signCompleteRecordListBean.nextFollowupDate)){
            service_next_time_tv.setText(Utils.blankToEmpty(TimeUtils.formatymd(Long.valueOf(signCompleteRecordListBean.nextFollowupDate))));
        }else{
            service_next_time_tv.setText(
                    ""
            );
        }

    }


}
