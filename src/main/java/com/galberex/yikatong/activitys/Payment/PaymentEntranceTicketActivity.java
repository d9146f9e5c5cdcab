/*
 * Screen where the user pays for scenic-area tickets with one of three methods: wallet balance,
 * Alipay or WeChat Pay. It runs in two modes. For a new order, an EventBus event with the chosen
 * ticket types sets the total, and confirm first creates the order on the server. For an existing
 * order (isSecPay), the order number and amount come straight from the Intent. Every route ends in
 * paySuccess or payFail. orderNo, payCount and payType are kept in fields because the asynchronous
 * callbacks and the success screen read them after the request that produced them has returned.
 */
package com.galberex.yikatong.activitys.Payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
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
import com.galberex.yikatong.activitys.Travel.bean.TravelBean;
import com.galberex.yikatong.activitys.YearTicket.YearTicketBuySuccessActivity;
import com.galberex.yikatong.adapter.TicketTypeAdapter;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.AliPayBean;
import com.galberex.yikatong.bean.OrderBean;
import com.galberex.yikatong.bean.PayResult;
import com.galberex.yikatong.bean.TicketAlipayRequestBean;
import com.galberex.yikatong.bean.TicketWechatRequestBean;
import com.galberex.yikatong.bean.TravelRequestBean;
import com.galberex.yikatong.bean.TravelResultBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.WXPayBean;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.AmountUtils;
import com.galberex.yikatong.util.L;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import retrofit2.Call;

/*
 * 景区门票支付选择界面
 */
public class PaymentEntranceTicketActivity extends BaseActivity {
    @Bind(R.id.ticket_type_lv)
    ListView lvTicketType;
    @Bind(R.id.cb_my_wallet)
    CheckBox cbMyWallet;
    @Bind(R.id.cb_alipay)
    CheckBox cbAliPay;
    @Bind(R.id.cb_weixin)
    CheckBox cbWeixin;
    @Bind(R.id.tv_my_wallet)
    TextView tvMyWallet;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    /**
     * priceList, mData, map, bankStyle, bankSelect, projectBean and itemPrice are never read in
     * this class.
     */
    private List<Float> priceList;
    private List<Map<String, String>> mData;
    private Map<String, String> map;
    private boolean bankStyle = false;
    private boolean bankSelect = false;
    /**
     * Payment method chosen by the row click handlers: 0 wallet, 2 Alipay, 3 WeChat. It is only
     * forwarded to the success screen as "type"; choosePay decides by the checkbox states instead.
     */
    private int payType = 0;
    private User user;
    private User inUser;
    private TravelBean bean;
    private OrderBean orderBean;
    private ProjectBean projectBean;
    private int id;
    /**
     * Ticket lines with a non-zero count, rebuilt on every getPrice event and sent as the order's
     * goods.
     */
    private List<TravelRequestBean.TravelTicketBean> list;
    private float money;
    private int ticketNumber;
    /**
     * Set either from the Intent (second payment) or from the order-generation response; payCommit
     * and paySuccess read these fields, not method parameters.
     */
    private String orderNo;
    private String payCount;
    private boolean isSecPay;
    /**
     * Forwarded to the wallet payment call and compared with "02" in paySuccess to decide whether
     * the success screen opens.
     */
    private String custaccttype;
    /**
     * Held so cancelNet can cancel these two requests in onDestroy; the order-generation and
     * success-report calls are not kept and so are not cancelled.
     */
    private Call<BaseEntity<AliPayBean>> aliPayCall;
    private Call<BaseEntity<WXPayBean>> weChatPrePayCall;
    float itemPrice;

    private static final int ALIPAY_PAY_FLAG = 5;  //支付宝支付标示
    PAAccountService paService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_confirm2);
        // Binding must come before initData, which already writes to lvTicketType and
        // tvTotalMoney.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        custaccttype = getIntent().getStringExtra("custaccttype");
        isSecPay = getIntent().getBooleanExtra("isSecPay", false);
        // A second payment shows no ticket list and a fixed amount, so bean and id stay unset. The
        // confirm branch therefore never reaches the stock check that reads bean.
        if (isSecPay) {
            lvTicketType.setVisibility(View.GONE);
            orderNo = getIntent().getStringExtra("orderNo");
            payCount = getIntent().getStringExtra("payCount");
            tvTotalMoney.setText(payCount);
        } else {
            lvTicketType.setVisibility(View.VISIBLE);
            bean = (TravelBean) getIntent().getSerializableExtra("TravelTypeBean");
            id = getIntent().getIntExtra("id", 0);
            TicketTypeAdapter adapter = new TicketTypeAdapter(context, bean);
            lvTicketType.setAdapter(adapter);
        }

        user = StoreMember.getInstance().getMember(this);
        // list is created here rather than at declaration, so getPrice must not run before
        // initData.
        list = new ArrayList<>();
    }

    private void initView() {
        // Without a real-name ID no account lookup is made and the balance just shows zero.
        if (user.getRealNameID() == null) {
            tvMyWallet.setText("0.0元");
        } else {
            checkAnCreatePAAccount();
        }
    }

    /**
     * 查询并创建平安账户
     */
    private void checkAnCreatePAAccount() {
        // Three-step chain: look up the account; if the lookup fails, create it and look it up
        // again; only after a successful lookup is the balance loaded. If any step fails,
        // tvMyWallet keeps whatever text the layout set.
        new PAAccountService(context).getCustomerInfo(user.getRealNameID(), new PAAccountService.OnGetDataLintener() {
            @Override
            public void onGetData(boolean result, final User accountUser, String msg) {
                if (!result) {
                    new PAAccountService(PaymentEntranceTicketActivity.this.context).createAccount(accountUser.getPORTRAITNAME(), accountUser.getRealNameID(), new PAAccountService.OnStatusLintener() {
                        @Override
                        public void onGetStatus(boolean result, String msg) {
                            if (result) {
                                new PAAccountService(PaymentEntranceTicketActivity.this.context).getCustomerInfo(accountUser.getRealNameID(), new PAAccountService.OnGetDataLintener() {
                                    @Override
                                    public void onGetData(boolean result, User accountUser, String msg) {
                                        if (result) {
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

    /**
     * 获取价格的方法
     *
     * @param price
     */
    @Subscribe()
    public void getPrice(List<TravelBean.TicketTypeBean> price) {
        // Totals are reset before summing, so each event replaces the previous selection instead
        // of adding to it. Example: two types at "12.5" × 2 and "30" × 1 give money 55.0,
        // ticketNumber 3, two list entries, and the label "55.00".
        money = 0;
        ticketNumber = 0;
        list.clear();
        for (int i = 0; i < price.size(); i++) {
            int number = price.get(i).getNUMBER();
            String p = price.get(i).getPRICE();
            // PRICE arrives as a string and is parsed here, so a non-numeric price throws. Summing
            // in float can leave small rounding errors, which the two-decimal format hides.
            money += (Float.valueOf(p) * number);
            ticketNumber += number;
            // Types with a count of zero still pass through the loop but are left out of the
            // request list.
            if (number != 0) {
                TravelRequestBean.TravelTicketBean bean = new TravelRequestBean.TravelTicketBean();
                bean.setNUMBER(price.get(i).getNUMBER() + "");
                bean.setID(price.get(i).getID());
                list.add(bean);
            }
        }
        //保留两位小数
        DecimalFormat formater = new DecimalFormat("##0.00");
        // "##0.00" always keeps at least one integer digit and exactly two decimals, e.g. 0 →
        // "0.00", 0.5 → "0.50".
        String amountString = formater.format(money);
        tvTotalMoney.setText(amountString);
    }

    /**
     * 获取我的余额
     */
    private void getMyPrice() {
        new PAAccountService(context).checkAndSetPAAccount(new PAAccountService.OnGetDataLintener() {
            @Override
            public void onGetData(boolean result, User infoMember, String msg) {
                if (result) {
                    // A missing balance is shown as zero, the same as a failed query.
                    if (infoMember.getPATotalBalance() == null) {
                        tvMyWallet.setText("0.0元");
                    } else {
                        tvMyWallet.setText(infoMember.getPATotalBalance() + "元");
                    }
                } else {
                    tvMyWallet.setText("0.0元");
                }
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.btn_confirm, R.id.ll_pay_mywallet, R.id.ll_pay_alipay, R.id.ll_pay_weixin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_confirm:
                // With no stored user, confirm silently does nothing.
                if (user != null) {
                    if (isSecPay) {
                        choosePay(orderNo, payCount);
                    } else {
                        // Uses the displayed total rather than the money field. "0.00" parses to 0
                        // and blocks ordering, so the label format must stay parseable as a float.
                        if (0.0 == Float.valueOf(tvTotalMoney.getText().toString()).floatValue()) {
                            showShortToast("请选择门票数量");
                            return;
                        } else if (ticketNumber > bean.Stock) {
                            showShortToast("库存不足");
                            return;
                        } else {
                            paymentConfirm();
                        }
                    }
                }
                break;
            case R.id.ll_pay_mywallet:
                // The three rows act as a radio group: each checks its own box and clears the
                // other two.
                cbMyWallet.setChecked(true);
                payType = 0;
                cbAliPay.setChecked(false);
                cbWeixin.setChecked(false);
                break;
            case R.id.ll_pay_alipay:
                cbAliPay.setChecked(true);
                payType = 2;
                cbMyWallet.setChecked(false);
                cbWeixin.setChecked(false);
                break;
            case R.id.ll_pay_weixin:
                cbWeixin.setChecked(true);
                payType = 3;
                cbMyWallet.setChecked(false);
                cbAliPay.setChecked(false);
                break;
        }
    }


    /**
     * 景区门票支付确认
     */
    public void paymentConfirm() {
        showLodingDialog();
        // Utils.getModel transforms the request before it is sent, and its return value replaces
        // trb.
        TravelRequestBean trb = new TravelRequestBean();
        trb.setPHONRNUMBER(user.getCELLPHONENUMBER());
        trb.setGOODSID(id + "");
        trb.setGoods(list);
        trb = (TravelRequestBean) Utils.getModel(trb);
        Retrofit.getApi().TripOrderGenerate(trb)
                .enqueue(new ApiCallBack<BaseEntity<TravelResultBean>>(new ApiCall<BaseEntity<TravelResultBean>>() {
                    @Override
                    public void onResult(boolean result, BaseEntity<TravelResultBean> bean, String message) throws JSONException {
                        closeLodingDialog();
                        if (result) {
                            // A successful result with a null body ends silently; the loading
                            // dialog is already closed.
                            if (bean == null) return;
                            orderNo = bean.getData().getOrderNo();
                            payCount = bean.getData().getPayCount();
                            choosePay(orderNo, payCount);
                        } else {
                            showShortToast(message);
                        }
                    }
                }));
    }

    /**
     * 确认支付
     *
     * @param orderNo
     * @param price
     */
    private void choosePay(String orderNo, String price) {
        // Checkbox priority decides the method: Alipay, then WeChat, then wallet. If none is
        // checked, nothing happens.
        if (cbAliPay.isChecked()) {
            sendAiliPayRequest(orderNo, price);
        } else if (cbWeixin.isChecked()) {
            sendWeixinRequest(orderNo, price);
        } else if (cbMyWallet.isChecked()) {
            // The wallet path re-reads the account each time so the balance compared against is
            // current, and it refreshes the label as a side effect.
            new PAAccountService(context).getCustomerInfo(user.getRealNameID(), new PAAccountService.OnGetDataLintener() {
                @Override
                public void onGetData(boolean result, User user, String msg) {
                    if (result) {
                        new PAAccountService(PaymentEntranceTicketActivity.this.context).checkAndSetPAAccount(new PAAccountService.OnGetDataLintener() {
                            @Override
                            public void onGetData(boolean result, User user, String msg) {
                                if (result) {
                                    // The callback's user parameter shadows the field here.
                                    // Example: balance "20.5" against price "30.00" gives 20.5 <
                                    // 30.0, so the payment stops with an insufficient-balance
                                    // toast.
                                    String balance = user.getPATotalBalance() == null ? "0.0" : user.getPATotalBalance();
                                    tvMyWallet.setText(balance + "元");
                                    double userPrice = Double.parseDouble(balance);
                                    double needPrice = Double.parseDouble(price);
                                    if (userPrice < needPrice) {
                                        showShortToast("余额不足");
                                        return;
                                    }
                                    payByMoney(price, custaccttype);
                                } else {
                                    showShortToast(msg);
                                }
                            }
                        });
                    } else {
                        showShortToast(msg);
                    }
                }
            });
        }
    }

    /**
     * 零钱支付
     *
     * @param price
     * @param priceCustomerType
     */
    private void payByMoney(String price, String priceCustomerType) {
        showLodingDialog();
        inUser = new User();
        paService = new PAAccountService(context);
        // The field user is passed explicitly as this.user, and a fresh empty User is passed
        // alongside it.
        paService.payByMoneyNoPassword(this.user, inUser,
                priceCustomerType, price,
                new PAAccountService.OnStatusLintener() {
                    @Override
                    public void onGetStatus(boolean result, String msg) {
                        closeLodingDialog();
                        // msg is toasted whether or not the charge succeeded; only on success is
                        // the order reported as paid.
                        if (result) {
                            payCommit();
                        }
                        showShortToast(msg);
                    }
                });
    }

    private void payCommit() {
        // Reports the wallet payment to the server, passing orderNo for two parameters and the
        // fixed method value "4". paySuccess runs after finish and calls finish again.
        Retrofit.getApi().TripSuccess(orderNo, orderNo, user.getCELLPHONENUMBER(),
                user.getTOKEN(), "4", payCount)
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean result, BaseEntity bean, String message) throws JSONException {
                        closeLodingDialog();
                        if (result) {
                            finish();
                            paySuccess();
                        } else {
                            showShortToast(message);
                        }
                    }
                }));
    }

    /**
     * 发送支付宝支付请求
     *
     * @param orderNo
     * @param price
     */
    private void sendAiliPayRequest(String orderNo, String price) {
        showLodingDialog();
        TicketAlipayRequestBean aliPayRequest = new TicketAlipayRequestBean();
        aliPayRequest.setSubject("门票支付");
        aliPayRequest.setSource("RHTYHAPP");
        TicketAlipayRequestBean.AlipayRequestBean alipayBean = new TicketAlipayRequestBean.AlipayRequestBean();
        alipayBean.setBillNo(orderNo);
        alipayBean.setPayAmount(price);
        aliPayRequest.setBody(alipayBean);
        // Only the signed order string is fetched here; the actual payment runs in sendPayALiReq.
        // A failed signing request closes the dialog without any message.
        aliPayCall = Retrofit.getApi().ticketAliPaySign(aliPayRequest);
        aliPayCall.enqueue(new ApiCallBack<BaseEntity<AliPayBean>>(new ApiCall<BaseEntity<AliPayBean>>() {
            @Override
            public void onResult(boolean result, BaseEntity<AliPayBean> aliPayBaseEntity, String message) throws JSONException {
                closeLodingDialog();
                // The response can arrive after the screen is gone, so nothing is started once the
                // activity is no longer alive.
                if (!isAlive()) return;
                if (result) {
                    AliPayBean aliPayBean = aliPayBaseEntity.getData();
                    String sign = aliPayBean.getSign();
                    sendPayALiReq(sign);
                }
            }
        }));
    }

    /**
     * 支付宝支付处理
     */

    private void sendPayALiReq(final String info) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentEntranceTicketActivity.this);
                // payV2 blocks until the Alipay flow returns, which is why it runs on a separate
                // thread. Its result map is handed to mHandler so the result handling runs on the
                // thread that created the handler.
                Map<String, String> result = alipay.payV2(info, false);
                Message msg = new Message();
                msg.what = ALIPAY_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor during activity construction, so it uses the main
     * thread's looper; UI calls in paySuccess and payFail depend on that.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        paySuccess();
                    } else {
                        // 支付失败
                        payFail();
                    }
                    // Only resultStatus decides the outcome; resultInfo is read but not used.
                    L.e("支付宝返回码:" + resultStatus);
                    break;
            }
        }

    };

    /**
     * 发送微信支付请求
     *
     * @param orderNo
     * @param price
     */
    private void sendWeixinRequest(final String orderNo, String price) {
        showLodingDialog();
        TicketWechatRequestBean wxRequest = new TicketWechatRequestBean();
        wxRequest.setSubject("门票支付");
        wxRequest.setTradeType("RHTYHAPP");
        TicketWechatRequestBean.RequestBean requestBean = new TicketWechatRequestBean.RequestBean();
        requestBean.setBillNo(orderNo);
        // Unlike the Alipay request, the amount is passed through AmountUtils.changeY2F before it
        // is sent.
        requestBean.setPayAmount(AmountUtils.changeY2F(price));

        wxRequest.setBody(requestBean);

        TicketWechatRequestBean wxPayRequest = (TicketWechatRequestBean) Utils.getModel(wxRequest);

        weChatPrePayCall = Retrofit.getApi().ticketWeChatPrePay(wxPayRequest);
        weChatPrePayCall.enqueue(new ApiCallBack<BaseEntity<WXPayBean>>(new ApiCall<BaseEntity<WXPayBean>>() {
            @Override
            public void onResult(boolean result, BaseEntity<WXPayBean> wxPayBeanBaseEntity, String message) throws JSONException {
                closeLodingDialog();
                if (!isAlive()) return;
                if (result) {
                    WXPayBean wxPayBean = wxPayBeanBaseEntity.getData();
                    sendPayWeiXinReq(wxPayBean);
                }
            }
        }));

    }


    private void sendPayWeiXinReq(WXPayBean bean) {
        // The app is registered with the appId from the server response before sending, so the
        // prepay data and the registration always use the same id.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(bean.getAppID());
        PayReq request = new PayReq();
        request.appId = bean.getAppID();
        L.e("appid", request.appId);
        request.partnerId = bean.getPartnerID();
        request.prepayId = bean.getPrepayId();
        request.nonceStr = bean.getNonceStr();
        request.timeStamp = bean.getTimeStamp();
        request.sign = bean.getSign(); //签名值
        // The WeChat SDK requires this fixed package value for app payments; the other fields are
        // copied unchanged from the server's prepay response.
        request.packageValue = "Sign=WXPay";
        api.sendReq(request);
    }

    /**
     * Receives string results over EventBus: only "0" counts as success, and any other value
     * counts as failure.
     */
    @Subscribe()
    public void onResult(String event) {
        if (event.equals("0")) {
            paySuccess();
        } else {
            payFail();
        }
    }

    private void paySuccess() {
        showShortToast("支付成功！");

        // A second payment, or a first payment with custaccttype "02", opens the success screen.
        // Any other first payment only posts the event and closes.
        if (isSecPay) {
            Intent intent = new Intent(context, YearTicketBuySuccessActivity.class);
            intent.putExtra("type", payType);
            intent.putExtra("price", payCount);
            intent.putExtra("payType", "entranceTicket");
            intent.putExtra("isSecPay", true);
            startActivity(intent);
        }else if ("02".equals(custaccttype)) {
            Intent intent = new Intent(context, YearTicketBuySuccessActivity.class);
            intent.putExtra("type", payType);
            intent.putExtra("price", payCount);
            intent.putExtra("payType", "entranceTicket");
            startActivity(intent);
        }
        // Posts the purchased TravelBean on EventBus so subscribers can react to the new order; a
        // second payment has no bean to post.
        if (!isSecPay) {
            EventBus.getDefault().post(bean);
        }
        finish();
    }

    private void payFail() {
        showShortToast("支付失败！");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end calls must stay paired across onResume and onPause for the analytics
        // page timing to be recorded.
        MobclickAgent.onPageStart("融行通商家版支付订单确认界面");
        MobclickAgent.onResume(this);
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
        cancelNet();
    }

    private void cancelNet() {
        // isExecuted is true once enqueue has been called, so only requests that were actually
        // started get cancelled.
        if (aliPayCall != null && aliPayCall.isExecuted()) {
            aliPayCall.cancel();
        }
        if (weChatPrePayCall != null && weChatPrePayCall.isExecuted()) {
            weChatPrePayCall.cancel();
        }
    }
}
