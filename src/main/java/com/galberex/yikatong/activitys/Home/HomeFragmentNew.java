/*
 * Home screen fragment that shows an ad banner, a rotating announcement ticker, a grid of service
 * entries, the latest news and the latest wallet and consumption records, along with status labels
 * on the transit and medical QR entries. onCreateView binds views, builds the adapters and
 * listeners and registers with EventBus. onActivityCreated starts location and requests notices,
 * ads and news. onResume reloads the stored user, requests real-name status and pay records, and,
 * once a city is known, requests medical and bus status. Location events and the city-picker
 * result replace the static city and rerun the city-dependent requests; most network callbacks
 * check isAlive before touching views, and onDestroyView and onDestroy unbind, unregister, stop
 * the ticker and cancel calls.
 */
package com.galberex.yikatong.activitys.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.AllBillActivity;
import com.galberex.yikatong.activitys.FinanceWebActivity;
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.activitys.MoreFunctionActivity;
import com.galberex.yikatong.activitys.NewsListActivity;
import com.galberex.yikatong.activitys.NewsWebActivity;
import com.galberex.yikatong.activitys.NoticeWebActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.HealthCardBean;
import com.galberex.yikatong.activitys.WebAdvertisementActivity;
import com.galberex.yikatong.activitys.YearTicket.CardPackageActivity;
import com.galberex.yikatong.activitys.YearTicket.TicketCenterActivity;
import com.galberex.yikatong.adapter.ClassifyAdapter;
import com.galberex.yikatong.adapter.NewsAdapter;
import com.galberex.yikatong.application.ClassifyProject;
import com.galberex.yikatong.application.FunctionName;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.AdvertiseBean;
import com.galberex.yikatong.bean.CityCollectionBean;
import com.galberex.yikatong.bean.HomeConsumeBean;
import com.galberex.yikatong.bean.HomeWalletBean;
import com.galberex.yikatong.bean.InfoBean;
import com.galberex.yikatong.bean.NewsBean;
import com.galberex.yikatong.bean.NoticeBean;
import com.galberex.yikatong.bean.TrueNameEndity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.ValidateBusServiceBean;
import com.galberex.yikatong.mapservice.LocationService;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.BusStatusUtil;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.MedicalUtils;
import com.galberex.yikatong.util.ScreenTool;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.view.AutoVerticalScrollTextView;
import com.galberex.yikatong.view.FixedRecyclerView;
import com.galberex.yikatong.view.NoScrollGridView;
import com.galberex.yikatong.view.RecycleViewDivider;
import com.galberex.zcityproject.CitySelectActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as the NewsAdapter row-click callback and the pull-to-refresh listener; its
 * View.OnClickListener method is empty.
 */
public class HomeFragmentNew extends BaseFragment implements NewsAdapter.ItemClickListener,View.OnClickListener, OnRefreshListener {
    /**
     * Static, so the last located or chosen city is shared by every instance and outlives view
     * recreation. It starts as a placeholder text, which onResume and the card-bag click check for
     * before they use the city.
     */
    public static String city = "正在定位";
    @Bind(R.id.tv_travel_qr)
    TextView tvTrabelQr;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.convenientBanner)
    ConvenientBanner banner_home;
    @Bind(R.id.main_notice)
    AutoVerticalScrollTextView notice;
    @Bind(R.id.recyclerview_news)
    FixedRecyclerView recyclerView;
    @Bind(R.id.gv_total_quick)
    NoScrollGridView classifyGridView;
    @Bind(R.id.tv_traffic_qr_status)
    TextView tvTrafficQrStatus;
    @Bind(R.id.tv_medical_qr_status)
    TextView tvMedicalQrStatus;
    @Bind(R.id.ll_wallet_bill)
    LinearLayout llWalletBill;
    @Bind(R.id.ll_consume_bill)
    LinearLayout llConsumeBill;
    @Bind(R.id.ll_bill)
    LinearLayout llBill;
    @Bind(R.id.bill_text1)
    TextView billTextOne;
    @Bind(R.id.bill_time1)
    TextView billTimeOne;
    @Bind(R.id.bill_text2)
    TextView billTextTwo;
    @Bind(R.id.bill_time2)
    TextView billTimeTwo;
    @Bind(R.id.main_news_more)
    TextView mainNewsMore;

    /**
     * Each enqueued call is kept in a field so that cancelNet can cancel it. A newer request of
     * the same kind overwrites the field.
     */
    private Call<BaseEntity> jkkCityCall;
    private Call<BaseEntity<ValidateBusServiceBean>> busServiceCall;

    private Call<BaseEntity> payRecordCall;
    private Call<BaseEntity<List<AdvertiseBean>>> advertisementCall;
    private Call<BaseEntity<List<NewsBean>>> newsCall;
    private Call<BaseEntity<List<InfoBean>>> newsCall1;
    private Call<BaseEntity<List<NoticeBean>>> noticeCall;
    private Call<BaseEntity<HealthCardBean>> healthCardCall;


    private CityCollectionBean cityCollectionBean;
    /**
     * Rebuilt on each getJMJKView response. It holds only the entries whose city name equals the
     * requested city, and only its first entry is read.
     */
    private List<CityCollectionBean> cityCollectionBeanList;
    /**
     * City-picker request code; onActivityResult acts on it only together with RESULT_OK.
     */
    private static final int REQUEST_CODE_CITY_SELECT = 101;
    private List<AdvertiseBean> imgbannerUrl = new ArrayList<>();
    private List<NoticeBean> noticeBeanList;

    /**
     * Ticker position. It only grows and is reduced modulo the title count when used: for example,
     * number 7 with 3 titles gives index 1, for both the text shown and the notice opened on
     * click.
     */
    private int number = 0;
    private NewsAdapter newsAdapter;
    private List<NewsBean> newsBeanList = new ArrayList<>();
    /**
     * Titles copied from noticeBeanList in the same order, so one index fits both lists.
     */
    private List<String> stringList;
    /**
     * Replaced in initData by the home project list, whose order matches the grid, so a grid
     * position indexes it directly.
     */
    List<ProjectBean> classifylist = new ArrayList<>();
    List<AdvertiseBean> tips;
    private static int CITY_CODE;

    private User user;
    String text = null;
    /**
     * Request code for the more-functions screen, matched in onActivityResult against that
     * screen's result code.
     */
    private static final int TICKET_REQUEST_CODE = 111;

    /**
     * Ticker step: advances the notice view, shows the next title and reposts itself every 3000 ms
     * until onDestroyView or onDestroy removes it.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {

            notice.next();
            number++;
            // The first title is shown by getNotice at index 0. With 4 titles, the steps show
            // indices 1, 2 and 3, and the fourth step wraps back to 0.
            notice.setText(stringList.get(number % stringList.size()));
            handler.postDelayed(this, 3000);
        }
    };
    /**
     * Bound to the looper of the thread that creates the fragment. Its runnables touch views, so
     * that looper must be the main one.
     */
    private Handler handler = new Handler();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new, container, false);
        // Binding comes before initData and initEvent because both use the bound views.
        ButterKnife.bind(this, view);
        initData();
        initEvent();
        // Pairs with unregister in onDestroyView; while registered, onLocationChanged receives
        // location events.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initEvent() {
        // For a logged-in user, an entry with a name but no target class shows a coming-soon
        // toast. Medical entries go through MedicalUtils, the more-functions entry is started for
        // a result, and the rest receive the ProjectBean as an extra. A logged-out user can open
        // only the more-functions entry; any other entry goes to login through gotoActivity(null).
        classifyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProjectBean bean = classifylist.get(position);
                if (user != null) {
                    if (bean.getName() != null) {
                        if(classifylist.get(position).getCls() == null){
                            ToastUtil.makeShortToast(context,"此服务即将上线，敬请期待!");
                        }else {
                            // Both medical entries pass the entry and the current city to
                            // MedicalUtils, which decides what happens next; no label text is
                            // given here.
                            if (bean.getName().equals(FunctionName.Appoint)) {
                                new MedicalUtils(context).getMedicalServiceStatus(user, city, bean, null);
                            } else if (bean.getName().equals(FunctionName.Family_Doctor)) {
                                new MedicalUtils(context).getMedicalServiceStatus(user, city, bean, null);
                            } else if (bean.getName().equals(FunctionName.Traffic_Subway_Line)) {
                                startActivity(new Intent(context, bean.getCls()));
                            } else if (bean.getName().equals(FunctionName.Traffic_Bus_Map)) {
                                startActivity(new Intent(context, bean.getCls()));
                            } else if (bean.getName().equals(FunctionName.Function_More)) {
                                Intent intent = new Intent(context,bean.getCls());
                                startActivityForResult(intent, TICKET_REQUEST_CODE);
                            } else {
                                Intent intent = new Intent(context, bean.getCls());
                                // 给目标Activity传递值
                                intent.putExtra("projectBean", bean);
                                // Only these two entries log an analytics event before they
                                // launch.
                                if (bean.getName().equals(FunctionName.Travel_YearCard_Buy)) {
                                    MobclickAgent.onEvent(context, "home_nianpiaogoumai");
                                } else if (bean.getName().equals(FunctionName.Water_Pay)){
                                    MobclickAgent.onEvent(context, "home_zilaishuijiaofei");
                                }
                                startActivity(intent);

                            }
                        }
                    }

                } else {
                    if (bean.getName().equals(FunctionName.Function_More)){
                        Intent intent = new Intent(context,bean.getCls());
                        startActivityForResult(intent, TICKET_REQUEST_CODE);
                    }else {
                        gotoActivity(null);
                    }
                }
            }
        });
        // Uses the same modulo as the ticker, so the notice opened is the one on screen. Before
        // any titles load, a tap does nothing.
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringList != null && stringList.size() > 0) {
                    Intent intent = new Intent(context, NoticeWebActivity.class);
                    intent.putExtra("notice", (Serializable) noticeBeanList.get(number % stringList.size()));
                    startActivity(intent);
                }
            }
        });
    }

    //金融中心
    private void gotoFinanceView(){
        // Needs a non-null user. It sends the phone number and token, opens FinanceWebActivity
        // with the redirect_uri from the reply, and closes the loading dialog on every result.
        showLodingDialog();
        Retrofit.getApi().getFinance(user.getCELLPHONENUMBER(),user.getTOKEN(),"04").enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) throws JSONException {
                closeLodingDialog();
                if (success){
                    if (baseEntity.getData() != null){
                        JSONObject jsonObject;
                        // The data is cast to Map and wrapped in a JSONObject. getString throws
                        // JSONException when redirect_uri is absent, and that exception leaves
                        // onResult.
                        jsonObject = new JSONObject((Map) baseEntity.getData());
                        String url = jsonObject.getString("redirect_uri");
                        if (url != null){
                            Intent intent = new Intent(context,FinanceWebActivity.class);
                            intent.putExtra("financeUrl",url);
                            startActivity(intent);
                        }
                    }
                }else {
                    showShortToast(msg);
                }
            }
        }));

    }

    /**
     * The value is stored in the arguments bundle, which the framework keeps across fragment
     * recreation.
     */
    public static HomeFragmentNew newInstance(String param) {
        HomeFragmentNew fragment = new HomeFragmentNew();
        Bundle args = new Bundle();
        args.putString("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The location result arrives later as an AMapLocation event in onLocationChanged, which
        // then sets the city.
        LocationService.startLocation(context);
        // These three requests depend on neither the user nor the city, so they are made here and
        // not on every resume.
        getNotice();
        getAd();
        getNewsList();
    }

    private void initData() {
        // Refresh only; load-more is off, and onRefresh merely hides the indicator after 500 ms
        // without reloading anything.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        classifylist = ClassifyProject.getHomeNewProject();
        // The adapter is built on classifylist, so grid positions in initEvent index the same
        // list.
        classifyGridView.setAdapter(new ClassifyAdapter(context, classifylist));                  //分类标签adapter
        newsAdapter = new NewsAdapter(context, newsBeanList);
        newsAdapter.setOnItemClickListener(this);
        // Vertical scrolling is turned off, so the news list never scrolls by itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(newsAdapter);

        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL));

    }

    private void getNewsList() {
        // Requests page 1 with 5 items. An empty or null list hides the more-news link, a
        // non-empty list replaces the adapter's items, and a failure shows the message.
        newsCall = Retrofit.getApi().getNewsList(1, 5);
        newsCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<NewsBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<NewsBean>> baseEntity, String msg) throws JSONException {
                // The reply can arrive after the view is gone and its fields are nulled, so
                // nothing is touched once the fragment is no longer alive.
                if(!isAlive()){
                    return;
                }
                if (success) {
                    if (baseEntity.getData() == null || baseEntity.getData().size() <= 0) {
                        mainNewsMore.setVisibility(View.GONE);
                    } else {
                        if (baseEntity.getData().size() > 0) {
                            // Replaces the previous items, so a second call does not duplicate
                            // items.
                            newsBeanList.clear();
                            newsBeanList.addAll(baseEntity.getData());
                            newsAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    showShortToast(msg);
                }
            }
        }));

    }


    @Override
    public void onResume() {
        super.onResume();
        // The user is reread from storage on every resume, so a login or logout on another screen
        // is picked up. A null user means logged out, and all user requests are skipped.
        user = StoreMember.getInstance().getMember(context);
        if (user != null) {
            getRealNameStatus();
            getPayRecord();
            // The city-dependent requests run only after the city has moved past its placeholder
            // texts.
            if (city != null && city != "正在定位" && city != "位置") {
                getJMJKView(user, city);
                getBusServiceView(city);
            }
        }

    }

    //获取电子健康卡
    private void getJMJKView(final User user,String city) {
        // Fetches the full city list and keeps the entries whose name equals city. From the first
        // match it sets the medical QR label: no match, or a city without the service, shows
        // not-opened. A service city shows not-handled unless the user's real-name status is 2, in
        // which case the health card reply picks the label.
        jkkCityCall = Retrofit.getApi().ZHYLCityCollection("");
        jkkCityCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) throws JSONException {
                if(!isAlive()){
                    return;
                }
                if (success) {
                    if (baseEntity.getResponseStatus() == 1) {
                        cityCollectionBeanList = new ArrayList<CityCollectionBean>();
                        try {
                            // The data is turned back into text and parsed as a JSON array, and
                            // each element is mapped to CityCollectionBean. A JSONException is
                            // caught below, and then the label and the stored user stay as they
                            // were.
                            JSONArray jsonArray = new JSONArray(baseEntity.getData().toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                cityCollectionBean = JsonUtils.fromJson(jsonArray.get(i).toString(), CityCollectionBean.class);

                                if (cityCollectionBean.getCITYNAME().equals(city)) {

                                    cityCollectionBeanList.add(cityCollectionBean);
                                }
                            }
                            if (cityCollectionBeanList.size() > 0) {
                                // A JMJKSTATUS of 1 is the only value handled as the service being
                                // available; any other value takes the not-opened branch.
                                if (cityCollectionBeanList.get(0).getJMJKSTATUS() == 1) {
                                    if (user != null) {
                                        // The matched city code is stored on the user and sent
                                        // right after to GetHealthCardInfo; when no city matches,
                                        // it is set to an empty string.
                                        user.setCITYCODE(cityCollectionBeanList.get(0).getCITYCODE());
                                        if (user.getRealNameStatus() == 2) {   //已实名
                                            healthCardCall = Retrofit.getApi().GetHealthCardInfo(user.getCELLPHONENUMBER(), user.getTOKEN(), user.getCITYCODE(), user.getIDCARDNUMBER());
                                            healthCardCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<HealthCardBean>>() {

                                                @Override
                                                public void onResult(boolean success, BaseEntity<HealthCardBean> healthCardBeanBaseEntity, String msg) throws JSONException {
                                                    if(!isAlive()){
                                                        return;
                                                    }
                                                    if(success){
                                                        if(healthCardBeanBaseEntity.getData() != null){
                                                            if(healthCardBeanBaseEntity.getData().isHasCard()){
                                                                String status = healthCardBeanBaseEntity.getData().getStatus();

                                                                // Status strings 0 to 4 each map to a label, and 3
                                                                // hides it. Any other string leaves the label as it
                                                                // was.
                                                                if("0".equals(status)){
                                                                    tvMedicalQrStatus.setVisibility(View.VISIBLE);
                                                                    tvMedicalQrStatus.setText("审核中");
                                                                }else if("1".equals(status)){
                                                                    tvMedicalQrStatus.setVisibility(View.VISIBLE);
                                                                    tvMedicalQrStatus.setText("未通过");
                                                                }else if("2".equals(status)){
                                                                    tvMedicalQrStatus.setVisibility(View.VISIBLE);
                                                                    tvMedicalQrStatus.setText("已通过");
                                                                }else if("3".equals(status)){
                                                                    tvMedicalQrStatus.setVisibility(View.GONE);
                                                                }else if("4".equals(status)){
                                                                    tvMedicalQrStatus.setVisibility(View.VISIBLE);
                                                                    tvMedicalQrStatus.setText("已解绑");
                                                                }
                                                            }else {
                                                                tvMedicalQrStatus.setVisibility(View.VISIBLE);
                                                                tvMedicalQrStatus.setText("未办理");
                                                            }
                                                        }
                                                    }
                                                }
                                            }));
                                        } else {
                                            tvMedicalQrStatus.setVisibility(View.VISIBLE);
                                            tvMedicalQrStatus.setText("未办理");
                                        }
                                    }else {
                                        tvMedicalQrStatus.setVisibility(View.GONE);
                                    }

                                } else {
                                    if (user != null) {
                                        user.setCITYCODE(cityCollectionBeanList.get(0).getCITYCODE());
                                    }

                                    tvMedicalQrStatus.setVisibility(View.VISIBLE);
                                    tvMedicalQrStatus.setText("未开通");
                                }
                            } else {
                                if (user != null) {
                                    user.setCITYCODE("");
                                }
                                if(tvMedicalQrStatus == null)return;
                                tvMedicalQrStatus.setVisibility(View.VISIBLE);
                                tvMedicalQrStatus.setText("未开通");
                            }
                            // Saves the user after every successfully parsed list, so the city
                            // code set above persists.
                            StoreMember.getInstance().saveMember(context, user);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }));

    }

    private void getBusServiceView(String city){
        // A true result hides the transit label. A false result, missing data or a failed call
        // shows not-opened, and a failure also shows the message.
        busServiceCall = Retrofit.getApi().getCityBusService(city);
        busServiceCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<ValidateBusServiceBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<ValidateBusServiceBean> validateBusServiceBeanBaseEntity, String msg) throws JSONException {
                if(!isAlive()){
                    return;
                }
                if(success){
                    ValidateBusServiceBean validateBusServiceBean = validateBusServiceBeanBaseEntity.getData();
                    if(validateBusServiceBean != null){
                        if(validateBusServiceBean.getResult()){     //公交开通
                            tvTrafficQrStatus.setVisibility(View.GONE);
                        }else {
                            tvTrafficQrStatus.setVisibility(View.VISIBLE);
                            tvTrafficQrStatus.setText("未开通");
                        }
                    }else {
                        tvTrafficQrStatus.setVisibility(View.VISIBLE);
                        tvTrafficQrStatus.setText("未开通");
                    }

                }else {
                    tvTrafficQrStatus.setVisibility(View.VISIBLE);
                    tvTrafficQrStatus.setText("未开通");
                    showShortToast(msg);
                }
            }
        }));
    }

    /**
     * 获取支付记录
     *
     */
    private void getPayRecord() {
        // Needs a non-null user, which onResume checks. It reads the latest wallet and consumption
        // records and shows the wallet row, the consumption row, both or neither.
        payRecordCall = Retrofit.getApi().getHomePayRecord(user.getRealNameID(), user.getCELLPHONENUMBER(),user.getTOKEN());
        payRecordCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) throws JSONException {
                if (!isAlive()){
                    return;
                }
                if (success) {
                    JSONObject jsonObject;
                    jsonObject = new JSONObject((Map) baseEntity.getData());
                    // get throws JSONException when a key is missing. A JSON null here becomes the
                    // text null, which Gson parses to a null bean, and that produces the null
                    // cases below.
                    String jsonOne = jsonObject.get("CustomerCapitalAccountResponse").toString();
                    String jsonTwo = jsonObject.get("CustomerConsumeEntityResponse").toString();
                    Gson gson = new Gson();
                    HomeWalletBean walletBean = gson.fromJson(jsonOne, HomeWalletBean.class);
                    HomeConsumeBean consumeBean = gson.fromJson(jsonTwo, HomeConsumeBean.class);
                    if (walletBean == null && consumeBean == null) {
                        // isShown is false when the area or any of its ancestors is hidden, so in
                        // that case the area is left as it is.
                        if(!llBill.isShown())return;
                        llBill.setVisibility(View.GONE);
                    } else if (walletBean == null && consumeBean != null) {
                        llBill.setVisibility(View.VISIBLE);
                        llWalletBill.setVisibility(View.GONE);
                        llConsumeBill.setVisibility(View.VISIBLE);
                        // For example, a record with product P and amount 5 shows P：￥5 over its
                        // transaction time; a wallet-only reply hides this row.
                        billTextTwo.setText(consumeBean.getPRODUCTNAME() + "：" + "￥" + consumeBean.getTRANSACTIONAMOUNT());
                        billTimeTwo.setText(consumeBean.getTRANSACTIONTIME());
                    } else if (walletBean != null && consumeBean == null) {
                        llBill.setVisibility(View.VISIBLE);
                        llConsumeBill.setVisibility(View.GONE);
                        llWalletBill.setVisibility(View.VISIBLE);
                        billTextOne.setText(walletBean.getTRANSACTIONTYPE() + "：" + "￥" + walletBean.getTRANSACTIONAMOUNT());
                        billTimeOne.setText(walletBean.getTRANSACTIONTIME());
                    } else {
                        llBill.setVisibility(View.VISIBLE);
                        llWalletBill.setVisibility(View.VISIBLE);
                        llConsumeBill.setVisibility(View.VISIBLE);
                        billTextOne.setText(walletBean.getTRANSACTIONTYPE() + "：" + "￥" + walletBean.getTRANSACTIONAMOUNT());
                        billTimeOne.setText(walletBean.getTRANSACTIONTIME());
                        billTextTwo.setText(consumeBean.getPRODUCTNAME() + "：" + "￥" + consumeBean.getTRANSACTIONAMOUNT());
                        billTimeTwo.setText(consumeBean.getTRANSACTIONTIME());
                    }
                }
            }
        }));
    }

    /**
     * 设置通知公告
     */
    private void getNotice() {
        // Loads the announcements, keeps the beans for the notice click and their titles for the
        // ticker, shows the first title and starts the ticker after 3000 ms. An empty list makes
        // the notice unclickable.
        noticeCall = Retrofit.getApi().getNoticeList("0", "Announce");
        noticeCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<NoticeBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<NoticeBean>> baseEntity, String msg) throws JSONException {
                if(!isAlive()){
                    return;
                }
                if (success) {
                    noticeBeanList = baseEntity.getData();
                    if(baseEntity.getData().size() >0){
                        stringList = new ArrayList<>();
                        for (int i = 0; i < baseEntity.getData().size(); i++) {
                            stringList.add(baseEntity.getData().get(i).getTitle());
                            if (stringList.size() == 0) {
                                showShortToast(msg);
                                return;
                            }
                        }
                        // The bound view is nulled by unbind, so the ticker is not started after
                        // the view is gone.
                        if(notice == null)return;
                        notice.setText(stringList.get(0));
                        handler.postDelayed(timeRunnable, 3000);
                    }else {
                        if(notice == null)return;
                        notice.setClickable(false);
                    }

                }
            }
        }));
    }

    /**
     * A logged-out user always goes to login. A logged-in user opens cls, or nothing when cls is
     * null.
     */
    private void gotoActivity(Class<? extends Activity> cls) {
        if (user == null) {
            Intent intent = new Intent(context, LoginNewActivity.class);
            startActivity(intent);
        } else {
            if (cls == null) return;
            Intent intent = new Intent(context, cls);
            startActivity(intent);
        }
    }


    private void getAd() {

        // On success with a non-null list, it replaces the banner data and rebuilds the banner; a
        // null entity shows the message.
        advertisementCall = Retrofit.getApi().GetAdvertisements("0", "0");
        advertisementCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<AdvertiseBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<AdvertiseBean>> baseEntity, String message) {
                if(!isAlive()){
                    return;
                }
                if (success) {
                    if (baseEntity == null) {
                        showShortToast(message);
                        return;
                    }
                    tips = baseEntity.getData();
                    if (tips != null) {
                        // imgbannerUrl is the list handed to the banner and read by its click
                        // listener, so it is cleared and refilled instead of replaced.
                        imgbannerUrl.clear();
                        imgbannerUrl.addAll(tips);
                        initAD();
                    }
                }

            }
        }));

    }

    private void initAD() {
        ViewGroup.LayoutParams lp = banner_home.getLayoutParams();
        // The height is a quarter of the screen width; for example, 1080 px wide gives 270 px. It
        // is set before the pages are attached.
        lp.height = ScreenTool.getScreenWidth(context) / 4;
        banner_home.setPages(new CBViewHolderCreator<ImageHolderView>() {
            @Override
            public ImageHolderView createHolder() {
                return new ImageHolderView();
            }
        }, imgbannerUrl)
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_focus})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(5000);
        banner_home.setScrollDuration(1000);
        banner_home.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only ads whose TITLE starts with http: open the web page, and other ads ignore
                // clicks. The position indexes imgbannerUrl, the list the pages show.
                if (imgbannerUrl.get(position).getTITLE() != null && imgbannerUrl.get(position).getTITLE().startsWith("http:")) {
                    Intent intent = new Intent(context, WebAdvertisementActivity.class);
                    intent.putExtra("advertisementBean", (Serializable) imgbannerUrl.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * NewsAdapter passes the tapped row's position, which indexes newsBeanList because the adapter
     * holds that list.
     */
    @Override
    public void OnItemClick(View view, int position) {
        //获取新闻内容
        getNewsDetatil(newsBeanList.get(position));

    }

    //获取新闻详情
    private void getNewsDetatil(NewsBean newsBean) {
        // Fetches the detail by ID and opens the first result in NewsWebActivity. The dialog is
        // closed before the isAlive check, so it closes even when the fragment is gone.
        showLodingDialog();
        newsCall1 = Retrofit.getApi().getNewsDetail(newsBean.getID());
        newsCall1.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<InfoBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<InfoBean>> baseEntity, String msg) throws JSONException {
                closeLodingDialog();
                if(!isAlive()){
                    return;
                }
                if (success) {
                    if (baseEntity.getData().size() > 0) {
                        Intent intent = new Intent(context, NewsWebActivity.class);
                        intent.putExtra("infoBean", baseEntity.getData().get(0));
                        startActivity(intent);
                    }
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }

    /**
     * The ids match those the binder wires to this method. Transit, travel, medical and card-bag
     * need a logged-in user and send others to login; bill and more-news open without that check.
     */
    @OnClick({R.id.ll_location, R.id.fl_traffic_qr, R.id.fl_travel_qr, R.id.fl_medical_qr, R.id.tv_card_bag,R.id.ll_bill,R.id.main_news_more})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_location:
                MobclickAgent.onEvent(context, "home_location");
                // The chosen city comes back in onActivityResult under REQUEST_CODE_CITY_SELECT.
                startActivityForResult(new Intent(context, CitySelectActivity.class), REQUEST_CODE_CITY_SELECT);
                break;
            case R.id.fl_traffic_qr:

                if(user != null){
                    // BusStatusUtil receives the user and current city and decides from there what
                    // the transit QR entry opens.
                    new BusStatusUtil(context).getBusQRStatus(user, city);
                }else {
                    startActivity(new Intent(context, LoginNewActivity.class));
                }
                break;
            case R.id.fl_travel_qr:
                if (user != null) {
                    Intent intent = new Intent(context, TicketCenterActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, LoginNewActivity.class));
                }
                break;
            case R.id.fl_medical_qr:
                if(user !=null){
                    // No ProjectBean is passed here, only the label text for the screen
                    // MedicalUtils opens.
                    new MedicalUtils(context).getMedicalServiceStatus(user, city, null, "刷码就诊");
                }else {
                    startActivity(new Intent(context, LoginNewActivity.class));
                }
                break;


            case R.id.tv_card_bag:
                if(user != null){
                    // The card bag needs a located city; while city still holds a placeholder, the
                    // tap only shows a waiting toast.
                    if (city=="正在定位" || city == "位置") {
                        showShortToast("正在定位中，请稍后");
                    } else {
                            Intent intent = new Intent(context, CardPackageActivity.class);
                            startActivity(intent);

                    }
                }else {
                    startActivity(new Intent(context, LoginNewActivity.class));
                }

                break;
            case R.id.ll_bill:
                startActivity(new Intent(context, AllBillActivity.class));
                break;
            case R.id.main_news_more:
                startActivity(new Intent(context, NewsListActivity.class));
                break;

        }
    }


    /**
     * Required by View.OnClickListener; the bound clicks go to OnClick instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Banner page holder: createView inflates one ImageView per holder, and UpdateUI loads that
     * ad's URL into it.
     */
    public class ImageHolderView implements Holder<AdvertiseBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_banner, banner_home, false);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, AdvertiseBean data) {
            // Loads through the application context and shows a placeholder drawable until the
            // image arrives.
            Glide.with(MyApplication.applicationContext).load(data.getURL())
                    .placeholder(R.drawable.banner_one).into(imageView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ticker is removed again here, in case the view was never torn down through
        // onDestroyView.
        handler.removeCallbacks(timeRunnable);
        cancelNet();

    }

    /**
     * Cancels each stored call that has been enqueued (isExecuted). Null fields and calls that
     * were never started are skipped.
     */
    private void cancelNet(){
        if(advertisementCall != null){
            if(advertisementCall.isExecuted()){
                advertisementCall.cancel();
            }
        }
        if(busServiceCall != null){
            if(busServiceCall.isExecuted()){
                busServiceCall.cancel();
            }
        }
        if(healthCardCall != null){
            if(healthCardCall.isExecuted()){
                healthCardCall.cancel();
            }
        }
        if(jkkCityCall != null){
            if(jkkCityCall.isExecuted()){
                jkkCityCall.cancel();
            }
        }
        if(newsCall != null){
            if(newsCall.isExecuted()){
                newsCall.cancel();
            }
        }
        if(noticeCall != null){
            if(noticeCall.isExecuted()){
                noticeCall.cancel();
            }
        }
        if(payRecordCall != null){
            if(payRecordCall.isExecuted()){
                payRecordCall.cancel();
            }
        }
        if(newsCall1 != null){
            if(newsCall1.isExecuted()){
                newsCall1.cancel();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // City selection takes the chosen city, reruns the medical and transit status requests for
        // it and shows it in the location text.
        if (requestCode == REQUEST_CODE_CITY_SELECT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                city = data.getStringExtra("city");
                Log.e("homecity",city);
                getJMJKView(user, city);
                getBusServiceView(city);
                tvLocation.setText(city);
            }

        }else if(requestCode == TICKET_REQUEST_CODE && resultCode == MoreFunctionActivity.TIKCET_RESULT_CODE){
            // If the more-functions screen returns the id Ticket, the string travelfragment is
            // posted on EventBus for subscribers to String events.
            String id = data.getStringExtra("id");
            if("Ticket".equals(id)){
                EventBus.getDefault().post("travelfragment");
            }
        }
    }

    private void stopRefersh() {
        // The delayed refresh stop can run after unbind has nulled the layout, hence the null
        // check.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Nothing is reloaded on pull; the indicator just stops after 500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefersh();
            }
        }, 500);

    }

    /**
     * Receives location events posted on EventBus. An error code of 0 is the only case handled: it
     * replaces the city, reruns the city-dependent requests and shows the city.
     */
    @Subscribe
    public void onLocationChanged(AMapLocation location) {
        if (location.getErrorCode() == 0) {
            city = location.getCity();
            getJMJKView(user, city);
            getBusServiceView(city);
            tvLocation.setText(city);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why later callbacks check isAlive or null
        // first.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(timeRunnable);
    }


    /**
     * Fetches the certification data, copies the name, ID card fields and status values onto the
     * user, and saves it. getJMJKView reads getRealNameStatus from this user to decide whether to
     * request the health card.
     */
    private void getRealNameStatus(){
        Retrofit.getApi().CustomerCertificationStatus(user.getCELLPHONENUMBER(), user.getCUSTOMERID(), user.getTOKEN()).enqueue(new ApiCallBack(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) throws JSONException {
                if (success) {
                    // The data is cast to TrueNameEndity, so the reply must deserialize to that
                    // type.
                    int realNameStatus = ((TrueNameEndity) baseEntity.getData()).getCertificationStatus();
                    user.setPORTRAITNAME(((TrueNameEndity) baseEntity.getData()).getName());
                    user.setIDCARDNUMBER(((TrueNameEndity) baseEntity.getData()).getIDCardNumber());
                    user.setIDCARDPHOTOURL(((TrueNameEndity) baseEntity.getData()).getIDCardPhotoUrl());
                    user.setCERTIFICATIONSTATUS(realNameStatus);
                    user.setRealName(((TrueNameEndity) baseEntity.getData()).getRealName());
                    user.setRealNameID(((TrueNameEndity) baseEntity.getData()).getRealNameID());
                    user.setRealNameStatus(((TrueNameEndity) baseEntity.getData()).getRealNameStatus());
                    StoreMember.getInstance().saveMember(context, user);
                }

            }
        }));
    }
}
