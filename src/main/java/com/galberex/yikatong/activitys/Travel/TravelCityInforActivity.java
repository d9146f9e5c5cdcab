/*
 * Shows one scenic-spot goods item identified by the int "id" extra. onCreate binds the views,
 * builds the detail and transaction-record fragments for that id, shows the detail one and
 * requests the item from the server. The request callback fills in the name, price, address and
 * picture and keeps the result in travelBean, which buy needs before it opens the payment page.
 * The tab labels swap the two fragments in fl_content, and onDestroy cancels the request if it was
 * sent.
 */
package com.galberex.yikatong.activitys.Travel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.activitys.Payment.PaymentEntranceTicketActivity;
import com.galberex.yikatong.activitys.Travel.bean.TravelBean;
import com.galberex.yikatong.activitys.Travel.fragment.TransactionrecordFragment;
import com.galberex.yikatong.activitys.Travel.fragment.TravelCityInforFragment;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import retrofit2.Call;

/**
 * 景区详情：商品信息，下方切换“详情”(TravelCityInforFragment) 与“交易记录”(TransactionrecordFragment)，可购票
 */
public class TravelCityInforActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.bt_buy)
    Button btBuy;

    /**
     * Item id from the intent; it is 0 when the extra is absent, and that 0 is still passed to
     * both fragments and to the request.
     */
    private int id;
    /**
     * Null until the detail request succeeds; buy returns without action while it is null.
     */
    private TravelBean travelBean;
    private Fragment inforFragment;
    private Fragment recordFragment;
    /**
     * Kept so that onDestroy can cancel the pending request.
     */
    private Call<BaseEntity<TravelBean>> goodInfoCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_city_infor);
        // Must run after setContentView so that the @Bind fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        tvTitle.setText("景区详情");
        id = getIntent().getIntExtra("id", 0);
        inforFragment = new TravelCityInforFragment(id);
        recordFragment = new TransactionrecordFragment(id);
        // The detail tab is shown first, before the network result arrives.
        showFragment(inforFragment);
        getInfor();
    }

    private void showFragment(Fragment fragment) {
        // replace swaps whichever fragment is currently in fl_content; commitAllowingStateLoss
        // lets a tab tap that comes after the state is saved go through instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }

    private void getInfor() {
        goodInfoCall = Retrofit.getApi().TripGoodsDetailSearch(id);
        goodInfoCall.enqueue(new ApiCallBack<BaseEntity<TravelBean>>(new ApiCall<BaseEntity<TravelBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<TravelBean> data, String msg) {
                // The response arrives asynchronously; when isAlive() is false the callback stops
                // before touching any view.
                if (!isAlive()) {
                    return;
                }
                if (success && data.getData() != null) {
                    travelBean = data.getData();
                    tvName.setText(travelBean.NAME);
                    // Shows the minimum price, e.g. PriceMin 88 gives "￥88起".
                    tvPrice.setText("￥" + travelBean.PriceMin + "起");
                    tvAddress.setText(travelBean.Address);
                    // Loads through the application context, so the image load isn't tied to this
                    // activity; if the load fails, travel_error is shown instead.
                    Glide.with(MyApplication.applicationContext).load(travelBean.BigPic).error(R.drawable.travel_error).into(ivPic);
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }

    @OnClick({R.id.tv_back, R.id.tv_tab_infor, R.id.tv_tab_record, R.id.bt_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_tab_infor:
                showFragment(inforFragment);
                break;
            case R.id.tv_tab_record:
                showFragment(recordFragment);
                break;
            case R.id.bt_buy:
                buy();
                break;
        }
    }

    private void buy() {
        // The login check comes first, so a user without a stored member is sent to login even if
        // the details haven't loaded yet.
        if (StoreMember.getInstance().getMember(context) == null) {
            startActivity(new Intent(context, LoginNewActivity.class));
            return;
        }
        if (travelBean == null) {
            return;
        }
        // Stock 0 shows an out-of-stock toast. Any other value opens the ticket payment page with
        // the bean, the id and the account type "02".
        if (travelBean.Stock == 0) {
            showShortToast("没有库存了");
        } else {
            Intent intent = new Intent(context, PaymentEntranceTicketActivity.class);
            intent.putExtra("TravelTypeBean", travelBean);
            intent.putExtra("id", id);
            intent.putExtra("custaccttype", "02");
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isExecuted is true once enqueue has run, so the guard skips a call that was never sent.
        if (goodInfoCall != null && goodInfoCall.isExecuted()) {
            goodInfoCall.cancel();
        }
    }
}
