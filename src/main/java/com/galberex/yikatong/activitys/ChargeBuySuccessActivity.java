/*
 * Shows a purchase confirmation screen built from intent extras. onCreate inflates the layout,
 * binds the views and then calls initData, which needs the bound fields to be set. The two buttons
 * open the home screen or the order list and finish this screen. The back key is swallowed, so
 * those buttons are the only way out.
 */
package com.galberex.yikatong.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.baseaction.BaseActivity;

public class ChargeBuySuccessActivity extends BaseActivity {

    @Bind(R.id.tv_ticket_pay_style)
    TextView tvPayStyle;
    @Bind(R.id.tv_ticket_money)
    TextView tvTicketMoney;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_buy_success);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The back arrow is hidden to match onKeyDown, which also blocks the hardware back key.
        tvBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("购买成功");
        // A missing "type" extra defaults to 0, so the wallet label shows. The mapping is 0 for
        // wallet, 1 for UnionPay and 2 for Alipay, and any other value, for example 3 or -1, shows
        // WeChat Pay.
        int payType = getIntent().getIntExtra("type",0);
        String buyPrice = getIntent().getStringExtra("price");
        if (payType == 0){
            tvPayStyle.setText("钱包支付");
        }else if (1 == payType){
            tvPayStyle.setText("银联支付");
        }else if (2 == payType){
            tvPayStyle.setText("支付宝支付");
        }else {
            tvPayStyle.setText("微信支付");
        }
        // An absent "price" extra makes buyPrice null, and the concatenation then displays
        // "￥null".
        tvTicketMoney.setText("￥" + buyPrice);
    }

    @OnClick({R.id.btn_go_to_home, R.id.btn_check_ticket})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_to_home:
                // finish() after startActivity takes this screen off the back stack, so returning
                // from the next screen does not show it again.
                startActivity(new Intent(context, MainActivity.class));
                finish();
                break;
            case R.id.btn_check_ticket:
                startActivity(new Intent(context, OrderActivity.class));
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key. Returning false for every other key skips
        // super.onKeyDown, so no default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return false;
    }

}
