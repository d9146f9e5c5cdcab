/*
 * Shows the stored member's consumption records in a paged list with pull-to-refresh and
 * load-more. onCreateView binds the views, then initData reads the stored member, attaches the
 * adapter and requests page 1, and initView wires the swipe and scroll listeners. Each reply
 * appends its rows to one list that the adapter displays; refresh empties that list and restarts
 * at page 1. The latest request is kept in a field so onDestroy can cancel it.
 */
package com.galberex.yikatong.activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v13.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.BillAdapter;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.BillBean;
import com.galberex.yikatong.bean.CustomerConsumeEntityBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.ScreenTool;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

@SuppressLint("ValidFragment")
public class BillConsumeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, BillAdapter.ItemClickListener {
    @Bind(R.id.swipe_target)
    RecyclerView recView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Shared with the adapter: getData appends to this list and onRefresh clears it, and the
     * adapter is notified after each change.
     */
    List<CustomerConsumeEntityBean> consumeEntityBeanList = new ArrayList<>();
    private Call<BaseEntity<BillBean>> consumeCall;
    /**
     * Overwritten by every getData call, so only the most recent request can be cancelled in
     * onDestroy.
     */
    Call<BaseEntity<BillBean>> billCall;
    BillAdapter adapter;
    private User user;
    /**
     * One-based page index sent with each request; PageSize is the number of rows asked for per
     * page.
     */
    private int PageNo = 1;
    private int PageSize = 10;

    public BillConsumeFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_consume, container, false);
        // Binding has to come first, because initData and initView use recView and
        // swipeToLoadLayout.
        ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    private void initData() {
        user = StoreMember.getInstance().getMember(context);
        // With no stored member the adapter is never attached and no request is sent, because
        // getData needs the fields of user.
        if (user == null) {
            return;
        }
        adapter = new BillAdapter(consumeEntityBeanList, context);
        adapter.setOnItemClickListener(this);
        recView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Rows are separated by 0.1 dp, converted to pixels for this screen.
        recView.addItemDecoration(new SpaceItemDecoration(ScreenTool.dpTopx(context, 0.1f)));
        recView.setAdapter(adapter);
        getData();
    }

    private void initView() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // When scrolling stops and the list can no longer scroll down (direction 1), the layout is
        // put into its loading-more state.
        recView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

    }

    @Override
    public void OnItemClick(View view, int position) {

    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; a failed load steps PageNo back, so the next load
        // asks for that page again.
        PageNo++;
        getData();
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified before the reply comes, so the old rows
        // disappear at once.
        consumeEntityBeanList.clear();
        // The adapter is null when initData returned early for a missing member.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        PageNo = 1;
        getData();
    }

    private void getData() {
        //获取消费列表
        if (user == null) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            return;
        }
        // Asks for page PageNo with PageSize rows, identified by the member's customer ID, phone
        // number and token.
        billCall = Retrofit.getApi().GetCustomerConsumeInfo(user.getCUSTOMERID(), user.getCELLPHONENUMBER(), user.getTOKEN(),
                "",
                PageNo,
                PageSize);
        billCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<BillBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<BillBean> entity, String message) throws JSONException {
                // Both indicators stop on every reply, success or failure, before the liveness
                // check.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                // Once the fragment is no longer alive, the list and views are left untouched.
                if (!isAlive()) {
                    return;
                }
                if (success) {
                    // A successful reply with no entity shows the empty view and hides the list,
                    // whatever page was asked for.
                    if (entity == null) {
                        llEmpty.setVisibility(View.VISIBLE);
                        swipeToLoadLayout.setVisibility(View.GONE);
                        return;
                    }
                    if (entity.getData() != null) {
                        llEmpty.setVisibility(View.GONE);
                        swipeToLoadLayout.setVisibility(View.VISIBLE);
                        // Rows are appended, so earlier pages stay above the new ones.
                        consumeEntityBeanList.addAll(entity.getData().getCustomerConsumeEntityList());
                        adapter.notifyDataSetChanged();
                    }

                } else if (PageNo > 1) {
                    PageNo--;
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A call is cancelled only if it has been executed; one never enqueued is left alone.
        if (billCall!=null){
            if (billCall.isExecuted()) {
                billCall.cancel();
            }
        }
    }
}
