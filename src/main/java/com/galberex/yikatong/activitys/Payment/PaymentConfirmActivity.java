/*
 * Lets the user choose how to pay for an order passed in through the Intent (wallet balance,
 * Alipay, WeChat, or a bank row that only shows a notice) and drives the chosen payment through to
 * a result screen. onCreate reads the extras and the stored member, and for a user with a
 * real-name id it makes sure a wallet account exists before showing its balance. The confirm
 * button dispatches on the checked box and on custaccttype: "04" orders use the Guangda requests
 * and the others use the standard prepay requests. Outcomes reach paySuccess or payFail from
 * server callbacks, from the Alipay result handler, or from a String event delivered to onResult.
 */
package com.galberex.yikatong.activitys.Payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galberex.yikatong.activitys.ChargeBuySuccessActivity;
import com.galberex.yikatong.activitys.YearTicket.YearTicketBuySuccessActivity;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.AliPayBean;
import com.galberex.yikatong.bean.AliPrePayBean;
import com.galberex.yikatong.bean.GuangdaAlipayBean;
import com.galberex.yikatong.bean.GuangdaWechatBean;
import com.galberex.yikatong.bean.OrderBean;
import com.galberex.yikatong.bean.PayRequestBean;
import com.galberex.yikatong.bean.PayResult;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.WXPayBean;
import com.galberex.yikatong.bean.WeChatPayBean;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.AmountUtils;
import com.galberex.yikatong.util.L;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import retrofit2.Call;

public class PaymentConfirmActivity extends BaseActivity {
    @Bind(R.id.cb_my_wallet)
    CheckBox cbMyWallet;
    @Bind(R.id.cb_alipay)
    CheckBox cbAliPay;
    @Bind(R.id.cb_weixin)
    CheckBox cbWeixin;
    @Bind(R.id.tv_my_wallet)
    TextView tvMyWallet;
    @Bind(R.id.ll_pay_bank)
    LinearLayout llPayBank;
    @Bind(R.id.iv_pay_other_style)
    ImageView ivPayOtherStyle;
    @Bind(R.id.cb_bank)
    CheckBox cbBank;
    /**
     * True while the bank row is expanded. The ll_other_pay_style click flips it.
     */
    private boolean bankStyle = false;
    private boolean bankSelect = false;
    private int payType = 0; //0. 钱包支付  1.银行卡 2.支付宝  3.微信
    private ProjectBean projectBean;
    private OrderBean orderBean;
    private User user;
    private User inUser;
    /**
     * Read only in paySuccess, where a non-secondary "02" renewal posts "isRenewPay" instead of
     * opening the success screen.
     */
    private boolean isRenew;
    /**
     * Selects both the request family and the success screen. "04" uses the Guangda calls and
     * ChargeBuySuccessActivity, and "02" uses YearTicketBuySuccessActivity. It is also passed to
     * payByMoney as its type argument.
     */
    private String custaccttype;
    /**
     * Price extra from the Intent. It is only forwarded to YearTicketBuySuccessActivity; every
     * amount actually charged comes from orderBean.
     */
    private String money;
    /**
     * Chooses which order keys identify the bill. When true, tradeNo and ticket price are used and
     * the bill key, company and contract are sent blank.
     */
    private boolean isSecPay;
    /**
     * Assigned in the wallet branch of paymentConfirm and reused by payByMoney, so payByMoney
     * depends on that branch having run first.
     */
    PAAccountService paService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_confirm);
        // Binding must follow setContentView, because the views only exist after inflation, and
        // precede initView, which writes to tvMyWallet.
        ButterKnife.bind(this);
        // initData must run before initView, because initView reads user.
        initData();
        initView();
    }

    private void initData() {
        isSecPay = getIntent().getBooleanExtra("isSecPay", false);
        isRenew = getIntent().getBooleanExtra("isRenew", false);
        projectBean = (ProjectBean) getIntent().getSerializableExtra("projectBean");
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        custaccttype = getIntent().getStringExtra("custaccttype");
        user = StoreMember.getInstance().getMember(this);
        money = getIntent().getStringExtra("price");
    }

    private void initView() {
        // Without a real-name id there is no wallet to query, so the label shows zero and no
        // network call is made.
        if (user.getRealNameID() == null) {
            tvMyWallet.setText("0.0元");
        } else {
            checkAnCreatePAAccount();
        }
    }

    private void checkAnCreatePAAccount() {
        // Chains up to three service calls. It looks up the customer; on failure it creates an
        // account from the returned user's name and id, looks it up again, and only then loads the
        // balance. A failed create or second lookup ends without a message, leaving the label as
        // laid out.
        new PAAccountService(context).getCustomerInfo(user.getRealNameID(), new PAAccountService.OnGetDataLintener() {
            @Override
            public void onGetData(boolean isSuccess, User paUser, String msg) {
                if (!isSuccess) {// 没有账户则先创建
                    new PAAccountService(context).createAccount(paUser.getPORTRAITNAME(), paUser.getRealNameID(), new PAAccountService.OnStatusLintener() {
                        @Override
                        public void onGetStatus(final boolean isSuccessCreate, String msg) {
                            if (isSuccessCreate) {
                                new PAAccountService(context).getCustomerInfo(paUser.getRealNameID(), new PAAccountService.OnGetDataLintener() {
                                    @Override
                                    public void onGetData(boolean isSuccess, User paUser, String msg) {
                                        if (isSuccess) {
                                            getMyPrice();
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    getMyPrice();
                }
            }
        });
    }

    private void getMyPrice() {
        // A null balance is shown as "0.0元" rather than being concatenated into the label.
        new PAAccountService(context).checkAndSetPAAccount(new PAAccountService.OnGetDataLintener() {
            @Override
            public void onGetData(boolean isSuccess, User paUser, String msg) {
                if (isSuccess) {
                    if (paUser.getPATotalBalance() == null) {
                        tvMyWallet.setText("0.0元");
                    } else {
                        tvMyWallet.setText(paUser.getPATotalBalance() + "元");
                    }
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.btn_confirm, R.id.ll_other_pay_style, R.id.ll_pay_mywallet, R.id.ll_pay_alipay, R.id.ll_pay_weixin, R.id.ll_pay_bank})
    public void onClick(View view) {
        // The four payment rows act as a radio group: each one checks its own box, clears the
        // other three and records payType, which paySuccess forwards as the "type" extra.
        // paymentConfirm reads the boxes, not payType.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_confirm:
                paymentConfirm();
                break;
            case R.id.ll_pay_mywallet:
                cbMyWallet.setChecked(true);
                payType = 0;
                cbAliPay.setChecked(false);
                cbWeixin.setChecked(false);
                cbBank.setChecked(false);
                break;

            case R.id.ll_pay_alipay:
                cbAliPay.setChecked(true);
                payType = 2;
                cbMyWallet.setChecked(false);
                cbWeixin.setChecked(false);
                cbBank.setChecked(false);
                break;
            case R.id.ll_pay_weixin:
                cbWeixin.setChecked(true);
                payType = 3;
                cbMyWallet.setChecked(false);
                cbAliPay.setChecked(false);
                cbBank.setChecked(false);
                break;
            // Shows or hides the bank row and swaps the arrow drawable after clearing the old
            // background. Collapsing the row does not uncheck cbBank, so a bank choice stays
            // selected while hidden.
            case R.id.ll_other_pay_style:
                if (!bankStyle) {
                    llPayBank.setVisibility(View.VISIBLE);
                    ivPayOtherStyle.setBackgroundResource(0);
                    ivPayOtherStyle.setBackgroundResource(R.drawable.pay_pull_down);
                    bankStyle = true;
                } else {
                    llPayBank.setVisibility(View.GONE);
                    ivPayOtherStyle.setBackgroundResource(0);
                    ivPayOtherStyle.setBackgroundResource(R.drawable.pay_pull_up);
                    bankStyle = false;
                }
                break;
            case R.id.ll_pay_bank:
                cbBank.setChecked(true);
                payType = 1;
                cbMyWallet.setChecked(false);
                cbAliPay.setChecked(false);
                cbWeixin.setChecked(false);

                break;
            default:
                break;
        }
    }

    /**
     * The if chain sets the priority: Alipay, then WeChat, then bank, then wallet. If no box is
     * checked, nothing happens.
     */
    public void paymentConfirm() {
        if (cbAliPay.isChecked()) {
            if ("04".equals(custaccttype))
                sendGuangdaAliPay();
            else
                sendAiliPayRequest();
        } else if (cbWeixin.isChecked()) {
            if ("04".equals(custaccttype))
                sendGuangdaWechat();
            else
                sendWeixinRequest();
        } else if (cbBank.isChecked()) {
            showShortToast("暂未开通此服务");
        } else if (cbMyWallet.isChecked()) {
            // Kept in a field because payByMoney, called from the callback below, charges through
            // this same instance.
            paService = new PAAccountService(context);
            // The wallet balance is re-fetched right before paying, not taken from the label. A
            // null balance counts as insufficient. If the ticket price is null, or the balance or
            // price is not numeric, Double.parseDouble throws.
            // Example: a balance of "10.00" against a price of "12.50" shows "余额不足" and no charge
            // is made.
            paService.checkAndSetPAAccount(new PAAccountService.OnGetDataLintener() {
                @Override
                public void onGetData(boolean isSuccess, User paUser, String msg) {
                    if (isSuccess) {
                        tvMyWallet.setText(paUser.getPATotalBalance() + "元");
                        if (paUser.getPATotalBalance() == null || Double.parseDouble(paUser.getPATotalBalance()) < Double.parseDouble(orderBean.getTicketPrice())) {
                            showShortToast("余额不足");
                        } else {

                            // custaccttype goes in as payByMoney's payType parameter; the payType
                            // field is not used here.
                            payByMoney(orderBean.getTicketPrice(), custaccttype);

                        }
                    } else {
                        showShortToast(msg);
                    }
                }
            });

        }
    }

    /**
     * 光大微信
     */
    private Call<BaseEntity<WXPayBean>> weChatCall1;

    /**
     * A secondary payment identifies the bill only by tradeNo and ticket price, with the other
     * keys blank; otherwise the bill key, bill number, company and contract come from the order
     * and the amount is payAmount. In both cases the amount goes through AmountUtils.changeY2F,
     * unlike in sendGuangdaAliPay, which sends the amount string unchanged.
     */
    private void sendGuangdaWechat() {
        showLodingDialog();
        GuangdaWechatBean bean = new GuangdaWechatBean();
        bean.setSubject("光大缴费");
        bean.setTradeType("RHTYHAPP");
        bean.setOpenID("YOUR_WECHAT_APP_ID");
        GuangdaWechatBean.Body body = new GuangdaWechatBean.Body();
        if (isSecPay) {
            body.setToken(user.getTOKEN());
            body.setBillKey("");
            body.setBillNo(orderBean.getTradeNo());
            body.setCompanyId("");
            body.setContractNo("");

            body.setPayAmount(AmountUtils.changeY2F(orderBean.getTicketPrice()));
            body.setCustomerName(user.getCELLPHONENUMBER());
        } else {
            body.setToken(user.getTOKEN());
            body.setBillKey(orderBean.getBillKey());
            body.setBillNo(orderBean.getBillNo());
            body.setCompanyId(orderBean.getCompanyId());
            body.setContractNo(orderBean.getContractNo());
            body.setPayAmount(AmountUtils.changeY2F(orderBean.getPayAmount()));
            body.setCustomerName(user.getCELLPHONENUMBER());
        }
        bean.setBody(body);
        // Kept in weChatCall1 so that cancelNet can cancel it when the activity is destroyed.
        weChatCall1 = Retrofit.getApi().WeChatPrePay(bean);
        weChatCall1.enqueue(new ApiCallBack<BaseEntity<WXPayBean>>(new ApiCall<BaseEntity<WXPayBean>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<WXPayBean> result, String msg) {
                // The dialog is closed before the liveness check, so it is dismissed even when the
                // result is then dropped because the activity is no longer alive.
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                if (isSuccess) {
                    sendPayWeiXinReq(result.getData());
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }

    /**
     * 光大支付宝
     */
    private void sendGuangdaAliPay() {
        // Makes the same field choice as sendGuangdaWechat, but the amount string is sent without
        // conversion. The signed string from the response goes straight to sendPayALiReq.
        showLodingDialog();
        GuangdaAlipayBean bean = new GuangdaAlipayBean();
        bean.setSubject("光大缴费");
        bean.setSource("RHTYHAPP");
        GuangdaAlipayBean.Body body = new GuangdaAlipayBean.Body();
        if (isSecPay) {
            body.setToken(user.getTOKEN());
            body.setBillKey("");
            body.setBillNo(orderBean.getTradeNo());
            body.setCompanyId("");
            body.setContractNo("");
            body.setPayAmount(orderBean.getTicketPrice());
            body.setCustomerName(user.getCELLPHONENUMBER());
        } else {
            body.setToken(user.getTOKEN());
            body.setBillKey(orderBean.getBillKey());
            body.setBillNo(orderBean.getBillNo());
            body.setCompanyId(orderBean.getCompanyId());
            body.setContractNo(orderBean.getContractNo());
            body.setPayAmount(orderBean.getPayAmount());
            body.setCustomerName(user.getCELLPHONENUMBER());
        }
        bean.setBody(body);
        // Stored in aliPayCall so that cancelNet can cancel it.
        aliPayCall = Retrofit.getApi().AliPaySign(bean);
        aliPayCall.enqueue(new ApiCallBack<BaseEntity<AliPayBean>>(new ApiCall<BaseEntity<AliPayBean>>() {

            @Override
            public void onResult(boolean isSuccess, BaseEntity<AliPayBean> result, String msg) {
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                if (isSuccess) {
                    sendPayALiReq(result.getData().getSign());
                }
            }
        }));
    }

    /**
     * Charges the wallet without a password and then submits the payment record: payGuangDaCommit
     * for "04" orders, payCommit otherwise. On success the loading dialog stays open through the
     * commit and the commit callback closes it; on a failed charge it is closed here. The service
     * message is toasted in both cases. The payType parameter holds custaccttype and hides the
     * field of the same name.
     */
    private void payByMoney(String money, String payType) {
        // Reloads the stored member so that the charge and the commit after it use the currently
        // stored token and phone number.
        user = StoreMember.getInstance().getMember(this);
        showLodingDialog();
        inUser = new User();
        // Applies the same tradeNo-versus-billNo choice as the Guangda prepay requests, keyed on
        // isSecPay.
        if (isSecPay) {
            inUser.setOnlineNo(orderBean.getTradeNo());
        } else {
            inUser.setOnlineNo(orderBean.getBillNo());
        }
        paService.payByMoneyNoPassword(user, inUser, payType, money, new PAAccountService.OnStatusLintener() {
            @Override
            public void onGetStatus(boolean isSuccess, String msg) {
                if (isSuccess) {
                    if ("04".equals(custaccttype))
                        payGuangDaCommit();
                    else
                        payCommit();

                } else {
                    closeLodingDialog();
                }
                showShortToast(msg);
            }
        });
    }

    /**
     * 光大通用缴费提交
     */
    private void payGuangDaCommit() {
        // Builds the same bill keys as the Guangda prepay requests, keyed on isSecPay. On success
        // it calls finish and then paySuccess. paySuccess still runs its toast, events and next
        // screen, because finish only schedules the close.
        PayRequestBean bean = new PayRequestBean();
        PayRequestBean.InnerMsg msg = new PayRequestBean.InnerMsg();
        if (isSecPay) {
            msg.setBillKey("");
            msg.setBillNo(orderBean.getTradeNo());
            msg.setCompanyId("");
            msg.setContractNo("");
            msg.setCustomerName(user.getCELLPHONENUMBER());
        } else {
            msg.setBillKey(orderBean.getBillKey());
            msg.setBillNo(orderBean.getBillNo());
            msg.setCompanyId(orderBean.getCompanyId());
            msg.setContractNo(orderBean.getContractNo());
            msg.setCustomerName(user.getCELLPHONENUMBER());
        }

        bean.setToken(user.getTOKEN());
        bean.setInnerMsg(msg);
        Retrofit.getApi().Payment(bean).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity baseEntity, String msg) throws JSONException {
                closeLodingDialog();
                if (isSuccess) {
                    finish();
                    paySuccess();
                }
            }
        }));
    }

    private void payCommit() {
        // Posts to the commit URL carried by projectBean, with the member's phone, id and token
        // and the order's tradeNo. On failure the server message is toasted.
        Retrofit.getApi().PayCommit(projectBean.getPayComitUrl(), user.getCELLPHONENUMBER(), user.getCUSTOMERID(),
                user.getTOKEN(), orderBean.getTradeNo(), "4", "1").enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity baseEntity, String msg) throws JSONException {
                closeLodingDialog();
                if (isSuccess) {
                    finish();
                    paySuccess();
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }

    /**
     * The message code that the Alipay worker thread posts and mHandler matches.
     */
    private static final int ALIPAY_PAY_FLAG = 5;
    private Call<BaseEntity<AliPayBean>> aliPayCall, aliPrePayCall;
    private Call<BaseEntity<WXPayBean>> weChatCall;

    /**
     * A null project name is replaced by an empty string, so the subject and body below do not
     * contain "null". The ticket price is sent as a plain string, and the bean passes through
     * Utils.getModel before the call.
     */
    private void sendAiliPayRequest() {
        showLodingDialog();
        if (projectBean.getName() == null) {
            projectBean.setName("");
        }
        AliPrePayBean bean = new AliPrePayBean();
        bean.setSubject("融行通" + projectBean.getName());
        bean.setTradeNo(orderBean.getTradeNo());
        bean.setCellPhoneNumber("");
        bean.setIDCardNumber(user.getRealNameID());
        bean.setPayFare("" + orderBean.getTicketPrice());
        bean.setBody("融行通" + projectBean.getName());
        bean.setSource("LEAPP");

        AliPrePayBean model = (AliPrePayBean) Utils.getModel(bean);
        aliPrePayCall = Retrofit.getApi().AliPrePay(model);
        aliPrePayCall.enqueue(new ApiCallBack<BaseEntity<AliPayBean>>(new ApiCall<BaseEntity<AliPayBean>>() {

            @Override
            public void onResult(boolean isSuccess, BaseEntity<AliPayBean> result, String msg) {
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                if (isSuccess) {
                    sendPayALiReq(result.getData().getSign());
                }
            }
        }));
    }


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is posted to mHandler, which was created on the main thread and so handles the result there,
     * where paySuccess can touch the UI.
     */
    private void sendPayALiReq(final String info) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentConfirmActivity.this);
                Map<String, String> result = alipay.payV2(info, false);
                L.e("msp", result.toString());
                Message msg = new Message();
                msg.what = ALIPAY_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Standard WeChat prepay. The ticket price is converted with AmountUtils.changeY2F, as in
     * sendGuangdaWechat, and the call is kept in weChatCall so that cancelNet can cancel it.
     */
    private void sendWeixinRequest() {
        showLodingDialog();
        WeChatPayBean bean = new WeChatPayBean();
        bean.setCellPhoneNumber(user.getCELLPHONENUMBER());
        bean.setIDCardNumber(user.getRealNameID());
        bean.setTradeNo(orderBean.getTradeNo());
        bean.setPayFare(AmountUtils.changeY2F(orderBean.getTicketPrice()));
        bean.setTradeType("RXTAPP");
        bean.setOpenID("");
        WeChatPayBean model = (WeChatPayBean) Utils.getModel(bean);
        weChatCall = Retrofit.getApi().WeChatPrePay(model
        );
        weChatCall.enqueue(new ApiCallBack<BaseEntity<WXPayBean>>(new ApiCall<BaseEntity<WXPayBean>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<WXPayBean> result, String msg) {
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                if (isSuccess) {
                    sendPayWeiXinReq(result.getData());
                }
            }
        }));
    }

    /**
     * Registers the app id returned by the server, copies the signed fields into a PayReq and
     * hands it to the WeChat SDK. packageValue is the fixed value that SDK takes for app payments.
     * The method returns once the request is sent and does not wait for the outcome.
     */
    private void sendPayWeiXinReq(WXPayBean wxPayBean) {
        String APP_ID = wxPayBean.getAppID();
        IWXAPI maWxapi = WXAPIFactory.createWXAPI(this, null);
        maWxapi.registerApp(APP_ID);
        PayReq request = new PayReq();

        request.appId = wxPayBean.getAppID();
        request.partnerId = wxPayBean.getPartnerID();
        request.prepayId = wxPayBean.getPrepayId();
        request.nonceStr = wxPayBean.getNonceStr();
        request.timeStamp = wxPayBean.getTimeStamp();
        request.sign = wxPayBean.getSign();
        request.packageValue = "Sign=WXPay";
        maWxapi.sendReq(request);
    }

    /**
     * EventBus String subscriber: "0" counts as success, and any other string except
     * "isBackFinish" counts as failure. "isBackFinish", which paySuccess itself posts, falls into
     * an empty branch, so it never reaches payFail.
     */
    @Subscribe
    public void onResult(String code) {
        if (code.equals("0")) {
            paySuccess();
        } else if (code.equals("isBackFinish")) {
        } else {
            payFail();
        }
    }

    /**
     * Posts orderBean on EventBus, then picks the next screen. "02" opens
     * YearTicketBuySuccessActivity with the money extra, except for a non-secondary renewal, which
     * posts "isRenewPay" instead. "04" opens ChargeBuySuccessActivity with the order's ticket
     * price. Example: isSecPay false, "02", isRenew true gives a toast, then posts of orderBean,
     * "isRenewPay" and "isBackFinish", then finish.
     */
    private void paySuccess() {
        showShortToast("支付成功！");
        EventBus.getDefault().post(orderBean);
        if (isSecPay) {
            if ("02".equals(custaccttype)) {
                Intent intent = new Intent(context, YearTicketBuySuccessActivity.class);
                intent.putExtra("type", payType);
                intent.putExtra("price", money);
                intent.putExtra("payType", "yearTicket");
                intent.putExtra("isSecPay", true);
                startActivity(intent);
            } else if ("04".equals(custaccttype)) {
                Intent intent = new Intent(context, ChargeBuySuccessActivity.class);
                intent.putExtra("type", payType);
                intent.putExtra("price", orderBean.getTicketPrice());
                intent.putExtra("payType", "yearTicket");
                startActivity(intent);
            }
        } else {
            if ("02".equals(custaccttype)) {
                if (isRenew) {
                    EventBus.getDefault().post("isRenewPay");
                } else {
                    Intent intent = new Intent(context, YearTicketBuySuccessActivity.class);
                    intent.putExtra("type", payType);
                    intent.putExtra("price", money);
                    intent.putExtra("payType", "yearTicket");
                    startActivity(intent);
                }
            } else if ("04".equals(custaccttype)) {
                Intent intent = new Intent(context, ChargeBuySuccessActivity.class);
                intent.putExtra("type", payType);
                intent.putExtra("price", orderBean.getTicketPrice());
                intent.putExtra("payType", "yearTicket");
                startActivity(intent);
            }
        }
        // "isBackFinish" is posted only for non-secondary payments, after the next screen has been
        // chosen.
        if (!isSecPay) {
            EventBus.getDefault().post("isBackFinish");
        }
        finish();
    }

    private void payFail() {
        showShortToast("支付失败！");
    }

    /**
     * Only ALIPAY_PAY_FLAG messages are handled. Any other message is ignored.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {    // 判断resultStatus 为9000则代表支付成功
                        paySuccess();
                    } else {
                        payFail();
                    }
                    // The status is logged after the outcome has been dispatched, for both success
                    // and failure.
                    L.e("支付宝返回码:" + resultStatus);
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics calls
        // pair up.
        MobclickAgent.onPageStart("融行通商家版支付订单确认界面"); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通商家版支付订单确认界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any of the four stored prepay or sign calls that have been enqueued. Only calls
        // kept in fields can be reached here.
        cancelNet();
    }

    private void cancelNet() {
        if (aliPayCall != null && aliPayCall.isExecuted()) {
            aliPayCall.cancel();
        }
        if (aliPrePayCall != null && aliPrePayCall.isExecuted()) {
            aliPrePayCall.cancel();
        }
        if (weChatCall != null && weChatCall.isExecuted()) {
            weChatCall.cancel();
        }
        if (weChatCall1 != null && weChatCall1.isExecuted()) {
            weChatCall1.cancel();
        }
    }
}
