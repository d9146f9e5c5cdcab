package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointRegionAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointRegionlist;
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

public class AppointRegionActivity extends ActivitySupport implements AdapterView.OnItemClickListener, View.OnClickListener {
    private User user;
    private List<AppointRegionlist> datas = new ArrayList<AppointRegionlist>();
    private AppointRegionAdapter adapter;
    private ListView listview;
    private TextView tvTitle;
    private TextView tvBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_region_activity);
        user = StoreMember.getInstance().getMember(this);
        initViews();
        setListner();
        initDatas();
    }

    private void initViews() {
        listview = (ListView) findViewById(R.id.basic_appoint_lv);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("选择地区");
        tvBack = (TextView)findViewById(R.id.tv_back);
    }

    public void initDatas() {


        Retrofit.getApi().findLocationListByCityId("410800", "2", "android", user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String message) {
                if (success) {
                    ReJson data = JsonUtils.fromJson(entity.getData().toString(), ReJson.class);
                    if (data == null || data.getData() == null) {
                        Log.i("TAG", "查询失败");
                        return;
                    }
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(entity.getData().toString());
                        if ("0".equals(jsonObject.get("flag"))) {
                            JSONArray jj = jsonObject.getJSONArray("data");
                            if (jj != null && jj.length() > 0) {
                                for (int i = 0; i < jj.length(); i++) {
                                    AppointRegionlist region = JsonUtils.fromJson(jj.get(i).toString(), AppointRegionlist.class);
                                    datas.add(region);
                                }
                                initAdapter();  //适配器
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(AppointRegionActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }));


    }

    public void initAdapter() {
        adapter = new AppointRegionAdapter(this, datas);
        listview.setAdapter(adapter);
    }

    protected void setListner() {
        listview.setOnItemClickListener(this);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (getIntent().getStringExtra("flag") != null && getIntent().getStringExtra("flag").equals("hsplist")) {
            if (position == 0) {
                ToHospActivity.are = "全部";
            } else {
                ToHospActivity.are = datas.get(position - 1).getItemName();
                ToHospActivity.code = datas.get(position - 1).getItemCode();
            }
            finish();
        } else if (getIntent().getStringExtra("flag") != null && getIntent().getStringExtra("flag").equals("appointhsplist")) {
            if (position == 0) {
                AppointActivity.are = "全部";
            } else {
                AppointActivity.are = datas.get(position - 1).getItemName();
                AppointActivity.regioncode=datas.get(position-1).getItemCode();
            }
            finish();
        }else if(getIntent().getStringExtra("flag")!=null && "symptomdoclist".equals(getIntent().getStringExtra("flag"))){

            MySymptomDocListActivity.isdata="2";

            if (position == 0) {
                MySymptomDocListActivity.are="";
                MySymptomDocListActivity.region = "全部";
            } else {
                MySymptomDocListActivity.are=datas.get(position - 1).getItemCode();
                MySymptomDocListActivity.region = datas.get(position - 1).getItemName();
            }
            finish();


        } else {
            if (position == 0) {
                AppointActivity.are = "全部";
            } else {
                AppointActivity.are = datas.get(position - 1).getItemName();
            }
            finish();
        }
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
