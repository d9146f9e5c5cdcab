/*
 * Shows the used coupon codes of one order in a read-only list. onActivityCreated makes the
 * fragment the swipe layout's refresh and load-more listener. initData reads the order number from
 * the host intent and sets an adapter over listdata, and getData requests the order detail with
 * image type 3. Each successful answer with codes replaces listdata and builds a new adapter with
 * the answer's image and name, then the list or the empty view is shown. Refresh and load more
 * both call getData again for the same whole list.
 */
package com.galberex.yikatong.activitys.Travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.adapter.TicketUsedAdapter;
import com.galberex.yikatong.activitys.Travel.bean.TripGoodsCouponCodeData;
import com.galberex.yikatong.activitys.Travel.bean.TripOrderDetailModelData;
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

public class TicketUsedFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.list_view)
    ListView lvCard;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Replaced by each successful answer, and null when that answer carries no data.
     */
    private TripOrderDetailModelData tripOrderDetailModelData = new TripOrderDetailModelData();
    private Call<BaseEntity<TripOrderDetailModelData>> tiketOrderDetailCall;
    private TicketUsedAdapter adapter;
    /**
     * Cleared and refilled in place; every adapter built here reads this same list.
     */
    private List<TripGoodsCouponCodeData> listdata = new ArrayList<>();
    private User userInfo;
    private String orderno;
    /**
     * Changed by load more and refresh but not sent with the request.
     */
    private int PageNo = 1;
    private int PageSize = 10;
    private String travelImg;
    private String travelName;
    private int ImgType = 3;
    private int PAYSTATE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket__used, container, false);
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
        initData();
        getData();
    }

    private void initData() {
        orderno = this.getActivity().getIntent().getStringExtra("orderno");
        userInfo = StoreMember.getInstance().getMember(getActivity());
        // travelImg and travelName are still null here; getData sets them and builds a new adapter
        // once an answer with codes arrives.
        adapter = new TicketUsedAdapter(getActivity(), listdata, travelImg, travelName);
        lvCard.setAdapter(adapter);
        RefreshEx.fixCanNotScrollBug(swipeToLoadLayout, lvCard);
    }

    private void getData() {
        // Both spinners stop as the request starts rather than when it ends.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);

        TicketOrderDetailBean userOrderDetailBean = new TicketOrderDetailBean();
        userOrderDetailBean.orderNo = orderno;
        userOrderDetailBean.imgType = String.valueOf(ImgType);
        TicketOrderDetailBean model = (TicketOrderDetailBean) Utils.getModel(userOrderDetailBean);
        tiketOrderDetailCall = Retrofit.getApi().GetTicketOrderDetail(model);
        tiketOrderDetailCall.enqueue(new ApiCallBack<BaseEntity<TripOrderDetailModelData>>(new ApiCall<BaseEntity<TripOrderDetailModelData>>() {
            @Override
            public void onResult(boolean success, BaseEntity<TripOrderDetailModelData> tabBeanBaseEntity, String errMesg) throws JSONException {
                // Drops an answer that arrives after the fragment is gone, before any view is
                // touched.
                if (!isAlive()) {
                    return;
                }
                if (success) {
                    tripOrderDetailModelData = tabBeanBaseEntity.getData();
                    // An empty used-code list returns here, so listdata and the visibility of the
                    // list and empty view stay as they were.
                    if (tripOrderDetailModelData != null && tripOrderDetailModelData.getUSEDTRIPGOODSCOUPONCODES().size() == 0) {
                        return;
                    }
                    // success is already true here; only null data reaches the toast.
                    if (success && null != tabBeanBaseEntity.getData()) {
                        // The response holds the full code list, so it replaces what is held.
                        listdata.clear();
                        listdata.addAll(tripOrderDetailModelData.getUSEDTRIPGOODSCOUPONCODES());
                        travelImg = tripOrderDetailModelData.getIMGURL();
                        travelName = tripOrderDetailModelData.getGOODSNAME();
                        // Unlike the unused-ticket list, a fresh adapter is set on every answer
                        // with codes, so the image and name always match the latest answer.
                        adapter = new TicketUsedAdapter(getActivity(), listdata, travelImg, travelName);
                        lvCard.setAdapter(adapter);
                        Log.e("listdata",listdata.toString());
                    } else {
                        showShortToast(errMesg);
                    }
                    // Reached for a non-empty list or for null data; with null data listdata keeps
                    // whatever it held before.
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
        if (userInfo != null) {
            getData();
        }
    }

    @Override
    public void onRefresh() {
        // Rows are dropped at once and refilled only when the answer comes back; without a stored
        // member no request is sent.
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
        // isExecuted is true once the call is enqueued, so only a sent call is cancelled.
        if (tiketOrderDetailCall != null && tiketOrderDetailCall.isExecuted()) {
            tiketOrderDetailCall.cancel();
        }
    }
}
