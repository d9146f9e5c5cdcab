/*
 * Shows the wallet record list one page at a time. onCreate turns on pull-to-refresh and
 * load-more, and initData attaches the adapter and loads page 1 if a member is stored. Refresh
 * clears the list and resets PageNo to 1, while load-more raises PageNo before fetching. Each good
 * response adds rows to the shared data list, and a failed or empty load-more moves PageNo back so
 * the same page is asked for again. Only the latest call is kept, so onDestroy can cancel it.
 */
package com.galberex.yikatong.activitys.Payment;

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
import com.galberex.yikatong.PABean.CustomerCapitalAccount;
import com.galberex.yikatong.PABean.CustomerCapitalAccountList;
import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.MoneyRecordAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 钱包明细
 */
public class MoneyRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.list_view)
    ListView swipeTarget;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * PageNo starts at 1 and is raised before each request, so it is the page being fetched or the
     * last one fetched. PageSize goes with every request.
     */
    private int PageNo = 1;
    private int PageSize = 10;
    private MoneyRecordAdapter adapter;
    /**
     * The adapter holds this exact list. It is changed in place, and notifyDataSetChanged reports
     * each change.
     */
    private List<CustomerCapitalAccount> data = new ArrayList<>();
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_record);
        ButterKnife.bind(this);

        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        tvTitle.setText("钱包明细");

        initData();
    }

    protected void initData() {
        user = StoreMember.getInstance().getMember(this);
        adapter = new MoneyRecordAdapter(this, data);
        swipeTarget.setAdapter(adapter);
        // Without a member no request is made, and the list and empty view keep the visibility set
        // in the layout.
        if (user != null) {
            getPAAccountRecord();
        }
    }

    private Call<BaseEntity<CustomerCapitalAccountList>> customerAccountListCall;

    private void getPAAccountRecord() {
        // Catches a refresh or load-more with no member, ending both spinners so the layout does
        // not stay in a loading state.
        if (user == null) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            return;
        }
        // Each request replaces the stored call, so cancelNet can only reach the most recent one.
        customerAccountListCall = Retrofit.getApi().GetCustomerCapitalAccountList(user.getRealNameID(), "true", String.valueOf(PageNo), String.valueOf(PageSize));
        customerAccountListCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<CustomerCapitalAccountList>>() {
            @Override
            public void onResult(boolean success, BaseEntity<CustomerCapitalAccountList> result, String message) {

                // Both spinners stop for every result, before the alive check.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);

                if (!isAlive()) return;

                if (success) {
                    CustomerCapitalAccountList customerCapitalAccountList = result.getData();

                    List<CustomerCapitalAccount> customerCapitalAccountEntityList = customerCapitalAccountList.getCustomerCapitalAccountEntityList();
                    if (customerCapitalAccountEntityList != null) {
                        data.addAll(customerCapitalAccountEntityList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A null list is treated as an error and the server message is shown;
                        // PageNo steps back after such a load-more, as after a failed one.
                        if (PageNo > 1) {
                            --PageNo;
                        }
                        showShortToast(message);
                    }

                    // The empty view is only updated on success. For example, a refresh that
                    // returns zero rows hides the list and shows ll_empty.
                    if (data.isEmpty()) {
                        swipeTarget.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        swipeTarget.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else if (PageNo > 1) {
                    --PageNo;
                }
            }
        }));
    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Raised before fetching, so after page 1 a load-more asks for page 2.
        ++PageNo;
        getPAAccountRecord();
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying before the request removes old rows at once, and resetting PageNo
        // makes the request fetch page 1.
        data.clear();
        adapter.notifyDataSetChanged();
        PageNo = 1;
        getPAAccountRecord();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("融行通钱包明细界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通钱包明细界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    private void cancelNet() {
        // Only the last request stored in customerAccountListCall is cancelled, and only after it
        // has been enqueued.
        if (customerAccountListCall != null && customerAccountListCall.isExecuted()) {
            customerAccountListCall.cancel();
        }
    }
}
