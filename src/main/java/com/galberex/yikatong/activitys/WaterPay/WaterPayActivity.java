/*
 * Runs the water-bill lookup screen: the user picks a city and a company, enters a customer number
 * and accepts an agreement, then a query is sent whose result opens WaterPayCofirmActivity.
 * Start-up loads the city list for the projectBean passed in the intent and preselects the city
 * matching the located city name. Choosing a company fetches that city's companies, and the query
 * goes to one of two endpoints depending on the company code. selectCity and selectCom carry the
 * choices between these steps, and a map saved under "water_map" remembers the last number typed
 * per company name.
 */
package com.galberex.yikatong.activitys.WaterPay;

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
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.activitys.PayRecordActivity;
import com.galberex.yikatong.activitys.WebActivity;
import com.galberex.yikatong.application.ClassifyProject;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.BankPayInfo;
import com.galberex.yikatong.bean.BankPayReq;
import com.galberex.yikatong.bean.CityEntity;
import com.galberex.yikatong.bean.Company;
import com.galberex.yikatong.bean.InfoBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.WaterInfo;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.SharedUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.CityListDialog;
import com.galberex.yikatong.view.SelectCompanyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class WaterPayActivity extends BaseActivity {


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
    private User user;
    private List<CityEntity> cityList = new ArrayList<CityEntity>();
    private List<Company> companyList = new ArrayList<Company>();
    private ProjectBean projectBean;
    /**
     * Set only to a city whose status is "1", either by the automatic match after loading the list
     * or by the city dialog; null blocks both the company choice and the query.
     */
    private CityEntity selectCity;
    /**
     * Chosen company; cleared whenever a city is picked in the dialog.
     */
    private Company selectCom;
    private String waterNum;
    private SharedUtils sharedUtils;
    /**
     * Located city name copied at start-up, used as the first city label and to preselect a city
     * once the list loads.
     */
    private String locationCity;
    /**
     * The five Call fields keep the latest request of each kind so cancelNet can cancel them; a
     * new request of a kind replaces the reference to the earlier one.
     */
    private Call<BaseEntity<List<CityEntity>>> cityCall;
    private Call<BaseEntity<List<Company>>> companyCall;
    private Call<BaseEntity<BankPayInfo>> bankCall;
    private Call<BaseEntity<WaterInfo>> luoyangCall;
    private Call<BaseEntity<List<InfoBean>>> infoCall;
    /**
     * Maps company name to the last entered customer number, read from and written back to shared
     * preferences under "water_map"; the save paths recreate it if SharedUtils.getMap left it
     * null.
     */
    private Map<String, String> waterMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        initData();
    }


    /**
     * Must run after ButterKnife.bind, because initView writes to the bound text views.
     */
    protected void initData() {
        SharedUtils.getSp(this);
        projectBean = (ProjectBean) getIntent().getSerializableExtra("projectBean");
        user = StoreMember.getInstance().getMember(this);
        locationCity = HomeFragmentNew.city + "";

        waterMap = SharedUtils.getMap(this, "water_map");
        // Without a projectBean, no title is set and no city list is loaded.
        if (projectBean != null)
            initView();
    }

    private void initView() {
        tvTitle.setText(projectBean.getName());

        // Shows the located city before the list confirms it is supported; selectCity stays null
        // until the match in getGetCitysCode succeeds.
        tvCity.setText(locationCity);
        getGetCitysCode();
    }


    @OnClick({R.id.tv_back, R.id.tv_protocol, R.id.tv_company, R.id.tv_city, R.id.bt_query, R.id.ll_payrecord, R.id.ll_helper})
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
            case R.id.tv_city:
                choiceCity();
                break;
            // The query needs the user's phone number and token, so without a stored member the
            // login screen opens instead and nothing is sent.
            case R.id.bt_query:
                if (user != null) {
                    paymentSearch();
                } else {
                    startActivity(new Intent(context, LoginNewActivity.class));
                }
                break;
            case R.id.ll_payrecord:
                Intent intent = new Intent(this, PayRecordActivity.class);
                intent.putExtra("type", "自来水缴费");
                intent.putExtra("title", "自来水缴费记录");
                startActivity(intent);
                break;
            case R.id.ll_helper:
                Intent i = new Intent(this, HelpActivity.class);
                i.putExtra("tag", "pay");
                startActivity(i);
                break;
        }
    }

    /**
     * Loads the supported cities for this project's kind mode and tries to preselect one; the
     * callback closes the loading dialog before it checks the result.
     */
    private void getGetCitysCode() {
        showLodingDialog();
        cityCall = Retrofit.getApi().GetPayCities("0", projectBean.getKindMode());
        cityCall.enqueue(new ApiCallBack<>((success, entity, msg) -> {
            closeLodingDialog();
            if (success && entity.getData() != null) {
                // Appends to cityList; choiceCity only refetches while this list is empty and
                // otherwise shows whatever it holds.
                cityList.addAll(entity.getData());
                for (CityEntity cityEntity : cityList) {
                    // Matches when the located city string contains the list entry's name. The
                    // first such entry with status "1" wins and returns early, which skips the
                    // toast below. If HomeFragmentNew.city was null, locationCity is the literal
                    // "null" and usually matches nothing.
                    if (locationCity.indexOf(cityEntity.getCityName()) >= 0
                            && "1".equals(cityEntity.getStatus())) {
                        selectCity = cityEntity;
                        return;
                    }
                }
                showShortToast("该城市未开通此业务");
            } else {
                showShortToast(msg);
            }
        }));

    }


    /**
     * With no cities loaded yet, it starts a fetch instead of showing an empty dialog, and the
     * user must tap again once the list arrives. Nothing happens when there is no projectBean.
     */
    public void choiceCity() {
        if (cityList.isEmpty()) {
            if (projectBean != null) {
                showShortToast("正在获取城市列表");
                getGetCitysCode();
            }
        } else {
            CityListDialog dialog = new CityListDialog(context);
            dialog.setCityListEntities(cityList);
            dialog.setOnConfirmListner(listner);
            dialog.show();
        }

    }

    public void choiceCompany() {
        if (selectCity == null) {
            showShortToast("请先选择地市!");
            return;
        }
        // Cleared before the fetch because dialog positions index companyList, and the new city's
        // companies must not mix with the old ones.
        companyList.clear();
        getCompany("" + selectCity.getID(), projectBean.getKindMode());
    }


    /**
     * A successful reply opens the company dialog directly, so the list is requested anew on every
     * tap rather than cached.
     */
    private void getCompany(String cityID, String kindmode) {
        showLodingDialog();
        companyCall = Retrofit.getApi().GetPayCompanies("0", cityID, kindmode);
        companyCall.enqueue(new ApiCallBack<>((success, entity, msg) -> {
            closeLodingDialog();
            if (success && entity.getData() != null) {
                companyList.addAll(entity.getData());
                SelectCompanyDialog dialog = new SelectCompanyDialog(context);
                dialog.setCompanyListEntities(companyList);
                dialog.setOnConfirmListner(comlistner);
                dialog.show();
            } else {
                showShortToast(msg);
            }
        }));

    }

    private CityListDialog.OnConfirmListner listner = new CityListDialog.OnConfirmListner() {

        @Override
        public void selectItem(int position) {
            // position indexes cityList, the same list handed to the dialog.
            CityEntity entity = cityList.get(position);
            if (entity.getStatus().equals("1")) {
                selectCity = entity;
                tvCity.setText(selectCity.getCityName());
            } else {
                selectCity = null;
                showShortToast("该城市未开通此业务");
            }
            // Any earlier company belonged to the previous city, so it is dropped even when the
            // new city is rejected.
            selectCom = null;
            tvCompany.setText("");
        }
    };

    private SelectCompanyDialog.OnConfirmListner comlistner = new SelectCompanyDialog.OnConfirmListner() {

        @Override
        public void selectItem(int position) {
            selectCom = companyList.get(position);
            tvCompany.setText(selectCom.getCompName());
            // Reread from preferences so that numbers saved by queries since start-up are seen.
            // For a company with no saved entry in a non-empty map, get returns null and the field
            // ends up empty; if the map itself is null, the field keeps its text.
            waterMap = SharedUtils.getMap(context, "water_map");
            if (waterMap != null) {
                if (waterMap.size() > 0) {
                    etNo.setText(waterMap.get(selectCom.getCompName()));
                } else {
                    etNo.setText("");
                }
            }
        }
    };

    /**
     * Checks run in the order city, company, number, agreement, and the first failure shows a
     * toast and stops; only the login check in onClick comes before them.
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
        waterNum = etNo.getText().toString().trim();
        if (TextUtils.isEmpty(waterNum)) {
            showShortToast("请输入用户号");
            return;
        }
        if (!cbAgree.isChecked()) {
            showShortToast("请先阅读融行通用户自助缴费协议！");
            closeLodingDialog();
        } else {
            // These three company codes go to the WaterQuery endpoint, and any other code goes
            // through the bank payment lookup. Each branch also sets the project's commit URL,
            // which travels with projectBean to the confirm screen.
            if (selectCom.getCODE().equals("100003") || selectCom.getCODE().equals("100001") || selectCom.getCODE().equals("100004")) {
                projectBean.setPayComitUrl(ClassifyProject.LuoYangWaterComit);
                waterQure();
            } else {
                projectBean.setPayComitUrl(ClassifyProject.GuangDaComit);
                // user is non-null here because onClick only calls paymentSearch when a member is
                // stored.
                BankPayReq bankPayReq = new BankPayReq(waterNum, "" + selectCom.getCODE(), user.getCELLPHONENUMBER(), user.getTOKEN());
                waterQure(bankPayReq);
            }
        }
    }

    /**
     * 洛阳水费缴费查询
     */
    private void waterQure() {
        showLodingDialog();
        luoyangCall = Retrofit.getApi().WaterQuery(user.getCELLPHONENUMBER(), user.getTOKEN(), selectCom.getCODE(), waterNum, "");
        luoyangCall.enqueue(new ApiCallBack<>((success, entity, msg) -> {
            closeLodingDialog();
            if (success) {
                Intent intent = new Intent(this, WaterPayCofirmActivity.class);
                WaterInfo waterInfo = entity.getData();
                // The returned info gets the typed customer number as its USER_ADDR before it is
                // handed to the confirm screen.
                waterInfo.setUSER_ADDR(waterNum);
                intent.putExtra("WaterInfo", waterInfo);
                intent.putExtra("CityCompany", selectCom);
                intent.putExtra("projectBean", projectBean);
                startActivity(intent);
            } else {
                showShortToast(msg);
            }
            // The typed number is saved for this company whether or not the query succeeded, so
            // the next time this company is selected the field is prefilled.
            if (waterMap == null) {
                waterMap = new HashMap<>();
            }
            waterMap.put(selectCom.getCompName(), etNo.getText().toString());
            SharedUtils.putMap(this, "water_map", waterMap);
        }));


    }

    /**
     * 银行缴费查询
     */
    private void waterQure(BankPayReq bankPayReq) {
        showLodingDialog();
        bankCall = Retrofit.getApi().GetPaymentInfo(bankPayReq);
        bankCall.enqueue(new ApiCallBack<>((success, entity, msg) -> {
            closeLodingDialog();
            if (success) {
                // A successful call is not enough: the bank reply must also carry retCode "0000"
                // before the confirm screen opens, and otherwise its retMsg is shown. A failed
                // call shows no message here.
                if ("0000".equals(entity.getData().getRetCode())) {
                    Intent intent = new Intent(this, WaterPayCofirmActivity.class);
                    intent.putExtra("BankPayInfo", entity.getData());
                    intent.putExtra("CityCompany", selectCom);
                    intent.putExtra("projectBean", projectBean);
                    startActivity(intent);
                } else {
                    showShortToast(entity.getData().getRetMsg());
                }
            }
            // Same save as in the other query, also done on failure.
            if (waterMap == null) {
                waterMap = new HashMap<>();
            }
            waterMap.put(selectCom.getCompName(), etNo.getText().toString());
            SharedUtils.putMap(this, "water_map", waterMap);
        }));

    }

    /**
     * 获取缴费协议
     */
    private void getProtrolInfo() {
        // Fetches the agreement text and opens only the first returned entry; an empty list does
        // nothing.
        showLodingDialog();
        infoCall = Retrofit.getApi().GETInfo(0, "PaymentProtocal");
        infoCall.enqueue(new ApiCallBack<>((success, entity, msg) -> {
            closeLodingDialog();
            if (success) {
                List<InfoBean> list = entity.getData();
                if (list != null && !list.isEmpty()) {
                    Intent i = new Intent(context, WebActivity.class);
                    i.putExtra("infoBean", list.get(0));
                    startActivity(i);
                }
            } else {
                showShortToast(msg);
            }

        }));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // These page-start and resume calls pair with the page-end and pause calls in onPause,
        // which use the same page name.
        MobclickAgent.onPageStart("融行通水费首页"); // 手动统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通水费首页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    /**
     * Fields never assigned are skipped, and only calls that have been enqueued are cancelled.
     */
    private void cancelNet() {
        if (bankCall != null && bankCall.isExecuted())
            bankCall.cancel();
        if (cityCall != null && cityCall.isExecuted())
            cityCall.cancel();
        if (companyCall != null && companyCall.isExecuted())
            companyCall.cancel();
        if (infoCall != null && infoCall.isExecuted())
            infoCall.cancel();
        if (luoyangCall != null && luoyangCall.isExecuted())
            luoyangCall.cancel();
    }
}
