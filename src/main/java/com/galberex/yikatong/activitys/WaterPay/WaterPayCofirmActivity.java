/*
 * Shows a water-bill payment summary and, on confirmation, creates an order and opens
 * PaymentConfirmActivity. initData reads the user from StoreMember and the company, project, water
 * info and bank pay info from intent extras. initView then fills the labels from one of two
 * sources, chosen by the company code. For three codes the water info is used and the pay button
 * calls getOrder; for all other codes the first bank bill entry builds a PayReq that getPayTransno
 * sends. Both requests are kept in fields so onDestroy can cancel them, and an EventBus OrderBean
 * event closes the screen.
 */
package com.galberex.yikatong.activitys.WaterPay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Payment.PaymentConfirmActivity;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.BankPayInfo;
import com.galberex.yikatong.bean.Company;
import com.galberex.yikatong.bean.OrderBean;
import com.galberex.yikatong.bean.PayReq;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.WaterInfo;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.AmountUtils;
import com.galberex.yikatong.util.StoreMember;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class WaterPayCofirmActivity extends BaseActivity {

    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_no)
    TextView tvNo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_payment_money)
    TextView tvPaymentMoney;
    @Bind(R.id.bt_pay)
    Button btPay;
    private ProjectBean projectBean;
    private User user;
    private Company company;

    private WaterInfo waterInfo;
    /**
     * Pending request for the bank-bill path, kept so cancelNet can cancel it.
     */
    private Call<BaseEntity<OrderBean>> waterCall;
    /**
     * Pending request for the water-info path, cancelled the same way.
     */
    private Call<BaseEntity<String>> luoyangCall;
    private BankPayInfo bankPayInfo;
    /**
     * Built only by initView when the bank bill has at least one entry; while it stays null,
     * pressing pay on the bank path does nothing.
     */
    private PayReq payReq;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_pay_cofirm);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        user = StoreMember.getInstance().getMember(context);
        company = (Company) getIntent().getSerializableExtra("CityCompany");
        bankPayInfo = (BankPayInfo) getIntent().getSerializableExtra("BankPayInfo");
        projectBean = (ProjectBean) getIntent().getSerializableExtra("projectBean");
        waterInfo=(WaterInfo)getIntent().getSerializableExtra("WaterInfo");

        // The view is filled only when user, company and project are all present together with
        // either water info or bank pay info; otherwise no label is set here.
        if((user!=null&&company!=null&&projectBean!=null&&waterInfo!=null)){
            initView();
        }else if (user!=null&&company!=null&&bankPayInfo!=null&&projectBean!=null){
            initView();
        }
    }

    private void initView() {
        tvTitle.setText(projectBean.getName());
        tvCompany.setText(company.getCompName());

        //这些公司直接用水费信息下单，其余公司走银行缴费信息
        if(company.getCODE().equals("100003")||company.getCODE().equals("100001")||company.getCODE().equals("100004")){
            // For codes 100003, 100001 and 100004 every label comes from waterInfo, and the user
            // address is shown in the number field.
            tvNo.setText(waterInfo.getUSER_ADDR());
            tvName.setText(formatName(waterInfo.getUSER_NAME()));
            String finalMoney = AmountUtils.changeF2Y(waterInfo.getOWN_TOTAL());
            tvMoney.setText(finalMoney);
            tvPaymentMoney.setText(finalMoney);
            // OWN_TOTAL must be an integer string or parseInt throws; the button is enabled only
            // for a positive total.
            if(Integer.parseInt(waterInfo.getOWN_TOTAL())>0){
                btPay.setEnabled(true);
            }else{
                btPay.setEnabled(false);
            }
            return;
        }

        BankPayInfo.InnerMsgBean payInfo = bankPayInfo.getInnerMsg();
        if (payInfo != null) {
            tvNo.setText(payInfo.getBillKey());
            List<BankPayInfo.InnerMsgBean.DataListBean> dataList = payInfo.getDataList();
            if (dataList != null && !dataList.isEmpty()) {
                // Only the first bill entry is shown and paid.
                BankPayInfo.InnerMsgBean.DataListBean bean = dataList.get(0);
                tvName.setText(bean.getCustomerName());
                tvMoney.setText(AmountUtils.changeF2Y(bean.getPayAmount()));
                tvPaymentMoney.setText(AmountUtils.changeF2Y(bean.getPayAmount()));
                if (Integer.parseInt(bean.getPayAmount()) > 0) {
                    btPay.setEnabled(true);
                }
                // The cellphone number is passed twice and the last two fields are empty strings;
                // getPayTransno later sends this request as is.
                payReq = new PayReq(user.getCELLPHONENUMBER(), user.getTOKEN(), projectBean.getKindMode(),
                        payInfo.getBillKey(), payInfo.getCompanyId(),
                        bean.getContractNo(), bean.getPayAmount(), user.getCELLPHONENUMBER(), user.getCUSTOMERID(),
                        payInfo.getItem1(), payInfo.getItem2(), "", "");
            }
        }
    }

    @OnClick({R.id.tv_back, R.id.bt_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_pay:
                // Uses the same company-code test as initView, so the pay action matches the
                // source the labels were filled from.
                if(company.getCODE().equals("100003")||company.getCODE().equals("100001")||company.getCODE().equals("100004")){
                    getOrder();
                   return;
                }
                if (payReq != null) {
                    getPayTransno();
                }
                break;
        }
    }

    private void getPayTransno() {
        showLodingDialog();
        waterCall = Retrofit.getApi().GetPayTransno(payReq);
        waterCall.enqueue(new ApiCallBack<BaseEntity<OrderBean>>(new ApiCall<BaseEntity<OrderBean>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<OrderBean> baseEntity, String msg) {
                closeLodingDialog();
                if (isSuccess) {
                    // The returned amount is formatted with changeF2Y; bill key, company and
                    // contract are copied from the PayReq that produced this response.
                    OrderBean bean = new OrderBean(baseEntity.getData().getBillNo(),
                            AmountUtils.changeF2Y(baseEntity.getData().getPayAmount()));
                    bean.setBillKey(payReq.getBILLKEY());
                    bean.setCompanyId(payReq.getCOMPANYID());
                    bean.setPayAmount(AmountUtils.changeF2Y(baseEntity.getData().getPayAmount()));
                    bean.setContractNo(payReq.getCONTRACTNO());
                    // The bill number is set equal to the trade number taken from the response's
                    // bill number.
                    bean.setBillNo(bean.getTradeNo());
                    Intent intent = new Intent(context, PaymentConfirmActivity.class);
                    intent.putExtra("custaccttype", "04");
                    intent.putExtra("projectBean", projectBean);
                    intent.putExtra("orderBean", bean);
                    startActivity(intent);
                } else {
                    showShortToast(msg);
                }
            }
        }));

    }

    public void getOrder(){
        showLodingDialog();
        // The amount sent is the raw OWN_TOTAL string, not the formatted value shown on screen.
        luoyangCall = Retrofit.getApi().WaterPayRequest(user.getCELLPHONENUMBER(), user.getTOKEN(), company.getCODE(),
                waterInfo.getUSER_ADDR(), waterInfo.getOWN_TOTAL(), "0");
        luoyangCall.enqueue(new ApiCallBack<BaseEntity<String>>(new ApiCall<BaseEntity<String>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<String> baseEntity, String msg) {
                closeLodingDialog();
                if (isSuccess) {
                    // The response data string becomes the order's first constructor argument,
                    // paired with the formatted total.
                    OrderBean bean = new OrderBean(baseEntity.getData(), AmountUtils.changeF2Y(waterInfo.getOWN_TOTAL()));
                    Intent intent = new Intent(context, PaymentConfirmActivity.class);
                    intent.putExtra("projectBean", projectBean);
                    intent.putExtra("orderBean", bean);
                    startActivity(intent);
                } else {
                    showShortToast(msg);
                }
            }
        }));

    }


    /**
     * Any OrderBean delivered to this subscriber closes the screen, whatever the event's content.
     */
    @Subscribe
    public void onResult(OrderBean result) {
        finish();
    }

    /**
     * Masks the first character of a name: "Abc" gives "*bc", a one-letter name gives "*", and
     * null or empty gives an empty string.
     */
    private String formatName(String s) {
        if (!TextUtils.isEmpty(s)) {
            return "*" + s.substring(1);
        }
        return "";
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPause so the analytics library can
        // pair the start and end of the page.
        MobclickAgent.onPageStart("融行通水费订单确认界面");  //  统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通水费订单确认界面");
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelNet();

    }

    /**
     * A call is cancelled only once it has been enqueued; isExecuted is false for a call that was
     * created but never started.
     */
    private void cancelNet() {
        if(waterCall!=null){
            if(waterCall.isExecuted()){
                waterCall.cancel();
            }
        }

        if(luoyangCall!=null){
            if(luoyangCall.isExecuted()){
                luoyangCall.cancel();
            }
        }
    }

}
