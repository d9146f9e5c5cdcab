/*
 * Confirms a finished payment for a year ticket or an entrance ticket, using intent extras, and
 * offers two ways out. initData picks the price label, the instruction's visibility, the button
 * text and the payment method name from those extras. OnClick then opens the home screen, the
 * order list or the card package, and finishes this screen. The back key is swallowed, so those
 * two buttons are the only exits.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.OrderActivity;
import com.galberex.yikatong.baseaction.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 年票购买成功
 */
public class YearTicketBuySuccessActivity extends BaseActivity {
    @Bind(R.id.tv_ticket_pay_style)
    TextView tvPayStyle;
    @Bind(R.id.tv_ticket_money)
    TextView tvTicketMoney;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_ticket_type)
    TextView tvTicketType;
    @Bind(R.id.tv_ticket_instruction)
    TextView tvTicketInstruction;
    @Bind(R.id.btn_check_ticket)
    Button btnCheckTicket;
    /**
     * From the "isSecPay" extra, defaulting to false; it decides both the button's label and where
     * the button leads.
     */
    private boolean isSecPay;
    private String payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_ticket_buy_success);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        tvBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("购买成功");
        int type = getIntent().getIntExtra("type", 0);
        isSecPay = getIntent().getBooleanExtra("isSecPay", false);
        String price = getIntent().getStringExtra("price");
        payType = getIntent().getStringExtra("payType");
        // A payType of "entranceTicket" shows the entrance ticket label and hides the instruction.
        // Any other value, null included, shows the year ticket label with the instruction.
        // isSecPay changes only the button, which reads view order when true and view ticket
        // otherwise.
        if (isSecPay) {
            if ("entranceTicket".equals(payType)) {
                tvTicketType.setText("门票价格：");
                tvTicketInstruction.setVisibility(View.INVISIBLE);
                btnCheckTicket.setText("查看订单");
            } else {
                tvTicketType.setText("年票价格：");
                tvTicketInstruction.setVisibility(View.VISIBLE);
                btnCheckTicket.setText("查看订单");
            }

        } else {
            if ("entranceTicket".equals(payType)) {
                tvTicketType.setText("门票价格：");
                tvTicketInstruction.setVisibility(View.INVISIBLE);
                btnCheckTicket.setText("查看门票");
            } else {
                tvTicketType.setText("年票价格：");
                tvTicketInstruction.setVisibility(View.VISIBLE);
                btnCheckTicket.setText("查看年票");
            }

        }
        // Type 0, which is also the default when the extra is missing, shows wallet; 1 shows
        // UnionPay, 2 Alipay and 3 free coupon code. Any other number shows WeChat Pay, so for
        // example 7 shows WeChat.
        if (type == 0) {
            tvPayStyle.setText("钱包支付");
        } else if (1 == type) {
            tvPayStyle.setText("银联支付");
        } else if (2 == type) {
            tvPayStyle.setText("支付宝支付");
        } else if (3 == type) {
            tvPayStyle.setText("免费券码支付");
        } else {
            tvPayStyle.setText("微信支付");
        }
        tvTicketMoney.setText("￥" + price);

    }


    @OnClick({R.id.btn_go_to_home, R.id.btn_check_ticket})
    public void OnClick(View view) {
        switch (view.getId()) {
//            返回首页
            case R.id.btn_go_to_home:
                startActivity(new Intent(context, MainActivity.class));
                finish();
                break;
//            查看票或订单
            case R.id.btn_check_ticket:

                if (isSecPay) {
                    startActivity(new Intent(context, OrderActivity.class));
                } else {
                    startActivity(new Intent(context, CardPackageActivity.class));

                }
                // Only the non-isSecPay path posts the "isBackFinish" string, which reaches
                // subscribers to String events on the default bus.
                if (!isSecPay) {
                    EventBus.getDefault().post("isBackFinish");
                }

                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for the back key, consuming it; other keys return false without being
        // passed to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
