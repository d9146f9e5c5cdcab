/*
 * Displays one order, received as a serialized OrderAllBean under "order", and lets the user pay
 * or cancel it when it awaits payment. onCreate binds the views, loads the stored user, reads the
 * order and then calls getDate to fill the screen. Paying sends a ProjectBean and an OrderBean to
 * PaymentConfirmActivity. Cancelling first asks for confirmation, then sends a cancel request with
 * the user's phone number, token, order type and number, and closes the screen on success.
 * onDestroy cancels that request if it has been started.
 */
package com.galberex.yikatong.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Payment.PaymentConfirmActivity;
import com.galberex.yikatong.application.ClassifyProject;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.OrderAllBean;
import com.galberex.yikatong.bean.OrderBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.TipsDialog;

import retrofit2.Call;

public class ChargeOrderInforActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.tv_order_pay)
    TextView orderPay;
    @Bind(R.id.tv_order_time)
    TextView orderTime;
    @Bind(R.id.tv_order_no)
    TextView orderNo;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_order_status_des)
    TextView tvOrderStatusDes;
    @Bind(R.id.iv_pay_type)
    ImageView ivPayType;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_merchant_number)
    TextView tvMerchantNumber;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.btn_commit)
    Button btn_commit;
    @Bind(R.id.cancel_tv)
    TextView cancelTv;
    /**
     * Set once in onCreate and read by getDate and every click handler, so it has to be present in
     * the intent extras.
     */
    private OrderAllBean order;
    /**
     * Kept as a field so onDestroy can cancel a cancel request that is still running.
     */
    private Call<BaseEntity<OrderAllBean>> orderCall;
    private ProjectBean projectBean;
    private OrderBean orderBean;
    /**
     * Read from StoreMember in onCreate; cancelOrder sends its phone number and token with the
     * request.
     */
    User user;
    String ORDERNO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_order_infor);
        ButterKnife.bind(this);
        user = StoreMember.getInstance().getMember(ChargeOrderInforActivity.this);
        order = (OrderAllBean) getIntent().getSerializableExtra("order");
        getDate();
    }

    private void getDate() {
        title.setText("订单详情");
        // Glide loads the order image through the application context and shows list_placeholder
        // when the load fails.
        Glide.with(MyApplication.applicationContext).load(order.getOrderImg()).error(R.drawable.list_placeholder).into(ivPayType);
        tvPayType.setText(order.getOrderName());
        // The status is matched against three literal labels: cancelled, completed and awaiting
        // payment. Any other value leaves the status texts as the layout sets them. Only an order
        // awaiting payment makes the pay and cancel buttons visible.
        if(order.getOrderStatus().equals("已取消")){
            tvOrderStatus.setText("已取消");
            tvOrderStatusDes.setText("您的订单已取消!");
        }else if (order.getOrderStatus().equals("已完成")){
            tvOrderStatus.setText("已完成");
            tvOrderStatusDes.setText("您的订单已完成!");
        }else if (order.getOrderStatus().equals("待付款")){
            tvOrderStatus.setText("待付款");
            tvOrderStatusDes.setText("您的订单等待付款!");
            btn_commit.setVisibility(View.VISIBLE);
            cancelTv.setVisibility(View.VISIBLE);
        }
        tvPayMoney.setText("￥" + order.getOrderAmount());
        // The same amount appears twice, once with a "￥" prefix and once with a "元" suffix.
        orderPay.setText(order.getOrderAmount() + "元");
        orderTime.setText(order.getAddTime());
        orderNo.setText(order.getOrderNo());
        tvMerchantNumber.setText(order.getOrderRemark());
    }

    private void cancelOrder() {
        // The loading dialog opens before the request, and the callback closes it first on both
        // success and failure.
        showLodingDialog();
        orderCall = Retrofit.getApi().CancleOrder(user.getCELLPHONENUMBER(),user.getTOKEN(),order.getOrderType(),order.getOrderNo());
        orderCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<OrderAllBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<OrderAllBean> data, String message) {
                closeLodingDialog();
                // If isAlive() returns false, the callback returns before showing the toast or
                // calling finish.
                if (!isAlive()) return;
                // Both the success flag and a non-null data payload are required. The server
                // message is shown in either case, but only a full success finishes the screen.
                if (success && data.getData() != null) {
                    showShortToast(message);
                    finish();
                } else {
                    showShortToast(message);
                }

            }
        }));
    }

    @OnClick({R.id.tv_back,R.id.btn_commit,R.id.cancel_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_commit:
                // The order's name and number, with fixed icon, class and category values, are
                // packed into the beans PaymentConfirmActivity reads from the extras. This screen
                // is not finished, so it stays under the payment screen.
                projectBean = new ProjectBean(order.getOrderName(),
                        R.drawable.home_travel, OrderActivity.class,
                        ClassifyProject.TravelComit, "");
                orderBean = new OrderBean(order.getOrderNo(), order.getOrderAmount());
                Intent intent = new Intent(context, PaymentConfirmActivity.class);
                intent.putExtra("isSecPay", true);
                intent.putExtra("custaccttype", "04");
                intent.putExtra("projectBean", projectBean);
                intent.putExtra("orderBean", orderBean);
                startActivity(intent);
                break;
            case R.id.cancel_tv:
                // cancelOrder runs only when the dialog reports a confirm. A dismissal does
                // nothing.
                new TipsDialog(context).showCallBack("您确定要取消订单？", new TipsDialog.OnConfirmListner() {
                    @Override
                    public void onConfirm(boolean isConfirm) {
                        if (isConfirm){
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
        // isExecuted becomes true once enqueue has run, so only a request that has actually
        // started is cancelled when the screen is destroyed.
        if (orderCall != null && orderCall.isExecuted())
            orderCall.cancel();
    }
}
