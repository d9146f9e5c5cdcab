/*
 * Lists the doctors of one hospital department and opens a scheduling screen for the chosen
 * doctor. onCreate fetches the list using the "itemCode" and "deparmentId" extras, appends each
 * parsed entry to datas, and builds the adapter once a non-empty list arrives. Two paths open
 * DoctorSchedulingActivity: a tap on a row, and a tap on the row's scheduling button, which the
 * adapter forwards to listOnClickListener. Both index datas by position, so its order must match
 * the rows. The row path forwards more extras (itemCode, hospital name, coordinates, parent
 * department name) and maps sex codes differently from the button path.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointDoctorAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointDoctorBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约界面
 */
public class AppointDoctorList extends ActivitySupport implements AdapterView.OnItemClickListener, android.view.View.OnClickListener {

    // 返回
    private TextView tvBack;

    // 标题
    private TextView tvTitle;
    private ListView doctor_listview;
    private AppointDoctorAdapter adapter;
    /**
     * Filled only by the list request; the same list is passed to the adapter and indexed by both
     * click handlers.
     */
    private List<AppointDoctorBean> datas = new ArrayList<AppointDoctorBean>();
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_doctor_list);
        user = StoreMember.getInstance().getMember(this);
        // 初始化控件
        initViews();
        // 添加监听
        setListner();
        initDatas();
    }

    // 初始化界面
    private void initViews() {
        doctor_listview = (ListView) findViewById(R.id.appoint_doctor_listview);
        // 标题
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("deptname"));
        // 返回
        tvBack = (TextView) findViewById(R.id.tv_back);
    }

    // 初始化适配器
    public void initAdapter() {
        // listOnClickListener is a final field set at construction, so it is already non-null when
        // this runs from the response callback.
        adapter = new AppointDoctorAdapter(AppointDoctorList.this, datas, listOnClickListener);
        doctor_listview.setAdapter(adapter);
    }

    // 初始化数据
    public void initDatas() {

        // Uses the user's city code, so user must already be loaded in onCreate.
        Retrofit.getApi().getHspDoctorList("android", getIntent().getStringExtra("itemCode"), getIntent().getStringExtra("deparmentId"),
                "", user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean result, BaseEntity entity, String errmsg) {
                if (result) {
                    ReJson rejson = JsonUtils.fromJson(entity.getData().toString(), ReJson.class);
                    // A missing or unparseable body shows "数据为空！" and leaves the list empty.
                    if (rejson == null || rejson.getData() == null) {
                        Toast.makeText(AppointDoctorList.this, "数据为空！", Toast.LENGTH_LONG).show();
                        Log.i("TAG", "数据为空！");
                        return;
                    }
                    // 添加数据
                    try {
                        JSONObject jsonObject = new JSONObject(entity.getData().toString());
                        // The data array is read before flag is checked, so a reply whose "data"
                        // is missing or not an array ends in the catch without a toast.
                        JSONArray o = jsonObject.getJSONArray("data");

                        if ("0".equals(jsonObject.get("flag"))) {
                            // An empty array creates no adapter, so the list stays blank with no
                            // message.
                            if (o != null && o.length() > 0) {
                                for (int i = 0; i < o.length(); i++) {
                                    AppointDoctorBean item = JsonUtils.fromJson(o.get(i).toString(), AppointDoctorBean.class);
                                    datas.add(item);
                                }
                                // initDatas runs once per onCreate, so the adapter is built once,
                                // after all items are appended.
                                initAdapter();
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // On a non-zero flag the server's "err" text is shown to the user.
                            Toast.makeText(AppointDoctorList.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        return;
                    }

                }
            }
        }));
    }


    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.gopaiban_tv:
                    // Expects the adapter to tag the button with its row index as an Integer; a
                    // tag of another type throws on this cast.
                    int num= (int) v.getTag();
                    // 医生具体信息
                    Intent intent = new Intent(AppointDoctorList.this, DoctorSchedulingActivity.class);
                    intent.putExtra("docId", datas.get(num).getId());
                    intent.putExtra("deptCode", datas.get(num).getDeptCode());
                    intent.putExtra("doctor_name", datas.get(num).getDoctorName());
                    intent.putExtra("docid", datas.get(num).getHspStaffBaseinfoId());
                    // On this path "1" maps to male and every other code, including an empty one,
                    // maps to female.
                    if ("1".equals(datas.get(num).getDoctorSex())) {
                        intent.putExtra("doctor_gender", "男");
                    } else {
                        intent.putExtra("doctor_gender", "女");
                    }
                    intent.putExtra("doctor_post", datas.get(num).getPositiontitle());
                    intent.putExtra("doctor_hosp", datas.get(num).getHspName());
                    intent.putExtra("doctor_department", datas.get(num).getDeptName());
                    // This path takes the department name from getDeptName, while the row path
                    // uses getHspDeptName.
                    intent.putExtra("deptname", datas.get(num).getDeptName());
                    intent.putExtra("hspaddress", datas.get(num).getHspAddress());
                    intent.putExtra("synopsis", datas.get(num).getSynopsis());
                    intent.putExtra("skill", datas.get(num).getSkill());
                    // Hospital and department ids are not per doctor; they are forwarded from this
                    // screen's own Intent.
                    intent.putExtra("deparmentId", AppointDoctorList.this.getIntent().getStringExtra("deparmentId"));
                    intent.putExtra("hspId", AppointDoctorList.this.getIntent().getStringExtra("hspId"));
                    intent.putExtra("tenantId", AppointDoctorList.this.getIntent().getStringExtra("tenantId"));
                    intent.putExtra("skill", datas.get(num).getSkill());
                    AppointDoctorList.this.startActivity(intent);
                break;
            }

        }
    };



    // 添加监听
    protected void setListner() {
        // Row taps go to onItemClick, while the per-row button is wired through the adapter with
        // listOnClickListener.
        doctor_listview.setOnItemClickListener(this);
        tvBack.setOnClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
     // 医生具体信息
        Intent intent = new Intent(this, DoctorSchedulingActivity.class);
        // Extras are gathered in a Bundle and attached in one call; each getStringExtra value
        // forwarded here is null if this screen was launched without it.
        final Bundle bundle = new Bundle();
        bundle.putCharSequence("itemCode", getIntent().getStringExtra("itemCode"));
        // "docId" and "docid" carry different ids: getId and getHspStaffBaseinfoId respectively.
        bundle.putCharSequence("docId", datas.get(arg2).getId());
        bundle.putCharSequence("deptCode", datas.get(arg2).getDeptCode());
        bundle.putCharSequence("doctor_name", datas.get(arg2).getDoctorName());
        bundle.putCharSequence("docid", datas.get(arg2).getHspStaffBaseinfoId());
        // Here "1" is male, "2" is female, and any other code gives an empty string rather than a
        // default.
        if ("1".equals(datas.get(arg2).getDoctorSex())) {
            bundle.putCharSequence("doctor_gender", "男");
        }else if ("2".equals(datas.get(arg2).getDoctorSex())){
            bundle.putCharSequence("doctor_gender", "女");
        }else{
            bundle.putCharSequence("doctor_gender", "");
        }
        bundle.putCharSequence("doctor_post", datas.get(arg2).getPositiontitle());
        bundle.putCharSequence("doctor_hosp", datas.get(arg2).getHspName());
        bundle.putCharSequence("doctor_department", datas.get(arg2).getHspDeptName());
        bundle.putCharSequence("deptname", datas.get(arg2).getHspDeptName());
        bundle.putCharSequence("hspaddress", datas.get(arg2).getHspAddress());
        bundle.putCharSequence("synopsis", datas.get(arg2).getSynopsis());
        bundle.putCharSequence("skill", datas.get(arg2).getSkill());
        bundle.putCharSequence("deparmentId", getIntent().getStringExtra("deparmentId"));
        bundle.putCharSequence("hspId", getIntent().getStringExtra("hspId"));
        bundle.putCharSequence("tenantId", getIntent().getStringExtra("tenantId"));
        // These four extras are passed along only on the row path; the button path leaves them
        // out.
        bundle.putCharSequence("hospname", getIntent().getStringExtra("hospname"));
        bundle.putCharSequence("Latitude", getIntent().getStringExtra("Latitude"));//纬度
        bundle.putCharSequence("Longitude", getIntent().getStringExtra("Longitude"));//经度
        bundle.putCharSequence("bigdeptname", getIntent().getStringExtra("bigdeptname"));//二级科室name

        intent.putExtras(bundle);
        startActivity(intent);
    }
    @Override
    public void onClick(View arg0) {
        // 返回
        switch (arg0.getId()) {
            // Only the back button is registered with this listener, so it is the only case
            // handled.
            case R.id.tv_back:
                this.finish();
                break;
        }
    }

}
