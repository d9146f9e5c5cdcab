/*
 * Shows the signed-in user's medication reminders, reloading them from the server on every resume
 * so that a reminder added in MedicationRemindAddActivity appears on return. onCreate posts an
 * UnReadMessageEvent carrying the "tag_text" intent extra on the default EventBus before building
 * the views. A successful load parses each entry into a MedicationRemindListBean and rebuilds the
 * list adapter, which also receives this activity. The two-argument initDatas overload sends an
 * update of a reminder's isFlagRemind value.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.MedicationRemindListAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.MedicationRemindListBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.UnReadMessageEvent;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class MedicationRemindListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private TextView close,title;
    private Button add_btn;
    private ImageView backimg;
    private ListView listview;
    private MedicationRemindListAdapter adapter;
    private MedicationRemindListActivity mActivity;
    private List<MedicationRemindListBean> datas = new ArrayList<MedicationRemindListBean>();
    private SharedPreferences userInfoShare;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicationremindactivity);
        userInfoShare = getSharedPreferences("userInfo", Context.MODE_PRIVATE);// 获取节点对象
        userId = userInfoShare.getString("userId", null);// 获取登录后保存的id号
        mActivity = this;
        UnReadMessageEvent event = new UnReadMessageEvent();
        String str = getIntent().getStringExtra("tag_text");
        event.messageId = str;
        // Posted on every creation, with a null messageId when the intent has no "tag_text" extra.
        EventBus.getDefault().post(event);
        initViews();
        setListner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing and notifying first empties the visible list, so stale rows are not shown while
        // the reload runs; if the reload fails the list stays empty.
        datas.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        initDatas();
    }

    private void initViews() {
        title = (TextView) findViewById(R.id.title);
        title.setText("服药提醒列表");
        add_btn = (Button) findViewById(R.id.add_btn);
        close = (TextView) findViewById(R.id.function_textview);
        close.setText("关闭");
        backimg = (ImageView) findViewById(R.id.backImg);
        listview = (ListView) findViewById(R.id.mdctionremind_homelistview);
    }


        /**
         * Loads the user's reminders, with type "A2" and tenant "009".
         */
        public void initDatas(){
        Map<String, String> map = new HashMap<String, String>();
        map.put("verbId","queryPhoneRemind");
        map.put("type","A2");
        map.put("phoneUserId",userId);
        map.put("tenantId","009");
        // The user id comes from StoreMember; the userId field only goes into the local map.
        Retrofit.getApi().QueryPhoneRemind("A2", StoreMember.getInstance().getMember(this).getUserId(), "009")
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity data, String message) {
                // Failed calls and empty payloads return silently, leaving the list as onResume
                // cleared it.
                if (!success || StringUtil.isEmpty(data.getData().toString())) {
                    return;
                }
                try {
                    JSONObject all = new JSONObject(data.getData().toString());
                    // Only flag "0" replaces the data. The adapter is rebuilt after every entry is
                    // parsed, and a parse error skips the rebuild.
                    if ("0".equals(all.getString("flag"))) {
                        JSONArray array = all.getJSONArray("data");
                        datas.clear();
                        for (int i = 0; i < array.length(); i++) {
                            datas.add(JsonUtils.fromJson(array.getJSONObject(i).toString(), MedicationRemindListBean.class));
                        }
                        initAdapter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }
    //更新
    public void initDatas(String ischecked,String id){
        Map<String, String> map = new HashMap<String, String>();
        map.put("verbId","updateIsFlagRemind");
        map.put("id",id);
        map.put("isFlagRemind",ischecked);
        // Only failures are reported; on success nothing reloads, so the list keeps its local
        // state.
        Retrofit.getApi().UpdateIsFlagRemind(id, ischecked).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity data, String message) {
                if (!success) {
                    Toast.makeText(MedicationRemindListActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }));
    }

    public void initAdapter(){
        // A new adapter is built on each successful load and shares the same datas list that
        // onResume clears.
        adapter = new MedicationRemindListAdapter(MedicationRemindListActivity.this,datas,mActivity);
        listview.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    protected void setListner() {
        close.setOnClickListener(this);
        backimg.setOnClickListener(this);
        add_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.function_textview:

                break;
            case R.id.add_btn:

                // No result is awaited; the list refreshes through onResume when this screen comes
                // back.
                startActivity(new Intent(this, MedicationRemindAddActivity.class));
                break;

        }
    }
}
