/*
 * Sends a wallet recharge request for the amount typed in. onCreate shows the cached balance from
 * the stored member, then asks PAAccountService for fresh account data and shows its balance when
 * that succeeds. recharge validates the amount and the wallet account id, sends one request, and
 * finishes on success. onDestroy cancels a pending request.
 */
package com.galberex.yikatong.activitys.Payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.PABean.PA6085Bean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.PACall;
import com.galberex.yikatong.net.PACallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import retrofit2.Call;

/**
 * 钱包充值：向钱包子账户发起在途充值，结果以银行返回为准
 */
public class RechargeActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.bt_recharge)
    Button btRecharge;

    private User user;
    private Call<PA6085Bean> rechargeCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        tvTitle.setText("充值");
        user = StoreMember.getInstance().getMember(context);
        if (user == null) {
            finish();
            // The return keeps the balance code below from reading a null member.
            return;
        }
        // The cached balance shows at once. An empty value shows as 0.00, so the label never reads
        // "余额：元".
        tvBalance.setText("余额：" + (TextUtils.isEmpty(user.getPATotalBalance()) ? "0.00" : user.getPATotalBalance()) + "元");
        new PAAccountService(context).checkAndSetPAAccount(new PAAccountService.OnGetDataLintener() {
            @Override
            public void onGetData(boolean isSuccess, User paUser, String msg) {
                // A failed or late refresh leaves the cached balance on screen.
                if (isSuccess && isAlive()) {
                    tvBalance.setText("余额：" + (TextUtils.isEmpty(paUser.getPATotalBalance()) ? "0.00" : paUser.getPATotalBalance()) + "元");
                }
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.bt_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_recharge:
                recharge();
                break;
        }
    }

    private void recharge() {
        // The trimmed text itself is sent, not the parsed number. For example, "10.50" passes the
        // check as 10.5 and is sent as "10.50".
        String money = etMoney.getText().toString().trim();
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "abc" or an empty field, becomes 0 and is
            // rejected by the check below.
            amount = 0;
        }
        if (amount <= 0) {
            showShortToast("请输入充值金额");
            return;
        }
        // A member without a wallet account id is stopped before any request is sent.
        if (TextUtils.isEmpty(user.getPACustAcctId())) {
            showShortToast("请先开通钱包账户");
            return;
        }
        showLodingDialog();
        rechargeCall = Retrofit.getApi().PAZaiTuChongZhi(user.getPACustAcctId(), user.getRealNameID(), "RMB", money, "充值", "", user.getTOKEN());
        rechargeCall.enqueue(new PACallBack<PA6085Bean>(new PACall<PA6085Bean>() {
            @Override
            public void onResult(boolean isSuccess, PA6085Bean result, String errorMessage) {
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                // Success needs both a completed call and a positive result flag. The server's
                // message is shown in either case.
                if (isSuccess && result != null && result.isSuccess()) {
                    showShortToast(result.getMessage());
                    finish();
                } else {
                    // The result's own message is preferred; the transport error text is used only
                    // when no result came back.
                    showShortToast(result != null ? result.getMessage() : errorMessage);
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a started call keeps the callback from finishing or toasting after the screen
        // is gone.
        if (rechargeCall != null && rechargeCall.isExecuted()) {
            rechargeCall.cancel();
        }
    }
}
