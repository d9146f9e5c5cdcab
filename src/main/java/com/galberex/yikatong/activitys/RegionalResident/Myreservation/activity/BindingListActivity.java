/*
 * Shows the logged-in user's bound visit numbers in a list and opens the form for binding another.
 * onCreate loads the stored user and sets up the views, then asks the server for the bound
 * numbers, but only when the user has an id. The network callback parses each returned entry into
 * a BindingBean and adds it to the list the adapter holds, then posts message 1. handleMessage
 * runs on the main thread, sets the heading and refreshes the adapter. When BindingPidActivity
 * returns RESULT_OK, its list replaces the shared one and the same message refreshes the screen.
 */
package com.galberex.yikatong.activitys.RegionalResident.Myreservation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.Myreservation.adapter.BindingAdapter;
import com.galberex.yikatong.activitys.RegionalResident.Myreservation.bean.BindingBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 绑定就诊号页面
 */

public class BindingListActivity extends ActivitySupport implements Handler.Callback, View.OnClickListener {

    // 请求
    private final int BINDING_REQUEST = R.id.binding_list_drdetails_register_btn;

    private TextView binding_btn;
    private ListView binding_pid_listview;
    /**
     * Created in initViews with this activity as its callback, so network results reach
     * handleMessage on the main thread.
     */
    private Handler handler;

    /**
     * Status heading. onCreate's local variable of the same name shadows it, so this field is set
     * only in initViews.
     */
    private TextView text;

    private User user;
    // 绑定的就诊号json列表
    private List<BindingBean> list = new ArrayList<>();
    // 绑定的就诊号列表
    private BindingAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_binding_list);
        // 获取用户信息
        user = StoreMember.getInstance().getMember(getApplicationContext());
        //标题
        TextView text = (TextView) this.findViewById(R.id.tv_title);
        text.setText("绑定就诊号");
        text = (TextView) this.findViewById(R.id.tv_back);
        //返回
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Must run before initData, because the request callback uses handler and fills the list
        // the adapter was built on.
        initViews();

        if (NaNN.isNotNull(user.getId())) {
            initData();
        } else {
            // Uses the field assigned in initViews, not the local back-button view.
            this.text.setText("您未绑定就诊号");
            Toast.makeText(this, "您还未绑定就诊号！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Sends the platform string "android", the user id and the city code. When isSuccess is
        // false the callback shows nothing.
        Retrofit.getApi().GetBindingPids("android", user.getId(), user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity result, String errorMessage) {
                if (isSuccess) {
                    Date date = new Date();
                    if (StringUtil.isEmpty(result.getData().toString())) {
                        Toast.makeText(BindingListActivity.this, "查询绑定pid失败！", Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result.getData().toString());
                            String flag = jsonObject.getString("flag");
                            // The data string is itself a JSON object. Flag "0" means a "data"
                            // array follows; any other flag shows the server's "err" text.
                            if ("0".equals(flag)) {
                                JSONArray array = jsonObject.getJSONArray("data");
                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        BindingBean bindingBean = JsonUtils.fromJson(array.getString(i), BindingBean.class);
                                        // Entries are appended without clearing first. The
                                        // ListView shows them only after handleMessage calls
                                        // notifyDataSetChanged.
                                        list.add(bindingBean);
                                    }

                                    handler.sendEmptyMessage(1);
                                } else {
                                    Toast.makeText(BindingListActivity.this, "查询绑定信息为空！", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(BindingListActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // Catches JSON errors, for example a missing "flag" or "data" key, or
                            // an entry that cannot be read.
                            Toast.makeText(BindingListActivity.this, "查询绑定pid异常", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }

                    }
                }
            }

        }));
    }

    private void initViews() {
        // 绑定按钮
        binding_btn = (TextView) this.findViewById(R.id.binding_btn);
        binding_btn.setOnClickListener(this);
        binding_pid_listview = (ListView) this.findViewById(R.id.binding_pid_listview);
        handler = new Handler(this);
        adapter = new BindingAdapter(list, getApplicationContext());
        binding_pid_listview.setAdapter(adapter);
        text = (TextView) findViewById(R.id.text);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.binding_btn) {
            Intent intent = new Intent(BindingListActivity.this, BindingPidActivity.class);
            // The request code is a view resource id. The result comes back to onActivityResult
            // under the same code.
            startActivityForResult(intent, BINDING_REQUEST);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            text.setText("已绑定的就诊号");
            BindingListActivity.this.adapter.notifyDataSetChanged();
        }
        // Returning false lets Handler also call its own handleMessage, which does nothing for a
        // plain Handler.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case BINDING_REQUEST:
                try {
                    switch (resultCode) {
                        case RESULT_OK: {
                            Bundle bundle = data.getExtras();
                            // The key "bindingBeans" matches the extra that BindingPidActivity
                            // puts into its result.
                            ArrayList<BindingBean> bindingBeanslist = bundle.getParcelableArrayList("bindingBeans");
                            if (bindingBeanslist != null && bindingBeanslist.size() > 0) {
                                // The returned list is the full set, so it replaces the current
                                // contents. A missing or empty list leaves the display as it was.
                                list.clear();
                                for (BindingBean bindingBeans : bindingBeanslist) {
                                    list.add(bindingBeans);
                                }
                                handler.sendEmptyMessage(1);
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Reached, for example, when RESULT_OK arrives with a null Intent and
                    // data.getExtras() throws.
                    Log.e("绑定返回异常", "");
                    e.printStackTrace();
                }
                break;
        }
    }
}
