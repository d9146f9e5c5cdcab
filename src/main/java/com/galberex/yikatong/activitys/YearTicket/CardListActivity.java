/*
 * Shows the user's cards in two lists, health cards above and travel tickets below, both taken
 * from a CardBean passed in the intent under "SER_KEY". For a signed-in user, onCreate also sends
 * two requests. The first fetches a ticket map that fills the purchased, expired and active-ticket
 * lists, which the title-bar button, the expired-card button and row taps use. The second fetches
 * health card details that fill bean for the health-card tap. Those handlers read whatever the
 * responses have stored so far, and onDestroy cancels both requests.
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

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.ResidentHealthCard.ResidentHealthCardActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.HealthCardBean;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.PersonInfoBean;
import com.galberex.yikatong.activitys.YearTicket.adapter.Health_card_Adapter;
import com.galberex.yikatong.activitys.YearTicket.bean.CardBean;
import com.galberex.yikatong.adapter.TicketAdapter;
import com.galberex.yikatong.adapter.TicketAdapter2;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.TicketBean;
import com.galberex.yikatong.bean.TicketRequestBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import retrofit2.Call;

/**
 *  卡列表
 */

public class CardListActivity extends BaseActivity {
    @Bind(R.id.lv_my_ticket)
    MyListView myTicketLv;
    @Bind(R.id.lv_my_ticket2)
    MyListView myTicketLv2;
    @Bind(R.id.tv_right)
    TextView rightTv;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.tv_back)
    TextView backTv;
    @Bind(R.id.outdata_card)
    TextView outCardTv;



    /**
     * Ticket-map request, kept so onDestroy can cancel it.
     */
    private Call<BaseEntity<Map<String, List<TicketBean>>>> call;

    /**
     * Health-card request; only set when getData actually sends it.
     */
    private Call<BaseEntity<HealthCardBean>> call1;

    private User user;

    Health_card_Adapter healthCardAdapter;

    /**
     * Travel tickets from the intent's CardBean; backs myTicketLv2 and its tap handler.
     */
    List<TicketBean> list = new ArrayList<>();
    List<HealthCardBean> healthCardBeanList = new ArrayList<>();
    HealthCardBean healthCardBean = new HealthCardBean();
    /**
     * Filled from the health-card response and passed to ResidentHealthCardActivity; it stays as
     * constructed if no card was returned.
     */
    PersonInfoBean bean = new PersonInfoBean();

    /**
     * 我购买的年票
     */
    private List<TicketBean> myBuyTicketList = new ArrayList<>();

    /**
     * 已失效的年票
     */
    private List<TicketBean> myExpireTicketList = new ArrayList<>();

    /**
     * 已失效的购卖年票
     */
    private List<TicketBean> myBuyExpireTicketList = new ArrayList<>();

    /**
     * 已失效的卡片
     */
    private List<TicketBean> expireTicketList = new ArrayList<>();

    private TicketAdapter2 myMineTicketAdapter = null;

    private TicketAdapter myMineTicketAdapter2 = null;

    /**
     * 我购买的年票适配器
     */
    private TicketAdapter myBuyMineTicketAdapter = null;

    /**
     * 已失效的卡片
     */
    private TicketAdapter expireMineTicketAdapter = null;

    List<ProjectBean> classifylist = new ArrayList<>();

    /**
     * Entries of the "wodenianpiao" list whose status is "8"; passed to TicketDetailActivity as
     * mylist.
     */
    private List<TicketBean> activiteTicket = new ArrayList<>();

    CardBean cardBean = new CardBean();

    private List<TicketBean> myTicketList = new ArrayList<>();

    private ProjectBean projectBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        ButterKnife.bind(this);

        // Both requests depend on a stored member; without one, every list except the intent's
        // stays empty.
        user = StoreMember.getInstance().getMember(this);

        titleTv.setText("卡");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("已购买年卡");

        if (user != null) {
            getTravelTicket(user);
            getData();
        }

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // The caller must put a CardBean under "SER_KEY". This runs whether or not a user is
        // stored, and the two visible lists come only from it.
        cardBean = (CardBean) getIntent().getSerializableExtra("SER_KEY");
        list = cardBean.getCustomerTravels();
        healthCardBeanList = cardBean.getHealthCards();
        healthCardAdapter = new Health_card_Adapter(healthCardBeanList, getApplicationContext());
        // An empty list is hidden outright instead of being shown with no rows.
        if (healthCardBeanList.size() == 0){
            myTicketLv.setVisibility(View.GONE);
        }
        if (list.size() == 0){
            myTicketLv2.setVisibility(View.GONE);
        }
        // Logs the combined count; for example, 2 travel tickets and 1 health card log 3.
        Log.e("列表的长度为：","" + (list.size() + healthCardBeanList.size()));
        myMineTicketAdapter = new TicketAdapter2(getApplicationContext(), "1", list);
        myTicketLv.setAdapter(healthCardAdapter);
        myTicketLv2.setAdapter(myMineTicketAdapter);
        myTicketLv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only status "8" rows open the detail screen, and activiteTicket is still empty
                // if the ticket response has not arrived.
                if ("8".equals(list.get(i).getStatus())) {
                    Intent intent = new Intent(context, TicketDetailActivity.class);
                    intent.putExtra("mylist", (Serializable) activiteTicket);
                    intent.putExtra("ticketbean", list.get(i));
                    startActivity(intent);
                }
            }
        });
        myTicketLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the health-card screen only for an entry that has a card and has status
                // "3". bean carries whatever getData has copied so far, possibly nothing.
                if (healthCardBeanList.get(i).isHasCard() && "3".equals(healthCardBeanList.get(i).getStatus())){
                    Intent intent = new Intent(context,ResidentHealthCardActivity.class);
                    intent.putExtra("personalInfo",bean);
                    startActivity(intent);
                }
            }
        });

        //已购买年卡
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PurchaseTicketActivity.class);
                // Passes myBuyTicketList as it stands at click time: the empty initial list before
                // the ticket response, afterwards the list the response gave.
                intent.putExtra("ticketlist", (Serializable) myBuyTicketList);
                intent.putExtra("type", "mybuy");
                startActivity(intent);
            }
        });

        // Replaces the adapter set a few lines above with one built on the activity context over
        // the same list.
        myMineTicketAdapter = new TicketAdapter2(this, "1", list);
        myTicketLv2.setAdapter(myMineTicketAdapter);

        //已失效的卡片
        outCardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // expireTicketList merges both expired lists, so the button does nothing until a
                // response returns at least one expired ticket. For example, 0 plus 2 opens the
                // screen, which receives the two lists separately.
                if (expireTicketList.size() == 0) {
                    return;
                }
                Intent intent = new Intent(context, ExpireTicketActivity.class);
                intent.putExtra("myexpireticketlist", (Serializable) myExpireTicketList);
                intent.putExtra("mybuyexpireticketlist", (Serializable) myBuyExpireTicketList);
                startActivity(intent);
            }
        });


    }

    private void getData() {
        // Health-card details are requested only when getRealNameStatus() is 2; otherwise call1
        // stays null.
        if (user.getRealNameStatus() == 2) {
            call1 = Retrofit.getApi().GetHealthCardInfo(user.getCELLPHONENUMBER(), user.getTOKEN(), user.getCITYCODE(),user.getIDCARDNUMBER());
            call1.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<HealthCardBean>>() {
                @Override
                public void onResult(boolean resultState, BaseEntity<HealthCardBean> baseEntity, String msg) throws JSONException {
                    if (!isAlive()) {
                        return;
                    }
                    if (resultState) {
                        // Fields are copied only when data is present and isHasCard() is true.
                        // Failures and card-less answers leave bean untouched and show no message.
                        if (baseEntity.getData() != null) {

                            if (baseEntity.getData().isHasCard()) {
                                healthCardBean = baseEntity.getData();
                                bean.setPortraitImg(healthCardBean.getPortraitImg());
                                bean.setIDCardImg(healthCardBean.getIDCardImg());
                                bean.setIDCardBackImg(healthCardBean.getIDCardBackImg());
                                bean.setName(healthCardBean.getName());
                                bean.setBirthday(healthCardBean.getBirthday());
                                bean.setSex(healthCardBean.getSex());
                                bean.setNation(healthCardBean.getNation());
                                bean.setIDCardNo(healthCardBean.getIDCardNo());
                                bean.setIDCardValidDate(healthCardBean.getIDCardValidDate());
                                // The response's phone number and bank picture go into differently
                                // named PersonInfoBean fields.
                                bean.setCellphoneNumber(healthCardBean.getPhoneNumber());
                                bean.setBankImg(healthCardBean.getBankPic());
                                bean.setBankName(healthCardBean.getBankName());
                                bean.setBankNo(healthCardBean.getBankNo());
                                bean.setAuditTime(healthCardBean.getAuditTime());
                            }
                        }
                    }
                }
            }));
        }
    }

    /**
     * 获取行程年票列表
     *
     * @param user
     */
    private void getTravelTicket(User user) {
        // Request body with id "0" plus the user's token and phone number.
        TicketRequestBean ticketRequestBean = new TicketRequestBean();
        ticketRequestBean.setId("0");
        ticketRequestBean.setToken(user.getTOKEN());
        ticketRequestBean.setCellPhoneNumber(user.getCELLPHONENUMBER());
        call = Retrofit.getApi().CustomerTravels(ticketRequestBean);
        call.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<Map<String, List<TicketBean>>>>() {
            @Override
            public void onResult(boolean resultState, BaseEntity<Map<String, List<TicketBean>>> baseEntity, String msg) {
                if (!isAlive()) {
                    return;
                }
                if (resultState) {
                    Map<String, List<TicketBean>> data = baseEntity.getData();
                    if (data == null) {
                        return;
                    }
                    // The response map is keyed by list name. Four keys are read, and each list
                    // field is replaced by the server's list rather than appended to.
                    myTicketList = data.get("wodenianpiao");
                    // activiteTicket is appended to, not cleared; this request is sent once per
                    // onCreate.
                    for (TicketBean ticketBean :myTicketList) {
                        if ("8".equals(ticketBean.getStatus())){
                            activiteTicket.add(ticketBean);
                        }
                    }
                    myBuyTicketList = data.get("wodegoumai");
                    myExpireTicketList = data.get("wodeshixiao");
                    myBuyExpireTicketList = data.get("goumaishixiao");
                    // A fresh list, so the merged count reflects only this response; for example,
                    // 1 entry under "wodeshixiao" and 2 under "goumaishixiao" give 3.
                    expireTicketList = new ArrayList<>();
                    expireTicketList.addAll(myExpireTicketList);
                    expireTicketList.addAll(myBuyExpireTicketList);
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancleNet();
    }

    /**
     * Cancels each request that has been enqueued; call1 is null when the health request was
     * skipped, and the null check covers that.
     */
    private void cancleNet() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        if (call1 != null && call1.isExecuted()) {
            call1.cancel();
        }
    }

}
