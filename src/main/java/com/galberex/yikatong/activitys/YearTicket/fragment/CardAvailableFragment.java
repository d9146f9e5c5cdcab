/*
 * Shows the signed-in user's card packet as three lists (health cards, bus service products and
 * travel tickets), or an empty-state panel when all three are empty. Views are bound and click
 * listeners set once in onCreateView. Every onResume rereads the user, empties the three backing
 * lists, builds new adapters over them and, if a user is stored, requests the packet. The reply
 * callback fills the lists, sets which views show and notifies the adapters, while onDestroyView
 * cancels a request that was sent.
 */
package com.galberex.yikatong.activitys.YearTicket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Bus.BusQrcodeActivity;
import com.galberex.yikatong.activitys.Home.HomeFragmentNew;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.HealthCardBean;
import com.galberex.yikatong.activitys.YearTicket.TicketDetailActivity;
import com.galberex.yikatong.activitys.YearTicket.adapter.Health_card_Adapter;
import com.galberex.yikatong.activitys.YearTicket.bean.CardBean;
import com.galberex.yikatong.adapter.BusServiceAdapter;
import com.galberex.yikatong.adapter.TicketAdapter2;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.BusServiceBean;
import com.galberex.yikatong.bean.TicketBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.MedicalUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

public class CardAvailableFragment extends BaseFragment {

    @Bind(R.id.lv_my_ticket)
    MyListView myTicketLv;
    @Bind(R.id.lv_my_ticket2)
    MyListView myTicketLv2;
    @Bind(R.id.lv_my_ticket3)
    MyListView myTicketLv3;

    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.ll_list)
    LinearLayout llList;

    /**
     * Held so that onDestroyView can cancel it. It is replaced on each getCardList call.
     */
    private Call<BaseEntity<CardBean>> call;
    /**
     * These backing lists are shared with the adapters by reference. They are only cleared and
     * added to, never replaced, so the adapters built in initData keep seeing them.
     */
    List<TicketBean> list = new ArrayList<>();
    List<HealthCardBean> healthCardList = new ArrayList<>();
    List<BusServiceBean> busServiceList = new ArrayList<>();
    /**
     * Replaced by each successful reply's data.
     */
    private  CardBean cardBean = new CardBean();
    private TicketAdapter2 myMineTicketAdapter = null;
    Health_card_Adapter healthCardAdapter;
    BusServiceAdapter busServiceAdapter;
    /**
     * Reread from StoreMember on every resume, so a sign-in or sign-out made elsewhere is picked
     * up when the fragment returns.
     */
    private User user;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_availablet, container, false);
        // Binding must come before initListener, which sets listeners on the bound list views.
        ButterKnife.bind(this,view);
        initListener();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        user = StoreMember.getInstance().getMember(getActivity());
        // Clearing before the request stops rows from an earlier resume from doubling when the
        // reply adds to the lists again.
        list.clear();
        busServiceList.clear();
        healthCardList.clear();
        // Runs even with no user, so the views get adapters over the emptied lists before any
        // request.
        initData();
        if (user != null){
            getCardList();
        }
    }

    private void initData() {
        healthCardAdapter = new Health_card_Adapter(healthCardList,getActivity());
        busServiceAdapter = new BusServiceAdapter(busServiceList,getActivity());
        myMineTicketAdapter = new TicketAdapter2(getActivity(), "1",list);
        // Health cards go in the first list view, bus services in the second and travel tickets in
        // the third. The click listeners and the visibility logic rely on this pairing.
        myTicketLv.setAdapter(healthCardAdapter);
        myTicketLv2.setAdapter(busServiceAdapter);
        myTicketLv3.setAdapter(myMineTicketAdapter);
    }

    private void initListener() {
        myTicketLv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any bus service row opens the same QR code screen, whatever position was tapped.
                startActivity(new Intent(context, BusQrcodeActivity.class));
            }
        });

        myTicketLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any health card row starts the same check, passing the stored user and the home
                // screen's static city. The tapped row is not used.
                new MedicalUtils(context).getMedicalServiceStatus(user, HomeFragmentNew.city, null,"居民健康卡");
            }
        });
        myTicketLv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only tickets with status "8" open the detail screen; taps on other rows do
                // nothing. The whole list goes as a Serializable extra, along with the tapped
                // ticket.
                if ("8".equals(list.get(position).getStatus())) {
                    Intent intent = new Intent(context, TicketDetailActivity.class);
                    intent.putExtra("mylist", (Serializable) list);
                    intent.putExtra("ticketbean", list.get(position));
                    startActivity(intent);
                }
            }
        });
    }
    private void getCardList() {
        // Sends the user's phone number, token, ID card number and city code plus the home
        // screen's city. The user must be non-null here, which onResume checks before calling.
        call = Retrofit.getApi().GetCardPacketList(user.getCELLPHONENUMBER(),user.getTOKEN(),user.getIDCARDNUMBER(),user.getCITYCODE(),HomeFragmentNew.city);
        call.enqueue(new ApiCallBack<BaseEntity<CardBean>>(new ApiCall<BaseEntity<CardBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<CardBean> bean, String msg) throws JSONException {
                // A reply that arrives after the fragment is gone is dropped before any view is
                // touched.
                if (!isAlive()) return;
                if (success) {
                    // The reply's data replaces the held CardBean.
                    cardBean = bean.getData();

                    List<TicketBean> cardlist1 = cardBean.getCustomerTravels() != null ? cardBean.getCustomerTravels() : new ArrayList<TicketBean>();
                    List<HealthCardBean> cardlist2= cardBean.getHealthCards() != null ? cardBean.getHealthCards() : new ArrayList<HealthCardBean>();
                    List<BusServiceBean> cardlist3 = cardBean.getCustomerProducts() != null ? cardBean.getCustomerProducts() : new ArrayList<BusServiceBean>();
                    // A list missing from the server reply is treated as empty, so the three size
                    // checks always have a list to read.
                    if(cardlist1.size()==0&&cardlist2.size()==0&&cardlist3.size()==0){
                        // When all three lists are empty, the empty panel replaces the list area,
                        // and the return skips the adapter notices below.
                        llEmpty.setVisibility(View.VISIBLE);
                        llList.setVisibility(View.GONE);
                        return;
                    }else{
                        llEmpty.setVisibility(View.GONE);
                        llList.setVisibility(View.VISIBLE);
                        myTicketLv.setVisibility(View.VISIBLE);
                        myTicketLv2.setVisibility(View.VISIBLE);
                        myTicketLv3.setVisibility(View.VISIBLE);

                        // A list view is hidden when its data is empty. Each view is made visible
                        // again first, so one hidden on an earlier resume shows once data arrives.
                        if(cardlist2.size()==0){
                            // The nesting covers all eight empty/non-empty combinations, but the
                            // result is simple: each list is added exactly when its data is
                            // non-empty, and its view is hidden exactly when that data is empty.
                            // Example: no health cards, two bus products and one ticket hides only
                            // the first view and fills busServiceList and list.
                            myTicketLv.setVisibility(View.GONE);
                            if(cardlist3.size()==0){
                                myTicketLv2.setVisibility(View.GONE);
                                if(cardlist1.size()==0){
                                    myTicketLv3.setVisibility(View.GONE);
                                }else{
                                    list.addAll(cardlist1);
                                }
                            }else{
                                busServiceList.addAll(cardlist3);
                                if(cardlist1.size()==0){
                                    myTicketLv3.setVisibility(View.GONE);
                                }else{
                                    list.addAll(cardlist1);
                                }
                            }
                        }else{
                            healthCardList.addAll(cardlist2);
                            if(cardlist3.size()==0){
                                myTicketLv2.setVisibility(View.GONE);
                                if(cardlist1.size()==0){
                                    myTicketLv3.setVisibility(View.GONE);
                                }else{
                                    list.addAll(cardlist1);
                                }
                            }else{
                                busServiceList.addAll(cardlist3);
                                if(cardlist1.size()==0){
                                    myTicketLv3.setVisibility(View.GONE);
                                }else{
                                    list.addAll(cardlist1);
                                }
                            }
                        }
                    }
                    // All three adapters are notified so that each list view redraws from its
                    // backing list, filled or empty.
                    myMineTicketAdapter.notifyDataSetChanged();
                    healthCardAdapter.notifyDataSetChanged();
                    busServiceAdapter.notifyDataSetChanged();
                } else {
                    // On failure the message is shown as a toast, the lists stay as cleared in
                    // onResume, and view visibility is left as before.
                    showShortToast(msg);
                }
            }
        }));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still tied to this view once the view is destroyed.
        cancleNet();
    }

    private void cancleNet() {
        // call stays null until the first request. Only a call that has been sent is cancelled.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }
}
