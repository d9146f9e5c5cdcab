/*
 * Shows the list of reminder task types for the stored member and opens a message list for a type
 * when its row is tapped. onCreate finds the views and loads the member, wires the pull-to-refresh
 * and row-click listeners, binds the adapter to mDatalist, then sends the first request. loadData
 * fetches the types for the member's user id and city code. On a usable reply it replaces the
 * contents of mDatalist in place and notifies the adapter. Every pull-to-refresh, and every return
 * from the message list opened with request code 1, runs loadData again.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.RemindTypeListViewAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.MessageTaskTypeResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.MessageTypeDataBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.ListUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewRemFragment extends BaseActivity {
    private TextView backTv;
    private ListView xListView;
    private RemindTypeListViewAdapter mAdapter;
    private User user;
    private RoundImageView roundImageView;
    /**
     * Backing list handed to the adapter once in initAdapter; it is only cleared and refilled,
     * never reassigned, so the adapter always sees the current rows.
     */
    private List<MessageTypeDataBean> mDatalist = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_basic_rem);
        // The order matters: initView sets user and the views that initListener and initAdapter
        // use, and loadData needs both user and mAdapter.
        initView();
        initListener();
        initAdapter();
        loadData();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    private void initView() {
        swipeRefreshLayout =  findViewById(R.id.SwipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
        roundImageView = findViewById(R.id.news_round_image);
        user = StoreMember.getInstance().getMember(this);
        xListView =  findViewById(R.id.ListView);
        backTv = findViewById(R.id.tv_back);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListener() {
       swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
           @Override
           public void onRefresh() {
               // The spinner is hidden at once rather than when the reply arrives, so the reload
               // runs with no visible progress.
               swipeRefreshLayout.setRefreshing(false);
               loadData();
           }
       });

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageTypeDataBean messageTypeDataBean = (MessageTypeDataBean) parent.getItemAtPosition(position);
                if (messageTypeDataBean == null) {
                    return;
                }
                Intent intent = new Intent(NewRemFragment.this, MessageList2Activity.class);
                // The row's taskType is the only value passed on, under the extra key tag_text.
                String tag_text = messageTypeDataBean.taskType;
                intent.putExtra("tag_text", tag_text);
                // Request code 1 is the value onActivityResult checks before reloading the list.
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are not looked at, so coming back from the message list by any
        // means, the back button included, reloads the types.
        if (requestCode == 1) {
            loadData();
        }
    }

    private void initAdapter() {
        // Built with the application context over mDatalist; loadData later changes that list in
        // place and calls notifyDataSetChanged.
        mAdapter = new RemindTypeListViewAdapter(getApplicationContext(), mDatalist);
        xListView.setAdapter(mAdapter);

    }


    /**
     * The reply is judged by its data string and its flag field, not by isSuccess.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        Retrofit.getApi().GetMessageTaskType("android", user
                .getUserId(),user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity result, String msg) throws JSONException {
                // An empty data string leaves the current rows as they are.
                if (StringUtil.isEmpty(result.getData().toString())) {
                    return;
                }
                try {
                    JSONObject jsonObjec = new JSONObject(result.getData().toString());
                    // getString throws when flag is missing; the catch below logs that and leaves
                    // the list unchanged.
                    String flag = jsonObjec .getString("flag");
                    if ("1".equals(flag)) {//0成功 1是失败
                        return;
                    }
                    MessageTaskTypeResult messageTypeResult = JsonUtils.fromJson(result.getData().toString(), MessageTaskTypeResult.class);
                    // An empty task list also returns early, so the previous rows stay on screen
                    // rather than being cleared.
                    if (ListUtils.isEmpty(messageTypeResult.data)) {
                        return;
                    }
                    // Clearing and refilling the same list, then notifying, is how the adapter is
                    // updated; e.g. a reply with 4 types replaces whatever rows were shown with
                    // exactly those 4.
                    mDatalist.clear();
                    mDatalist.addAll(messageTypeResult.data);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })) ;
    }
}
