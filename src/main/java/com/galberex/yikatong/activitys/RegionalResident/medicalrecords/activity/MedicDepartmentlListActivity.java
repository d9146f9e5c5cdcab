/*
 * Lets the user pick a department of one hospital and hands the pick back to the caller. onCreate
 * reads the stored member and starts initDatas, which asks the server for the hospital's
 * departments using the "hspId" extra and the member's city code. Each parsed DepartmentBean goes
 * into datas. initAdapter then fills the left list and shows the first entry's sub-departments
 * through initchildAdapter. dataschild always holds the sub-departments now shown on the right,
 * and onItemClick indexes it directly, so the right list and dataschild must always be replaced
 * together.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter.MedicalAppointDepartmentAdapter;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.DepartmentChildBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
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
 * 选择科室：左侧大科室，右侧其小科室；点选的小科室以 "deptInfo"（DepartmentChildBean）返回，结果码 RESULT_OK
 */
public class MedicDepartmentlListActivity extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener {
    private User user;
    private ListView department_list;
    private ListView department_child_list;
    private TextView tvBack, tvTitle;
    /**
     * Top-level departments in server order. initDatas fills this list and nothing here clears it,
     * so loading a second time would append the same entries again.
     */
    private List<DepartmentBean> datas = new ArrayList<DepartmentBean>();
    /**
     * Sub-departments behind the right-hand list. Its indexes match that list's rows one to one.
     */
    private List<DepartmentChildBean> dataschild = new ArrayList<DepartmentChildBean>();
    private MedicalAppointDepartmentAdapter adapter;
    public String bigdeptname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medic_department_activity);
        user = StoreMember.getInstance().getMember(this);
        department_list = (ListView) findViewById(R.id.department_list);
        department_child_list = (ListView) findViewById(R.id.department_child_list);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("选择科室");
        tvBack.setOnClickListener(this);
        // Only the right-hand list has this activity as its item listener. The left list's adapter
        // is given this activity as well.
        department_child_list.setOnItemClickListener(this);
        initDatas();
    }

    private void initDatas() {
        Retrofit.getApi().getHspDeptList("android", getIntent().getStringExtra("hspId"), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity result, String errMsg) {
                // On a failed call the returned message is shown and nothing is loaded, so both
                // lists stay empty.
                if (!isSuccess) {
                    Toast.makeText(MedicDepartmentlListActivity.this, errMsg, Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // The payload is read again as JSON text. A "flag" of "0" marks success; any
                    // other value shows the "err" text instead.
                    JSONObject json = new JSONObject(result.getData().toString());
                    if ("0".equals(json.optString("flag"))) {
                        // getJSONArray throws when "data" is missing or is not an array. That case
                        // lands in the catch below with a generic message.
                        JSONArray jarray = json.getJSONArray("data");
                        for (int i = 0; i < jarray.length(); i++) {
                            datas.add(JsonUtils.fromJson(jarray.get(i).toString(), DepartmentBean.class));
                        }
                        // An empty array is reported instead of building an adapter, because
                        // initAdapter reads datas.get(0).
                        if (datas.size() > 0) {
                            initAdapter();
                        } else {
                            Toast.makeText(MedicDepartmentlListActivity.this, "科室数据为空", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(MedicDepartmentlListActivity.this, json.optString("err"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(MedicDepartmentlListActivity.this, "未找到科室信息！", Toast.LENGTH_LONG).show();
                }
            }
        }));
    }

    private void initAdapter() {
        // Runs only with a non-empty datas. The first department's sub-departments are shown on
        // the right by default.
        bigdeptname = datas.get(0).getBigDeptName();
        adapter = new MedicalAppointDepartmentAdapter(this, datas, this);
        department_list.setAdapter(adapter);
        initchildAdapter(0);
    }

    /** 显示第 position 个大科室下的小科室 */
    public void initchildAdapter(int position) {
        // position must be a valid index into datas. A null sub-department list becomes an empty
        // one, so the right list shows no rows and no click can reach onItemClick.
        dataschild = datas.get(position).getSmallDepts();
        if (dataschild == null) {
            dataschild = new ArrayList<DepartmentChildBean>();
        }
        List<String> names = new ArrayList<String>();
        for (DepartmentChildBean child : dataschild) {
            names.add(child.getDeptName());
        }
        // A new ArrayAdapter of names is built on every call. Row i shows
        // dataschild.get(i).getDeptName().
        department_child_list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        // position indexes dataschild directly. This holds because the right list and dataschild
        // were both set in the same initchildAdapter call.
        bundle.putSerializable("deptInfo", dataschild.get(position));
        result.putExtras(bundle);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }
}
