/*
 * Shows the holder, price and end date of the one-year ticket passed in the launching intent and
 * lets the user renew it. Renewing needs the agreement box ticked. It sends the stored user's
 * phone number and token with the ticket's ID number and code. On success it opens
 * PaymentConfirmActivity with the returned order and the passed-through projectBean. The protocol
 * link fetches service protocol items and opens WebActivity with the first one, and an OrderBean
 * event on the bus closes the screen.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Payment.PaymentConfirmActivity;
import com.galberex.yikatong.activitys.WebActivity;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.OrderBean;
import com.galberex.yikatong.bean.TicketBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 年票在线续费
 */
public class TicketInfoActivity extends BaseActivity {
    private User user;
    /**
     * Read from the "ticket" extra; when it is absent, initView fills in nothing.
     */
    private TicketBean ticket;//用户信息、年票信息
    /**
     * Copied from ticket in initView and sent to the renewal API, as is assTravelCode; both stay
     * null if no ticket was passed.
     */
    private String iDCardNumber;//用户身份证号

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_ticket_no)
    TextView tvTicketNo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_card_no)
    TextView tvCardNo;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_ticket_money)
    TextView tvTicketMoney;
    @Bind(R.id.tv_date)
    TextView tvDate;

    @Bind(R.id.cb_agree)
    CheckBox cbAgree;

    private String assTravelCode;//年票编号
    /**
     * Passed unchanged to PaymentConfirmActivity on a successful renewal.
     */
    private ProjectBean projectBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_result);
        ButterKnife.bind(this);
        // initData must run first because initView reads the ticket it loads.
        initData();
        initView();
    }

    protected void initData() {
        user = StoreMember.getInstance().getMember(this);
        ticket = (TicketBean) getIntent().getSerializableExtra("ticket");
        projectBean = (ProjectBean) getIntent().getSerializableExtra("projectBean");
    }


    private void initView() {
        tvTitle.setText("在线续费");
        if (ticket != null) {
            iDCardNumber = ticket.getIDCardNumber();
            tvCardNo.setText(iDCardNumber);
            assTravelCode = ticket.getAssTravelCode();
            tvTicketNo.setText(assTravelCode);
            tvName.setText(ticket.getName());
            // Gender "0" shows female, and any other value shows male.
            if (ticket.getGender().equals("0")) {
                tvSex.setText("性别:女");
            } else {
                tvSex.setText("性别:男");
            }

            // Appending "" turns the price into text, so a numeric price never reaches
            // setText(int), which would treat it as a resource ID.
            tvTicketMoney.setText(ticket.getTicketPrice() + "");
            tvDate.setText(ticket.getEndDate());
            // Loading through the application context ties the request to the application's
            // lifecycle instead of this activity's. The default head image shows until the
            // portrait arrives.
            Glide.with(MyApplication.applicationContext)
                    .load(ticket.getPortraitUrl())
                    .placeholder(R.drawable.default_head_square)
                    .into(ivImg);
        }
    }

    @OnClick({R.id.tv_back, R.id.btn_ticketRecharge, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_protocol:
                getProtrolInfo();
                break;
            case R.id.btn_ticketRecharge:
                // Renewal is sent only while the agreement box is ticked; otherwise a toast asks
                // the user to read the purchase agreement first.
                if (cbAgree.isChecked()) {
                    ticketRecharge();
                } else {
                    showShortToast("请先阅读旅游年票购买用户协议！");
                }
                break;
        }
    }

    /**
     * 调用续费接口
     */
    public void ticketRecharge() {
        // The loading dialog opened here is closed first thing in the callback, on both success
        // and failure.
        showLodingDialog();
        Retrofit.getApi().RechargeTravelRequest(user.getCELLPHONENUMBER()
                , user.getTOKEN()
                , iDCardNumber
                , assTravelCode)
                .enqueue(new ApiCallBack<>(new ApiCall() {
                    @Override
                    public void onResult(boolean success, BaseEntity bean, String Msg) {
                        closeLodingDialog();
                        if (success) {
                            Intent intent = new Intent(context, PaymentConfirmActivity.class);
                            intent.putExtra("projectBean", projectBean);
                            // The response data is cast to OrderBean and given this ticket's price
                            // before being passed on, so the payment screen gets the price this
                            // screen displayed.
                            OrderBean pay = (OrderBean) bean.getData();
                            pay.setTicketPrice(ticket.getTicketPrice());
                            intent.putExtra("orderBean", pay);
                            startActivity(intent);
                        } else {
                            showShortToast(Msg);
                        }
                    }
                }));


    }

    private void getProtrolInfo() {
        showLodingDialog();
        Retrofit.getApi().GETInfo(0, "ServiceProtocal")
                .enqueue(new ApiCallBack<>(new ApiCall() {
                    @Override
                    public void onResult(boolean success, BaseEntity bean, String Msg) {
                        closeLodingDialog();
                        if (success) {
                            List list = (List) bean.getData();
                            // A null or empty list ends quietly, with the dialog already closed
                            // and no screen opened.
                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            Intent intent = new Intent(context, WebActivity.class);
                            // Only the first item is shown, and it must be Serializable to go into
                            // the intent or the cast throws.
                            intent.putExtra("infoBean", (Serializable) list.get(0));
                            startActivity(intent);
                        } else {
                            showShortToast(Msg);
                        }
                    }
                }));

    }

    /**
     * Closes this screen when an OrderBean is delivered on the event bus, whatever its contents.
     */
    @Subscribe
    public void onResult(OrderBean result) {
        finish();
    }

    protected void onResume() {
        super.onResume();
        // The same page name is used in onPause, so the page timing started here is ended under
        // the matching name.
        MobclickAgent.onPageStart("融行通年票充值界面");
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通年票充值界面");
        MobclickAgent.onPause(this);
    }
}
