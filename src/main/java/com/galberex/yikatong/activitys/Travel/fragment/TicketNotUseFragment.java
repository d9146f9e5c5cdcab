/*
 * Shows the unused coupon codes of one order and lets the user tick codes to send to a QR screen.
 * onActivityCreated makes the fragment the swipe layout's refresh and load-more listener. initData
 * then reads the order number from the host intent and wires the list, and getData requests the
 * order detail and fills listdata. Ticking a row adds its card number to intentData, the list
 * stored in ticketCardNoBean, and arms scanBirthTv to open TicketCardQrActivity with that bean.
 * Refresh and load more both call getData again, which sends no page number, so each answer is the
 * whole list.
 */
package com.galberex.yikatong.activitys.Travel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.TicketCardQrActivity;
import com.galberex.yikatong.activitys.Travel.adapter.TicketNotUseAdapter;
import com.galberex.yikatong.activitys.Travel.bean.TripGoodsCouponCodeData;
import com.galberex.yikatong.activitys.Travel.bean.TripOrderDetailModelData;
import com.galberex.yikatong.activitys.YearTicket.bean.TicketCardNoBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.TicketOrderDetailBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.RefreshEx;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

public class TicketNotUseFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.list_view)
    ListView lvCard;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    public TripOrderDetailModelData tripOrderDetailModelData = new TripOrderDetailModelData();
    private Call<BaseEntity<TripOrderDetailModelData>> ticketOrderDetailCall;
    private TicketNotUseAdapter adapter;
    /**
     * The same list object is given to every adapter built here, so clearing or filling it and
     * then notifying the adapter is what changes the rows.
     */
    private List<TripGoodsCouponCodeData> listdata = new ArrayList<>();
    /**
     * Card numbers of the ticked rows in tick order; setCouponsArr stores this very list in
     * ticketCardNoBean, so later adds and removes show in the bean.
     */
    private List<String> intentData = new ArrayList<>();
    private String[] intentData2 = new String[]{};
    private User userInfo;
    private String orderno;
    /**
     * Raised by load more and reset to 1 by refresh; getData does not read it.
     */
    private int PageNo = 1;
    private int PageSize = 10;
    private String travelImg;
    private String travelName;
    private int ImgType = 3;
    private int PAYSTATE = 1;
    /**
     * Carries the order number and the ticked card numbers to TicketCardQrActivity as an intent
     * extra.
     */
    private TicketCardNoBean ticketCardNoBean = new TicketCardNoBean();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_not_use, container, false);
        // The @Bind fields stay null until this call, so everything touching the views must run
        // after onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // initData must come first: getData sends orderno, which initData reads from the intent.
        initData();
        getData();
    }

    private void initData() {
        // Null when the host intent has no orderno extra, and then every request goes out with a
        // null order number.
        orderno = this.getActivity().getIntent().getStringExtra("orderno");
        ticketCardNoBean.setOrderNo(orderno);
        userInfo = StoreMember.getInstance().getMember(getActivity());
        // travelImg and travelName are still null here because they are only set after a response
        // arrives; the adapter is rebuilt with them on the first answer.
        adapter = new TicketNotUseAdapter(getActivity(), listdata, travelImg, travelName);
        lvCard.setAdapter(adapter);
        RefreshEx.fixCanNotScrollBug(swipeToLoadLayout, lvCard);
        lvCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                //多选
                boolean isChecked = lvCard.getCheckedItemPositions().get(position);
                // getChildAt counts only rows on screen, so the adapter position is shifted by the
                // first visible one; position 12 with row 10 at the top gives child 2.
                View v = parent.getChildAt(position - parent.getFirstVisiblePosition());
                ImageView ticketChackIv = (ImageView) v.findViewById(R.id.ticket_chack);
                TextView cardNoTv = (TextView) v.findViewById(R.id.card_no_tv);
                if (isChecked) {
                    ticketChackIv.setImageResource(R.drawable.ticket_select);
                    //核销卡号
                    intentData.add(cardNoTv.getText().toString());
                    Log.e("获得的cardNo值", cardNoTv.getText().toString());
                    ticketCardNoBean.setCouponsArr(intentData);
                    if (ticketCardNoBean.getCouponsArr().size() > 0) {
                        // A new listener replaces the old one on each tick; it sends the bean as
                        // it stands at click time, so codes ticked after this still go along.
                        scanBirthTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent scannerIntent = new Intent(getActivity(), TicketCardQrActivity.class);
                                scannerIntent.putExtra("ticketCardNoBean", ticketCardNoBean);
                                startActivity(scannerIntent);
                            }
                        });
                    }
                } else {
                    // Unticking removes that card number from intentData, which the bean shares,
                    // and keeps the bean with its order number.
                    intentData.remove(cardNoTv.getText().toString());
                    ticketChackIv.setImageResource(R.drawable.ticket_unselect);
                    // Unticking any row gives scanBirthTv a listener that does nothing, even while
                    // other rows stay ticked, until the next tick sets the opening listener again.
                    scanBirthTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
        });
    }

    private void getData() {
        // Both spinners stop as the request starts, not when the answer arrives.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);

        TicketOrderDetailBean userOrderDetailBean = new TicketOrderDetailBean();
        userOrderDetailBean.orderNo = orderno;
        userOrderDetailBean.imgType = String.valueOf(ImgType);
        TicketOrderDetailBean model = (TicketOrderDetailBean) Utils.getModel(userOrderDetailBean);
        ticketOrderDetailCall = Retrofit.getApi().GetTicketOrderDetail(model);
        ticketOrderDetailCall.enqueue(new ApiCallBack<BaseEntity<TripOrderDetailModelData>>(new ApiCall<BaseEntity<TripOrderDetailModelData>>() {
            @Override
            public void onResult(boolean success, BaseEntity<TripOrderDetailModelData> tabBeanBaseEntity, String errMesg) throws JSONException {
                // An answer arriving after the fragment is gone is dropped before any view is
                // touched.
                if (!isAlive()) {
                    return;
                }
                if (success) {
                    tripOrderDetailModelData = tabBeanBaseEntity.getData();
                    // An empty code list returns here, leaving listdata, the adapter and the list
                    // and empty views as they were.
                    if (tripOrderDetailModelData != null && tripOrderDetailModelData.getTRIPGOODSCOUPONCODES().size() == 0) {
                        return;
                    }
                    // success is always true at this point, so only a null data object leads to
                    // the toast.
                    if (success && null != tabBeanBaseEntity.getData()) {
                        // The response holds the full code list, so it replaces what is held.
                        listdata.clear();
                        listdata.addAll(tripOrderDetailModelData.getTRIPGOODSCOUPONCODES());
                        // The adapter built before the first answer has no image and name; it is
                        // rebuilt once with them, before any row can be ticked.
                        if (travelImg == null && travelName == null) {
                            adapter = new TicketNotUseAdapter(getActivity(), listdata,
                                    tripOrderDetailModelData.getIMGURL(), tripOrderDetailModelData.getGOODSNAME());
                            lvCard.setAdapter(adapter);
                        }
                        // Stored only after the check above, so the rebuild happens on the first
                        // answer with data and later answers just notify.
                        travelImg = tripOrderDetailModelData.getIMGURL();
                        travelName = tripOrderDetailModelData.getGOODSNAME();
                        adapter.notifyDataSetChanged();
                    } else {
                        showShortToast(errMesg);
                    }
                    // Reached for a non-empty code list or for null data; with null data listdata
                    // keeps its old rows and decides visibility from them.
                    if (listdata.isEmpty()) {
                        lvCard.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        lvCard.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                }
            }
        }));
    }

    @Override
    public void onLoadMore() {
        PageNo++;
        // Without a stored member no request is sent.
        if (userInfo != null) {
            getData();
        }
    }

    @Override
    public void onRefresh() {
        listdata.clear();
        PageNo = 1;
        if (userInfo != null) {
            getData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    private void cancelNet() {
        // isExecuted turns true once the call is enqueued, so only a call that was actually sent
        // is cancelled.
        if (ticketOrderDetailCall != null && ticketOrderDetailCall.isExecuted()) {
            ticketOrderDetailCall.cancel();
        }
    }

    @Bind(R.id.scan_birth)
    TextView scanBirthTv;
}
