/*
 * Shows a paged list of cards that getTripOrder returns for pay state 1, and opens
 * TicketCheckActivity with the tapped row's order number. onActivityCreated hooks the swipe layout
 * to this fragment and calls initData, which loads the stored user and puts the adapter over
 * listdata. onResume, onRefresh and onLoadMore then drive getData, which appends each returned
 * page to listdata. They share the PageNo counter and the single tripOrderCall. Resume and refresh
 * cancel the last call, clear the list and restart at page 1, while load more only advances the
 * page.
 */
package com.galberex.yikatong.activitys.Travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.TicketCheckActivity;
import com.galberex.yikatong.activitys.Travel.adapter.CardNotUseAdapter;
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

public class CardNotUseFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    @Bind(R.id.list_view)
    ListView lvCard;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    private User userInfo;
    private CardNotUseAdapter adapter;
    private Call<BaseEntity<List<CardBean>>> tripOrderCall;
    private List<CardBean> listdata = new ArrayList<>();
    /**
     * Pages count from 1. onRefresh and onResume reset to 1, onLoadMore increments, and a failed
     * fetch steps back.
     */
    private int PageNo = 1;
    private int PageSize = 10;
    private int ImgType = 3;
    /**
     * Sent as the pay-state argument of getTripOrder. CardUsedFragment sends 2 with an otherwise
     * identical request.
     */
    private int PAYSTATE = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_not_use, container, false);
        // Binding must happen here, before onActivityCreated and initData touch swipeToLoadLayout
        // and lvCard.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both gestures are enabled and routed to this fragment's onRefresh and onLoadMore.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        initData();
    }

    private void initData() {
        // If no member is stored, userInfo stays null and every later fetch is skipped by the null
        // checks.
        userInfo = StoreMember.getInstance().getMember(getActivity());
        adapter = new CardNotUseAdapter(getActivity(), listdata);
        lvCard.setAdapter(adapter);
        RefreshEx.fixCanNotScrollBug(swipeToLoadLayout, lvCard);
        //跳转二维码界面 参数：订单号
        lvCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listdata directly, so the list shown must be exactly listdata.
                String orderNumber = listdata.get(position).getORDERNO();
                listdata.get(position).getGoodsName();
                listdata.get(position).getCOUNTS();
                listdata.get(position).getPAYTOTAL();
                // The order number travels under the "orderno" extra.
                Intent intent = new Intent(context, TicketCheckActivity.class);
                intent.putExtra("orderno", orderNumber);
                startActivity(intent);
            }
        });

    }

    private void getData() {
        // Both spinners are stopped as soon as a request is issued, not when its response arrives.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        // Refresh and resume cancel any earlier call before this one replaces it, so cancelNet
        // cancels only the most recent request.
        tripOrderCall = Retrofit.getApi().getTripOrder(userInfo.getCELLPHONENUMBER(),
                userInfo.getTOKEN(), PAYSTATE, userInfo.getCUSTOMERID(), ImgType, PageNo, PageSize, true);
        // The final local pins this request, so the callback checks its own cancellation even
        // after tripOrderCall is reassigned.
        final Call<BaseEntity<List<CardBean>>> call = tripOrderCall;
        tripOrderCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<CardBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<CardBean>> entity, String message) {
                if (!isAlive() || call.isCanceled())
                    return;
                if (success && entity.getData() != null) {
                    // Results are appended. A page from a call cancelled by a later refresh is
                    // ignored.
                    listdata.addAll(entity.getData());
                    adapter.notifyDataSetChanged();
                    Log.e("listdata", listdata.toString());
                } else {
                    // This undoes onLoadMore's increment so the next swipe retries the same page.
                    // For example, a failed page 3 sets PageNo to 2, and the next load more asks
                    // for 3 again. Page 1 is never lowered below 1.
                    if (PageNo > 1)
                        PageNo--;
                    showShortToast(message);
                }
                // Visibility depends on the whole list, so a failed later page keeps the rows
                // already loaded on screen.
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
        // The page advances before the fetch. If getData runs and fails, its failure branch takes
        // the step back.
        PageNo++;
        if (null != userInfo) {
            getData();
        }
    }

    @Override
    public void onRefresh() {
        // The earlier call is cancelled before the list is cleared, so its late response cannot
        // append stale rows.
        cancelNet();
        listdata.clear();
        PageNo = 1;
        if (null != userInfo) {
            getData();
        }
    }

    @Override
    public void onResume() {
        // Each resume, including a return from TicketCheckActivity, reloads from page 1. Here the
        // reset happens before super.onResume runs.
        cancelNet();
        listdata.clear();
        PageNo = 1;
        super.onResume();
        if (null != userInfo) {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling makes a pending callback return early instead of touching views after
        // destroy.
        cancelNet();
    }

    private void cancelNet() {
        // Only a call that has been enqueued is cancelled. Before the first fetch, tripOrderCall
        // is null.
        if (tripOrderCall != null && tripOrderCall.isExecuted()) {
            tripOrderCall.cancel();
        }
    }
}
