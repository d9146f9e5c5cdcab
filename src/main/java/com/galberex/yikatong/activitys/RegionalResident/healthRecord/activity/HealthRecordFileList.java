/*
 * Lists the user's health record categories and expands one at a time to show its files, which are
 * fetched from the server the first time a category opens. onCreate loads the stored user, builds
 * the list and adapter, then requests the category list, whose response fills typeList, the list
 * the adapter shares. Tapping a row toggles per-position flags in the adapter's map and fetches
 * that category's child files into its file list when it has none yet. Both network callbacks post
 * GET_TYPE_SUCCESS to the handler, which refreshes the list.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter.HealthRecordTypeListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean.HealthRecordBigBean;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean.HealthRecordChildBean;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.NetWorkStatusBaseActivity;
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
import org.json.JSONObject;

/**
 * 我的健康档案
 */
public class HealthRecordFileList extends NetWorkStatusBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Handler.Callback {
    //标题变量
    private TextView tvBack;
    private TextView tvTitle;

    /**
     * Built with this activity as its callback and also passed to the adapter; handleMessage
     * refreshes the list for either message code.
     */
    private Handler handler;
    /**
     * Shared with the adapter; initData replaces its contents and initDatachild extends its
     * entries in place.
     */
    private List<HealthRecordBigBean> typeList = new ArrayList<HealthRecordBigBean>();
    private HealthRecordTypeListAdapter adapter;
    private ListView listView;
    private User user;
    public static final int GET_TYPE_SUCCESS = 1;
    public static final int REFRESH_TYPE_LIST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_record_file_list_activity);
        // The member is read before initData, whose request sends the user's id and city code.
        user = StoreMember.getInstance().getMember(this);
        initTitleInfo();
        initView();
        // initData comes last because its callback writes into typeList and posts to the handler
        // that initView creates.
        initData();
    }

    private void initView() {
        handler = new Handler(this);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new HealthRecordTypeListAdapter(typeList, this, handler);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(this);

    }

    private void initTitleInfo() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("我的健康档案");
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
            default:
                break;
        }
        // Returning false marks the message as not consumed by this callback, so the Handler's own
        // handleMessage also runs.
        return false;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }


    private void initData() {
        showLodingDialog();  //数据没有回来之前显示
        // The first two arguments are fixed values, the platform name and a constant pattern
        // string; the user's id and city code scope the query.
        Retrofit.getApi().findHealthRecordTypeList("android", "%A%", user.getId(), user.getCITYCODE())
                .enqueue(new ApiCallBack(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity result, String errorMessage) {
                // The loading dialog closes before any outcome is handled, so it disappears on
                // success, server error and network failure alike.
                closeLodingDialog();//数据回来后去掉显示
                if (success) {
                    // The payload is first parsed into ReJson only as an existence check; the data
                    // actually used is parsed again below with org.json.
                    ReJson reJson = JsonUtils.fromJson(result.getData().toString(), ReJson.class);
                    if (reJson != null && reJson.getData() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result.getData().toString());
                            String flag = jsonObject.getString("flag");
                            // A flag of "0" marks success. Any other value shows the server's err
                            // text, and a missing flag or data key throws into the catch, which
                            // shows the generic failure message.
                            if ("0".equals(flag)) {
                                JSONArray JsonArray = jsonObject.getJSONArray("data");
                                if (JsonArray != null && JsonArray.length() > 0) {
                                    // Clearing first means a repeated load replaces the categories
                                    // rather than duplicating them; an empty array shows a toast
                                    // and leaves the old list untouched.
                                    typeList.clear();
                                    for (int i = 0; i < JsonArray.length(); i++) {
                                        HealthRecordBigBean healthRecordBigBean = JsonUtils.fromJson(JsonArray.getString(i), HealthRecordBigBean.class);
                                        typeList.add(healthRecordBigBean);
                                    }
                                    adapter.setmap(typeList);
                                    handler.sendEmptyMessage(GET_TYPE_SUCCESS);
                                } else {
                                    Toast.makeText(HealthRecordFileList.this, "查询健康档案为空！", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(HealthRecordFileList.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(HealthRecordFileList.this, "查询健康档案失败！", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(HealthRecordFileList.this, "数据为空！", Toast.LENGTH_LONG).show();
                        Log.i("TAG", "数据为空！");
                    }
                } else {
                    Toast.makeText(HealthRecordFileList.this, "查询健康档案失败！", Toast.LENGTH_LONG).show();
                }
            }
        }));
    }


    private void initDatachild(final String code, final int position) {
        showLodingDialog();  //数据没有回来之前显示
        // The category code is wrapped as a LIKE-style pattern, so a code of A01 is sent as %A01%.
        Retrofit.getApi().findHealthFileList("android", "%A%", "%" + code + "%",user.getId(), user.getCITYCODE())
                .enqueue(new ApiCallBack(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity result, String errorMessage) {
                closeLodingDialog();//数据回来后去掉显示
                if (success) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData().toString());
                        String flag = jsonObject.getString("flag");
                        if ("0".equals(flag)) {
                            JSONArray JsonArray = jsonObject.getJSONArray("data");
                            if (JsonArray != null && JsonArray.length() > 0) {
                                for (int i = 0; i < JsonArray.length(); i++) {
                                    HealthRecordChildBean healthRecordChildBean = JsonUtils.fromJson(JsonArray.getString(i), HealthRecordChildBean.class);
                                    // Children are appended to the tapped category's file list.
                                    // onItemClick only fetches when that list is empty, so a
                                    // category that already has files is not fetched again.
                                    typeList.get(position).file.add(healthRecordChildBean);
                                }
                                handler.sendEmptyMessage(GET_TYPE_SUCCESS);
                            } else {
                                Toast.makeText(HealthRecordFileList.this, "查询健康档案为空！", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(HealthRecordFileList.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(HealthRecordFileList.this, "查询健康档案失败！", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(HealthRecordFileList.this, "查询健康档案失败！", Toast.LENGTH_LONG).show();
                }
            }
        }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("TAG", "flag状态===" + adapter.map.get(position));
        // adapter.map holds an expanded flag per position. Opening a collapsed row sets its flag
        // true and every other flag false, so at most one category is open at a time.
        if (!adapter.map.get(position)) {
            for (int i = 0; i < typeList.size(); i++) {
                if (i == position) {
                    adapter.map.put(i, true);
                } else {
                    adapter.map.put(i, false);
                }
            }
            // Without cached files, the redraw is left to the handler message that the fetch
            // callback posts; otherwise the list is redrawn directly.
            if (typeList.get(position).file.size() < 1) {
                initDatachild(typeList.get(position).codeValue,position);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // Tapping the open row collapses every row.
            for (int i = 0; i < typeList.size(); i++) {
                adapter.map.put(i, false);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
