/*
 * Shows one order's coupon codes as an unused, selectable list and a used, read-only list, and
 * lets the user pick unused codes to show as a QR code. The order number comes from the launching
 * intent. Each onResume clears the selection and fetches the order detail again, and the reply
 * fills the header views and rebuilds the adapters. Single-row checks arrive through checkGroup
 * and the select-all box through its click handler. Each writes the adapter's static selection map
 * and then rebuilds intentData, the list of checked codes. The verify button puts intentData and
 * the order number into a TicketCardNoBean and opens TicketCardQrActivity with it.
 */
package com.galberex.yikatong.activitys.Travel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.adapter.TicketNotUseAdapter2;
import com.galberex.yikatong.activitys.Travel.adapter.TicketUsedAdapter2;
import com.galberex.yikatong.activitys.Travel.bean.TripGoodsCouponCodeData;
import com.galberex.yikatong.activitys.Travel.bean.TripOrderDetailModelData;
import com.galberex.yikatong.activitys.YearTicket.bean.TicketCardNoBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.TicketOrderDetailBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.CircleImageView;
import com.galberex.yikatong.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

/**
 * 我的卡券详情界面
 */

public class TicketCheckActivity extends BaseActivity implements TicketNotUseAdapter2.CheckInterface{
    @Bind(R.id.tv_back)
    TextView backTv;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.chack_ticket)
    CheckBox ticketCheck;
    @Bind(R.id.ticket_lv)
    MyListView ticketLv;
    @Bind(R.id.ticket_lv2)
    MyListView ticketLv2;
    /**
     * Unused coupon codes of the order; they back the selectable list, and their positions are the
     * keys of the adapter's static selection map.
     */
    private List<TripGoodsCouponCodeData> listdata = new ArrayList<>();
    /**
     * Used coupon codes, shown in the second, read-only list.
     */
    private List<TripGoodsCouponCodeData> listdata2 = new ArrayList<>();
    /**
     * Code numbers of the checked unused coupons; statistics() only appends, so every caller
     * clears this first, and the verify button hands it to the QR screen.
     */
    private List<String > intentData = new ArrayList<>();
    private String [] intentData2 = new String[0];
    private TicketNotUseAdapter2 adapter;
    private TicketUsedAdapter2 adapter2;
    private int PageNo = 1;
    private int PageSize = 10;
    private int ImgType = 3;
    private int PAYSTATE = 1;
    public TripOrderDetailModelData tripOrderDetailModelData = new TripOrderDetailModelData();
    @Bind(R.id.iv_trapImg)
    CircleImageView imageView;
    @Bind(R.id.tv_name)
    TextView travName;
    @Bind(R.id.tv_orderNo)
    TextView orderNo;
    @Bind(R.id.tv_payTime)
    TextView payTime;
    @Bind(R.id.tv_payTotal)
    TextView payTotal;
    @Bind(R.id.buy_num)
    TextView buyNum;
    @Bind(R.id.scan_birth)
    TextView scanBirth;
    private String travelImg, orderno, travelName;
    /**
     * One bean is reused for every launch of the QR screen; its coupon list and order number are
     * set again on each click.
     */
    private TicketCardNoBean ticketCardNoBean=new TicketCardNoBean();
    User userInfo;
    /**
     * Kept so onDestroy can cancel the request if the screen closes before the reply arrives.
     */
    private Call<BaseEntity<TripOrderDetailModelData>> ticketOrderDetailCall;
    CheckBox iv;
    SparseBooleanArray checkedItemPositions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_check);
        ButterKnife.bind(this);
        ticketLv.setFocusable(false);//限制scrollview嵌套listview
        // ticketLv has no adapter yet, so this call returns at the adapter check and no rows are
        // measured here.
        setListViewHeightBasedOnChildren(ticketLv);
        initData();
        initEvent();
    }

    private void initEvent() {
        ticketCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no unused coupons, clicking the box changes nothing.
                if (listdata.size()>0){
                    if (ticketCheck.isChecked()){
                        for (int i = 0; i <listdata.size() ; i++) {
                            intentData.clear();
                            // The adapter class keeps a static map from row position to checked
                            // state; the map and each item's own flag are both set, so the rows
                            // and isAllCheck agree.
                            TicketNotUseAdapter2.getIsSelected().put(i, true);
                            listdata.get(i).setChecked(true);
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        intentData.clear();
                        for (int i = 0; i < listdata.size() ; i++) {
                            listdata.get(i).setChecked(false);
                            TicketNotUseAdapter2.getIsSelected().put(i,false);

                        }
                        adapter.notifyDataSetChanged();
                    }
                    // statistics() appends without clearing, so each branch empties intentData
                    // before it is rebuilt.
                    statistics();
                }
            }
        });
        scanBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean takes intentData only if at least one unused coupon is checked;
                // otherwise it keeps the coupon list it already held.
                for (int i = 0; i < listdata.size(); i++) {
                    if (listdata.get(i).isChecked()) {
                        ticketCardNoBean.setCouponsArr(intentData);
                    }
                }
                // An empty selection shows a toast instead of opening the QR screen.
                if (ticketCardNoBean.getCouponsArr() .size() > 0) {
                    Intent intent = new Intent(context, TicketCardQrActivity.class);
                    ticketCardNoBean.setOrderNo(orderno);
                    // The key must match the one TicketCardQrActivity reads, and that screen
                    // serializes this whole bean into the code.
                    intent.putExtra("ticketCardNoBean", ticketCardNoBean);
                    Log.e("获取到的内容是：", ticketCardNoBean.getCouponsArr().size() + "");
                    startActivity(intent);
                }else {
                    showShortToast("请选择要核销的卡券");
                }
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Every fetch depends on the order number from the launching intent; without it onResume never
     * loads data.
     */
    private void initData() {
        userInfo= StoreMember.getInstance().getMember(context);
        orderno= getIntent().getStringExtra("orderno");
        titleTv.setText("核销选择");
    }
    /**
     * Appends the code of every checked unused coupon in list order and never clears; for example,
     * two checked codes added twice without a clear in between leave four entries.
     */
    public void statistics() {
        for (int i = 0; i < listdata.size(); i++) {
            if (listdata.get(i).isChecked()) {
                intentData.add(listdata.get(i).getCODENO());
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen, for example back from the QR screen, drops the selection and
        // reloads the order from the server.
        intentData.clear();
        ticketCheck.setChecked(false);
        if (orderno != null) {
            getData();
        }
    }
    /**
     * 动态设置ListView的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {

        // A null list, or a list without an adapter, is left unchanged.
        if (listView == null) return;

        ListAdapter adapter = listView.getAdapter();

        if (adapter == null) {
            return;
        }
        // Sets the list to a fixed height covering all rows plus the dividers between them; for
        // example, three rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364 px.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes an unspecified spec in both directions, so each row reports its
            // natural size.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so there is one fewer divider than rows.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    private void getData() {
        TicketOrderDetailBean detailBean = new TicketOrderDetailBean();
        detailBean.orderNo = orderno;
        detailBean.imgType = String.valueOf(ImgType);
        // The request sent is whatever Utils.getModel returns for this bean, cast back to
        // TicketOrderDetailBean.
        detailBean = (TicketOrderDetailBean) Utils.getModel(detailBean);
        ticketOrderDetailCall = Retrofit.getApi().GetTicketOrderDetail(detailBean);
        ticketOrderDetailCall.enqueue(new ApiCallBack<BaseEntity<TripOrderDetailModelData>>(new ApiCall<BaseEntity<TripOrderDetailModelData>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<TripOrderDetailModelData> status, String msg) throws JSONException {
                // A reply that arrives after the screen is gone is dropped before any view is
                // touched.
                if (!isAlive()) {
                    return;
                }
                // Both lists are emptied and their adapters refreshed before the result is
                // checked, so a failed reload leaves no stale rows.
                listdata.clear();
                listdata2.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
                if (isSuccess) {
                    tripOrderDetailModelData = status.getData();
                    if (isSuccess && status.getData() != null) {
                        // Unused codes fill listdata; the header shows the order's image, name,
                        // number, count with an x prefix, total with a ￥ sign, and pay time.
                        listdata.addAll(tripOrderDetailModelData.getTRIPGOODSCOUPONCODES());
                        travelImg = tripOrderDetailModelData.getIMGURL();
                        travelName = tripOrderDetailModelData.getGOODSNAME();
                        Picasso.with(context).load(travelImg).into(imageView);
                        travName.setText(travelName);
                        orderNo.setText(tripOrderDetailModelData.getORDERNO());
                        buyNum.setText("x" + tripOrderDetailModelData.getPAYCOUNTS());
                        payTotal.setText("￥" + tripOrderDetailModelData.getPAYTOTAL());
                        payTime.setText(tripOrderDetailModelData.getPAYTIME());

                        // A new adapter is built for each load, and its row check callback is
                        // routed to checkGroup.
                        adapter = new TicketNotUseAdapter2(context, listdata, travelImg, travelName);
                        adapter.setCheckInterface((position, isChecked) -> {
                            /* 缓存选中的ListView的item position */
                            checkGroup(position, isChecked);
                        });
                        ticketLv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // The used list gets a new adapter only when the reply carries used codes;
                        // otherwise any adapter from an earlier load stays on the now empty
                        // listdata2.
                        if (tripOrderDetailModelData.getUSEDTRIPGOODSCOUPONCODES() != null) {
                            listdata2.addAll(tripOrderDetailModelData.getUSEDTRIPGOODSCOUPONCODES());
                            adapter2 = new TicketUsedAdapter2(context, listdata2, travelImg, travelName);
                            ticketLv2.setAdapter(adapter2);
                        }
                        if (adapter2 != null) {
                            adapter2.notifyDataSetChanged();
                        }
                    } else {
                        // Success with no data shows the server's message.
                        showShortToast(msg);

                    }
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }
    /**
     * Handles one row's check change: records it in the static map, sets the select-all box to
     * whether every item is now checked, refreshes the rows and rebuilds intentData.
     */
    @Override
    public void checkGroup(int position, boolean isChecked) {
        TicketNotUseAdapter2.getIsSelected().put(position, isChecked);
        // isAllCheck reads each item's own checked flag, not the map written above, so it reflects
        // this row only if that item's flag is already set.
        if (isAllCheck()) {
            ticketCheck.setChecked(true);
        }else {
            ticketCheck.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        intentData.clear();
        statistics();
    }
    /**
     * Returns true when no unused coupon is unchecked, so an empty list also counts as all
     * checked.
     */
    private boolean isAllCheck(){
        for (TripGoodsCouponCodeData list:listdata) {
            if (!list.isChecked()) {
                return false;
            }
        }
        return true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    private void cancelNet() {
        // isExecuted is true once the call has been enqueued, so only a request that was started
        // gets cancelled.
        if (ticketOrderDetailCall != null && ticketOrderDetailCall.isExecuted()) {
            ticketOrderDetailCall.cancel();
        }
    }
}
