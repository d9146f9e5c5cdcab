/*
 * Shows a screen where the user withdraws an amount to a bank card. After binding, initData loads
 * the stored user and chains getCustomerInfo into checkAndSetPAAccount, which sets the
 * withdrawable limit and enables the confirm button. findBankCard then requests the account list
 * and shows the first entry that has an account id. getCode requests an SMS and keeps the returned
 * SerialNo, and withdrawConfirm sends nothing until there is a SerialNo, a card in detailBean and
 * a typed code. Callbacks return early once the activity is no longer alive, and onDestroy cancels
 * the three calls.
 */
package com.galberex.yikatong.activitys.Payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.PABean.PA6082Bean;
import com.galberex.yikatong.PABean.PA6085Bean;
import com.galberex.yikatong.PABean.PA6098Bean;
import com.galberex.yikatong.PABean.PA6098DetailBean;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Payment.BankCardManager.BankCardListActivity;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.PACall;
import com.galberex.yikatong.net.PACallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.TipsDialog;

import java.util.Iterator;
import java.util.List;

import retrofit2.Call;

/**
 * 提现界面
 */
public class WithdrawActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.tv_bank_card)
    TextView tvBankCard;
    @Bind(R.id.et_code)
    EditText tvCode;
    @Bind(R.id.bt_code)
    Button btCode;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * This call is held in a field so that cacelNet can cancel it in onDestroy, and the same holds
     * for tixianCall and tixianDuanXinCall.
     */
    private Call<PA6098Bean> customerAccountInfoCall;
    private User user;
    /**
     * This is the selected card. It stays null until findBankCard or the card picker supplies one,
     * and getCode and withdrawConfirm both refuse to go on while it lacks a CustAcctId or an
     * AcctId.
     */
    private PA6098DetailBean detailBean;
    /**
     * The request code ties the card-picker launch in onClick to the branch in onActivityResult.
     */
    private static final int CHOOSE_BANKCARD_CODE = 231;
    private Call<PA6085Bean> tixianCall;
    /**
     * SerialNo comes from the SMS request in getCode, and withdrawConfirm sends it together with
     * the typed code.
     */
    private String SerialNo;
    private Call<PA6082Bean> tixianDuanXinCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        initView();
        initData();
        // findBankCard reads the user field, so it has to run after initData has set it.
        findBankCard();
    }

    private void initView() {
       tvRight.setText("卡管理");
       tvRight.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // The user may be null; then neither account check runs, and findBankCard only shows a
        // toast.
        user = StoreMember.getInstance().getMember(this);
        if (user != null) {
            checkAnCreatePAAccount();
        }
        tvTitle.setText("提现");
    }

    /**
     * 检查用户有没有平安子账户
     */
    private void checkAnCreatePAAccount() {
        new PAAccountService(context).getCustomerInfo(user.getRealNameID(), new PAAccountService.OnGetDataLintener() {
            @Override
            public void onGetData(boolean result, User user, String message) {
                // getMyPrice runs only on success; on failure the hint and button keep their
                // layout state.
                if (result) {
                    getMyPrice();
                }
            }
        });
    }

    /**
     * 检查和设置平安账户
     */
    private void getMyPrice() {
        new PAAccountService(context).checkAndSetPAAccount(new PAAccountService.OnGetDataLintener() {
            @Override
            public void onGetData(boolean result, User user, String message) {
                // Inside this callback, user is the parameter, which shadows the field, so the
                // hint and button come from the returned user.
                if (result) {
                    etMoney.setHint("请输入提现金额，最多" + user.getPATotalTranOutAmount()+"元");
                    try {
                        // The button is enabled only for a positive limit, so "0.00" disables it.
                        // A null or non-numeric limit throws, the exception is caught below, and
                        // the button state stays unchanged.
                        btnConfirm.setEnabled(Double.valueOf(user.getPATotalTranOutAmount()) > 0);
                        if (btnConfirm.isEnabled()) {
                            btnConfirm.setTextColor(getResources().getColor(R.color.white));
                            btnConfirm.setBackgroundResource(R.drawable.bg_round_main);
                        } else {
                            btnConfirm.setTextColor(getResources().getColor(R.color.tv_dark_gray));
                            btnConfirm.setBackgroundResource(R.drawable.bg_round_dark_gray);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showShortToast(message);
                }
            }
        });
    }


    /**
     * This handler serves tv_back, tv_right, btn_confirm and tv_bank_card, while bt_code goes to
     * getCode.
     */
    @OnClick({R.id.tv_back, R.id.tv_bank_card, R.id.tv_right,R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this,BankCardListActivity.class));
                break;
            case R.id.btn_confirm:
                // withdrawConfirm runs only after the user confirms the dialog.
                new TipsDialog(context).showCallBack("确定提现？", new TipsDialog.OnConfirmListner() {
                    @Override
                    public void onConfirm(boolean isConfirm) {
                        if(isConfirm){
                            withdrawConfirm();
                        }
                    }
                });
                break;
            case R.id.tv_bank_card:
                Intent intentCard = new Intent();
                // A card picked in BankCardListActivity comes back through onActivityResult under
                // the extra "card".
                intentCard.putExtra("isChooseCard", true);
                intentCard.setClass(this, BankCardListActivity.class);
                startActivityForResult(intentCard, CHOOSE_BANKCARD_CODE);
                break;
        }
    }

    /**
     * 确定提现
     */
    private void withdrawConfirm() {
        String money = etMoney.getText().toString().trim();
        String code = tvCode.getText().toString().trim();

        // The amount is checked against the limit first. With a limit of "100.00", "150" is
        // rejected as too large and "0" or "-5" as not positive, while "abc" or an empty field
        // throws NumberFormatException and shows the format toast.
        try {
            if (Double.valueOf(money) > Double.valueOf(user.getPATotalTranOutAmount())) {
                showShortToast("账户可提现余额不足");
                return;
            } else if (Double.valueOf(money) <= Double.valueOf("0.00")) {
                showShortToast("账户提现余额不能少于0.00元");
                return;
            }
        } catch (Exception e) {
            showShortToast("请输入正确的提现金额");
            return;
        }

        if (TextUtils.isEmpty(money)) {
            showShortToast("请输入提现金额");
            return;
        }
        if (detailBean == null || TextUtils.isEmpty(detailBean.getCustAcctId()) || TextUtils.isEmpty(detailBean.getAcctId())) {
            showShortToast("请先选择银行卡");
            return;
        }
        // An empty SerialNo means no SMS has been requested, or the last request returned no
        // serial.
        if(TextUtils.isEmpty(SerialNo)){
            showShortToast("请先获取短信验证码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showShortToast("请输入短信验证码");
            return;
        }

        // The loading dialog stays up until the callback closes it, whatever the outcome.
        showLodingDialog();
        // The request sends detailBean's CustName in two argument positions, fixes the currency as
        // "RMB" and passes the amount as it was typed.
        tixianCall = Retrofit.getApi().PATiXian(detailBean.getCustAcctId(), user.getRealNameID(), detailBean.getCustName(), detailBean.getAcctId(), detailBean.getCustName(), "RMB", money, SerialNo, code, user.getTOKEN());
        tixianCall.enqueue(new PACallBack<PA6085Bean>(new PACall() {
            @Override
            public void onResult(boolean isSuccess, Object obj, String errorMessage) {
                PA6085Bean result = (PA6085Bean) obj;
                // The dialog is closed before the isAlive check, and no views are touched after
                // the screen is gone.
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                // Success needs both the call result and the response's own flag, and the screen
                // then finishes with the server message.
                if (isSuccess && result.isSuccess()) {
                    showShortToast(result.getMessage());
                    finish();
                } else {
                    //有返回结果时显示返回信息，否则显示错误信息
                    String message = result != null ? result.getMessage() : errorMessage;
                    showShortToast(message);
                }
            }
        }));
    }

    /**
     * 点击获取短信验证码
     */
    @OnClick(R.id.bt_code)
    public void getCode(View view) {
        // These are the same amount checks as in withdrawConfirm, so an SMS is requested only for
        // an amount that could pass them.
        String money = etMoney.getText().toString().trim();
        try {
            if (Double.valueOf(money) > Double.valueOf(user.getPATotalTranOutAmount())) {
                showShortToast("可提现金额不足");
                return;
            } else if (Double.valueOf(money) <= Double.valueOf("0.00")) {
                showShortToast("账户提现余额不能少于0.00元");
                return;
            }
        } catch (Exception e) {
            showShortToast("请输入正确的提现金额");
            return;
        }

        if (TextUtils.isEmpty(money)) {
            showShortToast("请输入提现金额");
            return;
        }
        if (detailBean == null || TextUtils.isEmpty(detailBean.getCustAcctId()) || TextUtils.isEmpty(detailBean.getAcctId())) {
            showShortToast("请先选择银行卡");
            return;
        }
        showLodingDialog();
        // The request carries the user's RealNameID, the card's CustAcctId, the amount and the
        // token.
        tixianDuanXinCall = Retrofit.getApi().PATiXianZhiFuDuanXin(user.getRealNameID(), detailBean.getCustAcctId(), "1", money, user.getTOKEN());
        tixianDuanXinCall.enqueue(new PACallBack<PA6082Bean>(new PACall() {
            @Override
            public void onResult(boolean isSuccess, Object obj, String errorMessage) {
                PA6082Bean result = (PA6082Bean) obj;
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                if (isSuccess) {
                    // SerialNo is overwritten even when the response gives none, so a failed
                    // resend clears an earlier serial and withdrawConfirm then blocks.
                    SerialNo = result.getSerialNo();
                    if(TextUtils.isEmpty(SerialNo)){
                        showShortToast("短信发送失败，请重试");
                        return;
                    }
                    showShortToast("短信已发送给尾号"+result.getRevMobilePhone()+"的手机");
                    // Starting the timer locks bt_code for two minutes.
                    time.start();
                } else {
                    showShortToast(errorMessage);
                }
            }
        }));
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The analytics page start and end are paired across onResume and onPause under the same
        // page name.
        MobclickAgent.onPageStart("融行通商家版钱包提现界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通商家版钱包提现界面");
        MobclickAgent.onPause(this);
    }

    /**
     * 获取银行卡
     */
    private void findBankCard() {
        // Without a PACustAcctId no request is sent and the card field stays as laid out.
        if (user == null || TextUtils.isEmpty(user.getPACustAcctId())) {
            showShortToast("没有获得子账户信息,请稍后重试");
            return;
        }
        showLodingDialog();
        customerAccountInfoCall = Retrofit.getApi().GetCustomerAccountInfo("2", user.getPACustAcctId(), "1", user.getTOKEN());
        customerAccountInfoCall.enqueue(new PACallBack<PA6098Bean>(new PACall() {
            @Override
            public void onResult(boolean isSuccess, Object obj, String errorMessage) {
                PA6098Bean result = (PA6098Bean) obj;
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                if (isSuccess && result != null) {
                    List<PA6098DetailBean> list = result.getCustAcctInfo();
                    // Entries with an empty AcctId are removed in place through the iterator, so
                    // [no AcctId, A, B] becomes [A, B] and A is shown.
                    if (list != null) {
                        Iterator<PA6098DetailBean> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            if(TextUtils.isEmpty(iterator.next().getAcctId())){
                                iterator.remove();
                            }
                        }
                    }
                    if (list != null && list.size() > 0) {
                        showBankCard(list.get(0));
                    } else {
                        //没有银行卡
                        showBankCard(null);
                    }
                } else {
                    //请求失败，清空银行卡显示
                    showBankCard(null);
                }
            }
        }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result from the card picker is handled; a missing "card" extra clears the
        // selection through showBankCard(null).
        if (requestCode == CHOOSE_BANKCARD_CODE && resultCode == Activity.RESULT_OK) {
            PA6098DetailBean bean = (PA6098DetailBean) data.getSerializableExtra("card");
            showBankCard(bean);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showBankCard(PA6098DetailBean bean) {
        // detailBean is updated together with the label, so what is shown and what withdrawConfirm
        // validates always agree.
        detailBean = bean;
        if (bean != null) {
            String bankName = bean.getBankName();
            String bankCardId = bean.getAcctId();
            // The label shows the bank name and the last four characters of AcctId, so AcctId
            // "6222000012345678" becomes "尾号5678".
            tvBankCard.setText(bankName + "\n" + "尾号" + bankCardId.substring(bankCardId.length() - 4, bankCardId.length()));
        } else {
            tvBankCard.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cacelNet();
    }

    /**
     * Only calls that were actually enqueued are cancelled.
     */
    private void cacelNet() {
        if (customerAccountInfoCall != null && customerAccountInfoCall.isExecuted()) {
            customerAccountInfoCall.cancel();
        }
        if (tixianCall != null && tixianCall.isExecuted()) {
            tixianCall.cancel();
        }
        if (tixianDuanXinCall != null && tixianDuanXinCall.isExecuted()) {
            tixianDuanXinCall.cancel();
        }

    }
    /**
     * The timer runs for 120000 ms in 1000 ms ticks. Each tick makes bt_code unclickable and shows
     * the remaining whole seconds, such as 119秒, and onFinish makes the button clickable again.
     */
    private CountDownTimer time = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btCode.setClickable(false);
            btCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {

            btCode.setText("重新获取");
            btCode.setClickable(true);
        }
    };
}
