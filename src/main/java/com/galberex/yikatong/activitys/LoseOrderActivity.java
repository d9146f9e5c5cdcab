/*
 * Shows the signed-in member's lost orders. onCreate binds the views, attaches an adapter over a
 * shared list and, when a member is stored, starts one asynchronous request for a single page of
 * orders. The callback refills the list in place, refreshes the adapter and toggles the empty
 * hint. onDestroy cancels a request that is still pending.
 */
package com.galberex.yikatong.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.bean.CardBean;
import com.galberex.yikatong.adapter.LoseOrderAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 遗失的订单：未付款已取消的订单列表
 */
public class LoseOrderActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_order)
    ListView lvOrder;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * These four values go into every request unchanged. Only page 1 of 50 is ever requested, and
     * there is no paging.
     */
    private int PAYSTATE = 0;
    private int ImgType = 3;
    private int PageNo = 1;
    private int PageSize = 50;
    /**
     * The adapter holds this same list object, so it is cleared and refilled rather than replaced.
     */
    private List<CardBean> list = new ArrayList<>();
    private LoseOrderAdapter adapter;
    private Call<BaseEntity<List<CardBean>>> orderCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lose_order);
        ButterKnife.bind(this);
        tvTitle.setText("遗失的订单");
        adapter = new LoseOrderAdapter(context, list);
        lvOrder.setAdapter(adapter);
        // With no stored member no request is made and the list stays empty.
        User user = StoreMember.getInstance().getMember(context);
        if (user != null) {
            getData(user);
        }
    }

    private void getData(User user) {
        showLodingDialog();
        orderCall = Retrofit.getApi().getTripOrder(user.getCELLPHONENUMBER(), user.getTOKEN(), PAYSTATE, user.getCUSTOMERID(), ImgType, PageNo, PageSize, true);
        orderCall.enqueue(new ApiCallBack<BaseEntity<List<CardBean>>>(new ApiCall<BaseEntity<List<CardBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<CardBean>> entity, String message) {
                // The dialog is closed before the liveness check, so it is dismissed on every
                // outcome, even when the screen is already gone.
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                // A successful call with null data is treated as a failure and shows the server
                // message instead.
                if (success && entity.getData() != null) {
                    list.clear();
                    list.addAll(entity.getData());
                    adapter.notifyDataSetChanged();
                    // The hint is shown only after a successful load that returned zero orders.
                    tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    showShortToast(message);
                }
            }
        }));
    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isExecuted is true once enqueue has run. Cancelling keeps the callback from touching
        // views after the screen is destroyed.
        if (orderCall != null && orderCall.isExecuted()) {
            orderCall.cancel();
        }
    }
}
