/*
 * Shows the screen for turning the bus payment service on or off and acts on the user's choice.
 * The Intent extra isOpen picks the mode and counts as true when absent. In open mode the button
 * leads to the confirmation screen once the agreement box is ticked. In close mode it asks for
 * confirmation and then sends a close request. onCreate loads the stored user before initView,
 * because initView reads that user's sales list to decide whether a current BusFreeSales promotion
 * changes the texts. Both Retrofit calls are kept in fields so onDestroy can cancel them.
 */
package com.galberex.yikatong.activitys.Bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;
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

public class BusOpenActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.tv_mark)
    TextView tvMark;
    @Bind(R.id.btn_open)
    Button btnOpen;
    @Bind(R.id.cb_open)
    CheckBox openCheckBox;
    @Bind(R.id.ll_protocol)
    LinearLayout llProtocol;
    @Bind(R.id.tv_desc_detail)
    TextView tvDescDetail;
    /**
     * Stored member loaded by initData. When it is null, initView refreshes nothing, so the views
     * keep their layout texts, and confirming a close sends no request.
     */
    private User user;
    private Call<BaseEntity<BusDredgeBean>> busServiceCall;
    private Call<BaseEntity<List<InfoBean>>> busInfoCall;
    /**
     * Promotion entry found in initView. refreshSaleView reads its text, so it must be set before
     * that method runs.
     */
    private User.SaleBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_open);
        ButterKnife.bind(this);
        // initData must come first because initView reads user.
        initData();
        initView();
    }

    private void initView() {
        tvTitle.setText("开通公交付款");
        if (user != null) {
            List<User.SaleBean> salesList = user.getSalesList();
            if (salesList!=null&&salesList.size()>0) {
                // Looks up the entry keyed BusFreeSales. When none is found, the plain texts from
                // refreshView are shown.
                bean = Utils.getSaleBean(salesList, "BusFreeSales");
                if (bean != null) {
                    long nowTime = System.currentTimeMillis();
                    long startTime = Utils.getTime(bean.getBeginTime());
                    long endTime = Utils.getTime(bean.getEndTime());
                    // Both bounds are inclusive. With begin 1000 and end 2000 (ms), a now of 2000
                    // still shows the promotion view, while 2001 falls through to refreshView.
                    if (nowTime - startTime >= 0 && endTime - nowTime >= 0) {
                        refreshSaleView();//右上角有推广
                    } else {
                        refreshView();//没有推广活动，右上角无推广

                    }
                } else {
                    refreshView();
                }

            } else {
                refreshView();
            }
        }

    }

    private void refreshSaleView() {
        // An absent extra means open mode, so a caller must pass false explicitly to get the close
        // screen.
        boolean isOpen = getIntent().getBooleanExtra("isOpen", true);
        if (isOpen) {
            tvName.setText("公交付款");
            tvDetail.setText("刷码上车，自动扣款");
            // Unlike refreshView, open mode here hides tvMark and fills tvDescDetail with the
            // promotion text.
            tvMark.setVisibility(View.INVISIBLE);
            btnOpen.setText("开通服务");
            tvDescDetail.setText(bean.getTxtInfo());
            llProtocol.setVisibility(View.VISIBLE);
        } else {
            // The close-mode branch sets the same texts as in refreshView.
            tvName.setText("公交付款");
            tvDetail.setText("服务已开通");
            tvMark.setText("刷码上车，自动扣款");
            btnOpen.setText("关闭服务");
            llProtocol.setVisibility(View.INVISIBLE);
        }
    }

    private void refreshView() {
        boolean isOpen = getIntent().getBooleanExtra("isOpen", true);
        if (isOpen) {
            tvName.setText("公交付款");
            tvDetail.setText("刷码上车，自动扣款");
            tvMark.setText("请确保电子钱包余额大于20元");
            btnOpen.setText("开通服务");
            llProtocol.setVisibility(View.VISIBLE);
        } else {
            tvName.setText("公交付款");
            tvDetail.setText("服务已开通");
            tvMark.setText("刷码上车，自动扣款");
            btnOpen.setText("关闭服务");
            llProtocol.setVisibility(View.INVISIBLE);
        }
    }

    private void initData() {
        user = StoreMember.getInstance().getMember(this);
    }

    @OnClick(R.id.btn_open)
    public void open(View view) {
        /**开通：同意协议后进入下一页，否则提示；关闭：确认后注销服务*/
        boolean isOpen = getIntent().getBooleanExtra("isOpen", true);
        if (isOpen) {
            // Only the checkbox state gates the next step. This screen finishes, so going back
            // from the confirmation screen skips it.
            boolean checked = openCheckBox.isChecked();
            if (checked) {
                startActivity(new Intent(context, BusOpenConfirmActivity.class));
                finish();
            } else {
                showShortToast("同意协议才能下一步");
            }
        } else {
            //关闭服务
            final TipsDialog tipsDialog = new TipsDialog(context);
            tipsDialog.showCallBack("确认注销公交付款服务？", new TipsDialog.OnConfirmListner() {

                @Override
                public void onConfirm(boolean isConfirm) {
                    if (isConfirm) {
                        // Without a stored user, confirming sends no request.
                        if (user != null) {
                            closeBusService();
                        }
                    }
                }
            });
        }
    }

    private void closeBusService() {
        showLodingDialog();
        busServiceCall = Retrofit.getApi().BusServiceClose(
                user.getCELLPHONENUMBER(), user.getTOKEN(),user.getIDCARDNUMBER());
        busServiceCall.enqueue(new ApiCallBack<BaseEntity<BusDredgeBean>>(
                new ApiCall<BaseEntity<BusDredgeBean>>() {
                    @Override
                    public void onResult(boolean flag,
                                         BaseEntity<BusDredgeBean> entity, String message)
                            throws JSONException {
                        // The loading dialog is dismissed before the isAlive check, so it is
                        // closed even when the rest of the callback is skipped on a finished
                        // screen.
                        closeLodingDialog();
                        if (!isAlive()) {
                            return;
                        }
                        if (flag) {
                            if (null != entity) {
                                String result = entity.getData().getResult();
                                // The result code in the data decides the outcome. 1000 shows a
                                // toast and returns to MainActivity. 1001 shows a different toast.
                                // 1002, 1003, 1004 and 1006 stay silent. Any other code shows the
                                // failure toast.
                                if ("1000".equals(result)) {
                                    showShortToast("关闭成功");
                                    Intent intent = new Intent(context, MainActivity.class);
                                    // CLEAR_TOP removes the activities above an existing
                                    // MainActivity in the task, so the user lands back on it.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                } else if ("1001".equals(result)) {
                                    showShortToast("公交服务已停止");
                                } else if ("1002".equals(result) || "1003".equals(result)
                                        || "1004".equals(result) || "1006".equals(result)) {
                                    //这些结果不提示
                                } else {
                                    showShortToast("开通失败");
                                }
                            } else {
                                showShortToast("获取数据失败");
                            }
                        }
                    }
                }));
    }


    /**
     * 协议请求
     */
    private void getProtrolInfo(String infoType) {
        showLodingDialog();
        // Requests info of the given type. Only the first returned item is passed on, as the
        // Serializable extra infoBean for WebActivity.
        busInfoCall = Retrofit.getApi().GETInfo(0, infoType);
        busInfoCall.enqueue(new ApiCallBack<BaseEntity<List<InfoBean>>>(
                new ApiCall<BaseEntity<List<InfoBean>>>() {

                    @Override
                    public void onResult(boolean flag, BaseEntity<List<InfoBean>> entity, String message) throws JSONException {
                        closeLodingDialog();
                        if (!isAlive()) return;
                        List<InfoBean> list;
                        if (flag) {
                            list = entity.getData();
                            // A null or empty list leaves the screen as it was, apart from the
                            // closed loading dialog.
                            if (list != null && !list.isEmpty()) {
                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("infoBean", (Serializable) list.get(0));
                                startActivity(intent);
                            }
                        } else {
                            // On failure the message handed to the callback is shown as-is.
                            showShortToast(message);
                        }
                    }
                }));
    }

    @OnClick(R.id.tv_protocol)
    public void protocol(View view) {
        // The agreement text is fetched each time it is tapped, so each tap sends a new request
        // and replaces busInfoCall.
        getProtrolInfo("BusPaymentAgreement");
    }

    @OnClick(R.id.tv_back)
    public void returnLeft(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart("融行通开通公交付款界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计页面
        MobclickAgent.onPageEnd("融行通开通公交付款界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps pending requests from delivering their callbacks to a destroyed
        // activity.
        cancelNet();
    }

    private void cancelNet() {
        if (null != busInfoCall) {
            // Only a call that has already been enqueued is cancelled. A field that is still null
            // means that request was never made.
            if (busInfoCall.isExecuted()) {
                busInfoCall.cancel();
            }
        }
        if (null != busServiceCall) {
            if (busServiceCall.isExecuted()) {
                busServiceCall.cancel();
            }
        }
    }
}
