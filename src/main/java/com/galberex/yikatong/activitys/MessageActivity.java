/*
 * Shows the signed-in user's messages in a paged list with pull-to-refresh and load-more, and
 * marks messages read on the server. onCreate binds the views and then calls initData, which loads
 * the stored user, attaches the adapter over newsdata and requests the first page. initView then
 * sets up the title bar, the mark-all button and the swipe listeners. getData either replaces or
 * extends newsdata, and the adapter shares that list. Tapping an item marks it read and opens
 * WebActivity with its content. Pending list and read calls are cancelled in onDestroy.
 */
package com.galberex.yikatong.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.MessageAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.InfoBean;
import com.galberex.yikatong.bean.MessageBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.ScreenTool;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;

/**
 * 我的消息
 */
public class MessageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, MessageAdapter.ItemClickListener {
    /**
     * The 1-based page to request. onRefresh resets it to 1, onLoadMore advances it, and a failed
     * later page steps it back.
     */
    private int PageNo = 1;
    private int PageSize = 10;
    private MessageAdapter adapter;
    /**
     * The adapter holds this same list instance. It must be changed in place with clear and
     * addAll, not reassigned, or the adapter stops seeing updates.
     */
    private List<MessageBean> newsdata = new ArrayList<>();
    /**
     * The mark-all button and getData both overwrite this array. Only readAllMessage sends it.
     */
    int[] ints;
    @Bind(R.id.recview)
    RecyclerView recView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.tv_right)
    TextView right_tv;
    private User user;
    /**
     * Both calls are kept in fields so onDestroy can cancel them.
     */
    private Call<BaseEntity<List<MessageBean>>> messageCall;
    private Call<BaseEntity> readCall;
    /**
     * The item tapped most recently.
     */
    private MessageBean messageBean;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        title.setText("我的消息");
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("标为全读");
        // Every loaded item is set to read locally before the request is sent. The adapter is only
        // redrawn when the request succeeds.
        right_tv.setOnClickListener(view -> {
//                全读
            for (int i = 0; i < newsdata.size(); i++) {
                newsdata.get(i).setSTATUS(1);
            }
            // The request carries the single value -1 rather than the ids of the loaded messages.
            ints = new int[]{-1};
            readAllMessage(ints);
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void readAllMessage(int[] ints) {
        showLodingDialog();
        Retrofit.getApi()
                .ReadMessage(user.getCELLPHONENUMBER(), user.getTOKEN(), ints)
                .enqueue(new ApiCallBack<>((success, entity, msg) -> {
                    // The dialog is closed before the isAlive check, so it is dismissed even when
                    // the activity is finishing.
                    closeLodingDialog();
                    if (!isAlive()) {
                        return;
                    }
                    if (success) {
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    private void initData() {
        // getData and both read requests take the phone number and token from this user.
        user=StoreMember.getInstance().getMember(this);
        adapter = new MessageAdapter(MessageActivity.this, newsdata);
        adapter.setOnItemClickListener(this);
        recView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The 10dp gap between items is converted to pixels for the decoration.
        recView.addItemDecoration(new SpaceItemDecoration(ScreenTool.dpTopx(context, 10)));
        recView.setAdapter(adapter);
        getData();
    }

    @Override
    public void OnItemClick(View view, int position) {
        messageBean = newsdata.get(position);
        // Only unread items send a read request. STATUS is set to 1 locally first, so a second tap
        // does not send the request again.
        if (newsdata.get(position).getSTATUS() != 1) {
            // 标记已读
            messageBean.setSTATUS(1);
            // The position is passed so that a successful response redraws just that row.
            ReadMessage(new int[]{messageBean.getID()}, position);
        }
        // The detail page opens whether or not the read request succeeds. The message content
        // travels as the detail string under the title 详情.
        InfoBean infoBean = new InfoBean();
        infoBean.setPUBTITLE("详情");
        infoBean.setDetailString(messageBean.getMESSCONTENT());
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("infoBean", infoBean);
        startActivity(intent);
    }

    private void getData() {
        messageCall = Retrofit.getApi().GetMessage(user.getCELLPHONENUMBER(), user.getTOKEN(), "", PageSize, PageNo);
        messageCall.enqueue(new ApiCallBack<>((success, entity, msg) -> {
            // Both spinners stop before the isAlive check, whatever the outcome.
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            if (!isAlive()) {
                return;
            }
            ints = new int[1000];
            if (success) {
                // A successful response with null data leaves the list unchanged and keeps PageNo
                // as it is.
                if (entity.getData() != null) {
                    // Copies each received message id into ints at the same index.
                    for (int i = 0; i < entity.getData().size(); i++) {
                        ints[i] = entity.getData().get(i).getID();
                    }
                    // Pages are appended. A new first page replaces the list.
                    if (PageNo == 1) {
                        newsdata.clear();
                    }
                    newsdata.addAll((Collection<MessageBean>) entity.getData());
                    adapter.notifyDataSetChanged();
                }

            } else if (PageNo > 1) {
                PageNo--;
            }
            // The empty view is updated after every response, including failures. A failed first
            // load with nothing cached therefore shows the empty state.
            if (newsdata.isEmpty()) {
                recView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                recView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            }

        }));
    }

    private void ReadMessage(int[] ids, int position) {
        readCall = Retrofit.getApi().ReadMessage(user.getCELLPHONENUMBER(), user.getTOKEN(), ids);
        readCall.enqueue(new ApiCallBack<>((success, entity, msg) -> {
            if (!isAlive()) {
                return;
            }
            if (success) {
                // The row already shows as read locally. This redraws it.
                adapter.notifyItemChanged(position);
            } else {
                // On failure the server's message is shown, and the item stays marked read
                // locally.
                showShortToast(msg);
            }
        }));
    }

    @Override
    public void onLoadMore() {
        // PageNo advances before the result is known. A failed page steps it back, so the same
        // number is retried.
        PageNo++;
        getData();
    }

    @Override
    public void onRefresh() {
        // The list is kept until the first page arrives, so a failed refresh leaves loaded
        // messages in place.
        PageNo = 1;
        getData();
    }

    @OnClick(R.id.tv_back)
    public void returnLeft(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, so each visible period is timed.
        MobclickAgent.onPageStart("融行通个人消息界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通个人消息界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a late callback from acting after destroy. The callbacks also check
        // isAlive.
        if (messageCall != null && messageCall.isExecuted()) {
            messageCall.cancel();
        }
        if (readCall != null && readCall.isExecuted()) {
            readCall.cancel();
        }

    }
}
