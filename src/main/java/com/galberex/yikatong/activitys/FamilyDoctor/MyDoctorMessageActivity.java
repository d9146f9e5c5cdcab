/*
 * Lists doctor notifications for the signed-in user by page number from 1, with pull-to-refresh
 * and load-more; tapping an item opens GroupChatDetailActivity with the item as the "TAG_CLASS"
 * extra. A receiver registered in onCreate, for the action that Utils builds from "TYPE_GROUPASK",
 * reloads page 1 when the broadcast item's type is "TYPE_GROUPASK". onDestroy unregisters that
 * receiver before calling super. notifyData backs the adapter: page 1 replaces it and later pages
 * append to it. onResume reads the member again, so later requests use its current user id and
 * city code.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.MessageGroupChatAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.DoctorNotifyListResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GroupAskItem;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.MessageItemBean;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.XListView;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生通知
 */
public class MyDoctorMessageActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView converList;
    private MessageGroupChatAdapter mAdapter;
    private TextView news_back_ib;
    private TextView news_title_tv;
    /**
     * Backing list of the adapter; final, so clearing and refilling it updates the same instance
     * the adapter holds.
     */
    private final ArrayList<GroupAskItem> notifyData = new ArrayList<GroupAskItem>();
    /**
     * False until a successful reply sets it from the size of that page.
     */
    private boolean enableLoadMore;
    /**
     * Unlike the row offset in MyConsultActivity, this is a page number: 1, 2, 3 and so on.
     */
    private int currentNo = 1;
    private SharedPreferences share;
    private String userId;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_common_lay_nodivider);
        // Requests take the user id and CITYCODE from this member; onResume replaces it on every
        // resume.
        user = StoreMember.getInstance().getMember(this);
        share = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userId = share.getString("userId", "");
        converList = (XListView) findViewById(R.id.converList);
        news_back_ib = (TextView) findViewById(R.id.tv_back);
        news_back_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        news_title_tv = (TextView) findViewById(R.id.tv_title);
        news_title_tv.setText("医生通知");
        mAdapter = new MessageGroupChatAdapter(MyDoctorMessageActivity.this, notifyData);
        converList.setAdapter(mAdapter);
        converList.setPullLoadEnable(true);
        converList.setPullRefreshEnable(true);
        converList.setXListViewListener(MyDoctorMessageActivity.this);
        converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupAskItem tag = (GroupAskItem) converList.getItemAtPosition(position);
                Intent intent = new Intent(MyDoctorMessageActivity.this, GroupChatDetailActivity.class);
                intent.putExtra("TAG_CLASS", tag);
                startActivity(intent);
            }
        });
        // The first page loads before the receiver is registered, so a reload can only start after
        // this call.
        loadData();
        IntentFilter filter=new IntentFilter();
        // Only broadcasts carrying this exact action string reach mReceiver.
        filter.addAction(Utils.getMessageBroadCastString("TYPE_GROUPASK"));
        registerReceiver(mReceiver, filter);

    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void loadData() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "findDoctorNotifyList");
        params.put("userId", userId);
        params.put("doctorId", "");
        params.put("pageSize", "20");
        params.put("pageNo", currentNo + "");

        // Sends the user id, the page size "20", currentNo as the page number and the city code.
        Retrofit.getApi().FindDoctorNotifyList(user.getUserId(), "20", ""+currentNo, user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity object, String msg) throws JSONException {
                // Stops the pull indicators on every reply, whatever its outcome.
                converList.stopRefreshAndLoading();
                if (success) {
                    if (StringUtil.isEmpty(object.getData().toString())) {
                        return;
                    }
                    try {
                        JSONObject returnJson = new JSONObject(object.getData().toString());
                        String flag = returnJson.getString("flag");

                        // 返回成功
                        if ("0".equals(flag)) {
                            final DoctorNotifyListResult result = JsonUtils.fromJson(object.getData().toString(), DoctorNotifyListResult.class);
                            // Pages after the first are appended. Load-more increments currentNo,
                            // and a failed request or an error flag steps it back.
                            if (currentNo == 1) {// 首页数据，清空集合数据
                                notifyData.clear();
                                notifyData.addAll(result.data);
                            } else {
                                notifyData.addAll(result.data);
                            }
                            // An empty page turns load-more off. For example, page 3 returning no
                            // items calls setCanLoading(false) until a reply with items arrives.
                            if (result.data.size() > 0) {
                                enableLoadMore = true;
                            } else {
                                enableLoadMore = false;
                            }
                            converList.setCanLoading(enableLoadMore);
                            converList.stopRefreshAndLoading();
                            mAdapter.notifyDataSetChanged();
                        } else if (currentNo > 1) {
                            // A non-"0" flag undoes the load-more step, for example page 3 back to
                            // 2; page 1 is never decremented.
                            currentNo--;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed request undoes the step the same way, then shows its message as a
                    // toast.
                    if (currentNo > 1) {
                        currentNo--;
                    }
                    showShortToast(msg);
                }
            }
        }));
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the success branch clear notifyData before adding rows.
        currentNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // From page 2 this requests page 3, whose items are appended.
        currentNo++;
        loadData();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the MessageItemBean from the intent; a null result ignores the broadcast.
            MessageItemBean tag = Utils.serializableGet(intent, MessageItemBean.class);
            if (tag != null) {
                if ("TYPE_GROUPASK".equals(tag.type)) {//群发
                     // Reloads from page 1 so the list is replaced rather than appended.
                     currentNo = 1;
                     loadData();
                }
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        user = StoreMember.getInstance().getMember(this);
    }
}
