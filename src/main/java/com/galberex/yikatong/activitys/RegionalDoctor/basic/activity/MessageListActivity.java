/*
 * Shows the current doctor's messages for the task type passed in the "tasktype" intent extra, ten
 * per page, in a pull-to-refresh list. Pulling down reloads page one and pulling up appends the
 * next page, with currentIndex and MORE_DATA_MAX_COUNT tracking the paging. The status flag
 * switches between browse mode and a delete mode where rows can be checked; while the adapter
 * reports isReflushFlag() false, refreshes and row navigation are refused. Tapping a row marks it
 * read on the server and opens a detail screen chosen by its message type. Deleting goes through a
 * confirmation popup, then the server call, then a reload of page one.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.MessageListAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ChildMessageBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ChildMessageDataBean;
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
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.pulltolistview.PullToRefreshBase;
import com.galberex.yikatong.view.pulltolistview.PullToRefreshBase.Mode;
import com.galberex.yikatong.view.pulltolistview.PullToRefreshBase.OnRefreshListener2;
import com.galberex.yikatong.view.pulltolistview.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表
 */
public class MessageListActivity extends ActivitySupport implements Handler.Callback {
    /**
     * Created in onCreate with this activity as its callback, so sending message 1 makes
     * handleMessage rebind the adapter to the current list.
     */
    private Handler handler;
    // 当前页
    private int currentIndex = 1;
    // 最大页
    public static int MORE_DATA_MAX_COUNT;
    private ProgressBar progressBar;
    private TextView tvTitle, tvBack;
    private ImageView back;
    private TextView title;
    /**
     * Wires the title bar, the delete toggle and the list; it must run after setContentView and
     * before loadData, because the load callbacks use listView and adapter.
     */
    private void initView() {
        progressBar = findViewById(R.id.remaind_progress);
        tvTitle = findViewById(R.id.tv_title);
        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In browse mode back closes the screen; in delete mode it clears the checks,
                // hides the selection buttons and returns to browse mode instead.
                if (status) {
                    finish();
                } else {
                    adapter.clearCheck();
                    tvRight.setText("删除");
                    status = true;
                    adapter.imageButtonGone();
                }
            }
        });
        tvTitle.setText("消息");
        tvRight = findViewById(R.id.tv_right);
        tvRight.setText("删除");
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    return;
                }
                // First tap enters delete mode and shows the check buttons; a second tap collects
                // the checked ids and asks for confirmation, so the label reads the same in both
                // modes.
                if (status) {
                    adapter.imageButtonVisible();
                    tvRight.setText("删除");
                    status = false;
                } else {
                    String ids = adapter.getCheckedId();
                    // An empty id string means nothing was checked, so the user is prompted
                    // instead of being shown the popup.
                    if (NaNN.isNotNull(ids)) {
                        alertDeleteConferpupop(ids);
                    } else {
                        Utils.show(MessageListActivity.this,"请选择要删除的消息！");
                    }   
                }
            }
        });
        listView = findViewById(R.id.listview);
        // Reaching the last page narrows the mode to PULL_FROM_START elsewhere; a later pull-down
        // sets BOTH again to bring back pull-up.
        listView.setMode(Mode.BOTH);//上下都刷新
        adapter = new MessageListAdapter(list, MessageListActivity.this);
        listView.setAdapter(adapter);
        // 下拉刷新与上拉加载的监听
        listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            // 下拉刷新   
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setMode(Mode.BOTH);
                listView.setLastUpdatedLabel(
                                        "上次刷新："+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

                // Page one is reloaded with isDropDown "1"; when the adapter refuses refreshing, a
                // delayed toast also completes the refresh so the indicator does not stay
                // spinning.
                if (adapter != null && adapter.isReflushFlag())
                    loadData("1", 1);
                else if(adapter != null && !adapter.isReflushFlag()){
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utils.show(MessageListActivity.this,"编辑状态不能刷新！");
                            listView.onRefreshComplete();
                        }
                    }, 500);
                }
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears the timestamp label, which only the pull-down header shows.
                listView.setLastUpdatedLabel(null);
                if(adapter != null && !adapter.isReflushFlag()){
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utils.show(MessageListActivity.this,"编辑状态不能刷新！");
                            listView.onRefreshComplete();
                        }
                    }, 500);
                }else{
                    // With MORE_DATA_MAX_COUNT 3 and currentIndex 4 no request is made; the toast
                    // shows, and only pull-down is allowed from then on.
                    if (currentIndex > MORE_DATA_MAX_COUNT) {
                        // 当前已经是最后一页
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MessageListActivity.this, "没有更多消息！", Toast.LENGTH_LONG)
                                        .show();
                                listView.onRefreshComplete();
                                listView.setMode(Mode.PULL_FROM_START);
                            }
                        }, 500);

                    } else {
                        // isDropDown "2" makes loadData append this page to the accumulated list.
                        loadData("2", currentIndex);
                    }
                }
            }
        });
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                List<ChildMessageDataBean> listmap = adapter.getListData();
                // The list position is one higher than the adapter index, so it is shifted down
                // before indexing the adapter data.
                position--;
                Log.i("TAG", "服药提醒列表类型====" + listmap.get(position).messageId);
                //非编辑状态下才按消息类型跳转
                if(adapter != null && adapter.isReflushFlag()){
                    ChildMessageDataBean map = adapter.getListData().get(position);
                    String messageType = adapter.getListData().get(position).msgTypeId;
                    // isRead "2" is treated as unread, so only those rows report a read to the
                    // server.
                    if ("2".equals(map.isRead)) {
                        updateMessage(adapter.getListData().get(position).messageId,adapter.getListData().get(position).msgTypeId);
                    }
                    Intent intent = null;
                    if("E3".equals(messageType)){
                        intent = new Intent(MessageListActivity.this, ResidentNoticeDetailActivity.class);
                        // CLEAR_TOP makes an existing ResidentNoticeDetailActivity further up the
                        // task come to the top instead of stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // messageContent is semicolon-separated and each type reads fixed fields;
                        // E3 takes field 2 as notifyid and field 3 as receiverid, so its content
                        // needs at least four fields or split indexing throws.
                        String[] split = adapter.getListData().get(position).messageContent.split(";");
                        intent.putExtra("notifyid", split[2]);
                        intent.putExtra("receiverid", split[3]);
                        // This type starts its activity in the shared block below.
                        setRead(split[2]);
                    }else if("D4".equals(messageType) || "D1".equals(messageType)){
                        // D4 and D1 both open the ask detail with the third field as askId.
                        String[] split = adapter.getListData().get(position).messageContent.split(";");
                        intent = new Intent(MessageListActivity.this, ResidentAskDetailActivity.class);
                        intent.putExtra("askId", split[2]);
                    }else if("D3".equals(messageType)){
                        Log.e("TAG","评价消息=="+adapter.getListData().get(position).messageContent);
                        // D3 uses the second field as the ask id for the evaluation screen.
                        String[] split = adapter.getListData().get(position).messageContent.split(";");
                        intent = new Intent(MessageListActivity.this, AskEvaluateActivity.class);
                        intent.putExtra("askid", split[1]);
                    }else if("G3".equals(messageType)){
                        Log.e("TAG","评价消息=="+adapter.getListData().get(position).messageContent);
                        // G3 uses the fourth field as the sign record id.
                        String[] split = adapter.getListData().get(position).messageContent.split(";");
                        intent = new Intent(MessageListActivity.this, SignDetailActivity.class);
                        intent.putExtra("id", split[3]);
                    }else if("K1".equals(messageType)){
                        String[] split = adapter.getListData().get(position).messageContent.split(";");
                        // K1 opens the follow-up reminder screen with no extras.
                        intent = new Intent(MessageListActivity.this, FollowupRemindActivity.class);
                    }
                    // Types not listed leave intent null, so nothing opens and the row's read
                    // state is left unchanged.
                    if(intent != null){
                        startActivity(intent);
                        // The row is marked read locally right away rather than waiting for
                        // updateMessage, and the handler message repeats the same rebinding.
                        adapter.getListData().get(position).isRead = "1";
                        adapter.setmap(list);
                        adapter.notifyDataSetChanged();
                        handler.sendEmptyMessage(1);
                    }else{
                        Log.e("加载消息详细错误", "intent为空");
                    }
                }
            }
        });
    }
    // 更新消息阅读的接口
    private void updateMessage(final String messageId, final String typeid) {
        Map<String, String> params = new HashMap<>();
        params.put("verbId", "updateMessage");
        params.put("messageId", messageId);
        Retrofit.getApi()
                .updateMessage(messageId, "android", user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity data, String msg) {
                        try {
                            // The flag must be the JSON string "0" for equals to match, and a
                            // malformed data body is caught and only printed.
                            if (success && "0".equals(new JSONObject(data.getData().toString()).get("flag")) && ("I2".equals(typeid) || "J2".equals(typeid))) {
                                loadData("1",1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.e("消息已读", "消息已读");
                    }
                }));


    }
    /**
     * Reports that a doctor notice was received; the response is ignored.
     */
    private void setRead(String notifyid) {
        Map<String, String> params = new HashMap<>();
        params.put("verbId","updateDoctorNotifyReceive");
        params.put("notifyId",notifyid);
        Retrofit.getApi()
                .updateDoctorNotifyReceive(notifyid, user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity data, String msg) {

                    }
                }));

    }

    @SuppressLint("SimpleDateFormat")
    private void loadData(final String isDropDown, final int pageindex) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "");
        params.put("pageNo",pageindex+"");
        params.put("verbId","getMessageByTaskType");
        params.put("taskType",getIntent().getStringExtra("tasktype"));
        Retrofit.getApi()
                .getMessageByTaskType(user.getDoctorId(), "android", "10",pageindex+"",
                        getIntent().getStringExtra("tasktype"),user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity data, String msg) {
                        if (success) {
                            // An empty data body shows a failure toast and leaves the list
                            // unchanged.
                            if(StringUtil.isEmpty(data.getData().toString())){
                                Toast.makeText(MessageListActivity.this, "获取新消息失败", Toast.LENGTH_LONG).show();
                            }else{
                                if(isDropDown.equals("1")){
                                    initData(data.getData().toString());
                                }else if(isDropDown.equals("2")){
                                    // The page counter advances before the page is checked, so an
                                    // empty page still moves it on by one.
                                    currentIndex ++;
                                    ChildMessageBean messageBean = JsonUtils.fromJson(data.getData().toString(),ChildMessageBean.class);
                                    // An empty or unparsable page ends paging the same way as
                                    // exceeding MORE_DATA_MAX_COUNT: a toast, then pull-down only.
                                    if (messageBean == null || messageBean.data == null || messageBean.data.size() == 0) {
                                        listView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(MessageListActivity.this, "没有更多消息！", Toast.LENGTH_LONG).show();
                                                listView.onRefreshComplete();
                                                listView.setMode(Mode.PULL_FROM_START);   //只允许下拉刷新
                                            }
                                        }, 500);
                                    } else {
                                        // New rows are appended to the activity's list, and then
                                        // the adapter's data is rebuilt from the whole list.
                                        for(ChildMessageDataBean bean : messageBean.data){
                                            list.add(bean);
                                        }
                                        // 用累计的列表替换适配器数据
                                        if (list != null && list.size() > 0) {
                                            adapter.getListData().clear();
                                            for (ChildMessageDataBean map : list) {
                                                adapter.getListData().add(map);
                                            }
                                        }
                                        // 保存列表滚动位置
                                        Parcelable state = listView.getRefreshableView().onSaveInstanceState();
                                        adapter.setmap(list);
                                        adapter.notifyDataSetChanged();
                                        // 恢复列表滚动位置
                                        listView.getRefreshableView().onRestoreInstanceState(state);
                                        // Index of the last loaded row, held at 0 when the list is
                                        // empty.
                                        currentItme = list.size() - 1;
                                        if (currentItme < 0) {
                                            currentItme = 0;
                                        }
                                    }
                                }else if(isDropDown.equals("3")){
                                    initData(data.getData().toString());
                                }
                            }
                        }
                        // The refresh indicator is completed after every call, successful or not.
                        listView.onRefreshComplete();
                    }
                }));
    }
    /**
     * Replaces the list with the first page and resets paging; it is used by both the initial load
     * and pull-down reloads.
     */
    private void initData(String jsonString) {
        ChildMessageBean messageBean = JsonUtils.fromJson(jsonString,ChildMessageBean.class);
        // Page one has just arrived, so the next pull-up asks for page 2.
        currentIndex = 2;
        // totalPage is read only from a non-null bean; a missing or non-numeric value keeps
        // the previous page count.
        if (messageBean != null) {
            try {
                MORE_DATA_MAX_COUNT = Integer.parseInt(messageBean.totalPage);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // An empty first page clears the list and narrows the list to pull-down after the toast.
        if(messageBean == null || messageBean.data == null || messageBean.data.size() == 0){
            list.clear();
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MessageListActivity.this, "没有更多消息！", Toast.LENGTH_LONG).show();
                    listView.onRefreshComplete();
                    listView.setMode(Mode.PULL_FROM_START);   //只允许下拉刷新
                }
            }, 500);
        }else{
            // The list now refers to the parsed page's own list, so later appends and deletes work
            // on that object.
            list = messageBean.data;
            if (list != null && list.size() > 0) {
                adapter.getListData().clear();
                for (ChildMessageDataBean map : list) {
                    adapter.getListData().add(map);
                }
            }
        }
        // Runs in both branches, so the adapter always ends up bound to the current list and the
        // refresh indicator is completed.
        adapter.setmap(list);
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only message 1 is handled; returning false also lets the Handler's own handleMessage
        // run.
        switch (msg.what) {
            case 1:
                if (adapter != null && listView != null) {
                    adapter.setmap(list);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
        return false;
    }
    private PullToRefreshListView listView;
    private MessageListAdapter adapter;
    List<ChildMessageDataBean> list = new ArrayList<>();
    /**
     * true is browse mode and false is delete mode, where the check buttons are visible and
     * tvRight submits the selection.
     */
    private boolean status = true;  //编辑状态标志位
    User user;
    private TextView tvRight;   //右边编辑按钮
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set after each append to the last row index.
     */
    private int currentItme = 0;// 加载更多的当前位置
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The user must be loaded before initView and loadData, because every request reads its
        // doctor id and city code.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagelistactivity);
        user = StoreMember.getInstance().getMember(this);
        handler = new Handler(this);
        initView();
        loadData("3",1);//第一次加载
    }

    /**
     * 删除消息
     */
    private void deleteMsgs(final String ids){
        Map<String, String> params = new HashMap<>();
        params.put("messageIds", ids);
        params.put("verbId","delMessage");
        Retrofit.getApi()
                .delMessage(ids, "android", user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity data, String msg) {
                        if (success) {
                            if(StringUtil.isEmpty(data.getData().toString())){
                                Toast.makeText(MessageListActivity.this, "删除消息失败！", Toast.LENGTH_LONG).show();
                            }else{
                                try {
                                    if("0".equals(new JSONObject(data.getData().toString()).getString("flag"))){
                                        loadData("1",1);
                                        Toast.makeText(MessageListActivity.this, "删除消息成功！", Toast.LENGTH_LONG).show();
                                    }else
                                        Toast.makeText(MessageListActivity.this, "删除消息失败！", Toast.LENGTH_LONG).show();
                                } catch (JSONException e) {
                                    Toast.makeText(MessageListActivity.this, "删除消息失败！", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                            }
                            // Selection buttons are hidden after any successful response, whether
                            // or not the delete itself succeeded.
                            adapter.imageButtonGone();
                        }
                    }
                }));
    }
    /**  按确定按钮的popuwindow  */
    public void alertDeleteConferpupop(final String ids){
        final PopupWindow popupWindow = new PopupWindow(MessageListActivity.this);
        View conview = LayoutInflater.from(MessageListActivity.this)
                .inflate(R.layout.confirm_popup, null);
        conview.findViewById(R.id.sure).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        popupWindow.dismiss();
                        deleteMsgs(ids);
                        tvRight.setText("删除");
                        status = true;
                    }
                });

        conview.findViewById(R.id.cancle).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        popupWindow.dismiss();
                        tvRight.setText("删除");
                        status = true;
                        adapter.imageButtonGone();
                    }
                });
        TextView contentTextView = conview.findViewById(
                R.id.content_text);
        contentTextView.setText("确定删除消息？");
        popupWindow.setContentView(conview);
        // The popup fills the screen over a dimmed background and is centred on the decor view;
        // outside touches are disabled, so the user must pick sure or cancel.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom1);
        popupWindow.setBackgroundDrawable(
                new ColorDrawable(0xb0000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(getWindow().
                getDecorView(), Gravity.CENTER, 0, 0);
    }
}
