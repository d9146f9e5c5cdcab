/*
 * Shows the signed-in user's purchased cards in a list and lets a card with status "7" be renewed.
 * Each onResume empties the shared listdata and rebuilds the adapter on it; when a member is
 * stored, it also requests the cards. The response appends to listdata and switches between the
 * list and the empty view. Tapping a status-"7" row requests a renewal order and opens
 * PaymentConfirmActivity with it. onDestroy cancels the pending list request.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Payment.PaymentConfirmActivity;
import com.galberex.yikatong.activitys.YearTicket.adapter.BuyCardAdapter;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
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

import org.json.JSONException;

import retrofit2.Call;

public class BuyCardListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView titleTv;

    @Bind(R.id.lv_my_ticket)
    MyListView lvCard;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Backing list shared by the adapter and the item-click handler; row positions index straight
     * into it.
     */
    private List<TicketBean> listdata = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel the list request; the renewal request is not stored here.
     */
    private Call<BaseEntity<List<TicketBean>>> call;

    private BuyCardAdapter adapter;
    private ProjectBean projectBean;
    private User user;

    List<ProjectBean> classifylist = new ArrayList<>();

    /**
     * Sent as the last argument of GetMyBuyCard and left at 0 in this class.
     */
    private int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_card_list);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before each fetch, so returning to the screen reloads the cards rather than
        // appending a second copy.
        listdata.clear();
        user = StoreMember.getInstance().getMember(this);
        initData();
        // Without a stored member no request is made, and the list and empty view stay as the
        // layout defines them.
        if (user != null) {
            getData();
        }
    }

    /**
     * Runs on every resume, so a fresh adapter and click listener replace the previous ones, both
     * bound to the same listdata instance.
     */
    private void initData() {
        titleTv.setText("已购卡片");
        adapter = new BuyCardAdapter(this, listdata);
        lvCard.setAdapter(adapter);

        lvCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Only rows whose status is exactly the string "7" react, and a null status is
                // handled by calling equals on the literal; taps on other rows do nothing.
                if ("7".equals(listdata.get(i).getStatus())) {
                    getRenewOrder(i);
                }
            }
        });
    }

    /**
     * 立即续费
     *
     * @param i
     */
    private void getRenewOrder(final int i) {
        //续费
        //用户请求手机号， 用户token，身份证号
        Retrofit.getApi().getRenewTravelOrder(user.getCELLPHONENUMBER(),
                user.getTOKEN(),
                listdata.get(i).getIDCardNumber(),
                listdata.get(i).getAssTravelCode())
                .enqueue(new ApiCallBack<>(new ApiCall() {
            @Override
            public void onResult(boolean resultState, BaseEntity baseEntity, String msg) throws JSONException {
                // On success the order object from getData() is passed on as a Serializable, with
                // isRenew true and account type "02". On failure only the server message is shown.
                if (resultState) {
                    //获取订单成功
                    Intent intent = new Intent(context, PaymentConfirmActivity.class);
                    intent.putExtra("custaccttype", "02");
                    intent.putExtra("projectBean", projectBean);
                    intent.putExtra("orderBean", (Serializable) baseEntity.getData());
                    intent.putExtra("isRenew", true);
                    startActivity(intent);
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }

    /**
     * Fetches the purchased cards for the stored member; callers must check user for null first,
     * as onResume does.
     */
    private void getData() {
        call = Retrofit.getApi().GetMyBuyCard(user.getCELLPHONENUMBER(), user
                .getTOKEN(), id);
        call.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<TicketBean>>>() {
            @Override
            public void onResult(boolean resultState, BaseEntity<List<TicketBean>> baseEntity, String msg) {
                // Drops the response when isAlive() is false, so a late answer does not touch this
                // activity's views.
                if (!isAlive()) {
                    return;
                }
                if (resultState) {
                    // An empty result shows llEmpty and hides the list. For example, 3 cards hide
                    // llEmpty, append the 3 to listdata and refresh the adapter.
                    if (baseEntity.getData().size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        lvCard.setVisibility(View.GONE);
                    } else {
                        if (baseEntity.getData().size() != 0) {
                            llEmpty.setVisibility(View.GONE);
                            lvCard.setVisibility(View.VISIBLE);
                            listdata.addAll(baseEntity.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }

    @Override
    @OnClick({R.id.tv_back})
    public void onClick(View v) {
        // Reached through the view binder's tv_back listener; it only closes the screen.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancleNet();
    }

    private void cancleNet() {
        // isExecuted becomes true once the call is enqueued, so a request that was never started
        // is left alone.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }
}
