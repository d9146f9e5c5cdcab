/*
 * Shows a paged list of the signed-in user's bus payment records, fetched with
 * GetCustomerConsumptionListInfo. The list is narrowed to unpaid records when the intent extra
 * "isUnPay" is true. onCreate binds the views, builds an adapter that shares the activity's datas
 * list, and then calls onRefresh. onRefresh clears the list and resets to page 1, while onLoadMore
 * moves to the next page; both then call getData. getData's callback appends the returned rows and
 * switches between the list and the empty view. Any request still in flight is cancelled in
 * onDestroy, and onResume and onPause report the page to Umeng analytics.
 */
package com.galberex.yikatong.activitys.Bus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.galberex.yikatong.activitys.Payment.RechargeActivity;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.CustomerConsumptionBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.busbean.BusRecordBean;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.TipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

public class BusRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener{
    @Bind(R.id.swipe_target)
    RecyclerView swipeListView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    private BusRecordAdapter adapter;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private User user;
    private String type;
    /**
     * PageNo is 1-based and is changed only by onRefresh, onLoadMore and the null-data rollback in
     * getData, and each request asks for PageSize (10) rows.
     */
    private int PageNo = 1, PageSize = 10;
    /**
     * This same list instance is handed to the adapter in initData, so appending to it here
     * changes what the adapter shows once it is notified.
     */
    private List<BusRecordBean> datas = new ArrayList<>();

    /**
     * The latest request is kept so that onDestroy can cancel it, and each getData call replaces
     * it.
     */
    private Call<BaseEntity<List<BusRecordBean>>> busPayCall;

    /**
     * Read once in onCreate, and it decides the payState filter sent by getData.
     */
    private boolean isUnPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record);
        isUnPay = getIntent().getBooleanExtra("isUnPay", false);
        // Binding has to come before initData and initView, which use the bound views, and
        // initData has to run before onRefresh, which notifies the adapter.
        ButterKnife.bind(this);
        initData();
        initView();
        // 首次拉取数据并刷新列表
        this.onRefresh();
    }

    private void initView() {
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        tvTitle.setText("订单记录");
    }

    private void initData() {
        // If no member is stored, user stays null and onRefresh and onLoadMore never send a
        // request.
        user = StoreMember.getInstance().getMember(this);
        swipeListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new BusRecordAdapter(this, datas);
        swipeListView.setAdapter(adapter);
    }

    /**
     * Tapping a row whose pay state contains the unpaid label opens a tips dialog, and confirming
     * it opens RechargeActivity.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (datas.get(position).getPayState().contains("未支付")) {
            new TipsDialog(context).showCallBack("前往充值,充值完成后订单稍后自动处理。", new TipsDialog.OnConfirmListner() {
                @Override
                public void onConfirm(boolean active) {
                    if (active) {
                        gotoRecharge();
                    }
                }
            });
        }
    }


    private void getData() {
        // Sends the unpaid label as the payState filter when isUnPay is set, and an empty string
        // otherwise.
        type = isUnPay ? "未支付" : "";
        CustomerConsumptionBean bean = new CustomerConsumptionBean();
        bean.setCustomerID(user.getRealNameID());
        bean.setPayState(type);
        bean.setPageSize(PageSize);
        bean.setPageIndex(PageNo);
        // Every field besides customer, pay state, page size and page index is set to a fixed
        // value (an empty string, zero or "true").
        bean.setDesc("true");
        bean.setCardNum("");
        bean.setOrderNumber("");
        bean.setUpdateTimeBegin("");
        bean.setUpdateTimeEnd("");
        bean.setTransactionNumber("");
        bean.setTransactionAmount(0);
        bean.setTransactionTimeBegin("");
        bean.setTransactionTimeEnd("");
        bean.setServiceType("");
        bean.setProductName("");
        bean.setPayTimeBegin("");
        bean.setPayTimeEnd("");
        bean.setTotal(0);
        bean.setSortField("");
        // The bean passes through Utils.getModel and is cast back before it is sent.
        CustomerConsumptionBean model = (CustomerConsumptionBean) Utils.getModel(bean);
        busPayCall = Retrofit.getApi().GetCustomerConsumptionListInfo(model);
        busPayCall.enqueue(new ApiCallBack<BaseEntity<List<BusRecordBean>>>(new ApiCall() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String message) throws JSONException {
                // Both spinners are stopped before the isAlive guard, so they are reset even when
                // the rows are then ignored.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                if (!isAlive()) return;

                // Rows are appended, and because onRefresh cleared the list first, page 1 replaces
                // the old rows. If load-more on page 3 returns no data, PageNo goes back to 2, so
                // the next load-more asks for page 3 again.
                if (entity.getData() != null) {
                    datas.addAll((List<BusRecordBean>) entity.getData());
                    // This passes the same list back to the adapter and notifies it.
                    adapter.setDatas(datas);
                } else if (PageNo > 1) {
                    PageNo--;
                }
                // An empty result hides the RecyclerView and shows llEmpty in its place, and any
                // rows bring the list back.
                if (datas.isEmpty()) {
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
    protected void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    private void cancelNet() {
        // Cancels only a call that has been enqueued, since enqueue marks a call as executed.
        if (busPayCall != null && busPayCall.isExecuted()) {
            busPayCall.cancel();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and getData's callback rolls it back if the
        // page brings no data.
        PageNo++;
        if (user != null) {
            getData();
        }
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified before the response arrives, so the old
        // rows disappear at once.
        datas.clear();
        adapter.notifyDataSetChanged();
        // Resetting to page 1 after the clear makes the next response fill the list from the
        // start.
        PageNo = 1;
        if (user != null) {
            getData();
        }
    }

    //返回
    @OnClick(R.id.tv_back)
    public void returnLeft(View view) {
        finish();
    }

    private void gotoRecharge() {
        Intent intent = new Intent(context, RechargeActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the Umeng page and session timing, which onPause ends with the same page name.
        MobclickAgent.onPageStart("融行通公交支付账单界面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通公交支付账单界面");
        MobclickAgent.onPause(this);
    }




    /**
     * Renders each BusRecordBean as an item_bus_record row showing its number, product name, time,
     * amount and pay state.
     */
    static class BusRecordAdapter extends RecyclerView.Adapter<BusRecordAdapter.ViewHolder> {
        private List<BusRecordBean> datas = new ArrayList<>();

        public Context context;

        public BusRecordAdapter(Context context, List<BusRecordBean> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_bus_record, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The row's position is stored as the item view's tag.
            holder.itemView.setTag(position);
            holder.tv_nubmer.setText(datas.get(position).getTransactionNumber());
            holder.tv_info.setText(datas.get(position).getProductName());
            //金额
            String amount="0.0";
            // The amount is parsed as a double, rounded to a whole number and divided by 100, so
            // "1250" shows as "12.5元" and "99.6" rounds to 100 and shows as "1.0元". Any exception
            // while parsing leaves the amount at "0.0".
            try {
                long l= Math.round(Double.valueOf(datas.get(position).getTransactionAmount()));
                amount=String.valueOf(l*1.0/100);
            } catch (Exception e) {
                // 金额无法解析时显示默认值
            }
            holder.tv_time.setText(datas.get(position).getTransactionTime());
            holder.tv_money.setText(amount+"元");
            holder.tv_status.setText(datas.get(position).getPayState());
            // Rows whose state contains the unpaid label are shown in red, and all others in
            // green.
            if (!datas.get(position).getPayState().contains("未支付")) {
                holder.tv_status.setTextColor(Color.GREEN);
            } else {
                holder.tv_status.setTextColor(Color.RED);
            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return datas == null ? 0 : datas.size();
        }

        /**
         * Replaces the adapter's list reference and then redraws every row.
         */
        public void setDatas(List<BusRecordBean> ds) {
            datas = ds;
            notifyDataSetChanged();
        }

        public interface ItemClickListener {
            void OnItemClick(View v, int position);
        }

        /**
         * Looks up the five row TextViews once per inflated view, so binding a row doesn't search
         * the view tree again.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv_nubmer;
            TextView tv_time;
            TextView tv_info;
            TextView tv_money;
            TextView tv_status;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_nubmer = (TextView) itemView.findViewById(R.id.tv_nubmer);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_info = (TextView) itemView.findViewById(R.id.tv_info);
                tv_money = (TextView) itemView.findViewById(R.id.tv_money);
                tv_status = (TextView) itemView.findViewById(R.id.tv_status);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

            }
        }
        /**
         * The position serves as the item ID.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
        public void setOnItemClickListener(BusRecordAdapter.ItemClickListener listener) {

        }
    }
}
