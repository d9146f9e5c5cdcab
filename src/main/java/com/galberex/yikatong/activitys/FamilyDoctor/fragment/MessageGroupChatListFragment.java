/*
 * Shows a doctor's group-ask list in a pull-to-refresh XListView and opens a group chat detail
 * screen for a tapped item. Setup runs in onActivityCreated: the doctor id comes from the
 * "tag_text" argument and the user id from the "userInfo" preferences. Then the list view, adapter
 * and click listener are wired, and loadData builds the first page's request parameters. Refresh
 * resets the page number to 1 and load-more advances it, and both go back through loadData. A
 * receiver for the group-ask broadcast action also calls loadData when the message type matches;
 * it is registered only when the doctor id is present, and onDestroy unregisters it under the same
 * check.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.GroupChatDetailActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.MessageGroupChatAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GroupAskItem;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.MessageItemBean;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.XListView;
import com.galberex.yikatong.activitys.RegionalResident.basic.BaseFragment;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群聊列表
 */
public class MessageGroupChatListFragment extends BaseFragment implements
        XListView.IXListViewListener {
    private XListView converList;

    private MessageGroupChatAdapter mAdapter;
    /**
     * The adapter is built around this same list instance, and final keeps the field and the
     * adapter pointing at one object.
     */
    private final List<GroupAskItem> notifyData = new ArrayList<>();

    public boolean enableLoadMore;
    private final int pagesize = 20;
    /**
     * One-based page index: onRefresh sets it back to 1, onLoadMore adds one.
     */
    private int currentNo = 1;
    private String doctorId;
    private String userId;
    private SharedPreferences share;

    public MessageGroupChatListFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.message_group_chatlist_lay, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with an arguments bundle, and the doctor id is read from
        // its "tag_text" key.
        doctorId = getArguments().getString("tag_text");
        if (TextUtils.isEmpty(doctorId)) {
            ToastUtil.makeShortToast(mActivity, "数据异常");
            // Finishing the host activity and returning skips receiver registration below, and
            // onDestroy skips the unregister too.
            mActivity.finish();
            return;
        }
        share = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Falls back to an empty user id when none is stored.
        userId = share.getString("userId", "");

        initView();
        initAdapter();
        initListener();
        loadData();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Utils.getMessageBroadCastString("TYPE_GROUPASK"));
        mActivity.registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Mirrors the guard in onActivityCreated, because unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if (!TextUtils.isEmpty(doctorId)) {
            mActivity.unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("verbId", "findDoctorNotifyList");
        map.put("userId", userId);
        map.put("doctorId", doctorId);
        map.put("pageSize", "" + pagesize);
        // Sent as text; for example, after two load-more calls from a fresh start, pageNo is "3".
        map.put("pageNo", currentNo + "");
    }

    private void initListener() {
        converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The cast assumes every row item is a GroupAskItem, which is passed whole as the
                // "TAG_CLASS" extra, so it must be Serializable or Parcelable.
                GroupAskItem item = (GroupAskItem) converList.getItemAtPosition(position);
                Intent intent = new Intent(mActivity, GroupChatDetailActivity.class);
                intent.putExtra("TAG_CLASS", item);
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        // Views are looked up through the host activity rather than this fragment's inflated view,
        // so the id must resolve in the activity's hierarchy by the time onActivityCreated runs.
        converList = (XListView) mActivity.findViewById(R.id.converList);
        mAdapter = new MessageGroupChatAdapter(mActivity, notifyData);
        converList.setAdapter(mAdapter);
        converList.setPullLoadEnable(true);
        converList.setPullRefreshEnable(true);
        // Routes pull-down and pull-up gestures to this fragment's onRefresh and onLoadMore.
        converList.setXListViewListener(this);
    }

    private void initView() {
        converList = (XListView) mActivity.findViewById(R.id.converList);
    }

    @Override
    public void onRefresh() {
        currentNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        currentNo++;
        loadData();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // The helper's result is checked for null before the type test.
            MessageItemBean message = Utils.serializableGet(intent, MessageItemBean.class);
            if (message != null
                    && "TYPE_GROUPASK".equals(message.type)) {// 推送消息
                loadData();
            }
        }
    };
}
