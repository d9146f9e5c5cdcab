/*
 * Shows a travel home page with a grid of service entries, a paged list of travel goods, the
 * weather for the current city, and a title bar that fades in as the page scrolls. onCreateView
 * binds the views and initView measures the header, and onActivityCreated then fills the grid and
 * requests page 1. onResume reloads the stored user and, for a logged-in user, refreshes the
 * real-name status and the weather. Pull-up loading appends later pages to cityList2, which the
 * list adapter shares. Tapping pay fetches the item's detail and opens payment when stock remains,
 * sending a logged-out user to login instead.
 */
package com.galberex.yikatong.activitys.Home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.activitys.Payment.PaymentEntranceTicketActivity;
import com.galberex.yikatong.activitys.Traffic.Model.WeatherBean;
import com.galberex.yikatong.activitys.Travel.FullyLinearLayoutManager;
import com.galberex.yikatong.activitys.Travel.TravelCityInforActivity;
import com.galberex.yikatong.activitys.Travel.adapter.TravelCityAdapter3;
import com.galberex.yikatong.activitys.Travel.bean.TravelBean;
import com.galberex.yikatong.adapter.ClassifyAdapter;
import com.galberex.yikatong.application.ClassifyProject;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.TrueNameEndity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.ScreenTool;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.view.NatureScrollView;
import com.galberex.yikatong.view.NoScrollGridView;
import com.galberex.yikatong.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

public class TravelFragment extends BaseFragment implements AMapLocationListener, OnLoadMoreListener, TravelCityAdapter3.ItemClickListener, NatureScrollView.ScrollViewListener, AdapterView.OnItemClickListener {


    @Bind(R.id.swipe_target)
    NatureScrollView scrollView;

    @Bind(R.id.location_tv)
    TextView locationTv;

    @Bind(R.id.top_bg)
    TextView topLinear;

    @Bind(R.id.weather_iv)
    ImageView ivWeather;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;


    @Bind(R.id.recview)
    RecyclerView recyclerView;

    @Bind(R.id.travel_temperature)   //温度
            TextView tvTemperature;

    @Bind(R.id.wind_level)    //风力
            TextView tvWind;

    @Bind(R.id.ll_travel_bg)
    LinearLayout llTravelBg;

    @Bind(R.id.gv_total_quick)
    NoScrollGridView classifyGridView;

    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * 1-based page index of the last page appended; onLoadMore requests the next page, and this is
     * advanced only when that page arrives with items. It is never reset, so pages only append.
     */
    private int currentPage = 1;
    /**
     * This is the list instance handed to the adapter and is only ever appended to, so
     * notifyDataSetChanged shows new items; replacing the reference would leave the adapter on the
     * old list.
     */
    private List<TravelBean> cityList2 = new ArrayList<>();
    TravelCityAdapter3 travelCityAdapter;
    /**
     * Holds the latest detail response; it is read only inside getInfor's callback.
     */
    TravelBean travelBean;
    /**
     * Null when no member is stored; reloaded on every onResume, and it gates the grid clicks,
     * purchases and the status request.
     */
    private User user;


    /**
     * Default city used for weather until onLocationChanged replaces it; later onResume calls
     * reuse whatever value is current.
     */
    private String city = "郑州市";

    /**
     * Header height, measured once after first layout, and the scroll distance over which the
     * title bar fades in.
     */
    private int height;
    List<ProjectBean> classifylist = new ArrayList<>();
    /**
     * Each request handle is kept so onDestroy can cancel it; a new request overwrites the field,
     * so only the latest call of each kind is cancelled.
     */
    private Call<BaseEntity<TrueNameEndity>> customerStatusCall;
    private Call<BaseEntity<List<TravelBean>>> goodCall;
    private Call<BaseEntity<TravelBean>> goodInfoCall;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel, container, false);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
    }

    private void initData() {
        // onItemClick indexes this same list by grid position, so it must stay the list given to
        // the adapter.
        classifylist = ClassifyProject.getTravelPageProject();
        classifyGridView.setAdapter(new ClassifyAdapter(context, classifylist));

        travelCityAdapter = new TravelCityAdapter3(cityList2, context);
        travelCityAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(travelCityAdapter);
        // currentPage is still 1 here, so the first request loads page 1.
        getData(currentPage);
    }

    private void initEvent() {
        // Only pull-up loading is enabled; pages are added, never reloaded from the top.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        classifyGridView.setOnItemClickListener(this);
    }


    private void initView() {
        // The 10dp gap between list items is converted to pixels before being used.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenTool.dpTopx(context, 10)));
        // The bar starts fully transparent, in the same colour onScrollChanged fades toward, so
        // the fade begins from zero.
        topLinear.setBackgroundColor(Color.argb(0, 253, 145, 91));
        llTravelBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once, so height keeps its first
                // measured value.
                llTravelBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = llTravelBg.getHeight();
                // The scroll listener is attached only now, so onScrollChanged never runs before
                // height is set.
                scrollView.setScrollViewListener(TravelFragment.this);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a login done on another screen takes effect here.
        user = StoreMember.getInstance().getMember(getActivity());
        if (user != null) {
            getRealNameStatus();
            // Weather is fetched here only for a logged-in user; onLocationChanged fetches it
            // whatever the login state.
            getWeather(city);
        }
        // Paired with onPageEnd in onPause so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageStart("融行通的城市旅游界面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通的城市旅游界面");
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        amapLocation.getErrorCode();
        // The new city is stored in the field, so later resumes ask for weather in this city.
        city = amapLocation.getCity();
        locationTv.setText(city);
        getWeather(city);
    }


    /**
     * Moves the weather result onto the main thread before views are touched. The callback returns
     * early on a null envelope or null data, so msg.obj is never a null WeatherBean.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler was created without an explicit Looper, so it runs on the thread that
            // created the fragment, where views may be changed.
            WeatherBean weather = (WeatherBean) msg.obj;
            Glide.with(MyApplication.applicationContext).load(weather.getWeatherUrl())
                    .placeholder(R.drawable.traffic_weather).into(ivWeather);
            String h = weather.getHigh();
            // substring(3) keeps everything after the first three characters, so each of the high
            // and low strings must be at least three characters long; with "abc30" and "abc20" the
            // text becomes "30/20".
            String high = h.substring(3);
            String l = weather.getLow();
            String low = l.substring(3);
            tvTemperature.setText(high + "/" + low);
            String windNmae = weather.getFengxiang();
            String windLevel = weather.getFengli();
            // Direction and level are joined with no separator.
            tvWind.setText(windNmae + windLevel);
        }
    };


    /**
     * 请求天气
     */
    private void getWeather(String city) {
        // A loading dialog is shown for every weather request, including repeated ones from resume
        // and location changes.
        showLodingDialog();
        Retrofit.getApi().GetWeatherInfo(city).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<WeatherBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<WeatherBean> data, String msg) {
                // Closed before the isAlive check so the dialog goes away even when the fragment
                // is gone; a failed or empty reply leaves the previous weather on screen.
                closeLodingDialog();
                if (!isAlive()) return;
                if (!success) return;
                if (data == null || data.getData() == null) return;
                WeatherBean weatherInfo = data.getData();
                Message message = new Message();
                message.obj = weatherInfo;
                handler.sendMessage(message);

            }
        }));
    }


    /**
     * 获取城市旅游信息
     */
    private void getData(final int currentPage) {
        // The parameter shadows the field; only the page index changes between calls, with a page
        // size of 10.
        goodCall = Retrofit.getApi().TripGoodsSearch(1, "", "", 1, 1, 0, currentPage, 10, "", true, true);
        goodCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<TravelBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<TravelBean>> data, String msg) throws JSONException {
                // Stopped first so the load-more spinner ends on every outcome, including early
                // returns.
                swipeToLoadLayout.setLoadingMore(false);
                if (!isAlive()) return;
                // A null envelope or null list shows the empty view and hides the list on any
                // page, including pages after the first.
                if (data == null) {
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                if (data.getData() == null) {
                    llEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                // A failed reply that still carries a list changes nothing on screen.
                if (success) {
                    // An empty page leaves the field unchanged, so the next pull asks for the same
                    // page again: with currentPage 3, page 4 is requested, comes back empty, and
                    // the next pull requests 4 again.
                    if (data.getData().size() != 0) {
                        llEmpty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        cityList2.addAll(data.getData());
                        // The field advances only once a page with items arrives, so a failed page
                        // is requested again on the next pull.
                        TravelFragment.this.currentPage = currentPage;
                        travelCityAdapter.notifyDataSetChanged();
                        // The listener is set again after each page; it reads cityList2 when
                        // clicked, so a position maps into the combined list.
                        travelCityAdapter.setOnItemPayClickListener(new TravelCityAdapter3.onItemgetPay() {
                            @Override
                            public void onItemgetPay(int postion) {
                                getInfor(cityList2.get(postion).ID);
                            }
                        });
                    } else {
                        showShortToast("没有更多数据了");
                    }
                }
            }
        }));
    }


    /**
     * 查看详情
     **/
    private void getInfor(int id) {
        goodInfoCall = Retrofit.getApi().TripGoodsDetailSearch(id);
        goodInfoCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<TravelBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity data, String msg) throws JSONException {
                if (!isAlive()) return;

                if (success) {
                    if (data == null) return;
                    if (data.getData() != null) {
                        travelBean = (TravelBean) data.getData();
                        // Login is checked only after the detail has arrived, and a logged-out
                        // user goes to the login screen.
                        if (user == null) {
                            startActivity(new Intent(context, LoginNewActivity.class));
                            return;
                        }
                        /**判断库存**/
                        if (travelBean.Stock == 0) {
                            showShortToast("没有库存了");
                        } else {
                            Intent intent = new Intent(context, PaymentEntranceTicketActivity.class);
                            // The payment screen gets the full detail bean, the item id and a
                            // fixed account type of "02".
                            intent.putExtra("TravelTypeBean", travelBean);
                            intent.putExtra("id", id);
                            intent.putExtra("custaccttype", "02");
                            startActivity(intent);
                        }
                    }

                } else {
                    // On failure the message passed to the callback is shown as is.
                    showShortToast(msg);
                }
            }
        }));
    }


    @Override
    public void onLoadMore() {
        // Asks for the page after the last one that held items; the field moves forward only when
        // that page brings items.
        getData(currentPage + 1);
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Only taps on the service grid are handled; a tap on any other adapter view is ignored.
        if (adapter.getId() == R.id.gv_total_quick) {
            if (user == null) {
                startActivity(new Intent(context, LoginNewActivity.class));
            } else {
                // An entry with no target class has no screen yet, so a coming-soon toast is
                // shown.
                if (classifylist.get(position).getCls() == null) {
                    ToastUtil.makeShortToast(context, "此服务即将上线，敬请期待!");

                } else {

                    Intent intent = new Intent(context, classifylist.get(position).getCls()
                    );

                    intent.putExtra("projectBean", classifylist.get(position));

                    startActivity(intent);
                }

            }

        }

    }


    @Override
    public void OnItemClick(View view, int position) {
        // Opens the item's detail screen using the ID of the tapped row in the combined list.
        Intent intent = new Intent(context, TravelCityInforActivity.class);
        intent.putExtra("id", cityList2.get(position).ID);
        context.startActivity(intent);
    }


    @Override
    public void onScrollChanged(NatureScrollView scrollView, int x, int y, int oldx, int oldy) {
        // For example, with height 300 and y 150, scale is 0.5, alpha is 127.5 and the cast gives
        // 127. Above height the bar switches to the solid main colour, and a negative y leaves it
        // as it is. If height were 0, y 0 would give 0f/0, which is NaN and casts to alpha 0.
        if (y <= height && y >= 0) {
            float scale = (float) y / height;
            float alpha = (255 * scale);
            //只是layout背景透明
            topLinear.setBackgroundColor(Color.argb((int) alpha, 253, 145, 91));
        } else if (y > height) {
            topLinear.setBackgroundColor(getResources().getColor(R.color.main));
        }

    }


    /**
     * 跳转
     */
    private void gotoActivity(Class<? extends Activity> skipActivity) {
        // Login is checked before the target class; a null class does nothing once the user is
        // logged in.
        if (user == null) {
            startActivity(new Intent(context, LoginNewActivity.class)

            );
        } else {
            if (skipActivity == null) return;
            startActivity(new Intent(context, skipActivity));
        }
    }


    /**
     * 获取实名认证状态
     */
    private void getRealNameStatus() {
        // Uses user without a null check; its only caller, onResume, calls it after user has been
        // found non-null.
        customerStatusCall = Retrofit.getApi().CustomerCertificationStatus(user.getCELLPHONENUMBER(), user.getCUSTOMERID(), user.getTOKEN());
        customerStatusCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<TrueNameEndity>>() {

            @Override
            public void onResult(boolean success, BaseEntity<TrueNameEndity> data, String msg) {
                if (!isAlive()) return;
                if (success) {
                    // A successful reply is taken to carry data; its fields are copied into user,
                    // which is saved so the stored member holds the current certification details.
                    int status = data.getData().getCertificationStatus();
                    user.setPORTRAITNAME(data.getData().getName());
                    user.setIDCARDNUMBER(data.getData().getIDCardNumber());
                    user.setIDCARDPHOTOURL(data.getData().getIDCardPhotoUrl());
                    user.setCERTIFICATIONSTATUS(status);
                    user.setRealName(data.getData().getRealName());
                    user.setRealNameID(data.getData().getRealNameID());
                    user.setRealNameStatus(data.getData().getRealNameStatus());
                    StoreMember.getInstance().saveMember(context, user);
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isExecuted is true once a call has been enqueued, so only requests actually sent are
        // cancelled; the callbacks also return early when isAlive reports the fragment gone.
        if (customerStatusCall != null && customerStatusCall.isExecuted()) customerStatusCall.cancel();
        if (goodCall != null && goodCall.isExecuted()) goodCall.cancel();
        if (goodInfoCall != null && goodInfoCall.isExecuted()) goodInfoCall.cancel();
    }
}
