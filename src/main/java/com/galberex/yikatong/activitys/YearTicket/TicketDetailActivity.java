/*
 * Shows one annual travel ticket. onCreate keeps the screen on at full brightness and reads the
 * "ticketbean" extra. It then requests the full record, fills the views with it and draws its QR
 * code. The right icon opens a popup with a renewal-info entry and a customer-service call. The
 * buy button confirms a renewal and creates an order with ticketCode and cardNumber, which only a
 * successful detail response fills in, before opening PaymentConfirmActivity. An "isRenewPay"
 * event then shows a submitted notice and closes the screen.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Payment.PaymentConfirmActivity;
import com.galberex.yikatong.adapter.TicketMoreAdapter;
import com.galberex.yikatong.application.ClassifyProject;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseEntityNew;
import com.galberex.yikatong.bean.CityEntity;
import com.galberex.yikatong.bean.CustomerTravelinfoBean;
import com.galberex.yikatong.bean.InfoBean;
import com.galberex.yikatong.bean.RenewBean;
import com.galberex.yikatong.bean.TicketBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.ApiCallBackNew;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.CodeCreator;
import com.galberex.yikatong.util.ScreenTool;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.RenewTipsDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import retrofit2.Call;

public class TicketDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_ticket_qrcode)
    ImageView ivQrcode;
    @Bind(R.id.btn_ticket_buy)
    Button btnTicketBuy;
    private TicketBean ticket;
    /**
     * Kept so cancleNet can cancel the detail request when the activity is destroyed.
     */
    private Call<BaseEntity<TicketBean>> call;
    /**
     * Filled only by a successful detail response. It drives the QR code, both ticket-number views
     * and the renewal order.
     */
    private String ticketCode;
    /**
     * Full ID number from the detail response. It is shown masked but sent unmasked in
     * getRenewOrder.
     */
    private String cardNumber;
    /**
     * Stored member, or null. When null the city list is not fetched, and getRenewOrder needs it
     * for phone number and token.
     */
    private User user;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv_ticket_bg)
    ImageView ivTicketBg;
    @Bind(R.id.iv_ticket_user_icon)
    ImageView ivUserIcon;
    @Bind(R.id.tv_ticket_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_ticket_user_gender)
    TextView tvUserGender;
    @Bind(R.id.tv_ticket_user_card_number)
    TextView tvUserCardNumber;
    @Bind(R.id.tv_ticket_name)
    TextView tvTicketName;
    @Bind(R.id.tv_ticket_number)
    TextView tvTicketNumber;
    @Bind(R.id.tv_ticket_dead_date)
    TextView tvTicketDeadDate;
    @Bind(R.id.tv_ticket_price)
    TextView tvTicketPrice;
    @Bind(R.id.tv_ticket_card_number)
    TextView tvTicketCardNumber;
    /**
     * 更多弹窗
     */
    private ListView listProject;
    /**
     * Created in initmPop, which must run before initEvent attaches its listeners.
     */
    private PopupWindow mPop;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Replaced by ClassifyProject.getHomeNewProject() before each use. Only its first entry is
     * passed on.
     */
    List<ProjectBean> classifylist = new ArrayList<>();
    private ProjectBean projectBean;
    /**
     * Starts as "10" and becomes "13" when the detail response reports isRenew 2.
     */
    private String type;
    /**
     * Ticket from the "ticketbean" extra. Its travel code, city code and ID number build the
     * detail query, and its city name sets the title.
     */
    private TicketBean bean;
    private View contentView;
    /**
     * Popup labels. initEvent matches clicks by this exact text, so changing a label here means
     * changing it there too.
     */
    private List<String> list = new ArrayList<>();
    /**
     * City-list request, cancelled in onDestroy alongside call.
     */
    private Call<BaseEntityNew<List<CityEntity>>> call1;
    private List<CityEntity> cityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_my);
        // Binding must precede initData, which writes tvTitle straight away.
        ButterKnife.bind(this);
        //禁止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //最大化显示亮度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 1f forces maximum brightness for this window only, overriding the system setting while
        // the screen is shown, so the QR code is easy to scan.
        lp.screenBrightness = Float.valueOf(1f);
        getWindow().setAttributes(lp);
        // initData creates listProject and mPop through initmPop. initEvent dereferences both, so
        // reversing these calls would throw a NullPointerException.
        initData();
        initEvent();

    }

    private void initEvent() {

        // Dispatches on the label text rather than the position. Any other label just closes the
        // popup.
        listProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.get(position).equals("年卡续费介绍")) {
                    getRenewContent();
                } else if (list.get(position).equals("客服咨询")) {
                    callPhone();
                }
                // Dismissing also fires the dismiss listener below, which undoes the dimming.
                mPop.dismiss();


            }
        });

        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity after showPop lowered it to 0.2.
                darkenBackground(1f);

            }
        });
    }

    /**
     * Loads the renewal notes and opens RenewActivity with them as "renewbean". A successful reply
     * with no data shows a toast instead.
     */
    private void getRenewContent() {
        showLodingDialog();
        Retrofit.getApi().getRenewContent().enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<RenewBean>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<RenewBean> result, String message) throws JSONException {
                // Closed first so the loading dialog disappears on both success and failure.
                closeLodingDialog();
                if (isSuccess) {
                    RenewBean data = result.getData();
                    if (data != null) {
                        Intent intent = new Intent(context, RenewActivity.class);
                        intent.putExtra("renewbean", data);
                        startActivity(intent);
                    } else {
                        showShortToast("暂无续费须知");
                    }


                } else {
                    showShortToast(message);
                }

            }
        }));
    }

    /**
     * Same help-center request as getMoreMessage, sending 0, the given city code and the ticket's
     * own city code. Only the destination differs: the InfoBean list goes to ScenicActivity under
     * "notice".
     */
    private void getScenic(String cityCode) {
        showLodingDialog();
        Retrofit.getApi().GetTraveHelpCenter(0, cityCode, bean.getCityCode()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<InfoBean>>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<List<InfoBean>> result, String message) {
                closeLodingDialog();
                if (isSuccess) {

                    Intent intent = new Intent(context, ScenicActivity.class);
                    // The list must be a Serializable implementation, or this cast throws.
                    intent.putExtra("notice", (Serializable) result.getData());
                    startActivity(intent);
                } else {
                    showShortToast(message);
                }

            }
        }));
    }

    /**
     * Sends the same request as getScenic but hands the "notice" list to NoticeActivity.
     */
    private void getMoreMessage(String cityCode) {
        showLodingDialog();
        Retrofit.getApi().GetTraveHelpCenter(0, cityCode, bean.getCityCode()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<InfoBean>>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<List<InfoBean>> result, String message) {
                closeLodingDialog();
                if (isSuccess) {

                    Intent intent = new Intent(context, NoticeActivity.class);
                    intent.putExtra("notice", (Serializable) result.getData());
                    startActivity(intent);

                } else {

                    showShortToast(message);
                }

            }
        }));
    }

    /**
     * Appends the server's cities to cityList. It never clears the list, so a second call would
     * add duplicates.
     */
    private void getGetCitysCode() {
        //2.开启网络请求
        call1 = Retrofit.getApi().Citys();
        call1.enqueue(new ApiCallBackNew<>((isSuccess, result, message) -> {
            //判断当前页面是不是已经销毁了
            if (!isAlive()) return;
            //调用成功
            if (isSuccess) {
                cityList.addAll(result.getData());
            } else {
                //调用失败
                showShortToast(message);
            }
        }));
    }

    /**
     * 客服热线
     */
    public void callPhone() {
        // Dials only when getPermiss reports the permission granted, because ACTION_CALL places
        // the call directly and needs CALL_PHONE. Otherwise nothing happens here.
        if (getPermiss(Manifest.permission.CALL_PHONE)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + "400-000-0000"));
            startActivity(intent);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    protected void initData() {
        // Read here but not used anywhere else in this class.
        ticket = (TicketBean) getIntent().getSerializableExtra("ticket");
        user = StoreMember.getInstance().getMember(this);
        list.add("年卡续费介绍");
        list.add("客服咨询");
        bean = (TicketBean) getIntent().getSerializableExtra("ticketbean");
        // The "ticketbean" extra is required. Without it this line throws, and the title becomes
        // the city name plus "旅游年票".
        tvTitle.setText(bean.getCityName() + "旅游年票");
        // Default type. The detail callback may later change it to "13".
        type = "10";
        getTicketDetail(bean);
        if (user != null) {
            // Only a logged-in user has the city list fetched.
            getGetCitysCode();
        }
        initmPop();

    }

    private void initmPop() {
        View view = getLayoutInflater().inflate(R.layout.pop_payment_search_type, null);
        listProject = (ListView) view.findViewById(R.id.lv_project);
        TicketMoreAdapter adapter = new TicketMoreAdapter(context, list);
        listProject.setAdapter(adapter);
        // Width is a third of the screen, for example 1080 px gives 360, and the height wraps the
        // list.
        mPop = new PopupWindow(view, ScreenTool.getScreenWidth(context) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        //需要添加该方法，点击其他地方，弹窗消失
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        // A transparent background is set because on older Android a popup without one does not
        // dismiss on outside touches.
        mPop.setBackgroundDrawable(new ColorDrawable(0));


    }

    /**
     * 获取详情
     *
     * @param bean
     */
    private void getTicketDetail(TicketBean bean) {
        //1.准备数据
        CustomerTravelinfoBean customerTravelinfoBean = new CustomerTravelinfoBean();
        customerTravelinfoBean.setTravelCode(bean.getAssTravelCode());
        customerTravelinfoBean.setCityCode(bean.getCityCode());
        customerTravelinfoBean.setIDCardNumber(bean.getIDCardNumber());

        CustomerTravelinfoBean model = (CustomerTravelinfoBean) Utils.getModel(customerTravelinfoBean);
        //2.开启网络请求
        call = Retrofit.getApi().CustomerTravelSearch(model);
        call.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<TicketBean>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<TicketBean> result, String message) {
                //判断当前页面是不是已经销毁了
                if (!isAlive()) return;
                //网络调用成功
                if (isSuccess) {
                    TicketBean ticketBean = result.getData();
                    ticketCode = ticketBean.getAssTravelCode();
                    String name = ticketBean.getName();
                    cardNumber = ticketBean.getIDCardNumber();
                    String cityName = ticketBean.getCityName();
                    String pictureUrl = ticketBean.getAnnualCardPic();
                    String imgUrl = ticketBean.getPortraitUrl();
                    String gender = ticketBean.getGender();
                    String price = ticketBean.getTicketPrice();
                    String endDate = ticketBean.getEndDate();
                    // isRenew 1 shows the renew button; 0 and 2 hide it, and 2 also sets type to
                    // "13". Any other value leaves the layout's default visibility.
                    if (ticketBean.getIsRenew() == 0) {
                        btnTicketBuy.setVisibility(View.GONE);
                    } else if (ticketBean.getIsRenew() == 1) {
                        btnTicketBuy.setVisibility(View.VISIBLE);
                    } else if (ticketBean.getIsRenew() == 2) {
                        btnTicketBuy.setVisibility(View.GONE);
                        type = "13";
                    }

                    // The default background stays visible until the card picture loads, or if it
                    // fails to load.
                    Glide.with(context).load(pictureUrl).placeholder(R.drawable.travel_default_bg).into(ivTicketBg);
                    Glide.with(context).load(imgUrl).into(ivUserIcon);
                    Bitmap bitmap = null;
                    try {
                        // If encoding throws a WriterException, the QR view keeps its previous
                        // image.
                        bitmap = CodeCreator.createQRCode(ticketCode);
                        ivQrcode.setImageBitmap(bitmap);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }

                    tvUserName.setText(name);

                    // "0" shows female. Anything else, including null, shows male, and the
                    // constant-first equals avoids a NullPointerException.
                    if ("0".equals(gender)) {
                        tvUserGender.setText("女");
                    } else {
                        tvUserGender.setText("男");
                    }

                    tvTicketCardNumber.setText(ticketCode);
                    String endNum;
                    // Masking keeps characters 0–5 and from index 14 to the end. An 18-character
                    // number shows 6 + 8 asterisks + 4, still 18 characters long. Values shorter
                    // than 14 characters make substring throw.
                    if (!TextUtils.isEmpty(cardNumber)) {
                        String startNum = cardNumber.substring(0, 6);
                        endNum = cardNumber.substring(14, cardNumber.length());
                        tvUserCardNumber.setText(startNum + "********" + endNum);
                    }
                    // Adds the student suffix only for city code "0371" with customer type "1".
                    // Both getters must be non-null here.
                    if (ticketBean.getCityCode().equals("0371") && ticketBean.getCustomerType().equals("1")) {

                        tvTicketName.setText(cityName + "旅游年票" + "(学生用户)");
                    } else {

                        tvTicketName.setText(cityName + "旅游年票");
                    }
                    tvTicketNumber.setText(ticketCode);
                    tvTicketPrice.setText(price + "元");
                    // endDate is read as four year digits, two month digits and the rest as the
                    // day, then joined with 年, 月 and 日.
                    String year = endDate.substring(0, 4);
                    String month = endDate.substring(4, 6);
                    String day = endDate.substring(6, endDate.length());
                    tvTicketDeadDate.setText(year + "年" + month + "月" + day + "日");
                } else {
                    showShortToast(message);
                }
            }
        }));

    }


    @Override
    @OnClick({R.id.tv_back, R.id.iv_right, R.id.btn_ticket_buy})
    public void onClick(View view) {
        // tv_back, iv_right and btn_ticket_buy reach this method through the binder's listeners.
        switch (view.getId()) {
            case R.id.tv_back:

                finish();

                break;
            case R.id.iv_right:
                showPop();
                break;
            case R.id.ll_buy_ticket:
                // Passes the first home project to TicketYearBuyActivity.
                classifylist = ClassifyProject.getHomeNewProject();
                projectBean = classifylist.get(0);
                Intent intent = new Intent(context, TicketYearBuyActivity.class);
                intent.putExtra("projectBean", projectBean);
                startActivity(intent);
                break;
            case R.id.btn_ticket_buy:
                // The expiry date is read from tvTicketDeadDate, so the dialog shows the formatted
                // date once details have loaded. Only a confirm reporting true starts the renewal
                // order; cancel does nothing.
                new RenewTipsDialog(context).showCallBack("温馨提示", "您的年卡有效期至:\n" + tvTicketDeadDate.getText().toString() + "\n" +
                                "续费成功后，年卡有效期将从续费成功后的次日开始重新计算，不可累计",
                        "我已了解，我要续费", 1, new RenewTipsDialog.OnConfirmListner() {
                            @Override
                            public void onConfirm(boolean isSuccess) {
                                if (isSuccess) {
                                    getRenewOrder();
                                }
                            }
                        },
                        new RenewTipsDialog.OnCancelListner() {
                            @Override
                            public void OnCancel(boolean cancel) {

                            }
                        });
                break;
        }
    }

    /**
     * Uses the user's phone number and token, plus cardNumber and ticketCode from the detail
     * response. On success it opens PaymentConfirmActivity with account type "02", the first home
     * project, the returned order and isRenew set to true.
     */
    private void getRenewOrder() {
        Retrofit.getApi().getRenewTravelOrder(user.getCELLPHONENUMBER(), user.getTOKEN(), cardNumber, ticketCode).
                enqueue(new ApiCallBack<>((isSuccess, result, message) -> {
                    if (isSuccess) {
                        classifylist = ClassifyProject.getHomeNewProject();
                        projectBean = classifylist.get(0);
                        Intent intent = new Intent(context, PaymentConfirmActivity.class);
                        intent.putExtra("custaccttype", "02");
                        intent.putExtra("projectBean", projectBean);
                        intent.putExtra("orderBean", (Serializable) result.getData());
                        intent.putExtra("isRenew", true);
                        startActivity(intent);
                    } else {
                        showShortToast(message);
                    }
                }));


    }

    private void showPop() {

        // Anchors the popup under the right icon, then dims the window to 0.2 until onDismiss
        // restores it.
        mPop.showAsDropDown(ivRight);
        darkenBackground(0.2f);
    }

    /**
     * Sets the whole activity window's alpha. FLAG_DIM_BEHIND stays set, so only the alpha value
     * switches between dimmed and normal.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * EventBus delivers every posted String here. Only "isRenewPay" reacts, showing the submitted
     * notice; confirming it closes this screen.
     */
    @Subscribe
    public void getResult(String result) {
        if (result.equals("isRenewPay")) {
            new RenewTipsDialog(context).showCallBack("温馨提示", "您的年卡续费申请已提交成功！\n" +
                            "续费审核需要1~3个工作日\n在此期间，年卡暂不能使用\n敬请谅解！",
                    "确定", 0, new RenewTipsDialog.OnConfirmListner() {
                        @Override
                        public void onConfirm(boolean isSuccess) {
                            if (isSuccess) {
                                finish();
                            }
                        }
                    }, new RenewTipsDialog.OnCancelListner() {
                        @Override
                        public void OnCancel(boolean cancel) {

                        }
                    });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so the analytics start/end pair up.
        MobclickAgent.onPageStart("融行通年票详情界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通年票详情界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields before the pending requests are cancelled.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        cancleNet();
    }

    /**
     * 取消请求
     */
    private void cancleNet() {
        // Only calls that were actually enqueued are cancelled. A call still null, because its
        // request never started, is skipped.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }

        if (call1 != null && call1.isExecuted()) {
            call1.cancel();
        }
    }
}
