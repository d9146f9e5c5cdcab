/*
 * Lists the member's bound bank cards page by page from a network request. A tapped card either
 * opens its detail screen or, when the screen was started to choose a card, is returned to the
 * caller as a result. onResume and onRefresh reset to page 1 and reload, while onLoadMore moves to
 * the next page and appends. getData sends the request, and its callback filters, stores and shows
 * the cards. The list, the adapter and the page counter are shared by these callbacks, and
 * onDestroy cancels the last request.
 */
package com.galberex.yikatong.activitys.Payment.BankCardManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.PABean.PA6098Bean;
import com.galberex.yikatong.PABean.PA6098DetailBean;
import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.BankCardListAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.PACallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.RefreshEx;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;

public class BankCardListActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener,AdapterView.OnItemClickListener{
    @Bind(R.id.list_view)
    ListView swipeListView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    //是否是选择银行卡进来的
    private boolean isChooseCard;

    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * One-based page number sent with each request; a failed request after page 1 steps it back.
     */
    private int PageNo=1;
    private int PageSize=20;
    private BankCardListAdapter adapter;
    /**
     * Shared by the adapter and by item clicks. A first-page load swaps in a new list object, so
     * no code should keep an old reference to it.
     */
    private List<PA6098DetailBean> datas= new ArrayList<>();
    private User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isChooseCard = getIntent().getBooleanExtra("isChooseCard", false);
        setContentView(R.layout.activity_bank_card_list);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        if (isChooseCard){
            tvTitle.setText("选择银行卡");
        }else {
            tvTitle.setText("银行卡列表");
        }
    }

    private void initData() {
        user = StoreMember.getInstance().getMember(this);
        // initData runs before initView so the adapter and member exist. The first request is sent
        // from onResume, not here.
        adapter = new BankCardListAdapter(datas,this);
        swipeListView.setAdapter(adapter);
        swipeListView.setOnItemClickListener(this);
        //修复滑动bug
        RefreshEx.fixCanNotScrollBug(swipeToLoadLayout, swipeListView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //清空数据,重新请求
        datas.clear();
        // Clearing the list and resending page 1 on every resume makes a card added or unbound in
        // another screen show up when the user comes back.
        adapter.setCards(datas);
        PageNo = 1;
        getData(false);
        MobclickAgent.onPageStart("融行通商家版银行卡列表界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通商家版银行卡列表界面");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.tv_right)
    public void add(){
        Intent intent= new Intent(this, AddBankCardActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_back)
    public void returnLeft(View view){
        finish();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Reads from datas rather than the adapter, so datas must match what the adapter shows.
        // The card goes under the "card" key that the detail screen reads.
        intent.putExtra("card", datas.get(position));
        if (isChooseCard){
            //选择完银行卡返给上一页
            setResult(RESULT_OK,intent);
            finish();
        }else {
            intent.setClass(this,BankCardDetailActivity.class);
            startActivity(intent);
        }
    }

    private Call<PA6098Bean> accountInfoCall;
    private void getData(Boolean isLoadMore) {
        // Both spinners are stopped before the request too, so the swipe layout does not stay in a
        // loading state when no request is sent.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        // Without a stored member or its account id, no request goes out and a toast asks the user
        // to retry later.
        if (user !=null&&!TextUtils.isEmpty(user.getPACustAcctId())){
            // Sends a fixed first argument "2", the account id, the page number as a string (page
            // 3 goes as "3") and the token.
            accountInfoCall =Retrofit.getApi().GetCustomerAccountInfo("2",user.getPACustAcctId(), String.valueOf(PageNo),user.getTOKEN());
            accountInfoCall.enqueue(new PACallBack<PA6098Bean>((success, result, message) -> {
                PA6098Bean bean = result;
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);

                // The spinners are reset before this check; once the activity is no longer alive,
                // the result is dropped.
                if (!isAlive()) return;

                if (success&& bean !=null){
                    List<PA6098DetailBean> custAcctInfo = bean.getCustAcctInfo();
                    if (custAcctInfo == null) {
                        custAcctInfo = new ArrayList<>();
                    }
                    //过滤掉没有账号的数据
                    Iterator<PA6098DetailBean> iterator = custAcctInfo.iterator();
                    while (iterator.hasNext()) {
                        if (TextUtils.isEmpty(iterator.next().getAcctId())){
                            iterator.remove();
                        }
                    }
                    // A load-more appends, so 20 shown cards plus 5 new ones gives 25. A
                    // first-page load replaces the list with the filtered response, and an empty
                    // or missing response shows the empty view.
                    if (isLoadMore){
                        if (custAcctInfo !=null){
                            datas.addAll(custAcctInfo);
                        }
                    }else{
                        datas = custAcctInfo;
                    }
                    adapter.setCards(datas);
                    //空数据隐藏列表
                    if (datas.isEmpty()){
                        swipeListView.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    }else{
                        swipeListView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else if (PageNo > 1) {
                    PageNo--;
                }
            }));
        }else {
            showShortToast("没有获得子账户信息,请稍后重试");
        }
    }

    @Override
    public void onLoadMore() {
        // PageNo is advanced before the request and stepped back if the load-more fails, so that
        // page is asked for again next time.
        PageNo++;
        getData(true);
    }

    @Override
    public void onRefresh() {
        // Rows are cleared at once, so the list stays empty until the response arrives.
        datas.clear();
        adapter.setCards(datas);
        PageNo =1;
        getData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    //停止请求
    private void cancelNet() {
        // Only the call stored last is cancelled; the isAlive check in the callback covers any
        // response that arrives afterward.
        if (accountInfoCall!=null&&accountInfoCall.isExecuted()){
            accountInfoCall.cancel();
        }
    }
}
