/*
 * Shows the signed-in user's card package: health cards, bus payment products, travel tickets and
 * travel-card orders, plus status labels for each service. Each onResume reloads the stored user,
 * clears the shared lists and starts several independent asynchronous requests. Their callbacks
 * fill the lists, build fresh adapters for the four list views and set the status labels. Two of
 * those requests both write the health-card label, so the reply that arrives last decides its
 * text. Row clicks and the header buttons open other screens or show a toast, and onDestroy
 * cancels the calls kept in fields.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Bus.BusQrcodeActivity;
import com.galberex.yikatong.activitys.Home.HomeFragmentNew;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.HealthCardBean;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.PersonInfoBean;
import com.galberex.yikatong.activitys.Travel.TicketCheckActivity;
import com.galberex.yikatong.activitys.Travel.adapter.TicketListAdapter;
import com.galberex.yikatong.activitys.YearTicket.adapter.Health_card_Adapter;
import com.galberex.yikatong.activitys.YearTicket.bean.CardBean;
import com.galberex.yikatong.adapter.BusServiceAdapter;
import com.galberex.yikatong.adapter.TicketAdapter2;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.BusServiceBean;
import com.galberex.yikatong.bean.CityCollectionBean;
import com.galberex.yikatong.bean.TicketBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.ValidateBusServiceBean;
import com.galberex.yikatong.busbean.CustomerProductListInfo;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.MedicalUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;

public class CardPackageActivity extends BaseActivity {

    @Bind(R.id.tv_back)
    TextView backTv;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.tv_right)
    TextView rightTv;
    @Bind(R.id.handle_travel_card)
    TextView handleTravel;
    @Bind(R.id.activation_travel_card)
    TextView activationTravel;
    @Bind(R.id.bus_scan)
    TextView busScan;
    @Bind(R.id.health_card)
    TextView healthCard;
    @Bind(R.id.tv_my_card)
    TextView myCardTv;
    @Bind(R.id.tv_travel_status)
    TextView travelStatusTv;
    @Bind(R.id.tv_bus_qr_status)
    TextView busQrStatusTv;

    @Bind(R.id.health_card_status)
    TextView healthCardStatusTv;

    /**
     * Filled field by field from the health-card reply in getData.
     */
    PersonInfoBean bean = new PersonInfoBean();
    HealthCardBean healthCardBean = new HealthCardBean();
    /**
     * Travel-ticket rows shown in myTicketLv3, capped at three, two or one entries depending on
     * which other card types exist. The row click listener indexes into it directly.
     */
    List<TicketBean> list = new ArrayList<TicketBean>();
    String status;
    /**
     * Sent unchanged to getTripOrder, so only the first page of up to ten orders is requested.
     */
    private int PageNo = 1;
    private int PageSize = 10;
    @Bind(R.id.tv_my_ticket)
    TextView myTicketTv;
    @Bind(R.id.lv_my_ticket)
    MyListView myTicketLv;
    @Bind(R.id.lv_my_ticket2)
    MyListView myTicketLv2;
    @Bind(R.id.lv_my_ticket3)
    MyListView myTicketLv3;
    @Bind(R.id.lv_my_buy_ticket)
    MyListView myBuyTicketLv;
    Health_card_Adapter healthCardAdapter;
    BusServiceAdapter busServiceAdapter;
    List<HealthCardBean> healthCardList = new ArrayList<>();
    List<BusServiceBean> busServiceList = new ArrayList<>();

    private Intent intent;
    private User user;
    private int idstatus;
    /**
     * Passed as-is to getTripOrder alongside the paging values.
     */
    private int ImgType = 3;
    private int PAYSTATE = 1;

    private TicketAdapter2 myMineTicketAdapter = null;
    /**
     * Kept in fields only so cancleNet can cancel them in onDestroy. Each onResume overwrites them
     * with the newest call.
     */
    private Call<BaseEntity<CardBean>> call;
    private Call<BaseEntity<HealthCardBean>> call1;
    private Call<BaseEntity<List<com.galberex.yikatong.activitys.Travel.bean.CardBean>>> call2;
    private Call<BaseEntity> call3;
    private Call<BaseEntity<ValidateBusServiceBean>> call4;

    private CityCollectionBean cityCollectionBean;
    private List<CityCollectionBean> cityCollectionBeanList;

    private CardBean cardBean = new CardBean();
    /**
     * cardBeanList holds every order from the reply; cardBeanList2 holds at most its first two,
     * which are the rows displayed.
     */
    private List<com.galberex.yikatong.activitys.Travel.bean.CardBean> cardBeanList = new ArrayList<>();
    private TicketListAdapter ticketListAdapter;
    private List<com.galberex.yikatong.activitys.Travel.bean.CardBean> cardBeanList2 = new ArrayList<>();
    /**
     * Travel tickets whose status is "8", handed to the detail screen along with the clicked
     * ticket.
     */
    List<TicketBean> activiteTicket = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myticket_new);
        // Binding has to come before initListener, because the listeners are attached to the bound
        // list views, which are null until bind runs.
        ButterKnife.bind(this);
        initListener();
        titleTv.setText("卡包");

    }

    private void initListener() {
        // Any bus-service row opens the QR code screen; the position is not used.
        myTicketLv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CardPackageActivity.this.context, BusQrcodeActivity.class);
                startActivity(intent);
            }
        });

        myTicketLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A health-card row runs the medical service status check for the user loaded in
                // the last onResume and the city currently held by HomeFragmentNew.
                MedicalUtils utils = new MedicalUtils(CardPackageActivity.this.context);
                utils.getMedicalServiceStatus(user, HomeFragmentNew.city, null, "居民健康卡");
            }
        });

        myBuyTicketLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CardPackageActivity.this.context, TicketCheckActivity.class);
                // The position indexes cardBeanList although the adapter shows cardBeanList2.
                // Because cardBeanList2 holds the first one or two entries of cardBeanList in
                // order, the positions line up.
                intent.putExtra("orderno", cardBeanList.get(position).getORDERNO());
                startActivity(intent);

            }
        });

        // A ticket row opens the detail screen only if its status is "8". Other rows ignore the
        // tap. The detail screen receives the whole activated list plus the clicked ticket.
        myTicketLv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转详情页
                if ("8".equals(list.get(position).getStatus())) {
                Intent intent = new Intent(CardPackageActivity.this.context, TicketDetailActivity.class);

                intent.putExtra("mylist", (Serializable) activiteTicket);
                intent.putExtra("ticketbean", list.get(position));
                startActivity(intent);
                }
            }
        });
        titleTv.setText("卡包");
    }

    @OnClick({R.id.tv_back, R.id.tv_right, R.id.tv_my_ticket, R.id.handle_travel_card, R.id.activation_travel_card,
            R.id.bus_scan, R.id.health_card, R.id.tv_my_card
    })
    public void OnClick(View view) {
        // Only the back button and handle_travel_card act. Back finishes the activity and
        // handle_travel_card opens the year-ticket purchase screen. The other bound ids show the
        // same short toast, and tv_right has no case, so it does nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_my_ticket:
                ToastUtil.makeShortToast(context, "此服务即将上线，敬请期待!");
                break;
            case R.id.handle_travel_card:
                startActivity(new Intent(context, TicketYearBuyActivity.class));
                break;
            case R.id.activation_travel_card:
                ToastUtil.makeShortToast(context, "此服务即将上线，敬请期待!");

                break;
            case R.id.bus_scan:
                ToastUtil.makeShortToast(context, "此服务即将上线，敬请期待!");

                break;
            case R.id.health_card:
                ToastUtil.makeShortToast(context, "此服务即将上线，敬请期待!");
                break;
            case R.id.tv_my_card:
                ToastUtil.makeShortToast(context, "此服务即将上线，敬请期待!");
                break;
            default:
        }
    }

    private void getJMJKView(final User member, final String cityName) {
        // Decides the health-card label from the city list. It finds the entry for cityName and
        // checks whether that city enables the service. If so and the member is real-name
        // verified, it queries the member's card status. Along the way it writes the city code
        // into member and saves it.
        call3 = Retrofit.getApi().ZHYLCityCollection("");
        call3.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity o, String message) throws JSONException {
                // Replies that arrive after the activity is gone are dropped here, before any view
                // is touched.
                Log.e("isAlive", !isAlive() + "");
                if (!isAlive()) {
                    return;
                }
                if (success) {
                    if (o.getResponseStatus() == 1) {
                        cityCollectionBeanList = new ArrayList<CityCollectionBean>();
                        try {
                            // The untyped data is turned back into JSON text, and each array
                            // element is parsed into a CityCollectionBean.
                            JSONArray array = new JSONArray(o.getData().toString());
                            for (int i = 0; i < array.length(); i++) {
                                cityCollectionBean = JsonUtils.fromJson(array.get(i).toString(), CityCollectionBean.class);
                                // Only an exact name match is kept, and only the first match is
                                // checked. For example, with two entries for the city, the second
                                // one's JMJKSTATUS is ignored.
                                if (cityCollectionBean.getCITYNAME().equals(cityName)) {
                                    cityCollectionBeanList.add(cityCollectionBean);
                                }
                            }
                            if (cityCollectionBeanList.size() > 0) {
                                if (cityCollectionBeanList.get(0).getJMJKSTATUS() == 1) {
                                    if (member != null) {
                                        // This mutates the shared user object. The change is
                                        // persisted by saveMember below, so the next onResume, and
                                        // getCardList and getData on that pass, use the new code.
                                        member.setCITYCODE(cityCollectionBeanList.get(0).getCITYCODE());
                                        if (member.getRealNameStatus() == 2) {
                                            Retrofit.getApi()
                                                    .GetHealthCardInfo(member.getCELLPHONENUMBER(), member.getTOKEN(), member.getCITYCODE(),
                                                            member.getIDCARDNUMBER())
                                                    .enqueue(new ApiCallBack<BaseEntity<HealthCardBean>>(new ApiCall<BaseEntity<HealthCardBean>>() {
                                                        @Override
                                                        public void onResult(boolean success, BaseEntity<HealthCardBean> entity, String message) throws JSONException {
                                                            // Status values other than 0 to 4 leave the label
                                                            // unchanged. A failed reply or null data also leaves
                                                            // it unchanged, with no toast.
                                                            if (success && entity.getData() != null) {
                                                                if (entity.getData().isHasCard()) {
                                                                    String status = entity.getData().getStatus();
                                                                    if ("0".equals(status)) {
                                                                        healthCardStatusTv.setVisibility(View.VISIBLE);
                                                                        healthCardStatusTv.setText("审核中");
                                                                    } else if ("1".equals(status)) {
                                                                        healthCardStatusTv.setVisibility(View.VISIBLE);
                                                                        healthCardStatusTv.setText("未通过");
                                                                    } else if ("2".equals(status)) {
                                                                        healthCardStatusTv.setVisibility(View.VISIBLE);
                                                                        healthCardStatusTv.setText("已通过");
                                                                    } else if ("3".equals(status)) {
                                                                        healthCardStatusTv.setVisibility(View.GONE);
                                                                    } else if ("4".equals(status)) {
                                                                        healthCardStatusTv.setVisibility(View.VISIBLE);
                                                                        healthCardStatusTv.setText("已解绑");

                                                                    }
                                                                } else {
                                                                    healthCardStatusTv.setVisibility(View.VISIBLE);
                                                                    healthCardStatusTv.setText("未办理");
                                                                }

                                                            }
                                                        }
                                                    }));
                                        } else {
                                            // A member who is not real-name verified (status other
                                            // than 2) is shown as not yet having applied, without
                                            // querying the server.
                                            healthCardStatusTv.setVisibility(View.VISIBLE);
                                            healthCardStatusTv.setText("未办理");
                                        }
                                    } else {
                                        healthCardStatusTv.setVisibility(View.GONE);
                                    }
                                } else {
                                    healthCardStatusTv.setVisibility(View.VISIBLE);
                                    healthCardStatusTv.setText("未开通");
                                }
                            } else {
                                // With no matching city the stored city code is cleared, so later
                                // requests send a null city code.
                                if (member != null) {
                                    member.setCITYCODE(null);
                                }
                                healthCardStatusTv.setVisibility(View.VISIBLE);
                                healthCardStatusTv.setText("未开通");
                            }
                            // Runs on every successful parse, whichever branch was taken, so any
                            // city code change made above is written to storage.
                            StoreMember.getInstance().saveMember(CardPackageActivity.this.context, member);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    showShortToast(message);
                }
            }
        }));
    }

    private void getTicketData() {
        // Requests the first page of the user's trip orders. The result fills the order count
        // label and up to two order rows.
        call2 = Retrofit.getApi().getTripOrder(user.getCELLPHONENUMBER(), user.getTOKEN(), PAYSTATE, user.getCUSTOMERID(), ImgType, PageNo, PageSize, true);
        call2.enqueue(new ApiCallBack<BaseEntity<List<com.galberex.yikatong.activitys.Travel.bean.CardBean>>>(new ApiCall<BaseEntity<List<com.galberex.yikatong.activitys.Travel.bean.CardBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<com.galberex.yikatong.activitys.Travel.bean.CardBean>> entity, String message) {
                if (success && entity.getData() != null) {
                    // Appending is only correct because onResume clears cardBeanList and
                    // cardBeanList2 before each request. Without that, rows would repeat on every
                    // resume.
                    cardBeanList.addAll(entity.getData());
                    if (cardBeanList.size() == 0) {
                        // With no orders, the binder's listener is replaced by one that does
                        // nothing, so tapping the count no longer shows the toast from OnClick.
                        myTicketTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } else if (cardBeanList.size() > 2) {
                        cardBeanList2.add(cardBeanList.get(0));
                        cardBeanList2.add(cardBeanList.get(1));
                        myTicketTv.setText(entity.getData().get(0).getRESULTCOUNT() + "");
                    } else {
                        cardBeanList2.addAll(cardBeanList);
                        myTicketTv.setText(entity.getData().get(0).getRESULTCOUNT() + "");
                    }
                    // A new adapter is built on every reply rather than updating the old one.
                    ticketListAdapter = new TicketListAdapter(getApplicationContext(), cardBeanList2);
                    myBuyTicketLv.setAdapter(ticketListAdapter);
                }
            }
        }));

    }

    private void busServiceView() {
        Retrofit.getApi().getBusServiceStatus(user.getCELLPHONENUMBER(), user.getTOKEN(), user.getRealNameID(), "公交付款").enqueue(new ApiCallBack<BaseEntity<List<CustomerProductListInfo>>>(new ApiCall<BaseEntity<List<CustomerProductListInfo>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<CustomerProductListInfo>> o, String message) throws JSONException {
                if (success && o.getData() != null && o.getData().size() > 0) {
                    busQrStatusTv.setVisibility(View.GONE);
                }
            }
        }));
    }

    private void getCardList() {
        // Fetches all the user's cards for the current city. It sets the total count label, fills
        // the three list views and collects the activated travel tickets used by the row click.
        call = Retrofit.getApi().GetCardPacketList(user.getCELLPHONENUMBER(), user.getTOKEN(), user.getIDCARDNUMBER(),
                user.getCITYCODE(), HomeFragmentNew.city);
        call.enqueue(new ApiCallBack<BaseEntity<CardBean>>(new ApiCall<BaseEntity<CardBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<CardBean> entity, String message) throws JSONException {
                if (success) {
                    if (null == entity.getData()) {
                        return;
                    }
                    cardBean = entity.getData();

                    List<TicketBean> customerTravels = cardBean.getCustomerTravels() != null ? cardBean.getCustomerTravels() : new ArrayList<TicketBean>();
                    List<HealthCardBean> healthCards = cardBean.getHealthCards() != null ? cardBean.getHealthCards() : new ArrayList<HealthCardBean>();
                    List<BusServiceBean> customerProducts = cardBean.getCustomerProducts() != null ? cardBean.getCustomerProducts() : new ArrayList<BusServiceBean>();

                    // A list missing from the reply counts as empty. The count shown is the full
                    // total, not the number of rows displayed.
                    myCardTv.setText((customerTravels.size() + healthCards.size() + customerProducts.size()) + "");
                    // Assumes each ticket has a non-null status, because equals is called on it.
                    if (customerTravels.size() > 0) {
                        //获取8状态清单
                        for (int i = 0; i < customerTravels.size(); i++) {
                            if (customerTravels.get(i).getStatus().equals("8")) {
                                activiteTicket.add(customerTravels.get(i));
                            }
                        }
                    }
                    // All three lists are made visible first and then hidden when empty, so a list
                    // hidden on an earlier resume comes back once it has data.
                    myTicketLv.setVisibility(View.VISIBLE);
                    myTicketLv2.setVisibility(View.VISIBLE);
                    myTicketLv3.setVisibility(View.VISIBLE);
                    // Travel tickets are capped by how many other card types are present. With no
                    // health cards and no products, up to three are shown; with one of them, up to
                    // two; with both, one. For example, one health card, no products and five
                    // tickets shows two ticket rows, while the count label reads 6.
                    if (healthCards.size() == 0) {
                        myTicketLv.setVisibility(View.GONE);
                        if (customerProducts.size() == 0) {
                            myTicketLv2.setVisibility(View.GONE);
                            if (customerTravels.size() == 0) {
                                myTicketLv3.setVisibility(View.GONE);
                            } else {
                                if (customerTravels.size() > 0 && customerTravels.size() <= 3) {
                                    list.addAll(customerTravels);
                                } else {
                                    list.add(customerTravels.get(0));
                                    list.add(customerTravels.get(1));
                                    list.add(customerTravels.get(2));
                                }
                            }
                        } else {
                            busServiceList.addAll(customerProducts);
                            if (customerTravels.size() == 0) {
                                myTicketLv3.setVisibility(View.GONE);
                            } else {
                                if (customerTravels.size() > 0 && customerTravels.size() <= 2) {
                                    list.addAll(customerTravels);
                                } else {
                                    list.add(customerTravels.get(0));
                                    list.add(customerTravels.get(1));
                                }
                            }
                        }
                    } else {
                        healthCardList.addAll(healthCards);

                        if (customerProducts.size() == 0) {
                            myTicketLv2.setVisibility(View.GONE);
                            if (customerTravels.size() == 0) {
                                myTicketLv3.setVisibility(View.GONE);
                            } else {
                                if (customerTravels.size() > 0 && customerTravels.size() <= 2) {
                                    list.addAll(customerTravels);
                                } else {
                                    list.add(customerTravels.get(0));
                                    list.add(customerTravels.get(1));
                                }
                            }
                        } else {
                            busServiceList.addAll(customerProducts);
                            if (customerTravels.size() == 0) {
                                myTicketLv3.setVisibility(View.GONE);
                            } else {
                                if (customerTravels.size() == 1) {
                                    list.addAll(customerTravels);
                                } else {
                                    list.add(customerTravels.get(0));
                                }
                            }
                        }
                    }
                    // Adapters are rebuilt over the shared lists each time. The notify calls run
                    // before setAdapter, on adapters that are not yet attached.
                    healthCardAdapter = new Health_card_Adapter(healthCardList, getApplicationContext());
                    busServiceAdapter = new BusServiceAdapter(busServiceList, context);
                    myMineTicketAdapter = new TicketAdapter2(getApplicationContext(), "1", list);
                    healthCardAdapter.notifyDataSetChanged();
                    busServiceAdapter.notifyDataSetChanged();
                    myMineTicketAdapter.notifyDataSetChanged();
                    myTicketLv.setAdapter(healthCardAdapter);
                    myTicketLv2.setAdapter(busServiceAdapter);
                    myTicketLv3.setAdapter(myMineTicketAdapter);
                } else {
                    showShortToast(message);
                }
            }
        }));

    }

    private void getData() {
        // Only real-name verified users (status 2) are queried; for others this request does
        // nothing and the label keeps its earlier state.
        if (user.getRealNameStatus() == 2) {
            call1 = Retrofit.getApi()
                    .GetHealthCardInfo(user.getCELLPHONENUMBER(), user.getTOKEN(), user.getCITYCODE(),
                            user.getIDCARDNUMBER());
            call1.enqueue(new ApiCallBack<BaseEntity<HealthCardBean>>(new ApiCall<BaseEntity<HealthCardBean>>() {
                @Override
                public void onResult(boolean success, BaseEntity<HealthCardBean> entity, String message) throws JSONException {
                    if (success) {
                        if (entity.getData() != null) {
                            if (entity.getData().isHasCard()) {
                                // The reply is copied into bean so a later screen can be given the
                                // holder's details.
                                healthCardBean = entity.getData();
                                bean.setPortraitImg(healthCardBean.getPortraitImg());
                                bean.setIDCardImg(healthCardBean.getIDCardImg());
                                bean.setIDCardBackImg(healthCardBean.getIDCardBackImg());
                                bean.setName(healthCardBean.getName());
                                bean.setBirthday(healthCardBean.getBirthday());
                                bean.setSex(healthCardBean.getSex());
                                bean.setNation(healthCardBean.getNation());
                                bean.setIDCardNo(healthCardBean.getIDCardNo());
                                bean.setIDCardValidDate(healthCardBean.getIDCardValidDate());
                                bean.setCellphoneNumber(healthCardBean.getPhoneNumber());
                                bean.setBankImg(healthCardBean.getBankPic());
                                bean.setBankName(healthCardBean.getBankName());
                                bean.setBankNo(healthCardBean.getBankNo());
                                bean.setAuditTime(healthCardBean.getAuditTime());
                                status = entity.getData().getStatus();
                                healthCardStatusTv.setVisibility(View.VISIBLE);
                                // Unlike the mapping in getJMJKView, any unrecognised status,
                                // including "3", hides the label here.
                                if (status.equals("0")) {
                                    healthCardStatusTv.setText("审核中");
                                } else if (status.equals("1")) {
                                    healthCardStatusTv.setText("未通过");
                                } else if (status.equals("2")) {
                                    healthCardStatusTv.setText("已通过");
                                } else if (status.equals("4")) {
                                    healthCardStatusTv.setText("已解绑");
                                } else {
                                    healthCardStatusTv.setVisibility(View.GONE);
                                }
                            } else {
                                healthCardStatusTv.setVisibility(View.VISIBLE);
                                healthCardStatusTv.setText("未办理");
                            }
                        }
                    } else {
                        // A failed reply shows the not-opened text, while a successful reply with
                        // null data leaves the label untouched.
                        healthCardStatusTv.setVisibility(View.VISIBLE);
                        healthCardStatusTv.setText("未开通");
                    }
                }
            }));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored user is reread on each resume, so changes saved elsewhere, such as the city
        // code from getJMJKView, are picked up.
        user = StoreMember.getInstance().getMember(this);
        // For certification status 2 the travel label is left as the layout or an earlier pass set
        // it. Status 1 also shows a toast each time the screen resumes.
        if (user.getCERTIFICATIONSTATUS() != 2) {
            travelStatusTv.setVisibility(View.VISIBLE);
            if (user.getCERTIFICATIONSTATUS() == 1) {
                travelStatusTv.setVisibility(View.VISIBLE);
                showShortToast("认证中");
            }
            if (user.getCERTIFICATIONSTATUS() == 0) {
                idstatus = 0;
                travelStatusTv.setText("未认证");
            } else if (user.getCERTIFICATIONSTATUS() == 1) {
                idstatus = 1;
                travelStatusTv.setText("认证中");
            } else if (user.getCERTIFICATIONSTATUS() == 3) {
                idstatus = 3;
                travelStatusTv.setText("未通过");
            }
        }
        // Every list is cleared before the requests are started, because each callback appends to
        // these lists.
        list.clear();
        busServiceList.clear();
        healthCardList.clear();
        cardBeanList.clear();
        cardBeanList2.clear();
        activiteTicket.clear();

        if (!isAlive()) {
            return;
        }
        // The requests run in parallel, with no ordering between their replies. getData uses the
        // city code stored before getJMJKView updates it, and both set healthCardStatusTv, so the
        // later reply wins.
        if (user != null) {
            getCardList();
            getData();
            getTicketData();
            getJMJKView(user, HomeFragmentNew.city);
        }
        // The bus service check needs only the city, so it runs even when no user is stored.
        getBusServiceView(HomeFragmentNew.city);

    }

    private void getBusServiceView(String city) {
        // Asks whether the current city offers bus QR payment. The label is hidden only when the
        // reply succeeds with a true result. A null result, a false result or a failed reply shows
        // it as not opened, and a failure also shows the message.
        call4 = Retrofit.getApi().getCityBusService(city);
        call4.enqueue(new ApiCallBack<BaseEntity<ValidateBusServiceBean>>(new ApiCall<BaseEntity<ValidateBusServiceBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<ValidateBusServiceBean> entity, String message) throws JSONException {
                if (success) {
                    ValidateBusServiceBean result = entity.getData();
                    if (null != result) {
                        if (result.getResult()) {
                            busQrStatusTv.setVisibility(View.GONE);
                        } else {
                            busQrStatusTv.setText("未开通");
                            busQrStatusTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        busQrStatusTv.setText("未开通");
                        busQrStatusTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    busQrStatusTv.setText("未开通");
                    busQrStatusTv.setVisibility(View.VISIBLE);
                    showShortToast(message);
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops outstanding requests so their callbacks do not update views of a destroyed
        // activity.
        cancleNet();
    }

    private void cancleNet(){
        if (null != call) {
            // Retrofit marks a call executed once it is enqueued. Only calls that were actually
            // started are cancelled, and cancelling one that has already finished has no effect.
            if (call.isExecuted()) {
                call.cancel();
            }
        }
        if (null != call1) {
            if (call1.isExecuted()) {
                call1.cancel();
            }
        }
        if (null != call2) {
            if (call2.isExecuted()) {
                call2.cancel();
            }
        }
        if (null != call3) {
            if (call3.isExecuted()) {
                call3.cancel();
            }
        }
        if (null != call4) {
            if (call4.isExecuted()) {
                call4.cancel();
            }
        }
    }
}
