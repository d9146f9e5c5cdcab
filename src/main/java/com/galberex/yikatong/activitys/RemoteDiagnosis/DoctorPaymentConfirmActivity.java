/*
 * Lets a user pay for a remote-diagnosis requisition from their account balance, by Alipay or by
 * WeChat Pay, and opens YlzdActivity on success. onCreate binds the views, reads the fee,
 * requisition id, account type and project from the Intent, shows the cached balance, then
 * refreshes it from the server. A balance payment fetches the balance again, checks that it covers
 * the fee and pays through PAAccountService. Alipay and WeChat first ask the backend for signed
 * order data and hand it to the payment SDK. Alipay's result comes back on a worker thread and
 * reaches the main thread through mHandler, while a WeChat result is handled as a String event in
 * onResult.
 */
package com.galberex.yikatong.activitys.RemoteDiagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Payment.PAAccountService;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.AliPayBean;
import com.galberex.yikatong.bean.OrderBean;
import com.galberex.yikatong.bean.PayResult;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.WXPayBean;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.AmountUtils;
import com.galberex.yikatong.util.L;
import com.galberex.yikatong.util.StoreMember;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 远程诊断医生端---支付详情
 */
public class DoctorPaymentConfirmActivity extends BaseActivity {
    @Bind(R.id.tv_order_name)
    TextView tvOrderName;
    @Bind(R.id.rb_money_bag)
    RadioButton rbMoneyBag;
    @Bind(R.id.rb_EBank)
    RadioButton rbEBank;
    @Bind(R.id.rb_wetcher)
    RadioButton rbWetcher;
    @Bind(R.id.rb_alipay)
    RadioButton rbAlipay;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    /**
     * Member cached by StoreMember; it is the payer for every payment route and the source of the
     * first balance label.
     */
    private User user;
    /**
     * Built for each balance payment to carry requisitionid as its PACustAcctId.
     */
    private User inUser;
    private String requisitionid;
    /**
     * Fee as a decimal string in yuan, e.g. "30"; it is shown in the label, compared with the
     * balance and passed through AmountUtils.changeY2F for WeChat.
     */
    private String fee;
    /**
     * Assigned by the balance check just before payByMoney runs; payByMoney uses it and depends on
     * that order.
     */
    PAAccountService paService;
    private ProjectBean projectBean;
    private OrderBean orderBean;
    /**
     * Account type from the Intent, passed on as paType to the balance payment.
     */
    private String custaccttype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_payment_confirm);
        ButterKnife.bind(this);
        // Must run before initView, which reads fee and user.
        initData();
        initView();
    }

    private void initData() {
        projectBean = (ProjectBean) getIntent().getSerializableExtra("projectBean");
        custaccttype = getIntent().getStringExtra("custaccttype");
        fee = getIntent().getStringExtra("fee");
        requisitionid = getIntent().getStringExtra("requisitionid");
        user = StoreMember.getInstance().getMember(this);
    }

    private void initView() {
        // A fee of "30" shows as "￥30元".
        tvPayMoney.setText("￥" + fee + "元");
        if (user.getPATotalBalance() == null) {
            rbMoneyBag.setText("余额:0.0元");
        } else {
            rbMoneyBag.setText("余额:" + user.getPATotalBalance() + "元");
        }
        // The cached balance is shown first and replaced once the server answers.
        getMyPrice();
    }

    /**
     * 获取余额
     */
    private void getMyPrice() {
        new PAAccountService(context).checkAndSetPAAccount(new PAAccountService.OnGetDataLintener() {
            @Override
            public void onGetData(boolean success, User user, String error) {
                if (success) {
                    // The callback's user parameter shadows the field, so the cached member field
                    // is left unchanged.
                    if (user.getPATotalBalance() == null) {
                        rbMoneyBag.setText("余额:0.0元");
                    } else {
                        rbMoneyBag.setText("余额:" + user.getPATotalBalance() + "元");
                    }
                } else {
                    // On failure the label keeps the cached balance.
                    showShortToast(error);
                }
            }
        });
    }

    @OnClick({R.id.tv_pay_money, R.id.iv_close, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_pay_money://查看余额是否支持支付此笔订单
                // Only the balance method acts on this tap; with any other method checked, nothing
                // happens.
                if (rbMoneyBag.isChecked()) {
                    paService = new PAAccountService(context);
                    paService.checkAndSetPAAccount(new PAAccountService.OnGetDataLintener() {
                        @Override
                        public void onGetData(boolean success, User userInfo, String error) {
                            if (success) {
                                rbMoneyBag.setText("余额:" + userInfo.getPATotalBalance() + "元");
                                // The balance is re-fetched before paying, so the check uses the
                                // current server value, not the label; a null balance counts as
                                // insufficient, and a non-numeric one throws here.
                                if (userInfo.getPATotalBalance() == null) {
                                    showShortToast("余额不足");
                                } else if (Double.parseDouble(userInfo.getPATotalBalance()) == 0) {
                                    showShortToast("余额不足");
                                    Log.e("余额为： ", Double.parseDouble(userInfo.getPATotalBalance()) + "");
                                } else if (Double.parseDouble(userInfo.getPATotalBalance()) < Double.parseDouble(fee)) {
                                    showShortToast("余额不足");
                                } else {
                                    payByMoney(fee, custaccttype);
                                }
                            } else {
                                showShortToast(error);
                            }
                        }
                    });
                }
                break;
            case R.id.btn_confirm:
                paymentConfirm();
                break;
        }
    }

    public void paymentConfirm() {
        // The first checked method in this order wins; if none is checked, nothing happens.
        if (rbAlipay.isChecked()) {
            sendAiliPayRequest();
        } else if (rbWetcher.isChecked()) {
            sendWeixinRequest();
        } else if (rbEBank.isChecked()) {
            showShortToast("暂未开通此服务");
        } else if (rbMoneyBag.isChecked()) {
            paService = new PAAccountService(context);
            // The same fresh balance check as the pay-amount tap, so both entry points pay only
            // when the balance covers the fee.
            paService.checkAndSetPAAccount(new PAAccountService.OnGetDataLintener() {
                @Override
                public void onGetData(boolean success, User userInfo, String error) {
                    if (success) {
                        rbMoneyBag.setText("余额:" + userInfo.getPATotalBalance() + "元");
                        if (userInfo.getPATotalBalance() == null) {
                            showShortToast("余额不足");
                        } else if (Double.parseDouble(userInfo.getPATotalBalance()) == 0) {
                            showShortToast("余额不足");
                            Log.e("余额为： ", Double.parseDouble(userInfo.getPATotalBalance()) + "");
                        } else if (Double.parseDouble(userInfo.getPATotalBalance()) < Double.parseDouble(fee)) {
                            showShortToast("余额不足");
                        } else {
                            payByMoney(fee, custaccttype);
                        }
                    } else {
                        showShortToast(error);
                    }
                }
            });
        }
    }

    /**
     * 使用余额支付
     *
     * @param fee
     * @param paType
     */
    private void payByMoney(String fee, String paType) {
        // The dialog is closed here only on failure; on success the screen finishes instead.
        showLodingDialog();

        inUser = new User();
        inUser.setPACustAcctId(requisitionid);
        // The stored member pays and inUser names the requisition; paService must already be set
        // by the balance check.
        paService.payByMoneyNoPassword(user, inUser, paType, fee, new PAAccountService.OnStatusLintener() {
            @Override
            public void onGetStatus(boolean success, String error) {
                if (success) {
                    startActivity(new Intent(context, YlzdActivity.class));
                    finish();
                } else {
                    closeLodingDialog();
                }
                // The service's message is toasted on both outcomes.
                showShortToast(error);
            }
        });
    }

    /**
     * Tag that lets mHandler pick out Alipay result messages.
     */
    private static final int ALIPAY_PAY_FLAG = 5;//支付宝支付核对
    /**
     * 调用支付宝的支付接口前要生成服务端订单信息串
     */
    private void sendAiliPayRequest() {
        showLodingDialog();
        // The fee is sent as a string along with the requisition id and the user's real-name id.
        Retrofit.getApi().AliPrePayDoctor("融行通", requisitionid, null, user.getRealNameID(), "" + fee, "融行通", "LEAPP").enqueue(
                new ApiCallBack<>((success, entity, error) -> {
                    closeLodingDialog();
                    // On failure only the dialog closes; no toast is shown here.
                    if (!success) {
                        return;
                    }
                    final String orderInfo = ((AliPayBean) entity.getData()).getSign();   // 订单信息
                    sendPayALiReq(orderInfo);
                }));
    }

    private void sendPayALiReq(final String orderInfo) {
        // payV2 blocks until the payment UI returns, so it runs on its own thread and passes its
        // result map back through mHandler for the UI work.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask payTask = new PayTask(DoctorPaymentConfirmActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = payTask.payV2(orderInfo, false);

                Message msg = new Message();
                msg.what = ALIPAY_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is built, so it uses the main thread's Looper and handleMessage
     * runs there.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == ALIPAY_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                payResult.getResult();// 同步返回需要验证的信息
                // Any status other than "9000", such as a cancel, counts as failure and keeps the
                // screen open.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    paySuccess();
                } else {
                    payFail();
                }
                L.e("支付宝返回码:" + resultStatus);
            }
        }
    };

    /**
     * 微信支付生成支付参数
     */
    private void sendWeixinRequest() {
        showLodingDialog();
        // Unlike Alipay, the amount goes through AmountUtils.changeY2F, and the cell phone number
        // is sent as well.
        Retrofit.getApi().WeChatPrePayDoctor(user.getCELLPHONENUMBER(), user.getRealNameID(), requisitionid,
                AmountUtils.changeY2F(fee), "RHTYHAPP")
                .enqueue(new ApiCallBack<>((success, entity, error) -> {
                    closeLodingDialog();
                    if (!success) {
                        return;
                    }
                    sendPayWeiXinReq((WXPayBean) entity.getData());
                }));
    }

    private void sendPayWeiXinReq(WXPayBean bean) {

        // The app id is not known beforehand; it comes from the backend response and is registered
        // before the request is built.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(DoctorPaymentConfirmActivity.this, null);
        wxapi.registerApp(bean.getAppID());
        PayReq request = new PayReq();
        request.appId = bean.getAppID();
        L.e("appid", request.appId);
        request.partnerId = bean.getPartnerID();
        request.prepayId = bean.getPrepayId();
        request.nonceStr = bean.getNonceStr();
        request.timeStamp = bean.getTimeStamp();
        request.sign = bean.getSign();
        // Fixed package value the WeChat SDK uses for app payments.
        request.packageValue = "Sign=WXPay";
        // This only opens WeChat; the outcome arrives later as a String event handled by onResult.
        wxapi.sendReq(request);
    }


    @Subscribe
    public void onResult(String event) {
        if (event.equals("0")) {
            paySuccess();
        } else {
            payFail();
        }
    }

    private void paySuccess() {
        showShortToast("支付成功！");
        startActivity(new Intent(context, YlzdActivity.class));
        // Finishing after opening YlzdActivity means Back does not return to this paid order.
        finish();
    }

    /**
     * Failure only toasts, so the user stays on this screen and can choose a method and pay again.
     */
    private void payFail() {
        showShortToast("支付失败！");
    }


    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计打点
        MobclickAgent.onPageStart("融行通用户版医疗支付订单确认界面");//统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计打点
        MobclickAgent.onPageEnd("融行通用户版医疗支付订单确认界面");
        MobclickAgent.onPause(this);
    }
}
