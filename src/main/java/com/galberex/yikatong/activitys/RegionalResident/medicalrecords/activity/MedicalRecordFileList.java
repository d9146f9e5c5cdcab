/*
 * Shows the health-record entries for one hospital visit chosen on the previous screen. onCreate
 * wires the title bar, loads the stored user, reads the visit's extras, binds typeList to the
 * adapter and then requests the records. That order matters because the request needs the user and
 * the extras, and its callback fills the list the adapter already holds. On a successful reply the
 * list is refilled, and a message to the handler makes the adapter redraw. The back and close
 * buttons both just finish the screen.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter.CopyOfHealthRecordTypeListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.HealthRecordBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedicalRecordFileList extends NetWorkStatusBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Both message codes are handled the same way in handleMessage: the adapter is told its list
     * changed.
     */
    public static final int GET_TYPE_SUCCESS = 1;
    public static final int REFRESH_TYPE_LIST = 2;

    private ListView listView;
    private CopyOfHealthRecordTypeListAdapter adapter;
    /**
     * Shared by reference with the adapter, so changes made here show after notifyDataSetChanged;
     * it is only cleared and refilled, never replaced.
     */
    private List<HealthRecordBean> typeList = new ArrayList<>();
    private Handler handler;
    private String classCode = "";
    private String clinicDate = "";
    private String department = "";
    private String hspName = "";
    private String hspId = "";
    private String type = "";
    private String authorityId = "";
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_record_file_list_activity);
        initTitleInfo();
        // Must run before initData, which reads the user's id and city code.
        user = StoreMember.getInstance().getMember(this);
        initParams();
        initView();
        initData();
    }

    private void initParams() {
        // Expects the extras to exist and to carry clinicDate, since replace is called on that
        // value directly.
        Bundle b = getIntent().getExtras();
        classCode = b.getString("classCode");
        // Dashes are stripped, so a date in yyyy-MM-dd form is sent as yyyyMMdd.
        clinicDate = b.getString("clinicDate").replace("-", "");
        department = b.getString("department");
        hspName = b.getString("hspName");
        hspId = b.getString("hspId");
        type = b.getString("type");
        authorityId = b.getString("authorityId");
        // When the visit type is the outpatient or inpatient label, it overrides any classCode
        // passed in: B1 for outpatient, B2 for inpatient. Any other type keeps the passed value.
        if ("门诊".equals(type)) {
            classCode = "B1";
        }
        if ("住院".equals(type)) {
            classCode = "B2";
        }
    }

    private void initView() {
        // Built with this activity as its callback and handed to the adapter, so messages the
        // adapter sends through it also land in handleMessage.
        handler = new Handler(this);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new CopyOfHealthRecordTypeListAdapter(typeList, this, handler);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
    }

    private void initTitleInfo() {
        ((TextView) findViewById(R.id.tv_back)).setOnClickListener(this);

        // functionTextview and title are inherited fields; here the right-hand button becomes a
        // visible close button.
        functionTextview = (TextView) findViewById(R.id.tv_right);
        functionTextview.setText("关闭");
        functionTextview.setVisibility(View.VISIBLE);
        functionTextview.setOnClickListener(this);

        title = (TextView) findViewById(R.id.tv_title);
        String hospitalname = getIntent().getStringExtra("hspName");
        // A missing or empty hospital name falls back to the generic health-record title.
        if (hospitalname != null && !hospitalname.equals("")) {
            title.setText(hospitalname);
        } else {
            title.setText("我的健康档案");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case GET_TYPE_SUCCESS:
                adapter.notifyDataSetChanged();
                break;
            case REFRESH_TYPE_LIST:
                adapter.notifyDataSetChanged();
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this one.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                finish();
                break;
        }
    }

    private void initData() {
        // The request is asynchronous and its result is applied in onResult; when isSuccess is
        // false nothing in the list changes.
        Retrofit.getApi().FindHealthRecordList("android", user.getId(), classCode, clinicDate, hspId, authorityId,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity baseEntity, String errMessage) {
                if (isSuccess) {
                    // An empty data payload is treated as a failed query.
                    if (StringUtil.isEmpty(baseEntity.getData().toString())) {
                        Toast.makeText(MedicalRecordFileList.this, "查询健康档案失败！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject(baseEntity.getData().toString());
                        // flag "0" marks success; any other value shows the server's err text
                        // instead.
                        if ("0".equals(json.getString("flag"))) {
                            JSONArray list = json.getJSONArray("data");
                            // Old entries are cleared only when the reply holds at least one
                            // record, so an empty reply keeps the current list and only shows a
                            // toast.
                            if (list != null && list.length() > 0) {
                                typeList.clear();
                                for (int i = 0; i < list.length(); i++) {
                                    HealthRecordBean bean = JsonUtils.fromJson(list.getString(i), HealthRecordBean.class);
                                    typeList.add(bean);
                                }
                                // The redraw is posted rather than done inline, so it runs on the
                                // handler's thread after this callback returns.
                                handler.sendEmptyMessage(GET_TYPE_SUCCESS);
                            } else {
                                Toast.makeText(MedicalRecordFileList.this, "查询健康档案为空！", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(MedicalRecordFileList.this, json.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MedicalRecordFileList.this, "查询健康档案失败！", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }

                }
            }
        }));
    }
}
