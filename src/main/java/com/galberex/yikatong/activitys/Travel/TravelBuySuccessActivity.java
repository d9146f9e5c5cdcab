/*
 * Confirmation screen shown after a ticket purchase. It reads the payment type and price from the
 * launching Intent and shows them under a fixed title. Its two buttons open either the city screen
 * or the ticket order screen and close this one. The back key is swallowed, so those buttons are
 * the way out.
 */
package com.galberex.yikatong.activitys.Travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;

public class TravelBuySuccessActivity extends BaseActivity {
    @Bind(R.id.tv_ticket_pay_style)
    TextView tvPayStyle;
    @Bind(R.id.tv_ticket_money)
    TextView tvTicketMoney;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_buy_success);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        tvBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("购买成功");
        // Codes 0, 1 and 2 choose the first three labels. A missing extra defaults to 0, and any
        // other value, such as 3 or -1, falls to the last label.
        int intExtra = getIntent().getIntExtra("type", 0);
        String price = getIntent().getStringExtra("price");
        if (0 == intExtra) {
            tvPayStyle.setText("钱包支付");
        } else if (1 == intExtra) {
            tvPayStyle.setText("银联支付");
        } else if (2 == intExtra) {
            tvPayStyle.setText("支付宝支付");
        } else {
            tvPayStyle.setText("微信支付");
        }
        // The amount shown is the "price" extra read above.
        tvTicketMoney.setText("￥" + price);
    }

    @OnClick({ R.id.btn_go_to_buy, R.id.btn_check_ticket }) public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.btn_go_to_buy:
                startActivity(new Intent(context, TravelCityActivity.class));
                // Calling finish after startActivity removes this screen from the back stack, so
                // leaving the next screen does not return here.
                finish();
                break;
            case R.id.btn_check_ticket:
                startActivity(new Intent(context, TravelCardActivity2.class));
                finish();
                break;
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key marks it as handled, so it does nothing. Other keys
        // return false without reaching super.onKeyDown.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
