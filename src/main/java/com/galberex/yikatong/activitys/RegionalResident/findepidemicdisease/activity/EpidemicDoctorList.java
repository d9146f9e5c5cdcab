/*
 * Shows the doctors of one hospital department, fetched from the server, and opens a scheduling
 * screen for the doctor the user taps. onCreate binds the views, registers the listeners and then
 * starts the request. The response callback fills the shared datas list and only then builds the
 * adapter, so the list stays blank until a successful response arrives. A row tap copies that
 * doctor's fields, plus several extras passed through from the launching intent, into a bundle for
 * DoctorSchedulingActivity. The back and close buttons both finish the screen.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.DoctorSchedulingActivity;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.EpidemicDoctorAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.AppointDoctorBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 传染病预约挂号
 */

public class EpidemicDoctorList extends ActivitySupport implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    /**
     * Filled only by the response callback; the adapter shows this same list, and onItemClick
     * indexes it by row position, so its order is the row order.
     */
    private List<AppointDoctorBean> datas;
    private ListView doctor_listview;
    private EpidemicDoctorAdapter adapter;
    private TextView title, close, appoint_doctorlist_goback;

    public EpidemicDoctorList() {
        super();
        // Created here so the list exists before any response arrives and the callback can append
        // to it directly.
        this.datas = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_doctor_list);
        // initViews must run first, because setListner and initAdapter use the views it looks up.
        initViews();
        setListner();
        initDatas();
    }

    private void initViews() {
        doctor_listview = (ListView) findViewById(R.id.appoint_doctor_listview);

        title = (TextView) findViewById(R.id.tv_title);
        // The title is the department name that the launching screen put in the "platDeptName"
        // extra.
        title.setText(getIntent().getStringExtra("platDeptName"));
        close = (TextView) findViewById(R.id.tv_right);
        close.setVisibility(View.VISIBLE);
        close.setText("关闭");
        appoint_doctorlist_goback = (TextView) findViewById(R.id.tv_back);
    }

    public void initDatas() {
        // The query sends the platform "android", the hospital id, the department code and the
        // tenant id from the intent, and the stored member's city code.
        Retrofit.getApi().getHspDoctorList("android", getIntent().getStringExtra("hspId"), getIntent().getStringExtra("platDeptCode"),
                getIntent().getStringExtra("tenantId"), StoreMember.getInstance().getMember(this).getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean result, BaseEntity entity, String errmsg) {
                // On a failed call nothing is shown and errmsg is ignored.
                if (result) {
                    try {
                        // The entity's data is turned back into text and parsed again; flag must
                        // be the string "0", so a numeric 0 falls to the error branch.
                        JSONObject jsonObject = new JSONObject(entity.getData().toString());
                        if ("0".equals(jsonObject.get("flag"))) {
                            JSONArray o = jsonObject.getJSONArray("data");
                            for (int i = 0; i < o.length(); i++) {
                                // Each array element becomes one bean, appended in server order
                                // after anything already in datas.
                                datas.add(JsonUtils.fromJson(o.get(i).toString(), AppointDoctorBean.class));
                            }
                            // The adapter is built only after every row is added, and each call
                            // creates a new adapter over the same list.
                            initAdapter();
                        } else {
                            // Shows the server's "err" text when flag is not "0".
                            Utils.show(EpidemicDoctorList.this, jsonObject.getString("err"));
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }));
    }

    public void initAdapter() {
        adapter = new EpidemicDoctorAdapter(this, datas);
        doctor_listview.setAdapter(adapter);
    }

    protected void setListner() {
        doctor_listview.setOnItemClickListener(this);
        close.setOnClickListener(this);
        appoint_doctorlist_goback.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, DoctorSchedulingActivity.class);
        Bundle bundle = new Bundle();
        // "docId" carries the bean's id, while "docid" below carries the staff base-info id.
        // Bundle keys are case-sensitive, so these are two separate entries.
        bundle.putCharSequence("docId", datas.get(position).getId());
        bundle.putCharSequence("deptCode", datas.get(position).getDeptCode());
        bundle.putCharSequence("doctor_name", datas.get(position).getDoctorName());
        bundle.putCharSequence("docid", datas.get(position).getHspStaffBaseinfoId());
        // Only "1" maps to male; any other value, including an empty string, maps to female. A
        // null sex value also maps to female.
        if ("1".equals(datas.get(position).getDoctorSex())) {
            // The sex code is mapped to the display labels for male ("男") and female ("女").
            bundle.putCharSequence("doctor_gender", "男");
        } else {
            bundle.putCharSequence("doctor_gender", "女");
        }
        // The hospital name is stored under both "doctor_hosp" and "hospname" so that either key
        // can be read.
        bundle.putCharSequence("doctor_post", datas.get(position).getPositiontitle());
        bundle.putCharSequence("doctor_hosp", datas.get(position).getHspName());
        bundle.putCharSequence("hospname", datas.get(position).getHspName());
        // The department shown comes from the intent, not from the bean; the bean's own department
        // name goes to "deptname".
        bundle.putCharSequence("doctor_department", getIntent().getStringExtra("platDeptName"));
        bundle.putCharSequence("deptname", datas.get(position).getDeptName());
        bundle.putCharSequence("hspaddress", datas.get(position).getHspAddress());
        bundle.putCharSequence("synopsis", datas.get(position).getSynopsis());
        // The key is spelled "deparmentId", and the receiver must read exactly this key.
        bundle.putCharSequence("deparmentId", getIntent().getStringExtra("deparmentId"));
        bundle.putCharSequence("hspId", getIntent().getStringExtra("hspId"));

        bundle.putCharSequence("itemCode", getIntent().getStringExtra("itemCode"));
        bundle.putCharSequence("tenantId", getIntent().getStringExtra("tenantId"));
        bundle.putCharSequence("bigdeptname", getIntent().getStringExtra("bigdeptname"));
        bundle.putCharSequence("skill", datas.get(position).getSkill()); // 擅长
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Back and the "关闭" (close) label both just finish this screen; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.tv_right:
                this.finish();
                break;
            default:
                break;
        }
    }

}
