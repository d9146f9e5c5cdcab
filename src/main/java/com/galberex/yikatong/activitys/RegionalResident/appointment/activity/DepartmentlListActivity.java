/*
 * Shows a hospital's departments as two linked lists: top-level departments and the
 * sub-departments of one of them. onCreate loads the stored User first, because initDatas sends
 * its city code together with the "hspId" Intent extra to getHspDeptList. The asynchronous
 * callback parses the response's data string as JSON, turns each element of its "data" array into
 * a DepartmentBean, and then builds both adapters, showing the first department's sub-departments.
 * The header row opens the hospital introduction for the same hspId.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointDepartmentAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointDepartmentChildAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.DepartmentBean;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.DepartmentChildBean;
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

public class DepartmentlListActivity extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener {
    private User user;
    private RelativeLayout gohospintroduction; /*跳转到医院介绍*/
    private ListView department_list;//listView
    /*child*/
    private ListView department_child_list;
    /**
     * Filled only by the request callback and never cleared, so each initDatas call appends
     * another full set of departments.
     */
    private List<DepartmentBean> datas = new ArrayList<>();
    private AppointDepartmentAdapter adapter;
    private AppointDepartmentChildAdapter childadapter;
    /**
     * Holds the first department's getBigDeptName after data loads; stays "" when nothing loaded.
     */
    public String bigdeptname = "";
    private TextView tvBack, hospname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.department_listing);
        // Must be loaded before initDatas, which calls user.getCITYCODE().
        user = StoreMember.getInstance().getMember(this);
        initViews();
        setListner();
        initDatas();
    }

    private void initViews() {
      gohospintroduction=(RelativeLayout)findViewById(R.id.gohospintroduction);
      department_list=(ListView) findViewById(R.id.department_list);
        tvBack = (TextView) findViewById(R.id.tv_back);
        hospname = (TextView) findViewById(R.id.tv_title);
        department_child_list = (ListView) findViewById(R.id.department_child_list);
    }
    public void initDatas() {
        // The request runs asynchronously; when isSuccess is false the callback does nothing, so
        // the lists stay empty with no message.
        Retrofit.getApi().getHspDeptList("android", getIntent().getStringExtra("hspId"), user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity result, String errMsg) {
                if (isSuccess) {
                    // The ReJson parse only acts as a guard: if it fails or has no data, the "not
                    // found" toast is shown and the payload is not examined further.
                    ReJson rejson = JsonUtils.fromJson(result.getData().toString(), ReJson.class);
                    if (rejson != null && rejson.getData() != null) {
                        try {
                            JSONObject json = new JSONObject(result.getData().toString());
                            // A "flag" of string "0" marks success; any other value shows the
                            // server's "err" text instead.
                            if("0".equals(json.get("flag"))){
                                JSONArray jarray = json.getJSONArray("data");
                                Log.e("TAG","科室列表json数据====="+result.getData().toString());
                                if (jarray!=null&&jarray.length()>0){
                                    // Each array element is converted back to a string and mapped
                                    // onto DepartmentBean one at a time, in server order.
                                    for (int i=0;i<jarray.length();i++){
                                        DepartmentBean departmentBean = JsonUtils.fromJson(jarray.get(i).toString(), DepartmentBean.class);
                                        datas.add(departmentBean);
                                    }
                                    // Adapters are only built when at least one department
                                    // arrived, which guarantees initchildAdapter(0) has an element
                                    // to read.
                                    initAdapter();
                                    adapter.notifyDataSetChanged();
                                }else{
                                    Toast.makeText(DepartmentlListActivity.this, "科室数据为空",Toast.LENGTH_LONG).show();
                                }
                            }else{
                                Toast.makeText(DepartmentlListActivity.this, json.getString("err"),Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            // Missing keys or malformed JSON end here with only a log entry and no
                            // message to the user.
                            Log.i("TAG", "查询失败3");
                        }
                    }else{
                        Toast.makeText(DepartmentlListActivity.this, "未找到科室信息！", Toast.LENGTH_LONG).show();
                        Log.i("TAG", "查询失败2");
                    }
                }

            }
        }));
    }

    public void initAdapter() {
        if (datas.size() > 0) {
            bigdeptname = datas.get(0).getBigDeptName();
        }
        adapter = new AppointDepartmentAdapter(this, datas, this);
        department_list.setAdapter(adapter);
        // The sub-department list starts with the first top-level department, index 0.
        initchildAdapter(0);
    }

    public void initchildAdapter(int position) {
        // position must be a valid index into datas; the child adapter shows that department's
        // getSmallDepts list.
        List<DepartmentChildBean> dataschild = datas.get(position).getSmallDepts();
        childadapter = new AppointDepartmentChildAdapter(this, this, dataschild);
        department_child_list.setAdapter(childadapter);
    }

    protected void setListner() {
        // The title comes from the "hospname" extra; if it is absent the title shows no text.
        hospname.setText(getIntent().getStringExtra("hospname"));
        tvBack.setOnClickListener(this);
        gohospintroduction.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.gohospintroduction://跳转到关于医院
                Intent intent=new Intent(this,HosiptalIntroductionActivity.class);
                // Forwards the same "hspId" this screen was opened with, so the introduction shows
                // the hospital whose departments are listed.
                intent.putExtra("hspId",getIntent().getStringExtra("hspId"));
                this.startActivity(intent);
                break;
        }

    }
}
