/*
 * Shows the details of one ticket order that arrives through the launching Intent, and lets the
 * user pay for it or cancel it while it awaits payment. onCreate binds the views, loads the stored
 * member and reads the order, then getDate fills the views and picks the status texts and buttons.
 * Clicks all go through onClick: paying opens the payment screen with the order's number and
 * amount, and cancelling asks for confirmation before cancelOrder sends a request with the
 * member's phone number and token. The pending request is kept in a field so that onDestroy can
 * cancel it.
 */
package com.galberex.yikatong.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Payment.PaymentEntranceTicketActivity;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.OrderAllBean;
import com.galberex.yikatong.bean.SaleCardBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.RoundRecImageView;
import com.galberex.yikatong.view.TipsDialog;

import retrofit2.Call;

public class TicketOrderInforActivity extends BaseActivity {



    @Bind(R.id.iv_trapImg)
    RoundRecImageView trapImg;//图片
    @Bind(R.id.tv_name)
    TextView name;//名称
    @Bind(R.id.tv_num)
    TextView num;
    @Bind(R.id.tv_payTotal)
    TextView payTotal;//价格
    @Bind(R.id.order_no_tv)
    TextView orderNo;//订单编号
    @Bind(R.id.ticket_time_tv)
    TextView ticketTime;
    @Bind(R.id.order_disabled)
    TextView orderDisabled;
    @Bind(R.id.tv_title)
    TextView titleTv;

    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;

    @Bind(R.id.tv_order_status_des)
    TextView tvOrderStatusDes;
    @Bind(R.id.ll_ticket_status)
    LinearLayout llTicketStatus;
    @Bind(R.id.tv_ticket_status)
    TextView tvTicketStatus;

    @Bind(R.id.btn_commit)
    Button btn_commit;

    @Bind(R.id.cancel_tv)
    TextView cancelTv;

    /**
     * Read from the "order" extra in onCreate. getDate, cancelOrder and the payment click all read
     * it, so it must be set before any of them runs.
     */
    private OrderAllBean order;
    private ProjectBean projectBean;

    String ORDERNO;//订單號
    int asstravelCode , customerId;
    SaleCardBean saleCardBean = new SaleCardBean();

    /**
     * Loaded once in onCreate; cancelOrder takes the phone number and token for its request from
     * this record.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_infor);
        // Binding has to follow setContentView, because the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);

        user = StoreMember.getInstance().getMember(this);

        order = (OrderAllBean) getIntent().getSerializableExtra("order");

        // Runs only after the views are bound and the order is read, since it writes order data
        // straight into those views.
        getDate();

    }

    // 填充订单信息
    private void getDate() {
        titleTv.setText("订单详情");
        // If the image fails to load, the list placeholder drawable is shown instead.
        Glide.with(MyApplication.applicationContext).load(order.getOrderImg()).error(R.drawable.list_placeholder).into(trapImg);
        name.setText(order.getOrderName());
        // Strips every full-width colon from the remark, so a remark such as "数量：2" is shown as
        // "数量2".
        num.setText(order.getOrderRemark().replace("：",""));
        payTotal.setText("￥" + order.getOrderAmount());

        orderNo.setText(order.getOrderNo());
        ticketTime.setText(order.getAddTime());
        // Each branch matches one exact status string: cancelled, completed, awaiting payment or
        // expired. Any other status leaves the layout's default texts and visibility. Cancelled
        // and expired orders show the cancel time in the time row, and completed orders hide that
        // row entirely.
        if (order.getOrderStatus().equals("已取消")){
            tvOrderStatus.setText("已取消");
            tvOrderStatusDes.setText("您的订单已取消!");
            tvTicketStatus.setText("取消时间:");
            orderDisabled.setText(order.getCancelTime());
        }else if (order.getOrderStatus().equals("已完成")){
            tvOrderStatus.setText("已完成");
            llTicketStatus.setVisibility(View.GONE);
            tvOrderStatusDes.setText("您的订单已完成,欢迎再次购买!");
        }else if (order.getOrderStatus().equals("待付款")){
            tvOrderStatus.setText("待付款");
            tvOrderStatusDes.setText("库存有限，请尽快完成付款!");
            // This is the only place the pay and cancel buttons are made visible, so only orders
            // awaiting payment expose those actions.
            btn_commit.setVisibility(View.VISIBLE);
            cancelTv.setVisibility(View.VISIBLE);
            tvTicketStatus.setText("失效时间:");
            // The validity text is fixed here and is not worked out from the order's time.
            orderDisabled.setText("10分钟");
        }else if (order.getOrderStatus().equals("已过期")){
            tvOrderStatus.setText("已过期");
            tvOrderStatusDes.setText("您的订单已过期!");
            tvTicketStatus.setText("过期时间:");
            orderDisabled.setText(order.getCancelTime());
        }
    }


    /**
     * Kept as a field so that onDestroy can cancel a request that is still in flight.
     */
    private Call<BaseEntity<OrderAllBean>> allCall;
    private void cancelOrder() {
        // The loading dialog is closed first thing in the callback, on both success and failure.
        showLodingDialog();
        allCall = Retrofit.getApi().CancleOrder(user.getCELLPHONENUMBER(),user.getTOKEN(),
                order.getOrderType(),order.getOrderNo());
        allCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<OrderAllBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<OrderAllBean> result, String info) {
                closeLodingDialog();
                // Runs after the dialog is closed: once the activity is gone, nothing else in the
                // callback touches it.
                if (!isAlive()) return;

                // The cancel counts as done only when the call succeeds and returns data. Then the
                // server's message is shown and the screen closes. Otherwise only the message is
                // shown and the screen stays open.
                if (success && result.getData() != null) {
                        showShortToast(info);
                        finish();
                }else {
                    showShortToast(info);
                }
            }
        }));
    }


    @OnClick({R.id.tv_back, R.id.btn_commit,R.id.cancel_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_commit:
                // Passes the order's number and amount, and sets isSecPay to true, so the payment
                // screen pays this existing order.
                Intent intentCommit = new Intent(context,PaymentEntranceTicketActivity.class);
                intentCommit.putExtra("orderNo",order.getOrderNo());
                intentCommit.putExtra("payCount",order.getOrderAmount());
                intentCommit.putExtra("isSecPay",true);
                intentCommit.putExtra("custaccttype","02");
                startActivity(intentCommit);
                break;
            case R.id.cancel_tv:
                // cancelOrder runs only when the dialog reports that the user confirmed;
                // dismissing the dialog does nothing.
                new TipsDialog(context).showCallBack("您确定要取消订单？", new TipsDialog.OnConfirmListner() {
                    @Override
                    public void onConfirm(boolean isSubmit) {
                        if (isSubmit) {
                            cancelOrder();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request is marked as executed once it has been enqueued, so this check skips only the
        // case where cancelOrder was never called.
        if (allCall != null && allCall.isExecuted()) {
            allCall.cancel();
        }
    }
}
