/*
 * Shows the stored member's wallet transactions in a paged list with pull-to-refresh and
 * load-more. onCreate sets the layout and binds the views; initData then reads the member,
 * attaches the adapter and requests page 1, and initView sets the title and swipe listeners.
 * getData builds a request bean from the member and the current page, sends it, reads the untyped
 * reply data as JSON and appends one row per array entry to the list the adapter displays. Refresh
 * empties the list and restarts at page 1, and a failed load-more steps the page back.
 */
package com.galberex.yikatong.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.Bill2Adapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.CustomerConsumeEntityBean;
import com.galberex.yikatong.bean.CustomerWalletBillBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.ScreenTool;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class BillWalletActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, Bill2Adapter.ItemClickListener {

    @Bind(R.id.swipe_target)
    RecyclerView recView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.tv_title)
    TextView title;


    /**
     * Shared with the adapter: getData appends to it and onRefresh clears it.
     */
    List<CustomerConsumeEntityBean> consumeEntityBeanList = new ArrayList<>();
    Bill2Adapter adapter;
    /**
     * Declared with a raw BaseEntity, so the reply's data carries no type and getData has to parse
     * it by hand.
     */
    Call<BaseEntity> baseEntityCall;
    private User user;
    /**
     * One-based page index sent as PageIndex; PageSize is the number of rows asked for per page.
     */
    private int PageNo = 1;
    private int PageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_wallet);
        Log.e("到我来---------------", "哈哈哈哈哈哈111111111111111");
        // Must come before initData and initView, which both use the bound views.
        ButterKnife.bind(this);
        initData();
        initView();

    }

    private void initData() {
        user = StoreMember.getInstance().getMember(this);
        adapter = new Bill2Adapter(consumeEntityBeanList, this);
        adapter.setOnItemClickListener(this);
        recView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recView.addItemDecoration(new SpaceItemDecoration(ScreenTool.dpTopx(context, 0.1f)));
        recView.setAdapter(adapter);
        getData();
    }

    private void initView() {
        title.setText("钱包账单");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void OnItemClick(View view, int position) {

    }

    @Override
    public void onLoadMore() {
        // The page rises before the request is sent and falls back if that request fails.
        PageNo++;
        getData();
    }

    @Override
    public void onRefresh() {
        consumeEntityBeanList.clear();
        // No null check is needed here, since initData always creates the adapter before the
        // listeners are set.
        adapter.notifyDataSetChanged();
        PageNo = 1;
        getData();
    }

    private void getData() {
        CustomerWalletBillBean walletBillBean = new CustomerWalletBillBean();
        // The customer ID is taken from the member's ID card number; all filter fields apart from
        // the ID, page index and page size are set to empty strings.
        walletBillBean.setCustomerID(user.getIDCARDNUMBER());
        walletBillBean.setCustomerName("");
        walletBillBean.setTransactionNumber("");
        walletBillBean.setTransactionAmount("");
        walletBillBean.setTransactionDateStart("");
        walletBillBean.setTransactionDateEnd("");
        walletBillBean.setTransactionType("");
        walletBillBean.setReciprocalAccount("");
        walletBillBean.setProductName("");
        walletBillBean.setTotal("");
        walletBillBean.setPageIndex(PageNo);
        walletBillBean.setPageSize(PageSize);
        walletBillBean.setSortField("");
        walletBillBean.setDesc("");
        // The request sends the object Utils.getModel returns, cast back to
        // CustomerWalletBillBean, not walletBillBean itself.
        CustomerWalletBillBean billBean = (CustomerWalletBillBean) Utils.getModel(walletBillBean);
        baseEntityCall = Retrofit.getApi().GetCustomerWalletBillList(billBean);
        baseEntityCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String message) {
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                if (!isAlive()) {
                    return;
                }
                if (success) {
                    // A successful reply with no entity or no data leaves the list and PageNo
                    // unchanged and shows no empty state.
                    if (entity == null || entity.getData() == null) {
                        return;
                    }
                    try {
                        // The untyped data is read as a Map so JSONObject can walk its keys.
                        JSONObject jsonObject = new JSONObject((Map) entity.getData());
                        // optJSONArray returns null when the key is absent, and then no rows are
                        // read.
                        JSONArray dataArray = jsonObject.optJSONArray("CustomerCapitalAccountEntityList");
                        if (dataArray == null) {
                            return;
                        }
                        // Missing fields in an entry fall back to the opt getters' defaults, 0 for
                        // the two int fields.
                        for (int i = 0; i < dataArray.length(); i++) {
                            // An entry that is not a JSON object throws here; the catch below then
                            // keeps the rows already added and skips the rest of the page.
                            JSONObject jsonObject1 = dataArray.getJSONObject(i);
                            CustomerConsumeEntityBean consumeEntityBean = new CustomerConsumeEntityBean();
                            consumeEntityBean.CUSTOMERID = jsonObject1.optInt("CUSTOMERID");
                            consumeEntityBean.PAYMODE = jsonObject1.optInt("PAYMODE");
                            consumeEntityBean.PRODUCTNAME = jsonObject1.optString("PRODUCTNAME");
                            consumeEntityBean.RECIPROCALACCOUNT = jsonObject1.optString("RECIPROCALACCOUNT");
                            consumeEntityBean.TRANSACTIONTYPE = jsonObject1.optString("TRANSACTIONTYPE");
                            consumeEntityBean.TRANSACTIONTIME = jsonObject1.optString("TRANSACTIONTIME");
                            consumeEntityBean.TRANSACTIONNUMBER = jsonObject1.optString("TRANSACTIONNUMBER");
                            consumeEntityBean.TRANSACTIONAMOUNT = jsonObject1.optString("TRANSACTIONAMOUNT");
                            consumeEntityBeanList.add(consumeEntityBean);
                            Log.e("consumeEntityBeanList", consumeEntityBeanList.toString());
                            // The adapter is notified after each row, so a page of 10 rows
                            // triggers 10 full refreshes.
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (PageNo > 1) {
                    PageNo--;
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only an executed call is cancelled; the field is null if onDestroy runs before the first
        // getData.
        if (baseEntityCall != null) {
            if (baseEntityCall.isExecuted()) {
                baseEntityCall.cancel();
            }
        }
    }

    /**
     * Tapping the back view closes this screen.
     */
    @OnClick(R.id.tv_back)
    public void returnLeft(View view) {
        finish();
    }
}
