/*
 * Lists the logged-in user's overdue cards and lets the user renew one. Each onResume reloads the
 * user, empties listdata, attaches a fresh OverDueAdapter and, when a user exists, fetches the
 * cards with GetOverTimeCard. Tapping a row requests a renewal order for that card and opens
 * PaymentConfirmActivity with the result. Both network callbacks return early once isAlive() is
 * false. onDestroyView cancels the stored list request.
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
import com.galberex.yikatong.activitys.Payment.PaymentConfirmActivity;
import com.galberex.yikatong.activitys.YearTicket.adapter.OverDueAdapter;
import com.galberex.yikatong.application.ClassifyProject;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.TicketBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CardOverDueFragment extends BaseFragment {

    @Bind(R.id.lv_my_ticket)
    MyListView myTicketLv;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Owned by this fragment and shared with each OverDueAdapter, so adding to it and calling
     * notifyDataSetChanged is how rows appear.
     */
    List<TicketBean> listdata = new ArrayList<>();
    List<ProjectBean> classifylist = new ArrayList<>();

    private OverDueAdapter mOverDueAdapter = null;
    private Call<BaseEntity<List<TicketBean>>> call;
    private ProjectBean projectBean;
    private User user;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_overdue, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a login or logout done elsewhere takes effect. With no
        // user, nothing is fetched and the list stays empty.
        user = StoreMember.getInstance().getMember(getActivity());
        // getData appends with addAll, so without this clear each resume would add the same cards
        // again.
        listdata.clear();
        init();
        if (user != null) {
            getData();
        }
    }

    private void init() {
        mOverDueAdapter = new OverDueAdapter(getActivity(), listdata);
        myTicketLv.setAdapter(mOverDueAdapter);
        myTicketLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                getRenewOrder(position);
            }
        });
    }


    /**
     * 获取续费订单并跳转到支付确认页
     *
     * @param position 点击的卡片位置
     */
    private void getRenewOrder(int position) {
        // The order is built from the tapped row's ID card number and travel code. Position
        // indexes listdata, which the adapter displays. This call is not stored in call, so
        // cancleNet does not cancel it.
        Retrofit.getApi().getRenewTravelOrder(user.getCELLPHONENUMBER(), user.getTOKEN(), listdata.get(position).getIDCardNumber(), listdata.get(position).getAssTravelCode()).enqueue(new ApiCallBack<>((success, data, message) -> {
            if (!isAlive())
                return;
            if (success) {
                classifylist = ClassifyProject.getHomeNewProject();
                // The payment page gets the first entry of the home project list as its
                // projectBean.
                projectBean = classifylist.get(0);
                Intent intent = new Intent(context, PaymentConfirmActivity.class);
                intent.putExtra("custaccttype", "02");
                intent.putExtra("projectBean", projectBean);
                // The order payload is cast to Serializable so it can travel as an intent extra.
                intent.putExtra("orderBean", ((Serializable) data.getData()));
                startActivity(intent);
            } else {
                showShortToast(message);
            }
        }));
    }


    private void getData() {
        // Kept in the call field so onDestroyView can cancel it if the view goes away before the
        // reply arrives.
        call = Retrofit.getApi().GetOverTimeCard(user.getCELLPHONENUMBER(), user.getTOKEN(), user.getIDCARDNUMBER(), user.getCITYCODE());
        call.enqueue(new ApiCallBack<BaseEntity<List<TicketBean>>>(new ApiCall<BaseEntity<List<TicketBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<TicketBean>> data, String message) {
                if (!isAlive())
                    return;
                if (success) {
                    // An empty result shows the llEmpty layout in place of the list. A non-empty
                    // one hides llEmpty, shows the list and appends the cards.
                    if (data.getData().size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        myTicketLv.setVisibility(View.GONE);
                    } else {
                        if (data.getData().size() != 0) {
                            llEmpty.setVisibility(View.GONE);
                            myTicketLv.setVisibility(View.VISIBLE);
                            listdata.addAll(data.getData());
                            mOverDueAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    showShortToast(message);
                }
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancleNet();
    }

    /**
     * isExecuted is true once enqueue has run, so only a request that getData actually started is
     * cancelled.
     */
    private void cancleNet() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }

}
