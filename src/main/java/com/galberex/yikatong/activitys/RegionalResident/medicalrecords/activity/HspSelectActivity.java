/*
 * Loads the hospitals for the user's city, lists them, and returns the one the user taps to the
 * caller. initDatas fetches the list and refills datas in place; HspAdapter was built over that
 * list, so notifyDataSetChanged is enough to show it. onItemClick puts the chosen HspBean into a
 * bundle, sets it as the result and finishes; leaving with the back button sets no result.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter.HspAdapter;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.HspBean;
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
 * 选择医院：点选的医院以 "hspInfo"（HspBean）返回给调用者，结果码 RESULT_OK
 */
public class HspSelectActivity extends ActivitySupport implements AdapterView.OnItemClickListener, View.OnClickListener {
    private User user;
    private ListView listview;
    private TextView tvBack, tvTitle;
    /**
     * Shared with the adapter by reference, so row i in the list view is datas.get(i) in
     * onItemClick.
     */
    private List<HspBean> datas = new ArrayList<HspBean>();
    private HspAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hsp_select_activity);
        user = StoreMember.getInstance().getMember(this);
        listview = (ListView) findViewById(R.id.hsp_select_list);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("选择医院");
        adapter = new HspAdapter(datas, this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        tvBack.setOnClickListener(this);
        initDatas();
    }

    private void initDatas() {
        Retrofit.getApi().GetHspInfo("android", user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String message) {
                if (!success) {
                    Toast.makeText(HspSelectActivity.this, message, Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    JSONObject json = new JSONObject(entity.getData().toString());
                    // flag "0" means success with the rows in "data"; any other flag shows the
                    // server's "err" text and keeps the old list.
                    if ("0".equals(json.optString("flag"))) {
                        // getJSONArray throws when "data" is missing or is not an array, and that
                        // case falls through to the not-found toast below.
                        JSONArray array = json.getJSONArray("data");
                        // Cleared only after data has parsed as an array, so a failed response
                        // leaves the previous list on screen.
                        datas.clear();
                        for (int i = 0; i < array.length(); i++) {
                            // Each element is turned back into JSON text and mapped onto a
                            // HspBean, keeping the server's order.
                            datas.add(JsonUtils.fromJson(array.get(i).toString(), HspBean.class));
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(HspSelectActivity.this, json.optString("err"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(HspSelectActivity.this, "未找到医院信息！", Toast.LENGTH_LONG).show();
                }
            }
        }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        // putSerializable accepts only Serializable values, so HspBean must implement it; the
        // caller reads the result back under "hspInfo".
        bundle.putSerializable("hspInfo", datas.get(position));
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
