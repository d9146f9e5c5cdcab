/*
 * Shows the signed-in user's orders in a paged list that can be filtered by order type, pulled to
 * refresh, extended by load more, and acted on per row. onResume, every filter change and every
 * successful cancellation go through onRefresh, which empties listdata, resets PageNo to 1 and
 * calls getData. onLoadMore increments PageNo and calls getData, which appends the returned page
 * to listdata, the list OrderAdapter also displays. Row taps open a detail screen chosen by order
 * type. The adapter's pay and cancel callbacks start a payment screen, a travel-card status check
 * or a cancel request. initData must run before any refresh, because it creates the adapter and
 * reads userInfo; onCreate running before onResume guarantees this.
 */
package com.galberex.yikatong.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Payment.PaymentConfirmActivity;
import com.galberex.yikatong.activitys.Payment.PaymentEntranceTicketActivity;
import com.galberex.yikatong.adapter.OrderAdapter;
import com.galberex.yikatong.application.ClassifyProject;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.IsBuyPayTravelBean;
import com.galberex.yikatong.bean.OrderAllBean;
import com.galberex.yikatong.bean.OrderBean;
import com.galberex.yikatong.bean.TravelStatusBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.RefreshEx;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.CommomDialog;
import com.galberex.yikatong.view.TipsDialog;
import com.galberex.yikatong.view.TravelCardBuyAgainDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

public class OrderActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener,PopupMenu.OnMenuItemClickListener
{
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.sizerMenu)
    TextView sizerMenu;

    /**
     * Each request handle is kept so onDestroy can cancel it. A new request of the same kind
     * replaces the previous handle.
     */
    private Call<BaseEntity<List<OrderAllBean>>> orderCall;
    private Call<BaseEntity<OrderAllBean>> allCall;
    private Call<BaseEntity<TravelStatusBean>> statusCall;

    /**
     * Shared with OrderAdapter and never replaced, only cleared and appended. All row callbacks
     * index into it by the clicked position.
     */
    private List<OrderAllBean> listdata=new ArrayList<OrderAllBean>();
    private OrderAdapter adapter;
    private User userInfo;
    /**
     * PageNo and PageSize are sent with every getAllOrder request. PageNo is reset to 1 by
     * onRefresh and moved forward or back by paging.
     */
    private int PageNo=1;
    private int PageSize=20;
    /**
     * Sent to the server as the order type filter. The popup menu sets it to one of the same
     * Chinese type labels that rows are routed by, with 全部 meaning all.
     */
    private String OrderType="全部";
    /**
     * projectBean and orderBean are overwritten on every pay click and passed to the payment
     * screen as extras.
     */
    private ProjectBean projectBean;
    private OrderBean orderBean;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // Creates the adapter and loads userInfo before onResume triggers the first fetch.
        initData();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads from page 1 on every resume, so the list reflects changes made in payment or
        // detail screens after returning.
        onRefresh();
    }

    private void getData()
    {
        showLodingDialog();
        // Both swipe indicators are stopped at the start of every fetch, so only the loading
        // dialog shows progress.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        orderCall = Retrofit.getApi().getAllOrder(userInfo.getCELLPHONENUMBER(), userInfo.getTOKEN(),OrderType,PageNo,PageSize);
        orderCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<OrderAllBean>>>()
        {
            @Override
            public void onResult(boolean b, BaseEntity<List<OrderAllBean>> listBaseEntity, String msg)
            {

                // The dialog is closed before the liveness check, so it is dismissed on every
                // result even if the activity has gone.
                closeLodingDialog();
                if (!isAlive())
                {
                    return;
                }
                // Without data, the page number steps back so the next load more retries the same
                // page (PageNo 3 becomes 2). It returns with no toast and leaves the list and
                // empty views as they were.
                if (listBaseEntity.getData() == null)
                {
                    if (PageNo > 1)
                    {
                        PageNo--;
                    }
                    return;
                }
                if (b && listBaseEntity.getData() != null)
                {
                    // Pages are appended, so after two loads listdata holds page 1 followed by
                    // page 2.
                    listdata.addAll(listBaseEntity.getData());
                    adapter.notifyDataSetChanged();
                    // Both adapter callbacks are reinstalled after each successful page. They read
                    // listdata at click time, so rows from later pages route correctly.
                    adapter.setOnItemPayClickListener(new OrderAdapter.onItemgetPay() {
                        @Override
                        public void onItemgetPay(int position) {
                            // A ticket order goes straight to the ticket payment screen with its
                            // order number and amount, flagged as a repeat payment.
                            if (listdata.get(position).getOrderType().equals("门票订单")){
                                Intent intent = new Intent(context,PaymentEntranceTicketActivity.class);
                                intent.putExtra("orderNo",listdata.get(position).getOrderNo());
                                intent.putExtra("payCount",listdata.get(position).getOrderAmount());
                                intent.putExtra("isSecPay",true);
                                intent.putExtra("custaccttype","02");
                                startActivity(intent);

                            }else if(listdata.get(position).getOrderType().equals("旅游年卡订单"))
                            {
                                // A travel-card order is not paid directly: checkTravelStatus
                                // decides whether the payment screen opens.
                                projectBean = new ProjectBean("办理旅游年卡", R.drawable.home_travel, OrderActivity.class, ClassifyProject.TravelComit, "");
                                orderBean = new OrderBean(listdata.get(position).getOrderNo(),listdata.get(position).getOrderAmount());
                                checkTravelStatus( projectBean,orderBean,listdata.get(position));
                            }else if(listdata.get(position).getOrderType().equals("生活代缴费订单")){
                                // A utility-payment order uses the order's own name as the project
                                // title and opens the payment confirmation screen at once.
                                projectBean = new ProjectBean(listdata.get(position).getOrderName(), R.drawable.home_travel, OrderActivity.class, ClassifyProject.TravelComit, "");
                                orderBean = new OrderBean(listdata.get(position).getOrderNo(),listdata.get(position).getOrderAmount());
                                Intent intent = new Intent(context,PaymentConfirmActivity.class);
                                intent.putExtra("isSecPay",true);
                                intent.putExtra("custaccttype","04");
                                intent.putExtra("projectBean",projectBean);
                                intent.putExtra("orderBean",orderBean);
                                startActivity(intent);
                            }

                        }
                    });
                    adapter.setOnItemCancelClickListener(new OrderAdapter.onItemgetCancel() {
                        @Override
                        public void onItemgetCancel(final int position) {
                            // The cancel request is sent only when the user confirms. Dismissing
                            // the dialog does nothing.
                            new TipsDialog(context).showCallBack("您确定要取消订单？", new TipsDialog.OnConfirmListner() {
                                @Override
                                public void onConfirm(boolean isConfirm) {
                                    if (isConfirm){
                                        cancelOrder(listdata.get(position).getOrderType(),listdata.get(position).getOrderNo());
                                    }
                                }
                            });

                        }
                    });

                } else
                {
                    // A failed page with data present also steps PageNo back, then shows the
                    // server message.
                    if (PageNo > 1)
                    {
                        PageNo--;
                    }
                    showShortToast(msg);
                }
                // With an empty listdata the empty-state layout replaces the list. After a refresh
                // that returns nothing, only the empty layout is visible.
                if (listdata.isEmpty()){
                    listView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }else {
                    listView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }
        }));
    }



    /**
     * 判断用户是否购买过旅游卡
     */
    private void checkTravelStatus( final ProjectBean projectBeans, final OrderBean orderBeans, OrderAllBean orderAllBean) {
        showLodingDialog();
        // The request combines the user's phone number with the clicked order's ID card number,
        // city code and order number.
        IsBuyPayTravelBean buyPayTravelBean = new IsBuyPayTravelBean();
        buyPayTravelBean.CellPhoneNumber = userInfo.getCELLPHONENUMBER();
        buyPayTravelBean.IdCardNumber =  orderAllBean.getIdcardnumber();
        buyPayTravelBean.CityCode =orderAllBean.getCitycode();
        buyPayTravelBean. OrderNo = orderAllBean.getOrderNo();
        // The bean is passed through Utils.getModel and the cast result is what is sent.
        IsBuyPayTravelBean ns = (IsBuyPayTravelBean) Utils.getModel(buyPayTravelBean);
        statusCall = Retrofit.getApi().getPayStatus(ns);
        statusCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<TravelStatusBean>>() {
            @Override
            public void onResult(boolean b, BaseEntity<TravelStatusBean> travelStatusBeanBaseEntity, String msg) throws JSONException {
                closeLodingDialog();
                if (!isAlive())
                {
                    return;
                }
                if (b) {
                    String state = travelStatusBeanBaseEntity.getData().getIsBuyPayTravelState();
                    String messageInfo = travelStatusBeanBaseEntity.getData().getMessageInfo();
                    // A state of "0" opens the payment confirmation with the prepared beans. Any
                    // other state shows the server's message in a notice dialog and opens nothing.
                    if (state.equals("0")) {
                        Intent intent = new Intent(context,PaymentConfirmActivity.class);
                        intent.putExtra("isSecPay",true);
                        intent.putExtra("custaccttype","02");
                        intent.putExtra("projectBean",projectBeans);
                        intent.putExtra("orderBean",orderBeans);
                        startActivity(intent);
                    } else {
                        showBuyNoticeDialog(messageInfo);
                    }
                }else {
                    showShortToast(msg);
                }
            }
        }));
    }

    private void showBuyNoticeDialog(String messageInfo) {
        // The dialog is dismissed only on confirm. Any other close action leaves it to the dialog
        // itself.
        new TravelCardBuyAgainDialog(this, R.style.dialog, messageInfo,
                new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                }
            }
        }).setTitle("温馨提示").show();
    }

    public void initData()
    {
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Read once per activity. getData, checkTravelStatus and cancelOrder all use its phone
        // number, and the first and last also use its token.
        userInfo = StoreMember.getInstance().getMember(context);
        adapter=new OrderAdapter(context,listdata);
        listView.setAdapter(adapter);
        RefreshEx.fixCanNotScrollBug(swipeToLoadLayout, listView);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Routes a tapped row to the detail screen for its order type, passing the whole
                // order as a Serializable extra. Rows of any other type do nothing.
                if (listdata.get(position).getOrderType().equals("生活代缴费订单")){
                    Intent intent = new Intent(OrderActivity.this,ChargeOrderInforActivity.class);
                    intent.putExtra("order",(Serializable)listdata.get(position));
                    startActivity(intent);
                }else if (listdata.get(position).getOrderType().equals("门票订单")){
                    Intent intent = new Intent(OrderActivity.this,TicketOrderInforActivity.class);
                    intent.putExtra("order",(Serializable)listdata.get(position));
                    startActivity(intent);
                }else if (listdata.get(position).getOrderType().equals("旅游年卡订单")){
                    Intent intent = new Intent(OrderActivity.this,OrderInforActivity.class);
                    intent.putExtra("order",(Serializable)listdata.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    private void cancelOrder(final String orderType, final String orderNo) {
        showLodingDialog();
        // The order's own type, not the current filter, is sent together with its number.
        allCall = Retrofit.getApi().CancleOrder( userInfo.getCELLPHONENUMBER(),userInfo.getTOKEN(), orderType,orderNo);
        allCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<OrderAllBean>>() {
            @Override
            public void onResult(boolean b, BaseEntity<OrderAllBean> orderAllBeanBaseEntity, String msg) {
                closeLodingDialog();
                if (!isAlive())
                {
                    return;
                }
                // Success needs both the flag and non-null data. On success onRefresh reloads from
                // page 1 so the cancelled order shows its new state. The server message is shown
                // either way.
                if (b && orderAllBeanBaseEntity.getData() != null){
                    showShortToast(msg);
                    onRefresh();
                }else {
                    showShortToast(msg);
                }
            }
        }));
    }

    @OnClick({R.id.sizerMenu,R.id.tv_back,R.id.tv_right})
    @Override
    public void onClick(View v) {
        // Reached through the click listeners the binder installs on these three ids.
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right://遗失的订单
                Intent intent = new Intent(OrderActivity.this,LoseOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.sizerMenu:
// The popup is anchored to the tapped filter label. The chosen item is handled in onMenuItemClick.
PopupMenu popupMenu = new PopupMenu(this,v);
// 将Menu布局加到菜单中
        popupMenu.getMenuInflater().inflate(R.menu.order_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this);
// 调用show()将PopupMenu显示出来
        popupMenu.show();
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each item sets the visible label and the filter to the same string, then reloads from
        // page 1. An unknown item id changes nothing.
        switch (item.getItemId()){
            case R.id.menu_all://全部
                sizerMenu.setText("全部");
                OrderType = "全部";
                onRefresh();
                break;
            case R.id.menu_ticket://门票
                sizerMenu.setText("门票订单");
                OrderType = "门票订单";
                onRefresh();
                break;
            case R.id.menu_travel://年卡

                sizerMenu.setText("旅游年卡订单");
                OrderType = "旅游年卡订单";
                onRefresh();
                break;
            case R.id.menu_charge://生活代缴费

                sizerMenu.setText("生活代缴费订单");
                OrderType = "生活代缴费订单";
                onRefresh();
                break;
        }
        // Returns false even when an item was handled.
        return false;
    }


    @Override
    public void onLoadMore()
    {
        // The page number advances before the fetch, whether or not the previous page returned
        // data, and steps back if the fetch fails.
        PageNo++;
        // Example: after the first page, PageNo goes from 1 to 2 and page 2 is requested. If that
        // fetch fails, the callback sets it back to 1.
        getData();
    }

    @Override
    public void onRefresh()
    {
        // The list is cleared and the adapter notified before fetching, so stale rows vanish at
        // once. PageNo returns to 1 so the next load more asks for page 2.
        listdata.clear();
        adapter.notifyDataSetChanged();
        PageNo=1;
        getData();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // isExecuted becomes true once a call is enqueued, so only started requests are cancelled.
        // The callbacks' isAlive checks cover results that still arrive.
        if (orderCall!= null && orderCall.isExecuted()){
            orderCall.cancel();
        }
        if (statusCall!= null && statusCall.isExecuted()){
            statusCall.cancel();
        }
        if (allCall!= null && allCall.isExecuted()){
            allCall.cancel();
        }
    }
}
