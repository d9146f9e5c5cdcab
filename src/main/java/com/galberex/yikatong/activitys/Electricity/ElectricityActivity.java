/*
 * Runs an electricity bill lookup: the city is preselected from the last located city, the user
 * then picks a payment company fetched for that city, enters an account number, and a good server
 * answer opens the payment confirmation screen. selectCity and selectCom are the shared state
 * tying the steps together: picking a city clears the company, the company picker will not open
 * without a city, and the query needs both. Each request shows a loading dialog that its callback
 * closes. Other taps open the protocol page, pay records or help.
 */
package com.galberex.yikatong.activitys.Electricity;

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
import com.galberex.yikatong.bean.InfoBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.CityListDialog;
import com.galberex.yikatong.view.SelectCompanyDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 电费缴纳
 */
public class ElectricityActivity extends BaseActivity {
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
     * Only ever set to an entry whose status is "1", whether chosen by the fetch callback or by
     * the picker; otherwise it stays or becomes null, which blocks choosing a company and
     * querying.
     */
    private CityEntity selectCity;
    private Company selectCom;
    /**
     * Filled by addAll in the city callback and never cleared, so the picker's positions index
     * straight into it.
     */
    private List<CityEntity> cityList = new ArrayList<>();
    /**
     * Cleared before each company fetch and refilled by its callback, so the company picker's
     * positions match the newest list.
     */
    private List<Company> companyList = new ArrayList<>();

    /**
     * Kept as fields so cancelNet can cancel them in onDestroy; the city call is a local variable
     * and is not kept.
     */
    private Call<BaseEntity<List<InfoBean>>> infoCall;
    //通用企业
    private Call<BaseEntity<List<Company>>> companyCall;
    private Call<BaseEntity<BankPayInfo>> bankInfoCall;

    private User user;
    private String electricityNum;
    private ProjectBean projectBean;
    private String locationCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity);
        ButterKnife.bind(this);
        // initData has to run first, since initView reads projectBean and locationCity that it
        // sets.
        initData();
        initView();
    }

    /**
     * The located city is read with string concatenation, so a null HomeFragmentNew.city becomes
     * the text "null", which then matches no city name.
     */
    protected void initData() {
        projectBean = (ProjectBean) getIntent().getSerializableExtra("projectBean");
        user = StoreMember.getInstance().getMember(this);
        //获取上次定位的城市
        locationCity = HomeFragmentNew.city + "";
    }

    private void initView() {
        tvCity.setText(locationCity);
        // Without a projectBean there is no title and no city fetch, so cityList stays empty and
        // tapping the city label does nothing.
        if (projectBean != null) {
            tvTitle.setText(projectBean.getName());
            getGetCitysCode();
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_protocol, R.id.tv_company, R.id.tv_city, R.id.bt_query, R.id.ll_payrecord, R.id.ll_helper})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_protocol://获取协议
                getProtrolInfo();
                break;
            case R.id.tv_company://选择缴费企业
                choiceCompany();
                break;
            case R.id.tv_city://选择城市
                choiceCity();
                break;
            case R.id.bt_query:
                paymentSearch();
                break;
            case R.id.ll_payrecord:
                // The pay record screen gets the same projectBean this screen was started with.
                Intent payrecordIntent = new Intent(this, PayRecordActivity.class);
                payrecordIntent.putExtra("projectBean", projectBean);
                startActivity(payrecordIntent);
                break;
            case R.id.ll_helper:
                Intent helpIntent = new Intent(this, HelpActivity.class);
                helpIntent.putExtra("tag","pay");
                startActivity(helpIntent);
                break;
        }
    }

    private void getProtrolInfo() {
        // On success only the first InfoBean is passed to WebActivity; an empty or null list just
        // closes the dialog and does nothing more.
        showLodingDialog();
        //获取协议Api
        infoCall = Retrofit.getApi().GETInfo(0, "PaymentProtocal");
        infoCall.enqueue(new ApiCallBack<>((success, entity, message) -> {
            closeLodingDialog();
            if (success) {
                List<InfoBean> infoBeen = entity.getData();
                if (infoBeen != null && !infoBeen.isEmpty()) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("infoBean", infoBeen.get(0));
                    startActivity(intent);
                }
            } else {
                showShortToast(message);
            }
        }));
    }

    /**
     * 缴费城市获取
     */
    private void getGetCitysCode() {
        // Cities are requested with "0" and the project's kindMode; the result seeds both the
        // automatic selection below and the city picker.
        showLodingDialog();
        Call<BaseEntity<List<CityEntity>>> call = Retrofit.getApi().
                GetPayCities(0 + "", projectBean.getKindMode());
        call.enqueue(new ApiCallBack<>((success, entityBeanData, message) -> {
            closeLodingDialog();
            // A success carrying null data falls into the else branch and shows the server
            // message, the same as a failure.
            if (success && entityBeanData.getData() != null) {
                cityList.addAll(entityBeanData.getData());
                //根据上次定位的城市获取城市编号
                for (CityEntity cityEntity : cityList) {
                    // Matches by substring: the located city text only has to contain the list
                    // entry's name, so a located "新乡市" matches an entry named "新乡". The first
                    // match with status "1" wins and ends the callback before the toast, and the
                    // city label is left as it was.
                    if (locationCity.indexOf(cityEntity.getCityName()) >= 0
                            && "1".equals(cityEntity.getStatus())) {
                        selectCity = cityEntity;
                        return;
                    }
                }
                // Reached only when no entry both matches the located city and has status "1";
                // selectCity is left as it was, which is null on the first load.
                showShortToast("该城市未开通此业务");
            } else {
                showShortToast(message);
            }
        }));
    }

    /**
     * 选择城市
     */
    public void choiceCity() {
        // An empty list means the first fetch failed or is still running, so tapping the city
        // label starts another fetch (when a projectBean is present) instead of opening an empty
        // dialog.
        if (cityList.isEmpty()) {
            if (projectBean != null) {
                showShortToast("正在获取城市列表");
                getGetCitysCode();
            }
            return;
        }
        // The dialog gets the same list object, so the position it reports back indexes cityList
        // directly.
        final CityListDialog dialog = new CityListDialog(context);
        dialog.setCityListEntities(cityList);
        dialog.setOnConfirmListner(listner);
        dialog.show();
    }

    /**
     * A status "1" entry becomes selectCity and shows its name; any other entry clears selectCity
     * but leaves the previous name on the label. In both cases the company is reset, since
     * companies are fetched per city.
     */
    private CityListDialog.OnConfirmListner listner = new CityListDialog.OnConfirmListner() {

        @Override
        public void selectItem(int position) {
            CityEntity cityEntity = cityList.get(position);
            if (cityEntity.getStatus().equals("1")) {
                selectCity = cityEntity;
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
     * 更换缴费企业
     */
    public void choiceCompany() {
        if (selectCity == null) {
            showShortToast("请先选择地市!");
            return;
        }
        // Clearing here keeps the callback's addAll from appending to the previous city's
        // companies.
        companyList.clear();
        if (projectBean != null) {
            getCompany("" + selectCity.getID(), projectBean.getKindMode());
        }
    }

    /**
     * 获取缴费企业
     */
    private void getCompany(String cityCode, String kindMode) {
        showLodingDialog();
        // The city's numeric ID is sent as text along with "0" and the kindMode; the picker opens
        // only after a successful reply.
        companyCall = Retrofit.getApi().GetPayCompanies(0 + "", cityCode, kindMode);
        companyCall.enqueue(new ApiCallBack<>((success, entity, message) -> {
            closeLodingDialog();
            if (success && entity.getData() != null) {
                companyList.addAll(entity.getData());
                SelectCompanyDialog dialog = new SelectCompanyDialog(context);
                dialog.setCompanyListEntities(companyList);
                dialog.setOnConfirmListner(comlistner);
                dialog.show();
            } else {
                showShortToast(message);
            }
        }));
    }

    private SelectCompanyDialog.OnConfirmListner comlistner = new SelectCompanyDialog.OnConfirmListner() {

        // position comes from the dialog built over companyList, so it indexes that list.
        @Override
        public void selectItem(int position) {
            if (companyList.size() > 0 && companyList != null) {
                selectCom = companyList.get(position);
                tvCompany.setText(selectCom.getCompName());
            }
        }
    };


    /**
     * 缴费查询
     */
    public void paymentSearch() {
        // Checks run in order (city, company, non-blank account number, agreement box, logged-in
        // user) and the first failure shows its toast and stops. For example, an account number of
        // three spaces trims to "" and stops at the third check.
        if (selectCity == null) {
            showShortToast("请选择城市");
            return;
        }
        if (selectCom == null) {
            showShortToast("请选择缴费公司");
            return;
        }
        electricityNum = etNo.getText().toString().trim();
        if (TextUtils.isEmpty(electricityNum)) {
            showShortToast("请输入用户号");
            return;
        }
        if (!cbAgree.isChecked()) {
            showShortToast("请先阅读融行通用户自助缴费协议！");
            closeLodingDialog();
            return;
        }
        if (user == null) {
            showShortToast("用户不能为空!");
            return;
        }
        // The request carries the trimmed account number, the company CODE as text, and the user's
        // phone number and token.
        BankPayReq payReq = new BankPayReq(electricityNum, selectCom.getCODE() + "",
                user.getCELLPHONENUMBER(), user.getTOKEN());
        electricityQure(payReq);
    }

    /**
     * 缴费咨询
     */
    private void electricityQure(BankPayReq req) {
        //返回缴费信息
        showLodingDialog();
        bankInfoCall = Retrofit.getApi().GetPaymentInfo(req);
        bankInfoCall.enqueue(new ApiCallBack<>((success, entity, message) -> {
            closeLodingDialog();
            if (success) {
                // Only a retCode of "0000" opens ElectPayConfimActivity, passing the returned
                // info, the chosen company and the project; any other code shows the returned
                // retMsg.
                if ("0000".equals(entity.getData().getRetCode())) {
                    //缴费详情
                    Intent payIntent = new Intent(ElectricityActivity.this, ElectPayConfimActivity.class);
                    payIntent.putExtra("BankPayInfo", entity.getData());
                    payIntent.putExtra("CityCompany", selectCom);
                    payIntent.putExtra("projectBean", projectBean);
                    startActivity(payIntent);

                } else {
                    showShortToast(entity.getData().getRetMsg());
                }
            } else {
                showShortToast(message);
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPageEnd so the analytics library pairs the visible
        // period of this screen.
        MobclickAgent.onPageStart("融行通电费首页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通电费首页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels stored calls still in flight so their callbacks do not run against a finished
        // activity.
        cancelNet();
    }

    private void cancelNet() {
        // calls are only created once the matching request was started
        if (infoCall != null && infoCall.isExecuted()) {
            infoCall.cancel();
        }
        if (companyCall != null && companyCall.isExecuted()) {
            companyCall.cancel();
        }
        if (bankInfoCall != null && bankInfoCall.isExecuted()) {
            bankInfoCall.cancel();
        }
    }
}
