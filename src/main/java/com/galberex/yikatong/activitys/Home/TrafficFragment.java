/*
 * Drives the public-transport tab: it lists quick-entry projects in a grid, shows an ad banner,
 * the current city with its weather, and the user's saved home and work addresses. Network calls
 * go out through Retrofit, and their callbacks write into views and into fields that the click
 * handlers also read, such as the saved coordinates and OperationType. Location and address
 * changes arrive as EventBus events; these update the city or address labels and then trigger a
 * weather fetch or an address save. onResume reloads the stored user and refreshes addresses and
 * weather each time the tab returns.
 */
package com.galberex.yikatong.activitys.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Bus.BusOpenActivity;
import com.galberex.yikatong.activitys.Bus.BusQrcodeActivity;
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.activitys.Payment.IdCardActivity;
import com.galberex.yikatong.activitys.Payment.PATrueNameConfirmActivity;
import com.galberex.yikatong.activitys.Traffic.HomeAndCompanyAddressActivity;
import com.galberex.yikatong.activitys.Traffic.HomeAndCompanySearchActivity;
import com.galberex.yikatong.activitys.Traffic.Model.AddressBean;
import com.galberex.yikatong.activitys.Traffic.Model.AddressModel;
import com.galberex.yikatong.activitys.Traffic.Model.CollectionAddressBean;
import com.galberex.yikatong.activitys.Traffic.Model.WeatherBean;
import com.galberex.yikatong.activitys.Traffic.TrafficSearchActivity;
import com.galberex.yikatong.adapter.ClassifyAdapter;
import com.galberex.yikatong.application.ClassifyProject;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.AdvertiseBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.busbean.CustomerProductListInfo;
import com.galberex.yikatong.mapservice.LocationService;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.ScreenTool;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.NoScrollGridView;
import com.galberex.zcityproject.CitySelectActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import retrofit2.Call;

public class TrafficFragment extends BaseFragment implements AMapLocationListener ,
        AdapterView.OnItemClickListener{

    /**
     * Only the address-list request is kept, so that cancelNet can cancel it in onDestroyView;
     * each call to getHomeAndCompany replaces it.
     */
    private Call<BaseEntity<List<CollectionAddressBean>>> call;

    /**
     * Saved coordinates stay null until the address list or an address event fills them. The
     * go-home and go-work buttons put them into the intent as boxed Doubles, so a missing value
     * travels as null.
     */
    private Double latitudeHome;

    private Double longitudeHome;
    private Double latitudeCompany;

    private Double longitudeCompany;
    /**
     * HOME and COMPANY are the values of the "type" intent extra and of AddressBean.getType. The
     * server uses a different code, "0" for home and "1" for work, which is held in
     * CollectClassify.
     */
    public static String HOME = "1";
    public static String COMPANY = "2";
    @Bind(R.id.ll_location)
    LinearLayout llLocation;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_traffic_search)
    TextView tvTrafficSearch;
    @Bind(R.id.gv_total_quick)
    NoScrollGridView classifyGridView;
    private List<AdvertiseBean> imgbannerUrl = new ArrayList<>();
    private List<ProjectBean> classifylist;


    @Bind(R.id.convenientBanner)
    ConvenientBanner banner_home;

    /**
     * onActivityResult matches this code to recognise the city picker's reply.
     */
    private static final int REQUEST_CODE_CITY_SELECT = 101;


    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.tv_go_home)
    TextView tvGoHome;

    @Bind(R.id.tv_go_company)
    TextView tvGoCompany;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    private User user;
    private String OperationType;
    private String CollectClassify;//区别回家 公司     0 回家    1  公司
    private String DetailedAddress;
    private String Longitude;
    private String Latitude;
    private String PhoneNumber;
    private String Token;
    private String AddressName;
    @Bind(R.id.iv_weather)
    ImageView ivWeather;
    @Bind(R.id.tv_weather)
    TextView tvWeather;
    @Bind(R.id.tv_temperature)
    TextView tvTemperature;
    @Bind(R.id.tv_wind)
    TextView tvWind;
    @Bind(R.id.tv_data)
    TextView tvData;
    /**
     * Static, so the last city is shared by every instance and survives view recreation. Until a
     * location or city pick arrives, weather requests are sent with this initial label.
     */
    public static String city="正在定位";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_traffic, container, false);
        // Views must be bound before initData, which sets the grid adapter. Registering with
        // EventBus before initData starts location puts the subscribers in place before location
        // or address events can come in.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initData();
        initEvent();
        return view;
    }

    /**
     * Wires the buttons; each tap first logs a MobclickAgent event and then decides where to go.
     */
    private void initEvent() {
        //定位
        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"jiaotong_location");

                Intent intent = new Intent(context, CitySelectActivity.class);
                startActivityForResult(intent,REQUEST_CODE_CITY_SELECT);
            }
        });

        //回家
        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"jiaotong_jiadizhi");

                // Without a stored user the tap goes to login. With one, it still waits until
                // LocationService has a location before opening the home address picker.
                if (user == null) {
                    startActivity(new Intent(context,LoginNewActivity.class));
                } else {
                    Intent intent = new Intent(context,HomeAndCompanyAddressActivity.class);
                    intent.putExtra("type",HOME);
                    if (LocationService.mapLocation == null){
                        Toast.makeText(context,"正在定位，请稍后",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    startActivity(intent);

                }

            }
        });
        //公司
        tvCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"jiaotong_gongsidizhi");

                if (user == null) {
                    startActivity(new Intent(context,LoginNewActivity.class));
                } else {
                    // Same checks as the home label, but here the intent is built after the
                    // location check and carries type COMPANY.
                    if (LocationService.mapLocation == null){
                        Toast.makeText(context,"正在定位，请稍后",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(context,HomeAndCompanyAddressActivity.class);
                    intent.putExtra("type",COMPANY);
                    startActivity(intent);
                }
            }
        });
        //去回家
        tvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"jiaotong_huijia");

                Intent intent = new Intent(context,HomeAndCompanySearchActivity.class);
                intent.putExtra("address",tvHome.getText().toString());
                intent.putExtra("type",HOME);
                // The coordinate keys differ between home and company, so the search activity must
                // read the key pair that matches the "type" extra.
                intent.putExtra("longitudeHome",longitudeHome);
                intent.putExtra("latitudeHome",latitudeHome);
                // Go-home has no login check; it only refuses when the home label still shows its
                // unset prompt text or is empty, meaning no address has been loaded or picked.
                if("设置回家地址".equals(tvHome.getText().toString())| "".equals(tvHome.getText().toString())) {
                    showShortToast("请选择回家的地址");
                    return;
                }
                startActivity(intent);
            }

        });

        //去公司
        tvGoCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"jiaotong_qudanwei");

                Intent intent = new Intent(context,HomeAndCompanySearchActivity.class);
                intent.putExtra("address",tvCompany.getText().toString());
                intent.putExtra("type",COMPANY);
                intent.putExtra("longitudeCompany",longitudeCompany);
                intent.putExtra("latitudeCompany",latitudeCompany);
                if("设置单位地址".equals(tvCompany.getText().toString())| "".equals(tvCompany.getText().toString())) {
                    showShortToast("请选择单位的地址");
                    return;
                }
                startActivity(intent);
            }
        });


        //线路搜索
        tvTrafficSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"jiaotong_sousuoxianlu");
                Intent intent = new Intent(context, TrafficSearchActivity.class);
                startActivity(intent);

            }
        });

    }

    private void initAD() {
        //设置广告图片的高度
        banner_home.getLayoutParams().height = ScreenTool.getScreenWidth(context) / 2;
        // setPages is handed imgbannerUrl itself, so getAd refilling that list and calling initAD
        // again rebuilds the pages. The banner turns every 5000 ms with a two-dot indicator.
        banner_home.setPages(
                new CBViewHolderCreator<ImageHolderView>() {

                    @Override
                    public ImageHolderView createHolder() {
                        return new ImageHolderView();
                    }

                }, imgbannerUrl)
                .startTurning(5000)
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_focus})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        banner_home.setScrollDuration(1000);
    }

    protected void initData() {
        //添加快速通道
        classifylist = ClassifyProject.getTrafficProject();
        classifyGridView.setAdapter(new ClassifyAdapter(context, classifylist));
        classifyGridView.setOnItemClickListener(this);


        // Location is started once per view creation; the city label and weather change only when
        // onLocationChanged receives a result.
        LocationService.startLocation(context);

        //获取轮播图数据
        getAd();
    }

    private void getHomeAndCompany(User user) {
      // The user's phone number and token are read here, so callers must pass a logged-in user;
      // onResume calls this only when one is stored.
      call = Retrofit.getApi().GetAddressCollectionList(user.getCELLPHONENUMBER(), user.getTOKEN());

        call.enqueue(new ApiCallBack<BaseEntity<List<CollectionAddressBean>>>(new ApiCall<BaseEntity<List<CollectionAddressBean>>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<List<CollectionAddressBean>> collectionResponseModel, String errorMsg) {
                List<CollectionAddressBean> dataList = new ArrayList<>();
                if (isSuccess){
                    if (collectionResponseModel == null){
                        return;
                    }
                    if (collectionResponseModel.getData() != null) dataList = collectionResponseModel.getData();
                    int size = dataList.size();
                    // Entries are matched by COLLECTCLASSIFY, not by position: "0" fills the home
                    // coordinates and label, "1" the work ones, and any other value is ignored.
                    // Lists of length 0 or more than 2 change nothing, so the labels keep their
                    // current text.
                    if (dataList.size() == 1){
                        CollectionAddressBean collectionAddressBean = dataList.get(0);
                        String collectClassify = collectionAddressBean.getCOLLECTCLASSIFY();
                        if ("0".equals(collectClassify)){//回家
                            latitudeHome = Double.valueOf(collectionAddressBean.getLATITUDE());
                            longitudeHome = Double.valueOf(collectionAddressBean.getLONGITUDE());
                            tvHome.setText(collectionAddressBean.getDETAILEDADDRESS());
                        }else if ("1".equals(collectClassify)){//公司
                            latitudeCompany = Double.valueOf(collectionAddressBean.getLATITUDE());
                            longitudeCompany = Double.valueOf(collectionAddressBean.getLONGITUDE());
                            tvCompany.setText(collectionAddressBean.getDETAILEDADDRESS());
                        }
                    }
                    if (dataList.size() == 2){
                        CollectionAddressBean collectionAddressBean1 = dataList.get(0);
                        CollectionAddressBean collectionAddressBean2 = dataList.get(1);
                        String collectClassify1 = collectionAddressBean1.getCOLLECTCLASSIFY();
                        String collectClassify2 = collectionAddressBean2.getCOLLECTCLASSIFY();
                        // When both entries carry the same classify, the second overwrites the
                        // first; for example, ["0","0"] leaves home showing entry 2 and work
                        // untouched.
                        if ("0".equals(collectClassify1)){
                            latitudeHome = Double.valueOf(collectionAddressBean1.getLATITUDE());
                            longitudeHome = Double.valueOf(collectionAddressBean1.getLONGITUDE());
                            tvHome.setText(collectionAddressBean1.getDETAILEDADDRESS());
                        }else if ("1".equals(collectClassify1)){
                            latitudeCompany = Double.valueOf(collectionAddressBean1.getLATITUDE());
                            longitudeCompany = Double.valueOf(collectionAddressBean1.getLONGITUDE());
                            tvCompany.setText(collectionAddressBean1.getDETAILEDADDRESS());
                        }

                        if ("0".equals(collectClassify2)){
                            latitudeHome = Double.valueOf(collectionAddressBean2.getLATITUDE());
                            longitudeHome = Double.valueOf(collectionAddressBean2.getLONGITUDE());
                            tvHome.setText(collectionAddressBean2.getDETAILEDADDRESS());
                        }else if ("1".equals(collectClassify2)){
                            latitudeCompany = Double.valueOf(collectionAddressBean2.getLATITUDE());
                            longitudeCompany = Double.valueOf(collectionAddressBean2.getLONGITUDE());
                            tvCompany.setText(collectionAddressBean2.getDETAILEDADDRESS());
                        }
                    }


                    // OperationType "1" means add, "2" means modify; getAddress sets it again
                    // from the label of the address it saves.
                    if("设置回家地址".equals(tvHome.getText().toString())| "设置单位地址".equals(tvCompany.getText().toString())) {
                        OperationType = "1";
                    } else {
                        OperationType = "2";
                    }
                }


             }
        }));
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items with no class do nothing. The bus-pay item is recognised by its display name and
        // never starts its own class; it goes through the login and real-name checks in
        // checkAndOpenBusPay instead.
        ProjectBean bean = classifylist.get(position);
        Class cls = bean.getCls();
        if (cls != null) {
            if ("扫码乘车".equals(bean.getName())){
                MobclickAgent.onEvent(context,"jiaotong_busPay");
                checkAndOpenBusPay();
            }else {
                // Other items open their class with the whole ProjectBean as the "projectBean"
                // extra; only two of the names log an extra analytics event.
                Intent intent = new Intent(context, cls);
                intent.putExtra("projectBean", bean);
                if ("地铁线路".equals(bean.getName())) {
                    MobclickAgent.onEvent(context,"jiaotong_subway");
                }else if ("公交地图".equals(bean.getName())){
                    MobclickAgent.onEvent(context,"jiaotong_gongjiaoditu");
                }

                startActivity(intent);
            }

        }
    }

    /**
     * 开通公交功能先登录后实名认证最后是否开通公交服务
     */
    private void checkAndOpenBusPay() {
        // With no user, gotoActivity(null) sends the user to login and opens nothing else.
        if (user == null){
            gotoActivity(null);
            return;
        }
        // Real-name status 2 sends the service query to the server; status 1 only shows a review
        // message.
        if (user.getRealNameStatus()==2){//实名认证查询开通状态
            checkBusService();


        }else
        if (user.getRealNameStatus()==1){//审核中
            showShortToast("实名认证审核中");
        }else {
            showShortToast( "请先实名认证");
            // In this branch the real-name status is already not 2, so the choice rests on
            // CERTIFICATIONSTATUS alone. For example, status 0 with certification 2 opens the
            // confirmation page with the stored name and ID number, while certification 0 opens
            // IdCardActivity.
            if (user.getRealNameStatus() != 2 && user.getCERTIFICATIONSTATUS() != 2){//人行实名认证未成功
                startActivity(new Intent(context,IdCardActivity.class));
            }else if (user.getRealNameStatus() != 2 && user.getCERTIFICATIONSTATUS() == 2){//人行认证成功，去普惠认证
                Intent intent = new Intent(context,PATrueNameConfirmActivity.class);
                intent.putExtra("name",user.getPORTRAITNAME());
                intent.putExtra("idCard",user.getIDCARDNUMBER());
                startActivity(intent);
            }

        }
    }

    /**
     * 查询开通服务状态
     */
    private void checkBusService() {
        // The callback closes this dialog before its isAlive check, so the dialog is closed even
        // when the fragment is no longer alive.
        showLodingDialog();
        Retrofit.getApi().getBusServiceStatus(user.getCELLPHONENUMBER(),user.getTOKEN(),user.getIDCARDNUMBER(),"公交付款")
                .enqueue(new ApiCallBack<BaseEntity<List<CustomerProductListInfo>>>(new ApiCall<BaseEntity<List<CustomerProductListInfo>>>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity<List<CustomerProductListInfo>> listBaseEntity, String errorMsg) throws JSONException {
                        closeLodingDialog();
                        if (!isAlive()) {
                            return;
                        }
                        if (isSuccess){
                            // Any non-empty product list counts as the service being open and
                            // leads to the QR page; a null or empty list leads to the opening
                            // page.
                            if (listBaseEntity.getData() != null && listBaseEntity.getData().size()>0){
                                //显示二维码页面
                                startActivity(new Intent(context,BusQrcodeActivity.class));
                            }else {
                                //开通公交服务页面
                                startActivity(new Intent(context,BusOpenActivity.class));
                            }
                        }else {
                            showShortToast(errorMsg);
                        }

                    }
                }));
    }

    /**
     * 去页面，未登录时去登录页
     */
    private void gotoActivity(Class<? extends Activity> c) {
        // With a user present, a null class does nothing; callers pass null to get only the login
        // redirect.
        if (user == null){
            startActivity(new Intent(context, LoginNewActivity.class));
        }else {
            if (c == null){
                return;
            }

            startActivity(new Intent(context,c));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //启动选择城市的关联码
        if (requestCode == REQUEST_CODE_CITY_SELECT) {
            if (resultCode == Activity.RESULT_OK) {//选择完后回传的结果
                if (data != null) {
                    //回传的数据
                    city = data.getStringExtra("city");
                   tvLocation.setText(city);
                }

            }

        }
        // Runs after every result, including a cancelled pick or another request code, using
        // whatever city is current.
        getWeather(city);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The user is reloaded from StoreMember each time, so logging in or out on another screen
        // takes effect when this tab returns.
        user = StoreMember.getInstance().getMember(context);
        if (user != null) {
            getHomeAndCompany(user);
        }
        if (city!=null){
            getWeather(city);
        }

        // Page tracking starts here and ends in onPause, so the two calls must stay paired.
        MobclickAgent.onPageStart("融行通公共交通界面");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("融行通公共交通界面");
    }

    private void getWeather(String city) {
        // The callback closes this loading dialog as its first step, on success or failure.
        showLodingDialog();
        Call<BaseEntity<WeatherBean>> call = Retrofit.getApi().GetWeatherInfo(city);
        call.enqueue(new ApiCallBack<BaseEntity<WeatherBean>>(new ApiCall<BaseEntity<WeatherBean>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<WeatherBean> weatherBeanResponseModel,
                                 String errorMsg) {
            closeLodingDialog();
                if (isSuccess){
                    if (weatherBeanResponseModel == null){
                        return;
                    }

                    WeatherBean data = weatherBeanResponseModel.getData();

                    // The weather data goes to handler inside a Message; a null data object is
                    // still sent and is dropped there.
                    Message message = new Message();
                    message.obj = data;
                    handler.sendMessage(message);
                }
            }

        }));
    }

    /**
     * Receives the weather results posted by getWeather and fills the weather row.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // getData may be null even on success, and the views are null after onDestroyView.
            WeatherBean weatherBean = (WeatherBean) msg.obj;
            if (weatherBean == null || tvWeather == null) {
                return;
            }
            //显示
            Glide.with(MyApplication.applicationContext)
                    .load(weatherBean.getWeatherUrl())
                    .placeholder(R.drawable.traffic_weather).into(ivWeather);

            tvWeather.setText(weatherBean.getType());
            String high = weatherBean.getHigh();
            String low = weatherBean.getLow();
            // The first three characters of each temperature string are dropped before joining;
            // for example, a high of "ABC30" and a low of "ABC20" show as "30/20".
            high = high.substring(3);
            low = low.substring(3);
            tvTemperature.setText(high + "/" + low);
            // Wind direction and force are concatenated with no separator.
            tvWind.setText(weatherBean.getFx()+ weatherBean.getFl());

            // The date label shows today's date from the device clock, not a date from the weather
            // data, as month, day and weekday name in the default locale.
            long time = System.currentTimeMillis();
            Date date = new Date(time);
            SimpleDateFormat df = new SimpleDateFormat("MM月dd日 EEEE");
            tvData.setText(df.format(date));

        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);


    }

    @Override
    @Subscribe
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The city and its label change only on error code 0, but weather is requested on every
        // callback, so a failed location refetches weather for the previous city.
        if (aMapLocation.getErrorCode()==0) {
            city = aMapLocation.getCity();

            tvLocation.setText(city);

        }
        getWeather(city);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the calls are cancelled. Callbacks still queued (weather, ads,
        // saving) can fire after this, so those that touch views check them first.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Only the address-list call is cancelled here; the other requests are not kept in fields.
        cancelNet();

    }

    private void cancelNet() {
        if (call != null) {
            call.cancel();
        }
    }
    /**
     * 获取广告
     */
    private void getAd() {
        showLodingDialog();
        Call<BaseEntity<List<AdvertiseBean>>> advertisements = Retrofit.getApi().GetAdvertisements("0","4");
        advertisements.enqueue(new ApiCallBack<BaseEntity<List<AdvertiseBean>>>(new ApiCall<BaseEntity<List<AdvertiseBean>>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<List<AdvertiseBean>> stringResponseModel, String errorMsg) {
                closeLodingDialog();
                if (isSuccess){
                    // A null body shows the no-data toast. A null data list, or a banner that is
                    // no longer bound, leaves the current pages in place.
                    if (stringResponseModel == null){
                        showShortToast(context.getString(R.string.no_data));
                        return;
                    }
                    List<AdvertiseBean> data = stringResponseModel.getData();
                    if (data != null && banner_home != null){
                        // The list is cleared and refilled in place, so the field and the list
                        // given to the banner stay the same object.
                        imgbannerUrl.clear();
                        imgbannerUrl.addAll(data);
                        initAD();
                    }
                }
            }
        }));

    }
    /**
     * 轮播图的图片视图
     */
    public class ImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<AdvertiseBean> {
        /**
         * Each holder keeps the view it created so that UpdateUI can load an image into it.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflated with banner_home only for its layout params and not attached; the banner
            // attaches the returned view.
            imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_banner,
                    banner_home, false);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdvertiseBean data) {
            // Images load through the application context, so loading is not tied to this
            // fragment's lifecycle; ab_banner shows until the URL loads.
            Glide.with(MyApplication.applicationContext).load(data.getURL()).placeholder(R.drawable.ab_banner).into(imageView);
        }
    }
    /**
     * Reached through EventBus when an AddressBean is posted. It needs the views bound and a
     * stored user, because commitAddress reads the user's phone number and token.
     */
    @Subscribe
    public void getAddress(AddressBean bean){
        // The event keeps both label and coordinates in step with the saved address, then sends
        // them to the server. OperationType follows the changed address: "1" adds it while its
        // label still shows the placeholder, "2" modifies the saved one.
        if (HOME.equals(bean.getType())) {
            OperationType = "设置回家地址".equals(tvHome.getText().toString()) ? "1" : "2";
            tvHome.setText(bean.getAddress());
            latitudeHome = bean.getLatitude();
            longitudeHome = bean.getLongitude();
            CollectClassify = "0";
        }

        if (COMPANY.equals(bean.getType())) {
            OperationType = "设置单位地址".equals(tvCompany.getText().toString()) ? "1" : "2";
            tvCompany.setText(bean.getAddress());
            latitudeCompany = bean.getLatitude();
            longitudeCompany = bean.getLongitude();
            CollectClassify = "1";

        }

        // If the type matches neither constant, CollectClassify and OperationType keep their
        // earlier values and the save is still sent with them.
        commitAddress(bean,CollectClassify);
    }

    private void commitAddress(AddressBean bean, String collectClassify) {
        // Values are copied into fields before the request is built; AddressName and
        // DetailedAddress both take the same address text.
        PhoneNumber = user.getCELLPHONENUMBER();
        Token = user.getTOKEN();
        AddressName = bean.getAddress();
        DetailedAddress = bean.getAddress();
        // Coordinates are turned into strings by concatenation; for example, 30.25 becomes
        // "30.25".
        Longitude = bean.getLongitude()+"";
        Latitude = bean.getLatitude()+"";
        AddressModel addressModel = new AddressModel();
        addressModel.setAddressName(AddressName);
        addressModel.setCollectClassify(collectClassify);
        addressModel.setDetailedAddress(DetailedAddress);
        addressModel.setLatitude(Latitude);
        addressModel.setLongitude(Longitude);
        addressModel.setOperationType(OperationType);
        addressModel.setPhoneNumber(PhoneNumber);
        addressModel.setToken(Token);

        showLodingDialog();
        Call<BaseEntity> collectionAddress = Retrofit.getApi().AddressCollection(addressModel);
        collectionAddress.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity collectionResponseModel, String errorMsg) {
            closeLodingDialog();
            if (isSuccess){
                // The toast reads OperationType when the response arrives, so an address event
                // handled in between decides which message shows.
                if ("1".equals(OperationType)) {
                    showShortToast("添加地址成功");
                }
                if ("2".equals(OperationType))     {
                    showShortToast("修改地址成功");
                }
            }else {
                showShortToast(errorMsg);
            }
            }
        }));

    }

}
