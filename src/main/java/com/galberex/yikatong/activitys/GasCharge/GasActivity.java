/*
 * Runs the gas-bill query screen: the user picks a supported city, then a payment company, enters
 * an account number, accepts the agreement, and the bill is looked up. The selected city
 * (selectCity) and company (selectCom) are the shared state, and the city and company lists feed
 * the picker dialogs. On start the city list is fetched and a city is preselected from the located
 * city name. Changing the city clears the company. Choosing a company fetches that city's
 * companies before the dialog opens. A query goes out only after every check passes, and a
 * successful result opens the confirm screen with the bill info, company and project.
 */
package com.galberex.yikatong.activitys.GasCharge;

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

public class GasActivity extends BaseActivity {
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
    /**
     * Filled only by adding rows to it. choiceCity treats an empty list as "not fetched yet" and
     * fetches again instead of opening the dialog.
     */
    private List<CityEntity> cityList = new ArrayList<>();
    /**
     * null means no enabled city is chosen, which blocks both choiceCompany and paymentSearch.
     */
    private CityEntity selectCity;
    private List<Company> companyList = new ArrayList<>();
    /**
     * Set by the company dialog and reset to null each time a city is picked in the dialog.
     */
    private Company selectCom;
    /**
     * Built by string concatenation, so a null located city becomes the text "null" rather than a
     * null reference, and indexOf later never runs on null.
     */
    private String locationCity;
    private User user;
    private ProjectBean projectBean;
    private String gasNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas);
        // Must run after setContentView and before initView, which writes to the bound TextViews.
        ButterKnife.bind(this);
        // initData has to come first because initView reads projectBean and locationCity.
        initData();
        initView();
    }

    protected void initData() {
        // initView calls getName on this at once, so the launching intent must carry a
        // "projectBean" extra.
        projectBean = (ProjectBean) getIntent().getSerializableExtra("projectBean");
        user = StoreMember.getInstance().getMember(this);
        locationCity = "" + HomeFragmentNew.city;
    }


    private void initView() {
        tvTitle.setText(projectBean.getName());
        tvCity.setText(locationCity);
        getGetCitysCode();
    }

    @OnClick({R.id.tv_back, R.id.tv_protocol, R.id.tv_city, R.id.tv_company, R.id.bt_query, R.id.ll_payrecord, R.id.ll_helper})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_protocol:
                getProtrolInfo();
                break;
            case R.id.tv_company:
                choiceCompany();
                break;
            case R.id.tv_city://选择城市
                choiceCity();
                break;
            case R.id.bt_query://查询
                paymentSearch();
                break;
            case R.id.ll_payrecord:
                Intent intent = new Intent(this, PayRecordActivity.class);
                intent.putExtra("type", "燃气缴费");
                intent.putExtra("title", "燃气缴费记录");
                startActivity(intent);
                break;
            case R.id.ll_helper:
                Intent helper = new Intent(this, HelpActivity.class);
                helper.putExtra("tag", "pay");
                startActivity(helper);
                break;
        }

    }

    private void getGetCitysCode() {
        // Fetches supported cities and preselects the first one with status "1" whose name occurs
        // inside the located city string; without a match selectCity stays null and the user must
        // choose manually.
        Retrofit.getApi().GetPayCities("0", projectBean.getKindMode()).enqueue(new ApiCallBack<>((success, listBaseEntity, message) -> {
            if (success && listBaseEntity.getData() != null) {
                // Example: a located city of "Chengdu City" matches a row named "Chengdu" because
                // the name occurs inside it. A matching row is chosen only if its status is "1".
                cityList.addAll(listBaseEntity.getData());
                for (CityEntity cityEntity : cityList) {
                    if (locationCity.indexOf(cityEntity.getCityName()) >= 0
                            && "1".equals(cityEntity.getStatus())) {
                        selectCity = cityEntity;
                        // Returning ends the callback early, which skips the not-supported toast.
                        // tvCity already shows locationCity, so it is not rewritten here.
                        return;
                    }
                }
                showShortToast("该城市未开通此业务");
            } else {
                showShortToast(message);
            }
        }));
    }

    /**
     * position indexes cityList, the same list the dialog was given. The company is cleared on
     * every pick, even a disabled city, because a company belongs to the previous city.
     */
    private CityListDialog.OnConfirmListner listner = new CityListDialog.OnConfirmListner() {
        @Override
        public void selectItem(int position) {
            CityEntity temp = cityList.get(position);
            if (temp.getStatus().equals("1")) {
                selectCity = temp;
                tvCity.setText(selectCity.getCityName());
            } else {
                selectCity = null;
                showShortToast("该城市未开通此业务");
            }
            selectCom = null;
            tvCompany.setText("");


        }
    };


    /**
     * With an empty list this only starts a fetch; the user must tap again once the cities arrive
     * to see the dialog.
     */
    public void choiceCity() {
        if (cityList.isEmpty()) {
            showShortToast("正在获取城市列表");
            getGetCitysCode();
        } else {
            CityListDialog materialDialog = new CityListDialog(context);
            materialDialog.setCityListEntities(cityList);
            materialDialog.setOnConfirmListner(listner);
            materialDialog.show();
        }
    }

    /**
     * Each call fetches the list and opens a new dialog when the response arrives. A failed
     * request or null data only shows a toast.
     */
    private void getCompany(String cityCode, String kindMode) {
        Retrofit.getApi().GetPayCompanies("0", cityCode, kindMode)
                .enqueue(new ApiCallBack<>((success, listBaseEntity, message) -> {
                    if (success && listBaseEntity.getData() != null) {
                        companyList.addAll(listBaseEntity.getData());
                        SelectCompanyDialog companySelectDialog = new SelectCompanyDialog(context);
                        companySelectDialog.setCompanyListEntities(companyList);
                        companySelectDialog.setOnConfirmListner(comlistner);
                        companySelectDialog.show();
                    } else {
                        showShortToast(message);
                    }
                }));
    }

    private SelectCompanyDialog.OnConfirmListner comlistner = new SelectCompanyDialog.OnConfirmListner() {
        @Override
        public void selectItem(int position) {
            // position indexes companyList, which holds only the companies fetched for the current
            // city.
            selectCom = companyList.get(position);
            tvCompany.setText(selectCom.getCompName());
        }
    };

    public void choiceCompany() {
        if (selectCity == null) {
            showShortToast("请先选择地市!");
            return;
        }
        // Cleared before the fetch because getCompany adds to the list; without this, repeated
        // taps would stack duplicate companies in the dialog.
        companyList.clear();
        getCompany("" + selectCity.getID(), projectBean.getKindMode());
    }

    /**
     * The checks run in order: city, company, account number, agreement. The first one that fails
     * shows its toast and stops the query.
     */
    public void paymentSearch() {
        if (selectCity == null) {
            showShortToast("请选择城市");
            return;
        }
        if (selectCom == null) {
            showShortToast("请选择缴费公司");
            return;
        }
        // Trimmed so input made only of spaces counts as empty.
        gasNum = etNo.getText().toString().trim();
        if (TextUtils.isEmpty(gasNum)) {
            showShortToast("请输入用户号");
            return;
        }

        if (!cbAgree.isChecked()) {
            showShortToast("请先阅读融行通用户自助缴费协议！");
            return;
        }
        // The request uses the trimmed account number, the company CODE as text, and the logged-in
        // user's phone number and token.
        BankPayReq bankPayReq = new BankPayReq(gasNum, "" + selectCom.getCODE(), user.getCELLPHONENUMBER(), user.getTOKEN());
        electricityQure(bankPayReq);
    }

    /**
     * success covers the call itself, and retCode "0000" is the bill lookup's own success. Any
     * other retCode shows the server's RetMsg instead of opening the confirm screen.
     */
    private void electricityQure(BankPayReq bankPayReq) {
        Retrofit.getApi().GetPaymentInfo(bankPayReq).enqueue(new ApiCallBack<>((success, bankPayInfoBaseEntity, message) -> {
            if (success) {
                if ("0000".equals(bankPayInfoBaseEntity.getData().getRetCode())) {
                    Intent intent = new Intent(this, GasPayConfimActivity.class);
                    intent.putExtra("BankPayInfo", bankPayInfoBaseEntity.getData());
                    intent.putExtra("CityCompany", selectCom);
                    intent.putExtra("projectBean", projectBean);
                    startActivity(intent);
                } else {
                    showShortToast(bankPayInfoBaseEntity.getData().getRetMsg());
                }
            } else {
                showShortToast(message);
            }
        }));

    }

    /**
     * Only the first protocol entry is opened in WebActivity. A null or empty result does nothing
     * and shows no message.
     */
    private void getProtrolInfo() {
        Retrofit.getApi().GETInfo(0, "PaymentProtocal").enqueue(new ApiCallBack<>((success, listBaseEntity, message) -> {
            if (success) {
                List infoBeans = (List) listBaseEntity.getData();
                if (infoBeans != null && !infoBeans.isEmpty()) {
                    Intent ly = new Intent(context, WebActivity.class);
                    ly.putExtra("infoBean", (Serializable) infoBeans.get(0));
                    startActivity(ly);
                }
            } else
                showShortToast(message);
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd so that start and end pair up into
        // one page view.
        MobclickAgent.onPageStart("融行通燃气费首页"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通燃气费首页"); // onPageEnd 在 MobclickAgent.onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
