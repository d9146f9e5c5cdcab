/*
 * Confirms an electricity bill before payment. onCreate reads the member, company, bank bill info
 * and project from the intent, and initView fills the screen from the first bill entry and builds
 * a PayReq. Pressing pay sends that request to obtain a transaction number, turns the reply into
 * an OrderBean and opens PaymentConfirmActivity. This page stays underneath until an OrderBean
 * event reaches onResult, which closes it. payReq is the state shared by initView and
 * getPayTransno; the pending call is cancelled in onDestroy.
 */
package com.galberex.yikatong.activitys.Electricity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.AmountUtils;
import com.galberex.yikatong.util.StoreMember;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 电费账单确认：显示查询到的账单，生成缴费流水后进入支付确认
 */
public class ElectPayConfimActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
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
    /**
     * Stays null unless initView found a bill entry; the pay handler checks it, so a tap without
     * bill data does nothing.
     */
    private PayReq payReq;
    private Call<BaseEntity<OrderBean>> transnoCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_pay_cofirm);
        ButterKnife.bind(this);
        User user = StoreMember.getInstance().getMember(context);
        Company company = (Company) getIntent().getSerializableExtra("CityCompany");
        BankPayInfo bankPayInfo = (BankPayInfo) getIntent().getSerializableExtra("BankPayInfo");
        projectBean = (ProjectBean) getIntent().getSerializableExtra("projectBean");
        // The button is disabled first, so any missing extra or empty bill leaves payment
        // impossible; initView enables it only for a positive amount.
        btPay.setEnabled(false);
        if (user != null && company != null && bankPayInfo != null && projectBean != null) {
            initView(user, company, bankPayInfo);
        }
    }

    private void initView(User user, Company company, BankPayInfo bankPayInfo) {
        tvTitle.setText(projectBean.getName());
        tvCompany.setText(company.getCompName());
        BankPayInfo.InnerMsgBean payInfo = bankPayInfo.getInnerMsg();
        // With no inner message only the title and company are shown, and no PayReq is built.
        if (payInfo == null) {
            return;
        }
        tvNo.setText(payInfo.getBillKey());
        List<BankPayInfo.InnerMsgBean.DataListBean> dataList = payInfo.getDataList();
        if (dataList != null && !dataList.isEmpty()) {
            // Only the first entry of the bill list is shown and paid; any later entries are
            // ignored.
            BankPayInfo.InnerMsgBean.DataListBean bean = dataList.get(0);
            tvName.setText(bean.getCustomerName());
            // The same raw amount fills both the billed and the payable fields after
            // AmountUtils.changeF2Y. The PayReq below keeps the unconverted string.
            tvMoney.setText(AmountUtils.changeF2Y(bean.getPayAmount()));
            tvPaymentMoney.setText(AmountUtils.changeF2Y(bean.getPayAmount()));
            // The raw amount must be a positive integer string: "0" leaves pay disabled and "1250"
            // enables it.
            btPay.setEnabled(Integer.parseInt(bean.getPayAmount()) > 0);
            // The user's phone number fills two of the request's fields, and the last two are sent
            // as empty strings.
            payReq = new PayReq(user.getCELLPHONENUMBER(), user.getTOKEN(), projectBean.getKindMode(),
                    payInfo.getBillKey(), payInfo.getCompanyId(),
                    bean.getContractNo(), bean.getPayAmount(), user.getCELLPHONENUMBER(), user.getCUSTOMERID(),
                    payInfo.getItem1(), payInfo.getItem2(), "", "");
        }
    }

    @OnClick({R.id.tv_back, R.id.bt_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_pay:
                if (payReq != null) {
                    getPayTransno();
                }
                break;
        }
    }

    private void getPayTransno() {
        showLodingDialog();
        transnoCall = Retrofit.getApi().GetPayTransno(payReq);
        transnoCall.enqueue(new ApiCallBack<BaseEntity<OrderBean>>(new ApiCall<BaseEntity<OrderBean>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<OrderBean> baseEntity, String msg) {
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                if (isSuccess) {
                    // The order is built from the server's bill number and converted amount, then
                    // filled with the bill key, company and contract taken from the request that
                    // was sent, so the next screen needs nothing from the original bill.
                    OrderBean bean = new OrderBean(baseEntity.getData().getBillNo(),
                            AmountUtils.changeF2Y(baseEntity.getData().getPayAmount()));
                    bean.setBillKey(payReq.getBILLKEY());
                    bean.setCompanyId(payReq.getCOMPANYID());
                    bean.setPayAmount(AmountUtils.changeF2Y(baseEntity.getData().getPayAmount()));
                    bean.setContractNo(payReq.getCONTRACTNO());
                    // Copies the bean's trade number into its bill-number field, so both read the
                    // same value later on.
                    bean.setBillNo(bean.getTradeNo());
                    Intent intent = new Intent(context, PaymentConfirmActivity.class);
                    intent.putExtra("custaccttype", "04");
                    intent.putExtra("projectBean", projectBean);
                    intent.putExtra("orderBean", bean);
                    // This page is not finished here; it stays behind the payment screen until the
                    // OrderBean event closes it.
                    startActivity(intent);
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }

    /**
     * 支付完成后 PaymentConfirmActivity 发出订单事件，关闭本页
     */
    @Subscribe
    public void onResult(OrderBean result) {
        // Any OrderBean delivered to this method closes the page, whichever order it belongs to.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a transaction-number request still in flight, so its callback does not open the
        // payment screen after this page is gone.
        if (transnoCall != null && transnoCall.isExecuted()) {
            transnoCall.cancel();
        }
    }
}
