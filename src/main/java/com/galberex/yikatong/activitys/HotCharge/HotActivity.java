/*
 * Runs the heating-fee query screen. On creation it reads the project passed in the intent and the
 * stored user, shows the located city, and loads the payable cities, preselecting a matching open
 * one. The user then picks a city and a company from dialogs, enters an account number and ticks
 * the agreement. paymentSearch checks these in order and asks the payment-info service, opening
 * the confirm screen on a success code. selectCity and selectCom are the state shared between
 * callbacks, dialogs and the query, and picking a city in the dialog always clears the company.
 */
package com.galberex.yikatong.activitys.HotCharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.HelpActivity;
import com.galberex.yikatong.activitys.Home.HomeFragmentNew;
import com.galberex.yikatong.activitys.PayRecordActivity;
import com.galberex.yikatong.activitys.WebActivity;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.BankPayInfo;
import com.galberex.yikatong.bean.BankPayReq;
import com.galberex.yikatong.bean.CityEntity;
import com.galberex.yikatong.bean.Company;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.CityListDialog;
import com.galberex.yikatong.view.SelectCompanyDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.et_no)
    EditText etNo;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    @Bind(R.id.bt_query)
    Button btQuery;

    private String locationCity;
    private ProjectBean projectBean;
    /**
     * cityList is appended by each successful city fetch and indexed by the city dialog's
     * positions. companyList is refilled per company fetch and indexed by the company dialog's
     * positions.
     */
    private List<CityEntity> cityList = new ArrayList<>();
    private List<Company> companyList = new ArrayList<>();

    private String gasNum;
    /**
     * paymentSearch requires both selectCity and selectCom. A city is stored only when its status
     * is "1", and selectCom is reset whenever a city is picked in the dialog.
     */
    private CityEntity selectCity;
    private Company selectCom;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot);
        // Binding has to come before initData and initView, since initView writes to the bound
        // title and city views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    protected void initData() {
        projectBean = (ProjectBean) getIntent().getSerializableExtra("projectBean");
        this.user = StoreMember.getInstance().getMember(this);
        // Concatenating with an empty string turns a null city into the text "null", so the later
        // indexOf call has a non-null receiver.
        locationCity = HomeFragmentNew.city + "";
    }

    private void initView() {
        // projectBean must have been put in the starting intent. Its name titles the screen, and
        // its kind mode is sent with the city and company fetches.
        tvTitle.setText(projectBean.getName());
        //热力缴费默认识别定位的城市
        tvCity.setText(locationCity);
        getGetCitysCode();
    }

    @OnClick({R.id.tv_back, R.id.tv_protocol,
            R.id.tv_company, R.id.tv_city,
            R.id.ll_payrecord, R.id.ll_helper,
            R.id.bt_query})
    public void onClick(View v) {
        // All seven bound clicks arrive here and are routed by view id. The pay-record screen gets
        // the same project extra, and the help screen is opened with tag "pay".
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_protocol:
                getProtrolInfo();
                break;
            case R.id.tv_company:
                choiceCompany();
                break;
            case R.id.tv_city:
                choiceCity();
                break;
            case R.id.bt_query:
                paymentSearch();
                break;
            case R.id.ll_payrecord:
                Intent intent = new Intent(this, PayRecordActivity.class);
                intent.putExtra("projectBean", projectBean);
                startActivity(intent);
                break;
            case R.id.ll_helper:
                Intent intent1 = new Intent(this, HelpActivity.class);
                intent1.putExtra("tag", "pay");
                startActivity(intent1);
                break;
        }
    }

    private void getGetCitysCode() {
        // On success the results are appended rather than replacing the list, so cityList holds
        // every entry of every successful fetch. The retry from choiceCity happens only while the
        // list is still empty.
        Retrofit.getApi().GetPayCities("0", projectBean.getKindMode())
                .enqueue(new ApiCallBack<>((success, data, message) -> {
                    if (success && data.getData() != null) {
                        cityList.addAll(data.getData());
                        for (CityEntity entity : cityList) {
                            // The located name only has to contain the list entry's name, e.g. a
                            // located name with a suffix still matches the bare city name; the
                            // first match in list order with status "1" wins, as in the dialog.
                            if (locationCity.indexOf(entity.getCityName()) >= 0
                                    && "1".equals(entity.getStatus())) {
                                selectCity = entity;
                                // The return skips the "not available" toast.
                                return;
                            }
                        }
                        // This is reached when no entry matches, or when no matching entry has
                        // status "1". selectCity then stays as it was, so company choice and the
                        // query are refused until a city is picked.
                        showShortToast("该城市未开通此业务");
                    } else {
                        showShortToast(message);
                    }
                }));
    }

    private CityListDialog.OnConfirmListner listner = new CityListDialog.OnConfirmListner() {

        @Override
        public void selectItem(int Code) {
            // Code is a position in cityList as shown by the dialog. For example, picking an entry
            // with any status other than "1" sets selectCity to null and shows the toast, leaving
            // the city text unchanged.
            CityEntity entity = cityList.get(Code);
            if(entity.getStatus().equals("1")) {
                selectCity = entity;
                tvCity.setText(selectCity.getCityName());
            }else {
                selectCity = null;
                showShortToast("该城市未开通此业务");
            }
            // The company is cleared in both branches because companies are fetched per city.
            selectCom = null;
            tvCompany.setText("");
        }
    };

    public void choiceCity() {
        // With no cities yet, the tap only starts another fetch; the dialog opens on a later tap
        // once the list has arrived.
        if (cityList.isEmpty()) {
            showShortToast("正在获取城市列表");
            getGetCitysCode();
            return;
        }
        CityListDialog dialog = new CityListDialog(context);
        dialog.setCityListEntities(cityList);
        dialog.setOnConfirmListner(listner);
        dialog.show();
    }

    private SelectCompanyDialog.OnConfirmListner comlistner = new SelectCompanyDialog.OnConfirmListner() {

        @Override
        public void selectItem(int position) {
            selectCom = companyList.get(position);
            tvCompany.setText(selectCom.getCompName());
        }
    };

    public void choiceCompany() {
        // Companies are requested by the chosen city's ID, so without a city there is nothing to
        // fetch.
        if (selectCity == null) {
            showShortToast("请先选择地市!");
            return;
        }
        // Clearing first keeps the list from growing across taps, since getCompany appends the
        // response; the dialog opens only from the callback.
        companyList.clear();
        getCompany("" + selectCity.getID(), projectBean.getKindMode());
    }

    private void getCompany(String cityCode, String itemCode) {
        Retrofit.getApi().GetPayCompanies("0", cityCode, itemCode)
                .enqueue(new ApiCallBack<>((success, data, message) -> {
                    if (success && data.getData() != null) {
                        // The dialog is built only after the response arrives, so its positions
                        // match companyList. On failure the list stays empty and only the message
                        // is shown.
                        companyList.addAll(data.getData());
                        SelectCompanyDialog dialog = new SelectCompanyDialog(context);
                        dialog.setCompanyListEntities(companyList);
                        dialog.setOnConfirmListner(comlistner);
                        dialog.show();
                    } else {
                        showShortToast(message);
                    }
                }));
    }

    /**
     * 充值查询
     */
    public void paymentSearch() {
        // Checks run in this order and stop at the first failure: city, company, a non-blank
        // account number after trimming, then the agreement box. For example, an input of "  "
        // trims to empty and shows the account prompt.
        if (selectCity == null) {
            showShortToast("请选择城市");
            return;
        }

        if (selectCom == null) {
            showShortToast("请选择缴费公司");
            return;
        }

        gasNum = etNo.getText().toString().trim();

        if (TextUtils.isEmpty(gasNum)) {
            showShortToast("请输入用户号");
            return;
        }

        if(!cbAgree.isChecked()){
            showShortToast("请先阅读融行通用户自助缴费协议！");
            closeLodingDialog();
            return ;
        }
        // The request carries the account number, the company's code as text, and the stored
        // user's phone number and token, so user must have been loaded in initData.
        electricityQure(new BankPayReq(gasNum, ""+selectCom.getCODE(), user.getCELLPHONENUMBER(), user.getTOKEN()));
    }

    private void electricityQure(BankPayReq payreq) {
        Retrofit.getApi().GetPaymentInfo(payreq).enqueue(new ApiCallBack<>((success, data, message) -> {
            if (success){
                // The success flag only covers the call itself. The payment info is accepted only
                // when the returned code is "0000"; otherwise the service's own message is shown.
                if ("0000".equals(data.getData().getRetCode())){
                    Intent intent =new Intent(HotActivity.this,HotPayConfimActivity.class);
                    // The confirm screen receives the returned payment info, the chosen company
                    // and the project.
                    intent.putExtra("BankPayInfo", (Serializable) data.getData());
                    intent.putExtra("CityCompany", selectCom);
                    intent.putExtra("projectBean", projectBean);
                    startActivity(intent);
                }else {
                    showShortToast(data.getData().getRetMsg());
                }
            }else {
                // A failed call shows a fixed network-error text instead of the callback's
                // message.
                showShortToast("网络连接错误");
            }
        }));
    }

    // 获取颁布协议
    private void getProtrolInfo() {
        Retrofit.getApi().GETInfo(0, "PaymentProtocal").enqueue(new ApiCallBack<>((success, data, message) -> {
            if (success) {
                // The result is used as an untyped list, and only its first element is passed to
                // the web screen. A null or empty list does nothing.
                List infoBean = (List) data.getData();
                if (infoBean != null && !infoBean.isEmpty()) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("infoBean", (Serializable) infoBean.get(0));
                    startActivity(intent);
                }
            } else {
                showShortToast(message);
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired under the same page name in onResume and onPause so the
        // analytics service can time the page.
        MobclickAgent.onPageStart("融行通热力费首页");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通热力费首页");
        MobclickAgent.onPause(this);
    }
}
