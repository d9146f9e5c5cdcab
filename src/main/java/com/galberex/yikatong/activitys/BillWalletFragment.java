/*
 * Shows the signed-in customer's wallet bill list with recharge and withdrawal totals, ten rows
 * per page, filtered by a date range. Creating the view binds the widgets first. initData then
 * builds the list and sends the first request, and initView adds the refresh, load-more and scroll
 * listeners. Every request goes through getData, which reads the range back out of the time label,
 * so the date dialog and the refresh path communicate only through that label's text. Rows build
 * up in consumeEntityBeanList across pages, onRefresh empties it, and PageNo tracks the last page
 * asked for.
 */
package com.galberex.yikatong.activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v13.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.Bill2Adapter;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.CustomerConsumeEntityBean;
import com.galberex.yikatong.bean.CustomerWalletBillListBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.ScreenTool;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.SpaceItemDecoration;
import com.galberex.yikatong.view.TimeSizerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

@SuppressLint("ValidFragment")
public class BillWalletFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, Bill2Adapter.ItemClickListener {

    @Bind(R.id.swipe_target)
    RecyclerView recView;
    Bill2Adapter adapter;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.tv_time)
    TextView time;
    private CustomerWalletBillListBean customerWalletBillListBean;
    /**
     * Rows from every page received since the last refresh, in arrival order; each successful
     * reply appends to it and only onRefresh clears it.
     */
    List<CustomerConsumeEntityBean> consumeEntityBeanList = new ArrayList<CustomerConsumeEntityBean>();
    /**
     * The most recent request, kept so onDestroy can cancel it; each getData overwrites it, so
     * only the last one sent is cancelled.
     */
    private Call<BaseEntity> baseEntityCall;
    private String transactionDateStart, transactionDateEnd;
    private User user;
    /**
     * One-based index of the page last requested; onLoadMore raises it and a failed reply lowers
     * it again, but only while it is above 1.
     */
    private int PageNo = 1;
    private int PageSize = 10;
    @Bind(R.id.inMoney)
    TextView inMoney;
    @Bind(R.id.outMoney)
    TextView outMoney;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_wallet, container, false);
        // Views must be bound before initData, which gives recView its adapter and, through
        // getData, reads the time label.
        ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }


    private void initData() {
        // With a null user, getData sends no request, so the list stays empty and no reply ever
        // updates the views.
        user = StoreMember.getInstance().getMember(context);

        adapter = new Bill2Adapter(consumeEntityBeanList, context);
        adapter.setOnItemClickListener(this);

        recView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The divider spacing is a tenth of a dp, converted to pixels for this screen.
        recView.addItemDecoration(new SpaceItemDecoration(ScreenTool.dpTopx(context, 0.1f)));
        recView.setAdapter(adapter);

        // A single request object is reused for every page; getData rewrites all of its fields
        // before each call.
        customerWalletBillListBean = new CustomerWalletBillListBean();
        getData();
    }

    private void initView() {

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        if (consumeEntityBeanList != null) {
            inMoney.setText("");
        }

        //监听rec滚动加载更多
        recView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load-more starts only when scrolling comes to rest and the list can move no
                // further down (direction 1). At that point the layout is switched into its
                // load-more state, which reaches the load-more listener set above.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
    }

    /**
     * 监听按钮的点击事件
     *
     * @param view 被点击的view
     */
    @OnClick({R.id.iv_timeSelect})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_timeSelect:
                showTimeSelectDialog();
                break;
        }
    }

    private void showTimeSelectDialog() {
        Calendar calendar = Calendar.getInstance();
        TimeSizerDialog selectDialog = new TimeSizerDialog(context, calendar);
        // The label is written in exactly the forms getData parses: 'from 至 to' for a full range,
        // '全部' for none, or a single date when only one end was picked, which getData then uses as
        // both start and end.
        selectDialog.setOnConfirmListner((dateFrom, dateTo) -> {
            if (!dateFrom.isEmpty() && !dateTo.isEmpty()) {
                time.setText(dateFrom + " 至 " + dateTo);
            } else if (dateFrom.isEmpty() && dateTo.isEmpty()) {
                time.setText("全部");
            } else if (dateFrom.isEmpty() && !dateTo.isEmpty()) {
                time.setText(String.valueOf(dateTo));
            } else if (dateTo.isEmpty() && !dateFrom.isEmpty()) {
                time.setText(String.valueOf(dateFrom));
            } else {
                time.setText("全部");
            }
            // Refreshing restarts at page 1, so rows from the new range are not mixed with rows
            // from the old one.
            onRefresh();
        });
        selectDialog.show();
    }

    @Override
    public void OnItemClick(View view, int position) {

    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request and is rolled back if the request fails.
        PageNo++;
        getData();
    }

    @Override
    public void onRefresh() {
        // The list is cleared before the reply arrives, and the adapter is told at once so it
        // never shows rows that are gone.
        consumeEntityBeanList.clear();
        adapter.notifyDataSetChanged();
        PageNo = 1;
        getData();
    }

    private void getData() {
        // '全部' is tested before '至'. Example: the label 'A 至 B' gives start 'A' (the text before
        // 至, trimmed) and end 'B' (the text from 至 on, with 至 removed and trimmed). The label 'A'
        // alone gives 'A' for both start and end, and an empty label gives no bounds.
        if (time.getText().toString().contains("全部")) {
            transactionDateStart = "";
            transactionDateEnd = "";
        } else if (time.getText().toString().contains("至")) {
            transactionDateStart = time.getText().toString().substring(0,
                    time.getText().toString().indexOf("至")).trim();
            transactionDateEnd = time.getText().toString().substring(time.getText().toString().indexOf("至"))
                    .replace("至", "").trim();
        } else if (time.getText().toString().isEmpty()) {
            transactionDateStart = "";
            transactionDateEnd = "";
        } else {
            transactionDateStart = time.getText().toString().trim();
            transactionDateEnd = time.getText().toString().trim();
        }

        if (user != null) {
            // The customer id sent is the user's identity card number; every filter except the id
            // and the date range is sent blank.
            customerWalletBillListBean.setCustomerID(user.getIDCARDNUMBER());
            customerWalletBillListBean.setCustomerName("");
            customerWalletBillListBean.setTransactionNumber("");
            customerWalletBillListBean.setTransactionAmount("");
            customerWalletBillListBean.setTransactionDateStart(transactionDateStart);
            customerWalletBillListBean.setTransactionDateEnd(transactionDateEnd);
            customerWalletBillListBean.setTransactionType("");
            customerWalletBillListBean.setReciprocalAccount("");
            customerWalletBillListBean.setProductName("");
            customerWalletBillListBean.setTotal("");
            customerWalletBillListBean.setPageIndex(PageNo);
            customerWalletBillListBean.setPageSize(PageSize);
            customerWalletBillListBean.setSortField("");
            customerWalletBillListBean.setDesc("");

            // The object returned by Utils.getModel replaces the field, so later pages fill that
            // object rather than the one created in initData.
            customerWalletBillListBean = (CustomerWalletBillListBean) Utils.getModel(customerWalletBillListBean);
            baseEntityCall = Retrofit.getApi().GetNewCustomerWalletBillList(customerWalletBillListBean);
            baseEntityCall.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                @Override
                public void onResult(boolean supported, BaseEntity object, String msg) {
                    // Both spinners stop before the isAlive check, so a reply that arrives after
                    // the fragment is gone still ends the loading state.
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                    if (!isAlive()) {
                        return;
                    }
                    if (supported) {
                        // A successful reply with no data returns here, which skips the empty-view
                        // check below and leaves the list as it was.
                        if (object.getData() == null) {
                            return;
                        }
                        try {
                            llEmpty.setVisibility(View.GONE);
                            swipeToLoadLayout.setVisibility(View.VISIBLE);

                            JSONObject jsonObject = new JSONObject((Map) object.getData());

                            // optDouble gives NaN for a missing or non-numeric key, and each total
                            // is shown in the double's plain string form.
                            inMoney.setText(jsonObject.optDouble("RechargeTransactionAmount") + "");
                            outMoney.setText(jsonObject.optDouble("WithdrawTransactionAmount") + "");

                            // optJSONArray returns null when the key is missing, in which case no
                            // rows are added.
                            JSONArray jsonArray = jsonObject.optJSONArray("CustomerCapitalAccountEntityList");
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                CustomerConsumeEntityBean jsonItem = new CustomerConsumeEntityBean();
                                // Missing keys become 0 for optInt and an empty string for
                                // optString, so a partial row is still added.
                                jsonItem.CUSTOMERID = jsonObject1.optInt("CUSTOMERID");
                                jsonItem.PAYMODE = jsonObject1.optInt("PAYMODE");
                                jsonItem.PRODUCTNAME = jsonObject1.optString("PRODUCTNAME");
                                jsonItem.RECIPROCALACCOUNT = jsonObject1.optString("RECIPROCALACCOUNT");
                                jsonItem.TRANSACTIONTYPE = jsonObject1.optString("TRANSACTIONTYPE");
                                jsonItem.TRANSACTIONTIME = jsonObject1.optString("TRANSACTIONTIME");
                                jsonItem.TRANSACTIONNUMBER = jsonObject1.optString("TRANSACTIONNUMBER");
                                jsonItem.TRANSACTIONAMOUNT = jsonObject1.optString("TRANSACTIONAMOUNT");

                                consumeEntityBeanList.add(jsonItem);

                                Log.e("consumeEntityBeanList", consumeEntityBeanList.toString());
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // A malformed element stops the loop, and the rows added before it
                            // stay in the list.
                            e.printStackTrace();
                        }
                    } else if (PageNo > 1) {
                        // A failed page is rolled back so the next load-more asks for the same
                        // page again; page 1 is never lowered.
                        PageNo--;
                    }
                    // Runs after both success and failure. With no rows, the list is swapped for
                    // the empty view and both totals are blanked, which also covers a failed first
                    // page.
                    if (consumeEntityBeanList.isEmpty()) {
                        swipeToLoadLayout.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);

                        inMoney.setText("");
                        outMoney.setText("");
                    } else {
                        swipeToLoadLayout.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                }
            }));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // isExecuted becomes true once enqueue runs, so this check skips only when no request was
        // ever sent.
        if (baseEntityCall != null && baseEntityCall.isExecuted()) {
            baseEntityCall.cancel();
        }
    }
}
