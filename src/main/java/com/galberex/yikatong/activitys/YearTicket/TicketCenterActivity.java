/*
 * Shows the user's travel-ticket wallet: counts and short previews of own, bought and expired
 * tickets, a certification label and two ad banners. On each resume it reloads the stored user
 * and, only when one exists, fires four requests: certification status, ticket lists and two ad
 * sets. The asynchronous callbacks fill the list fields and adapters. The click handler and item
 * listener later read those fields, so a tap before the ticket response arrives sees the empty
 * initial lists. onDestroy drops the adapters and cancels the ticket call and both ad calls.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Payment.TrueNameConfirmActivity;
import com.galberex.yikatong.adapter.TicketAdapter;
import com.galberex.yikatong.application.ClassifyProject;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.AdvertiseBean;
import com.galberex.yikatong.bean.TicketBean;
import com.galberex.yikatong.bean.TicketRequestBean;
import com.galberex.yikatong.bean.TrueNameEndity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.ScreenTool;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class TicketCenterActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_identify_style)
    TextView tvIdentifyStyle;
    @Bind(R.id.lv_my_ticket)
    MyListView lvMyTicket;
    @Bind(R.id.lv_my_buy_ticket)
    MyListView lvMyBuyTicket;
    @Bind(R.id.lv_expire_ticket)
    MyListView lvExpireTicket;
    @Bind(R.id.tv_my_ticket)
    TextView tvMyTicket;
    @Bind(R.id.tv_my_buy_ticket)
    TextView tvMyBuyTicket;
    @Bind(R.id.tv_expire_ticket)
    TextView tvExpireTicket;
    @Bind(R.id.convenientBanner)
    ConvenientBanner banner_home;
    @Bind(R.id.convenientBanner2)
    ConvenientBanner banner_home2;
    @Bind(R.id.iv_go_to_buy_ticket)
    ImageView ivGoToBuyTicket;
    @Bind(R.id.view_line)
    View viewLine;
    /**
     * Replaced by the ticket response. The item listener indexes it by list position, which lines
     * up with the shown rows because the preview is always its leading sublist.
     */
    private List<TicketBean> myTicketList = new ArrayList<>();
    ;  //我的未过期的年票
    private List<TicketBean> myBuyTicketList = new ArrayList<>();  //我购买的年票
    private List<TicketBean> myExpireTicketList = new ArrayList<>();  //我的已经过去的年票
    private List<TicketBean> myBuyExpireTicketList = new ArrayList<>();  //我购买的已经过去的年票
    /**
     * Rebuilt on each response as own-expired followed by bought-expired. For example, 2 + 3 gives
     * 5 entries, of which the list previews the first 3.
     */
    private List<TicketBean> expireTicketList = new ArrayList<>();  //我已经过去的年票总的
    /**
     * Banner data for banner_home and banner_home2. Both lists are cleared and refilled in place,
     * so the same list object is handed to setPages each time.
     */
    private List<AdvertiseBean> imgbannerUrl = new ArrayList<>();
    private List<AdvertiseBean> imgbannerUrl2 = new ArrayList<>();

    /**
     * Reloaded from StoreMember on every onResume. getUser_2 updates it from the server and saves
     * it back.
     */
    private User user;
    private TicketAdapter myMineTicketAdapter = null;
    private TicketAdapter myBuyMineTicketAdapter = null;
    private TicketAdapter expireMineTicketAdapter = null;

    private ProjectBean projectBean;
    List<ProjectBean> classifylist = new ArrayList<ProjectBean>();

    /**
     * Kept in fields so cancleNet can reach the in-flight ticket and ad calls.
     */
    private Call<BaseEntity<TrueNameEndity>> customerStatusCall;
    private Call<BaseEntity<Map<String, List<TicketBean>>>> call;
    private Call<BaseEntity<List<AdvertiseBean>>> call1;
    private Call<BaseEntity<List<AdvertiseBean>>> call2;

    /**
     * Tickets from myTicketList whose status is "8". The detail screen receives this whole list
     * plus the tapped ticket.
     */
    private List<TicketBean> activiteTicket = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myticket);
        // Binding must precede initEvent, which attaches a listener to lvMyTicket.
        ButterKnife.bind(this);
        initEvent();
    }

    private void initEvent() {
        //选中我的已购票列表里的一项,进入该年票详情界面
        lvMyTicket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only tickets with status "8" react. The certification status cached on user then
                // decides: 2 opens the detail screen, 1 shows a toast, and any other value opens
                // real-name confirmation.
                if ("8".equals(myTicketList.get(position).getStatus())){
                    if (user.getCERTIFICATIONSTATUS() == 2) {
                        Intent intent = new Intent(context, TicketDetailActivity.class);
                        intent.putExtra("mylist", (Serializable) activiteTicket);
                        intent.putExtra("ticketbean", (Serializable) myTicketList.get(position));
                        startActivity(intent);
                    } else if (user.getCERTIFICATIONSTATUS() == 1) {
                        showShortToast("审核中");
                    } else {
                        startActivity(new Intent(context, TrueNameConfirmActivity.class));
                    }
                }else {
                    return;
                }
            }
        });
    }

    /**
     * Runs from onResume only when user is set, so the title, status, ticket lists and both
     * banners are refetched every time the screen returns to the foreground.
     */
    protected void initData() {
        tvTitle.setText("旅游卡包");
        if(user!=null){
            getUser_2();
            getTravelTicket(user);
        }
        getAd();
        getAd2();

    }
    /**
     * 获取数据
     */
    private void getUser_2() {
        // The request carries the phone number, customer id and token of the stored user.
        customerStatusCall = Retrofit.getApi().CustomerCertificationStatus(user.getCELLPHONENUMBER(), user.getCUSTOMERID(), user.getTOKEN());
        customerStatusCall.enqueue(new ApiCallBack<>(new ApiCall() {
            @Override
            public void onResult(boolean success,BaseEntity entity, String message) {
                // Stops before touching any view when isAlive() is false.
                if (!isAlive()) return;
                if (success) {
                    int status = ((TrueNameEndity) entity.getData()).getCertificationStatus();
                    // Only values 0 to 3 change the label. Any other value leaves the previous
                    // text, but it is still stored on the user below.
                    if (status==0) {
                        tvIdentifyStyle.setText("未认证");
                    } else if (status==1) {
                        tvIdentifyStyle.setText("审核中");
                    } else if (status==2) {
                        tvIdentifyStyle.setText("已认证");
                    } else if (status==3) {
                        tvIdentifyStyle.setText("未通过");
                    }
                    // Copies the identity fields into user and persists it, so the item listener
                    // and the next onResume see the fresh certification status.
                    user.setPORTRAITNAME(((TrueNameEndity) entity.getData()).getName());
                    user.setIDCARDNUMBER(((TrueNameEndity) entity.getData()).getIDCardNumber());
                    user.setIDCARDPHOTOURL(((TrueNameEndity) entity.getData()).getIDCardPhotoUrl());
                    user.setCERTIFICATIONSTATUS(status);
                    user.setRealName(((TrueNameEndity) entity.getData()).getRealName());
                    user.setRealNameID(((TrueNameEndity) entity.getData()).getRealNameID());
                    user.setRealNameStatus(((TrueNameEndity) entity.getData()).getRealNameStatus());
                    StoreMember.getInstance().saveMember(context, user);
                }
            }


        }));
    }

    /**
     * 获取我的年票
     */
    private void getTravelTicket(User user) {
        TicketRequestBean ticketRequestBean = new TicketRequestBean();
        ticketRequestBean.setId("0");
        ticketRequestBean.setToken(user.getTOKEN());
        ticketRequestBean.setCellPhoneNumber(user.getCELLPHONENUMBER());
        call = Retrofit.getApi().CustomerTravels(ticketRequestBean);
        call.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<Map<String, List<TicketBean>>>>() {
            @Override
            public void onResult(boolean result, BaseEntity<Map<String, List<TicketBean>>> info, String err) {
                if (result) {
                    Map<String, List<TicketBean>> datas = info.getData();
                    // With no data map, only the buy prompt replaces the own-ticket list. The
                    // counts, the other lists and the adapters keep their previous contents.
                    if (datas == null) {
                        //如果没有年票,显示空态界面
                        lvMyTicket.setVisibility(View.GONE);
                        ivGoToBuyTicket.setVisibility(View.VISIBLE);
                        return;
                    }
                    //获取到我的年票若干张
                    myTicketList = datas.get("wodenianpiao");
                    // Cleared before refilling, because this callback runs on every resume and
                    // would otherwise pile up duplicates.
                    activiteTicket.clear();
                    for (TicketBean tb : myTicketList){
                        if ("8".equals(tb.getStatus())){
                            activiteTicket.add(tb);
                        }
                    }
                    //获取到我购买的年票若干张
                    myBuyTicketList = datas.get("wodegoumai");
                    //获取到我的已经过去的年票若干张
                    myExpireTicketList = datas.get("wodeshixiao");
                    //获取到我购买的已经过去的年票若干张
                    myBuyExpireTicketList = datas.get("goumaishixiao");

                    //整合我的所有过期年票和购买过期年票
                    expireTicketList = new ArrayList<>();
                    // A fresh list is built each time, so repeated responses never append to an
                    // older total.
                    expireTicketList.addAll(myExpireTicketList);
                    expireTicketList.addAll(myBuyExpireTicketList);

                    // Labels show the full counts even though the lists below show at most five or
                    // three rows.
                    tvMyTicket.setText(myTicketList.size() + "张 >");
                    tvMyBuyTicket.setText(myBuyTicketList.size() + "张 >");
                    tvExpireTicket.setText(expireTicketList.size() + "张 >");

                    //我的未过期的年票处理
                    lvMyTicket.setVisibility(View.VISIBLE);
                    ivGoToBuyTicket.setVisibility(View.GONE);
                    // At most five own tickets are previewed. For example, 7 tickets give
                    // subList(0, 5), rows 0–4, while the label still reads 7. An empty list hides
                    // the list and shows the buy image, and no new adapter is built.
                    if (myTicketList.size() > 5) {
                        List<TicketBean> list = myTicketList.subList(0, 5);
                        myMineTicketAdapter = new TicketAdapter(context, "1", list);
                    } else if(myTicketList.size() == 0){
                        lvMyTicket.setVisibility(View.GONE);
                        ivGoToBuyTicket.setVisibility(View.VISIBLE);
                    }else {
                        myMineTicketAdapter = new TicketAdapter(context, "1", myTicketList);
                    }
                    lvMyTicket.setAdapter(myMineTicketAdapter);

                    //我购买的年票处理
                    if (myBuyTicketList.size() > 3) {
                        List<TicketBean> list = myBuyTicketList.subList(0, 3);
                        myBuyMineTicketAdapter = new TicketAdapter(context, "1", list);
                    } else {
                        banner_home.setVisibility(View.GONE);
                        viewLine.setVisibility(View.GONE);
                        myBuyMineTicketAdapter = new TicketAdapter(context, "1", myBuyTicketList);
                    }
                    lvMyBuyTicket.setAdapter(myBuyMineTicketAdapter);

                    //我的过期年票处理
                    if (expireTicketList.size() > 3) {
                        List<TicketBean> list = expireTicketList.subList(0, 3);
                        expireMineTicketAdapter = new TicketAdapter(context, "2", list);
                    } else {
                        banner_home2.setVisibility(View.GONE);
                        expireMineTicketAdapter = new TicketAdapter(context, "2", expireTicketList);
                    }
                    lvExpireTicket.setAdapter(expireMineTicketAdapter);

                } else {
                    // On failure the server's message is shown and every list keeps its previous
                    // contents.
                    showShortToast(err);
                }
            }
        }));
    }

    /**
     * Single dispatcher for all seven ids that the binder wires to OnClick.
     */
    @OnClick({R.id.tv_back, R.id.ll_identify, R.id.tv_my_ticket, R.id.tv_my_buy_ticket, R.id.tv_expire_ticket,R.id.ll_ticket_buy,
            R.id.iv_go_to_buy_ticket})
    public void OnClick(View v) {
        Intent intent;
        switch (v.getId()) {
            //点击返回按钮,退出界面
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_identify:
                ToastUtil.makeShortToast(context, "此服务即将上线，敬请期待!");
                break;
            //点击我的年票列表栏,进入全部的我的年票列表,若已购年票为0则不可点击
            case R.id.tv_my_ticket:
                // An empty list makes the count label a no-op, so the full-list screen never opens
                // with nothing in it.
                if (myTicketList.size() == 0) {
                    return;
                }
                intent = new Intent(context, PurchaseTicketActivity.class);
                intent.putExtra("ticketlist", (Serializable) myTicketList);
                intent.putExtra("type", "my");
                startActivity(intent);
                break;
            //点击去购买旅游年票
            case R.id.iv_go_to_buy_ticket:
                // Both buy entries open the purchase screen with the first project returned by
                // ClassifyProject.getHomeNewProject().
                classifylist = ClassifyProject.getHomeNewProject();
                projectBean = classifylist.get(0);
                intent = new Intent(context, TicketYearBuyActivity.class);
                intent.putExtra("projectBean", projectBean);
                startActivity(intent);
                break;
            case R.id.ll_ticket_buy:
                classifylist = ClassifyProject.getHomeNewProject();
                projectBean = classifylist.get(0);
                intent = new Intent(context, TicketYearBuyActivity.class);
                intent.putExtra("projectBean", projectBean);
                startActivity(intent);
                break;
            //点击我的购买列表栏,进入全部的我购买的年票列表,若已购年票为0则不可点击
            case R.id.tv_my_buy_ticket:
                if (myBuyTicketList.size() == 0) {
                    return;
                }
                intent = new Intent(context, PurchaseTicketActivity.class);
                intent.putExtra("ticketlist", (Serializable) myBuyTicketList);
                intent.putExtra("type", "mybuy");
                startActivity(intent);
                break;
            //点击我的过期列表栏,进入全部的过期年票列表,若过期年票为0则不可点击
            case R.id.tv_expire_ticket:
                if (expireTicketList.size() == 0) {
                    return;
                }
                // Passes the two expired groups separately rather than the merged
                // expireTicketList, so the next screen still receives them as two lists.
                intent = new Intent(context, ExpireTicketActivity.class);
                intent.putExtra("myexpireticketlist", (Serializable) myExpireTicketList);
                intent.putExtra("mybuyexpireticketlist", (Serializable) myBuyExpireTicketList);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reads the stored user before anything else, so changes saved by other screens, such as
        // certification, appear here on return.
        user = StoreMember.getInstance().getMember(context);
        if (!isAlive()) return;
        if (user != null) {
            initData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initAD() {
        ViewGroup.LayoutParams layoutParams = banner_home.getLayoutParams();
        int screenWidth = ScreenTool.getScreenWidth(context);
        // Height is 28% of the screen width, cast to int. For example, a width of 1080 gives
        // 302.4, stored as 302.
        layoutParams.height = (int) (screenWidth * 0.28);
        // Each page is drawn by an ImageHolderView from imgbannerUrl. Pages advance every 5000 and
        // animate over 1000, both passed unchanged to ConvenientBanner.
        banner_home.setPages(new CBViewHolderCreator<ImageHolderView>() {
            @Override
            public ImageHolderView createHolder() {
                return new ImageHolderView();
            }
        }, imgbannerUrl)
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_focus})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(5000);
        //设置滚动速度
        banner_home.setScrollDuration(1000);
    }

    private void getAd() {
        // Requests the first banner set with the arguments "0" and "6".
        call1 = Retrofit.getApi().GetAdvertisements("0", "6");
        call1.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<AdvertiseBean>>>() {
            @Override
            public void onResult(boolean result, BaseEntity<List<AdvertiseBean>> info, String err) {
                if (result) {
                    // A null entity gives a no-data toast, a null data list keeps the old banner,
                    // and a failed call is ignored without any message.
                    if (info == null) {
                        showShortToast(context.getString(R.string.no_data));
                    } else {
                        List<AdvertiseBean> data = info.getData();
                        if (data != null) {
                            imgbannerUrl.clear();
                            for (AdvertiseBean list : data) {
                                imgbannerUrl.add(list);
                            }
                            initAD();
                        }
                    }
                }
            }
        }));
    }


    /**
     * Draws one page of banner_home. createView must run before UpdateUI, because UpdateUI loads
     * into the imageView it stored.
     */
    public class ImageHolderView implements Holder<AdvertiseBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflated against banner_home only for its layout parameters; passing false leaves
            // attaching to the banner.
            imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_banner, banner_home, false);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdvertiseBean data) {
            // Loads the ad URL as a bitmap through the application context, showing banner_one
            // until the image arrives.
            Glide.with(MyApplication.applicationContext).load(data.getURL())
                    .asBitmap().placeholder(R.drawable.banner_one).into(imageView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the adapters and then cancels pending calls, so late responses are not delivered
        // to this screen.
        myMineTicketAdapter = null;
        myBuyMineTicketAdapter = null;
        expireMineTicketAdapter = null;
        cancleNet();
    }

    private void initAD2() {
        ViewGroup.LayoutParams layoutParams = banner_home2.getLayoutParams();
        int screenWidth = ScreenTool.getScreenWidth(context);
        // Same sizing as the first banner: 28% of the screen width.
        layoutParams.height = (int) (screenWidth * 0.28);
        banner_home2.setPages(new CBViewHolderCreator<ImageHolderView2>() {
            @Override
            public ImageHolderView2 createHolder() {
                return new ImageHolderView2();
            }
        }, imgbannerUrl2)
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_focus})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(5000);
        //设置滚动速度
        banner_home2.setScrollDuration(1000);
    }

    private void getAd2() {
        // Requests the second banner set with the arguments "0" and "9", feeding imgbannerUrl2 and
        // banner_home2.
        call2 = Retrofit.getApi().GetAdvertisements("0", "9");
        call2.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<AdvertiseBean>>>() {
            @Override
            public void onResult(boolean result, BaseEntity<List<AdvertiseBean>> info, String err) {
                if (result) {
                    if (info == null) {
                        showShortToast(context.getString(R.string.no_data));
                    } else {
                        List<AdvertiseBean> data = info.getData();
                        if (data != null) {
                            imgbannerUrl2.clear();
                            for (AdvertiseBean list : data) {
                                imgbannerUrl2.add(list);
                            }
                            initAD2();
                        }
                    }
                }
            }
        }));
    }

    /**
     * Same as ImageHolderView, but inflated against banner_home2.
     */
    public class ImageHolderView2 implements Holder<AdvertiseBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_banner, banner_home2, false);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdvertiseBean data) {
            Glide.with(MyApplication.applicationContext).load(data.getURL())
                    .asBitmap().placeholder(R.drawable.banner_one).into(imageView);
        }

    }

    /**
     * 取消网络
     */
    private void cancleNet() {
        // Cancels a call only when it is non-null and has been enqueued. A field that is still
        // null because no user was ever present is skipped.
        if (call!=null&&call.isExecuted()){
            call.cancel();
        }
        if (call1!=null&&call1.isExecuted()){
            call1.cancel();
        }
        if (call2!=null&&call2.isExecuted()){
            call2.cancel();
        }
    }
}
