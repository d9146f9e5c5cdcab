package com.galberex.yikatong.activitys.YearTicket;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.RenewalRecordsAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.TicketRenewRecordBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Shows the signed-in user's renewal records as a paged list with pull-to-refresh and load-more.
 * getData requests page PageNo of PageSize rows and appends the rows to data. onRefresh clears
 * data and restarts at page 1, while onLoadMore advances the page first. Each response stops both
 * indicators and switches between the list and the empty view. The latest request is kept in call
 * so onDestroy can cancel it.
 */
public class RenewalRecordsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.list_view)
    ListView swipeListView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private RenewalRecordsAdapter adapter;
    private User user;
    /**
     * Only the most recent request is kept, and each getData replaces it, so cancleNet can cancel
     * only that one.
     */
    private Call<BaseEntity<TicketRenewRecordBean>> call;
    /**
     * This is the page number sent with each request. It starts at 1, onRefresh resets it to 1,
     * and a failure on a later page steps it back.
     */
    private int PageNo = 1;
    private int PageSize = 10;
    /**
     * Collects rows across pages. Successful responses append to it, and onRefresh empties it.
     */
    private List<TicketRenewRecordBean.RecordBean>data = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_record);
        ButterKnife.bind(this);
        tvTitle.setText("续费记录");
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        initData();
    }

    protected void initData() {
        user = StoreMember.getInstance().getMember(this);
        adapter = new RenewalRecordsAdapter(this, data);
        swipeListView.setAdapter(adapter);
        // With no stored member, no request is made and both gestures are turned off, so the list
        // stays empty.
        if (user != null) {
            getData();
        } else {
            swipeToLoadLayout.setRefreshEnabled(false);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
    }

    private void getData() {
        call = Retrofit.getApi().CustomerTravelPayDetails(user.getCELLPHONENUMBER(),user.getTOKEN(),PageSize,PageNo);
        call.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<TicketRenewRecordBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<TicketRenewRecordBean> data, String errMsg) {
                // Both indicators are stopped before the isAlive check, so whichever gesture
                // started the request ends either way.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                if (!isAlive()) {
                    return;
                }
                if (success) {
                    // If a successful response has a null record list, data stays unchanged and
                    // the empty-view choice depends on earlier pages.
                    if (data.getData().getCustomerTravelPayDetailList() != null) {
                        RenewalRecordsActivity.this.data.addAll(data.getData().getCustomerTravelPayDetailList());
                        adapter.notifyDataSetChanged();
                    }
                } else if (PageNo > 1) {
                    PageNo--;
                }
                // The choice looks at the whole collected list, not this page, so a refresh that
                // returns no rows shows the empty layout.
                if (RenewalRecordsActivity.this.data.isEmpty()) {
                    swipeListView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    swipeListView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }
        }));
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; a failed load steps it back.
        PageNo++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Clearing before the request means a failed refresh leaves data empty, and the empty
        // layout then shows.
        data.clear();
        adapter.notifyDataSetChanged();
        PageNo = 1;
        getData();
    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * *************************************************页面统计************************************************
     */


    @Override
    protected void onResume() {
        super.onResume();
        // The page name given here must match the one in onPageEnd so the analytics agent can pair
        // the two calls.
        MobclickAgent.onPageStart("融行通年票续费详情界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通年票续费详情界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancleNet();
    }

    private void cancleNet() {
        // isExecuted becomes true once enqueue has run, so only a call that was started is
        // cancelled.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }


}
