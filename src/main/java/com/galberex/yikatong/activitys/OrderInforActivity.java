/*
 * Shows one order passed in through the intent. onCreate fills the order summary, then getDate
 * asks the server for the card applicant's details and the photos on file. A pending order shows
 * commit and cancel controls. Commit first checks on the server whether this person may buy the
 * card, then opens payment confirmation or an explanation dialog. Cancel asks for confirmation,
 * then calls the cancel endpoint and closes the screen on success. Every network call is stored in
 * a field so onDestroy can cancel it.
 */
package com.galberex.yikatong.activitys;

import android.app.Dialog;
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
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.IsBuyPayTravelBean;
import com.galberex.yikatong.bean.OrderAllBean;
import com.galberex.yikatong.bean.OrderBean;
import com.galberex.yikatong.bean.OrderTravelBean;
import com.galberex.yikatong.bean.TravelStatusBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.CommomDialog;
import com.galberex.yikatong.view.TipsDialog;
import com.galberex.yikatong.view.TravelCardBuyAgainDialog;

import org.json.JSONException;

import retrofit2.Call;

/**
 * 订单信息
 */
public class OrderInforActivity extends BaseActivity {
    @Bind(R.id.ticket_address_tv)
    TextView ticket_address_tv;
    @Bind(R.id.ticket_type_tv)
    TextView ticket_type_tv;
    @Bind(R.id.mame_tv)
    TextView nameTv;
    @Bind(R.id.sex_tv)
    TextView sexTv;
    @Bind(R.id.telphone_tv)
    TextView telphoneTv;
    @Bind(R.id.id_card_tv)
    TextView id_cardTv;
    @Bind(R.id.idcard_from_tv)
    TextView idcard_fromTv;
    @Bind(R.id.tv_back)
    TextView backTv;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.iv_head)
    ImageView headIv;
    @Bind(R.id.iv_card_font)
    ImageView cardFontIv;
    @Bind(R.id.iv_card_back)
    ImageView cardBackIv;
    @Bind(R.id.iv_student_card)
    ImageView iv_student_card;
    @Bind(R.id.btn_commit)
    Button btn_commit;
    @Bind(R.id.cancel_tv)
    TextView cancelTv;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.iv_product_img)
    ImageView ivProductImg;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_product_user_name)
    TextView tvProductUserName;
    @Bind(R.id.tv_product_money)
    TextView tvProductMoney;
    @Bind(R.id.tv_card_font_text)
    TextView tvCardFontText;
    @Bind(R.id.tv_card_back_text)
    TextView tvCardBackText;
    @Bind(R.id.tv_other_text)
    TextView tvOtherText;
    /**
     * Holds the applicant details that getDate fills. checkTravelStatus reads its ID number, city
     * code and order number, so a commit tapped before that response arrives sends the values of
     * this field-initialised instance.
     */
    OrderTravelBean saleCardBean = new OrderTravelBean();
    User user;
    private OrderAllBean order;
    /**
     * The three call fields stay null until their request is built; onDestroy checks for that
     * before cancelling.
     */
    private Call<BaseEntity<OrderTravelBean>> orderCall;
    private Call<BaseEntity<OrderAllBean>> cancleCall;
    private ProjectBean projectBean;
    private OrderBean orderBean;
    private Call<BaseEntity<TravelStatusBean>> statusCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_infor);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        user = StoreMember.getInstance().getMember(this);
        // The caller must supply an OrderAllBean under the key "order", since the next lines
        // dereference it without a check.
        order = (OrderAllBean) getIntent().getSerializableExtra("order");
        titleTv.setText("订单详情");
        // Status text is mapped, with "已付款" shown as "已完成". Any other status leaves the layout's
        // default text.
        if (order.getOrderStatus().equals("已取消")) {
            tvOrderStatus.setText("已取消");
        } else if (order.getOrderStatus().equals("已付款")) {
            tvOrderStatus.setText("已完成");
        } else if (order.getOrderStatus().equals("待付款")) {
            tvOrderStatus.setText("待付款");
            // Only this branch makes the commit and cancel controls visible.
            btn_commit.setVisibility(View.VISIBLE);
            cancelTv.setVisibility(View.VISIBLE);
        }
        tvOrderNo.setText(order.getOrderNo());
        tvOrderTime.setText(order.getAddTime());
        Glide.with(getApplicationContext()).load(order.getOrderImg()).into(ivProductImg);
        tvProductName.setText(order.getOrderName());
        // The remark is split on the full-width colon, and the part after the first one becomes
        // the user name. For example, "X：Y" shows "Y", and a remark with no colon shows an empty
        // string.
        String temp[] = order.getOrderRemark().split("：");
        if (temp.length > 1) {
            tvProductUserName.setText(temp[1]);
        } else {
            tvProductUserName.setText("");
        }

        tvProductMoney.setText("￥" + order.getOrderAmount());

        getDate();
    }


    private void getDate() {
        // The request is authenticated with the stored member's phone number and token and keyed
        // by the order number.
        orderCall = Retrofit.getApi().GetSaliInfoById(user.getCELLPHONENUMBER(), user.getTOKEN(), order.getOrderNo());
        orderCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<OrderTravelBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<OrderTravelBean> data, String message) {
                // The response may arrive after the activity is finishing, so it returns before
                // touching any views.
                if (!isAlive()) return;

                if (data == null) return;
                if (success) {
                    // This replaces the field-initialised bean, which changes the values
                    // checkTravelStatus will later send.
                    saleCardBean = data.getData();

                    ticket_address_tv.setText(saleCardBean.getCity());
                    ticket_type_tv.setText(saleCardBean.getCustomerType());
                    nameTv.setText(saleCardBean.getCustomerName());
                    sexTv.setText(saleCardBean.getCustomerGender());
                    telphoneTv.setText(saleCardBean.getCONTACTNUMBER());
                    //身份证第7到14位用*代替
                    String idCard = saleCardBean.getIDNumber().substring(0, 6) + "********" + saleCardBean.getIDNumber().substring(14);
                    id_cardTv.setText(idCard);
                    idcard_fromTv.setText(saleCardBean.getIssuer());
                    Glide.with(getApplicationContext()).load(saleCardBean.getIDPhotoPositiveUrl())
                            .error(R.drawable.pic_add)
                            .into(cardFontIv);
                    Glide.with(getApplicationContext()).load(saleCardBean.getIDPhotoBackUrl())
                            .error(R.drawable.pic_add)
                            .into(cardBackIv);
                    Glide.with(getApplicationContext()).load(saleCardBean.getRecentPhotoUrl())
                            .error(R.drawable.pic_add)
                            .into(headIv);

                    // The photo captions depend on the customer type. Only the student type sets
                    // the third caption, and an unmatched type leaves all three unchanged.
                    if (saleCardBean.getCustomerType().equals("本地用户")) {
                        tvCardFontText.setText("身份证正面");
                        tvCardBackText.setText("身份证反面");
                    } else if (saleCardBean.getCustomerType().equals("学生用户")) {
                        tvCardFontText.setText("身份证正面");
                        tvCardBackText.setText("身份证反面");
                        tvOtherText.setText("学生证照片");
                    } else if (saleCardBean.getCustomerType().equals("其它")) {
                        tvCardFontText.setText("户口本正面");
                        tvCardBackText.setText("暂住证正面");
                    }
                } else {
                    showShortToast(message);
                }
            }
        }));
    }

    private void cancelOrder() {
        showLodingDialog();
        // Cancellation sends the order type as well as the order number, and uses the same phone
        // and token credentials.
        cancleCall = Retrofit.getApi().CancleOrder(user.getCELLPHONENUMBER(), user.getTOKEN(), order.getOrderType(), order.getOrderNo());
        cancleCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<OrderAllBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<OrderAllBean> data, String message) {
                // The loading dialog is closed before the liveness check, so it is dismissed even
                // when the screen is going away.
                closeLodingDialog();
                if (!isAlive()) return;
                // Success needs both the success flag and a non-null payload. Either outcome shows
                // the server message, and only success closes the screen.
                if (success && data.getData() != null) {
                    showShortToast(message);
                    finish();
                } else {
                    showShortToast(message);
                }
            }
        }));
    }

    @OnClick({R.id.tv_back, R.id.cancel_tv, R.id.btn_commit})
    public void onClick(View view) {
        // Dispatch by id, because the binder routes the back, commit and cancel views to this one
        // method.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_commit:
                checkTravelStatus();
                break;
            //取消订单
            case R.id.cancel_tv:
                // cancelOrder runs only when the user confirms in the dialog; declining does
                // nothing.
                new TipsDialog(context).showCallBack("您确定要取消订单？", new TipsDialog.OnConfirmListner() {
                    @Override
                    public void onConfirm(boolean confirm) {
                        if (confirm) cancelOrder();
                    }
                });
                break;
        }
    }

    /**
     * 验证该用户是否可购买该城市年卡
     */
    private void checkTravelStatus() {
        // The loading dialog opened here is closed first thing in the callback.
        showLodingDialog();
        IsBuyPayTravelBean payBean = new IsBuyPayTravelBean();
        payBean.CellPhoneNumber = user.getCELLPHONENUMBER();
        payBean.IdCardNumber = saleCardBean.getIDNumber();
        payBean.CityCode = saleCardBean.getCitycode();
        payBean.OrderNo = saleCardBean.getOrderNo();
        // The request body is whatever Utils.getModel returns for the filled bean, cast back to
        // the same type.
        IsBuyPayTravelBean entity = (IsBuyPayTravelBean) Utils.getModel(payBean);
        statusCall = Retrofit.getApi().getPayStatus(entity);
        statusCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<TravelStatusBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<TravelStatusBean> entity, String message) throws JSONException {
                closeLodingDialog();
                if (!isAlive()) return;
                if (success) {
                    // On success the payload's state code and message are read. The message is
                    // used only when buying is refused.
                    String t = entity.getData().getIsBuyPayTravelState();
                    String messageInfo = entity.getData().getMessageInfo();
                    //返回0为能购买，继续
                    if (t.equals("0")) {
                        // The project bean labels the payment as a travel card application and
                        // points back to OrderActivity. The order bean carries this order's number
                        // and amount.
                        projectBean = new ProjectBean("办理旅游年卡", R.drawable.home_travel, OrderActivity.class, ClassifyProject.TravelComit, "");
                        orderBean = new OrderBean(order.getOrderNo(), order.getOrderAmount());
                        Intent intent = new Intent(context, PaymentConfirmActivity.class);
                        // These extras tell PaymentConfirmActivity that this is a second payment
                        // attempt for an existing order, with account type "02".
                        intent.putExtra("isSecPay", true);
                        intent.putExtra("custaccttype", "02");
                        intent.putExtra("projectBean", projectBean);
                        intent.putExtra("orderBean", orderBean);
                        startActivity(intent);
                    } else showBuyNoticeDialog(messageInfo);
                } else showShortToast(message);
            }
        }));
    }

    //办卡须知
    private void showBuyNoticeDialog(String content) {
        // The dialog shows the server's refusal text, styled with R.style.dialog and titled before
        // it is shown.
        new TravelCardBuyAgainDialog(this, R.style.dialog, content, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a confirming click dismisses the dialog here.
                if (confirm) {
                    dialog.dismiss();
                }
            }
        }).setTitle("温馨提示").show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only calls that were built and enqueued are cancelled, which stops their callbacks for a
        // screen that no longer exists.
        if (orderCall != null && orderCall.isExecuted()) {
            orderCall.cancel();
        }
        if (cancleCall != null && cancleCall.isExecuted()) {
            cancleCall.cancel();
        }
        if (statusCall != null && statusCall.isExecuted()) {
            statusCall.cancel();
        }
    }
}
