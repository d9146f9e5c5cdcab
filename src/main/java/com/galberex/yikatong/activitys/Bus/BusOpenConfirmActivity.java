/*
 * Confirms opening of bus password-free payment for the stored user. onCreate binds views, then
 * initData loads the member and shows the account line, and initView picks the dialog text: the
 * BusFreeSales offer text when an offer is active now, otherwise a fixed balance notice. Tapping
 * the agreement link fetches the LicenseAgreement info and opens WebActivity with it. Tapping
 * open, only with the checkbox ticked, shows a confirm dialog; confirming sends the open request
 * and maps its result code to a toast or a screen change. Both requests are kept in fields so
 * onDestroy can cancel them.
 */
package com.galberex.yikatong.activitys.Bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Payment.RechargeActivity;
import com.galberex.yikatong.activitys.WebActivity;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.BusDredgeBean;
import com.galberex.yikatong.bean.InfoBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.TipsDialog;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

//公交免密支付确认界面
public class BusOpenConfirmActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.tv_desc)
    TextView tv_desc;
    @Bind(R.id.cb_open)
    CheckBox cb_open;
    @Bind(R.id.tv_desc_detail)
    TextView tvDescDetail;


    /**
     * Kept so cancelNet can cancel it; each confirm overwrites it, so only the latest request is
     * held.
     */
    private Call<BaseEntity<BusDredgeBean>> busServiceOpenCall;
    private User user;
    /**
     * Text shown in the confirm dialog; stays null when no user was loaded, because initView then
     * sets nothing.
     */
    private String content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_open_confirm);
        ButterKnife.bind(this);
        // initData must run first: initView reads the user it loads.
        initData();
        initView();

    }
    //公交免密优惠
    private User.SaleBean bean;

    /**
     * Offer window bounds and the current time, compared in initView against
     * System.currentTimeMillis().
     */
    private long beginTime, endTime;
    private long nowTime;

    private void initView() {
        tvTitle.setText("\u5f00\u901a\u514d\u5bc6\u652f\u4ed8");
        if (user != null) {
            List<User.SaleBean> salesList = user.getSalesList();
            if (salesList != null && salesList.size() > 0) {
                bean = Utils.getSaleBean(salesList, "BusFreeSales");
                if (bean != null) {
                    nowTime = System.currentTimeMillis();
                    beginTime = Utils.getTime(bean.getBeginTime());
                    endTime = Utils.getTime(bean.getEndTime());
                    // Both ends are inclusive: with begin 1000 and end 2000, now 2000 gives 1000
                    // >= 0 and 0 >= 0, so the offer is active; now 2001 gives -1 and falls to the
                    // fixed notice.
                    if (nowTime - beginTime >= 0 && endTime - nowTime >= 0) {
                        //存在优惠时段 refresh
                        refreshSaleView();
                    } else {
                        // All three fallbacks (offer outside its window, no BusFreeSales entry,
                        // empty list) set the same fixed notice.
                        content = "\u8bf7\u4fdd\u8bc1\u7535\u5b50\u94b1\u5305\u5185\u4f59\u989d\u5927\u4e8e20\u5143\uff0c\u5426\u5219\u65e0\u6cd5\u5f00\u901a\u516c\u4ea4\u4ed8\u6b3e\u529f\u80fd";
                    }
                } else {
                    content = "\u8bf7\u4fdd\u8bc1\u7535\u5b50\u94b1\u5305\u5185\u4f59\u989d\u5927\u4e8e20\u5143\uff0c\u5426\u5219\u65e0\u6cd5\u5f00\u901a\u516c\u4ea4\u4ed8\u6b3e\u529f\u80fd";
                }
            } else {
                content = "\u8bf7\u4fdd\u8bc1\u7535\u5b50\u94b1\u5305\u5185\u4f59\u989d\u5927\u4e8e20\u5143\uff0c\u5426\u5219\u65e0\u6cd5\u5f00\u901a\u516c\u4ea4\u4ed8\u6b3e\u529f\u80fd";
            }
        }
    }

    //优惠信息
    private void refreshSaleView() {
        // INVISIBLE rather than GONE keeps the default description's space in the layout while the
        // offer text is shown instead.
        tv_desc.setVisibility(View.INVISIBLE);
        tvDescDetail.setText(bean.getTxtInfo());
        // The dialog then shows the same offer text as the screen.
        content = bean.getTxtInfo();
    }

    private void initData() {

        // The account line is only filled when a stored member exists.
        user = StoreMember.getInstance().getMember(this);
        if(user!=null){
            tv_account.setText("\u7528\u6237\u8d26\u53f7\uff1a"+user.getRealNameID());
        }

    }

    private Call<BaseEntity<List<InfoBean>>> busHelpCall;

    //查看协议
    @OnClick(R.id.tv_protocol)
    public void protocol(View v) {
       getProtrolInfo("LicenseAgreement");
    }

    //获取协议内容
    private void getProtrolInfo(String type) {
        //获取内容
        showLodingDialog();
        // Shared by the agreement link; the first entry of the returned list is what gets
        // displayed.
        busHelpCall = Retrofit.getApi().GETInfo(0,type);
        busHelpCall.enqueue(new ApiCallBack<BaseEntity<List<InfoBean>>>(new ApiCall() {
            @Override
            public void onResult(boolean isOk, BaseEntity result, String msg) throws JSONException {
                // The loading dialog is closed before the liveness check so it is dismissed on
                // every outcome; after that, nothing is started or toasted from a finished screen.
                closeLodingDialog();
                if(!isAlive()){
                    return;
                }
                if(isOk){
                    // Unchecked cast from the raw BaseEntity; a null or empty list does nothing,
                    // without a toast.
                    List<InfoBean> obj= (List<InfoBean>) result.getData();
                    if(obj!=null&&!obj.isEmpty()){
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("infoBean",(Serializable) obj.get(0));
                        startActivity(intent);
                    }

                }else {
                    showShortToast(msg);
                }
            }
        }));


    }

    //确认开通
    @OnClick(R.id.btn_open)
    public void btnOpen(View v) {
        // With the checkbox unticked the tap is ignored without any message.
        if (cb_open.isChecked()) {
            new TipsDialog(context).showCallBack("\u786e\u8ba4\u5f00\u901a", content, new TipsDialog.OnConfirmListner() {

                @Override
                public void onConfirm(boolean isOK) {
                    if (isOK) {
                        showLodingDialog();
                        // Relies on the user loaded in initData; the phone number, token and ID
                        // card number come from that stored member.
                        busServiceOpenCall = Retrofit.getApi().BusServiceOpen(user.getCELLPHONENUMBER(), user.getTOKEN(), user.getIDCARDNUMBER());
                        busServiceOpenCall.enqueue(new ApiCallBack<BaseEntity<BusDredgeBean>>(new ApiCall<BaseEntity<BusDredgeBean>>() {
                            @Override
                            public void onResult(boolean isOk, BaseEntity<BusDredgeBean> result, String msg) throws JSONException {
                                closeLodingDialog();
                                if(!isAlive()){
                                    return;
                                }
                                if (isOk) {
                                    if (result != null) {
                                        // Result codes: 1000 opens the QR code screen and finishes
                                        // this one so Back does not return here; 1001 and 1003
                                        // show specific toasts; 1002, 1004 and 1006 stay silent;
                                        // any other value shows a generic failure toast.
                                        String value = result.getData().getResult();
                                        //开通成功
                                        if ("1000".equals(value)) {
                                            showShortToast("\u5f00\u901a\u6210\u529f");
                                            startActivity(new Intent(context, BusQrcodeActivity.class));
                                            finish();
                                        } else if ("1001".equals(value)) {
                                            //无公交服务
                                            showShortToast("\u65e0\u516c\u4ea4\u670d\u52a1");
                                        } else if ("1002".equals(value)) {
                                            //不提示

                                        } else if ("1003".equals(value)) {
                                            //余额不足
                                            showShortToast("\u4f59\u989d\u4e0d\u8db3,\u8bf7\u5145\u503c!");
                                            // This screen is not finished, so the user comes back
                                            // here after recharging and can confirm again.
                                            startActivity(new Intent(context, RechargeActivity.class));
                                        } else if ("1004".equals(value)) {
                                            //不提示

                                        } else if ("1006".equals(value)) {
                                            //不提示

                                        } else {
                                            //开通失败
                                            showShortToast("\u5f00\u901a\u5931\u8d25");
                                        }
                                    } else {
                                        //取值失败
                                        showShortToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                                    }

                                } else {
                                    //错误提示
                                    showShortToast(msg);
                                }

                            }
                        }));
                    }
                }
            });

        }

    }

    @OnClick(R.id.tv_back)
    public void returnLeft(View v){
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page name; the two strings
        // must stay identical to pair up.
        MobclickAgent.onPageStart("\u878d\u884c\u901a\u516c\u4ea4\u652f\u4ed8\u514d\u652f\u4ed8\u754c\u9762");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u878d\u884c\u901a\u516c\u4ea4\u652f\u4ed8\u514d\u652f\u4ed8\u754c\u9762");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so their callbacks do not act on a destroyed screen; the
        // callbacks also check isAlive.
        cancelNet();
    }

    private void cancelNet() {
        // A null field means that request was never started; only calls that were enqueued are
        // cancelled.
        if (busServiceOpenCall != null&&busServiceOpenCall.isExecuted()) {
            busServiceOpenCall.cancel();
        }
        if (busHelpCall != null&&busHelpCall.isExecuted()) {
            busHelpCall.cancel();
        }
    }
}
