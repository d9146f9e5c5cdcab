package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.utils.DeviceConfig;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointRuleActivity extends ActivitySupport implements View.OnClickListener {
    private User user;
    private TextView tvTitle;
    private TextView tvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_appointrule);

        user = StoreMember.getInstance().getMember(DeviceConfig.context);
        initViews();
        setListner();
    }

    private void initViews() {
        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvTitle.setText("预约规则");
        tvBack = (TextView) findViewById(R.id.tv_back);
    }

    public void initDatas() {

        Retrofit.getApi().getHspDetail("android", getIntent().getStringExtra("hspId"), user.getId(), user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String message) {
                if (success) {
                    ReJson data = JsonUtils.fromJson(entity.getData().toString(), ReJson.class);
                    if (data == null) {
                        Toast.makeText(AppointRuleActivity.this, "加载医院信息失败！", Toast.LENGTH_LONG).show();
                        Log.i("TAG", "查询失败2");
                        return;
                    }
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(entity.getData().toString());
                        if ("0".equals(jsonObject.get("flag"))) {
                            if (data.getData() == null) {
                                return;
                            }
                            jsonObject.getJSONObject("data");

                        } else {
                            Toast.makeText(AppointRuleActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Log.i("TAG", "查询失败3");
                    }

                }
            }
        }));
    }

    protected void setListner() {
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
