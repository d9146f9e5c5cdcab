/*
 * Shows a paged list of cards that getTripOrder returns for pay state 2. Unlike
 * CardNotUseFragment, its rows have no click action. onActivityCreated wires the swipe layout and
 * calls initData. onResume, onRefresh and onLoadMore then call getData, which appends pages to
 * listdata. They share the PageNo counter and one tripOrderCall. Resume and refresh cancel, clear
 * and restart at page 1, and load more advances the page.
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
import com.galberex.yikatong.activitys.Travel.adapter.CardUsedAdapter;
import com.galberex.yikatong.activitys.Travel.bean.CardBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.RefreshEx;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CardUsedFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    @Bind(R.id.list_view)
    ListView lvCard;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    private User userInfo;
    private CardUsedAdapter adapter;
    private Call<BaseEntity<List<CardBean>>> tripOrderCall;
    private List<CardBean> listdata = new ArrayList<>();
    private int PageNo = 1;
    private int PageSize = 10;
    private int ImgType = 3;
    /**
     * Sent as the pay-state argument of getTripOrder. This is the only request value that differs
     * from CardNotUseFragment.
     */
    private int PAYSTATE = 2;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_used, container, false);
        // Views must be bound before onActivityCreated configures them.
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
    }

    private void initData() {
        // With no stored member, userInfo is null and all fetches are skipped.
        userInfo = StoreMember.getInstance().getMember(getActivity());
        adapter = new CardUsedAdapter(getActivity(), listdata);
        lvCard.setAdapter(adapter);
        RefreshEx.fixCanNotScrollBug(swipeToLoadLayout, lvCard);
    }

    private void getData() {
        // Spinners stop when the request is sent, not when it completes.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        tripOrderCall = Retrofit.getApi().getTripOrder(userInfo.getCELLPHONENUMBER(),
                userInfo.getTOKEN(), PAYSTATE, userInfo.getCUSTOMERID(), ImgType, PageNo, PageSize, true);
        // The callback checks this captured call, not whichever call tripOrderCall holds later.
        final Call<BaseEntity<List<CardBean>>> call = tripOrderCall;
        tripOrderCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<CardBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<CardBean>> entity, String message) {
                // The callback returns without touching views once isAlive reports false or this
                // call was cancelled by a refresh, resume or destroy.
                if (!isAlive() || call.isCanceled())
                    return;
                if (success && entity.getData() != null) {
                    listdata.addAll(entity.getData());
                    adapter.notifyDataSetChanged();
                    Log.e("BaseEntity", entity.getData().toString());
                } else {
                    // This undoes the load-more increment so the same page is requested again. For
                    // example, a failed page 2 sets PageNo back to 1.
                    if (PageNo > 1)
                        PageNo--;
                    showShortToast(message);
                }
                // The empty view appears only when no rows at all are loaded.
                if (listdata.isEmpty()) {
                    lvCard.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    lvCard.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }
        }));
    }
    @Override
    public void onLoadMore() {
        // The page advances first, and getData rolls it back if the fetch fails.
        PageNo++;
        if (null != userInfo) {
            getData();
        }
    }

    @Override
    public void onRefresh() {
        // The old call is cancelled before clearing, so its response is dropped and does not
        // refill the list.
        cancelNet();
        listdata.clear();
        PageNo = 1;
        if (null != userInfo) {
            getData();
        }
    }

    @Override
    public void onResume() {
        // Here super.onResume runs before the reset and reload from page 1.
        super.onResume();
        cancelNet();
        listdata.clear();
        PageNo = 1;
        if (null != userInfo) {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending callback from reaching the views after destroy.
        cancelNet();
    }

    private void cancelNet() {
        // A call is cancelled only after it has been enqueued, and tripOrderCall is null until the
        // first fetch.
        if (tripOrderCall != null && tripOrderCall.isExecuted()) {
            tripOrderCall.cancel();
        }
    }
}
