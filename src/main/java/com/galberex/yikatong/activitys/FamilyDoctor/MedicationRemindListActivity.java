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

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.MedicationRemindListAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.MedicationRemindListBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.UnReadMessageEvent;
import com.galberex.yikatong.baseaction.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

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
        // The id is null when no "userId" has been saved.
        userInfoShare = getSharedPreferences("userInfo", Context.MODE_PRIVATE);// 获取节点对象
        userId = userInfoShare.getString("userId", null);// 获取登录后保存的id号
        mActivity = this;
        // The unread-message event is posted on creation. Its messageId is the "tag_text" extra,
        // which is null if the caller did not supply one.
        UnReadMessageEvent event = new UnReadMessageEvent();
        String str = getIntent().getStringExtra("tag_text");
        event.messageId = str;
        EventBus.getDefault().post(event);
        // Views are bound before setListner, which dereferences them.
        initViews();
        setListner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before reloading in onResume avoids duplicate entries when returning, for
        // example after adding a reminder from MedicationRemindAddActivity.
        datas.clear();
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
         * Builds the query parameters for the user's reminders, with type "A2" and tenant "009".
         */
        public void initDatas(){
        Map<String, String> map = new HashMap<String, String>();
        map.put("verbId","queryPhoneRemind");
        map.put("type","A2");
        map.put("phoneUserId",userId);
        map.put("tenantId","009");
    }
    //更新
    public void initDatas(String ischecked,String id){
        Map<String, String> map = new HashMap<String, String>();
        map.put("verbId","updateIsFlagRemind");
        map.put("id",id);
        map.put("isFlagRemind",ischecked);
    }

    public void initAdapter(){
        // The adapter keeps the same datas list, so the clear in onResume also empties what it
        // shows.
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

                startActivity(new Intent(this, MedicationRemindAddActivity.class));
                break;

        }
    }
}
