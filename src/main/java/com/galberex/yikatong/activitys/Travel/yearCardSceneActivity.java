/*
 * Shows a paged list of year-card scenic items in a RecyclerView inside a SwipeToLoadLayout.
 * getData requests page PageNo of PageSize items and appends the reply to yearCardSceneBeanList,
 * which SceneAdapter reads. A pull to refresh clears the list and starts again at page 1, and a
 * load-more moves to the next page. Tapping a row opens WebActivity with that item's title and
 * content. The request is kept in a field so that onDestroy can cancel it.
 */
package com.galberex.yikatong.activitys.Travel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v13.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.adapter.SceneAdapter;
import com.galberex.yikatong.activitys.WebActivity;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.CityTicketInfoBean;
import com.galberex.yikatong.bean.InfoBean;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.ScreenTool;
import com.galberex.yikatong.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class yearCardSceneActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, SceneAdapter.ItemClickListener {

    /**
     * The adapter reads this same list, so rows change only after it is edited and
     * notifyDataSetChanged runs.
     */
    List<CityTicketInfoBean> yearCardSceneBeanList = new ArrayList<>();
    SceneAdapter adapter;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recView;

    @Bind(R.id.tv_title)
    TextView title;

    private Call<BaseEntity<List<CityTicketInfoBean>>> yearCardInfoCall;

    /**
     * Pages start at 1 and never drop below it, because getData steps back only when PageNo is
     * above 1. The page size stays fixed at 10.
     */
    private int PageNo = 1;
    private int PageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_card_scene);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * 获取数据
     */
    private void initData(){
        adapter = new SceneAdapter(yearCardSceneBeanList, this);
        adapter.setOnItemClickListener(this);
        recView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recView.addItemDecoration(new SpaceItemDecoration(ScreenTool.dpTopx(context, 0.1f)));
        recView.setAdapter(adapter);
        getData();
    }

    private void initView() {

        title.setText("年卡景区");

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滚动到底部时自动加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page number grows before the request and steps back if it fails or returns no data,
        // so a later load-more asks for that page again.
        PageNo += 1;
        getData();
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified before the reply arrives, so the old rows
        // disappear at once.
        yearCardSceneBeanList.clear();
        adapter.notifyDataSetChanged();
        PageNo = 1;
        getData();
    }

    @Override
    public void OnItemClick(View view, int position) {
        // Clicks past the end are ignored, such as a click that arrives after onRefresh has
        // emptied the list.
        if(position >= yearCardSceneBeanList.size()) {
            return;
        }
        InfoBean infoBean=new InfoBean();
        infoBean.setPUBTITLE(yearCardSceneBeanList.get(position).getTITLE());
        infoBean.setDetailString(yearCardSceneBeanList.get(position).getContentString());
        Intent intent=new Intent(context,WebActivity.class);
        intent.putExtra("infoBean",infoBean);
        startActivity(intent);

    }

    /**
     * 获取年卡景区列表
     */
    private void getData() {

        // Each request replaces this field, so cancelNet can reach only the latest one.
        yearCardInfoCall = Retrofit.getApi().GetYearCardIntroList(PageNo,PageSize);
        yearCardInfoCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<CityTicketInfoBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<CityTicketInfoBean>> t, String error) {
                // Both indicators stop before the isAlive check, so whichever gesture started this
                // request ends on any reply.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                if (!isAlive()) {
                    return;
                }
                if (success) {
                    if(t.getData() == null) {
                        // Example: a load-more from page 2 asks for page 3; if the reply has null
                        // data, PageNo goes back to 2, and the next load-more asks for 3 again. On
                        // page 1 nothing changes.
                        if (PageNo > 1) {
                            PageNo--;
                        }
                        return;
                    }
                    if (t.getData() != null) {
                        // Pages are appended, so page 2's ten rows take positions 10 to 19 after
                        // page 1's.
                        yearCardSceneBeanList.addAll(t.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        showShortToast(error);
                    }
                } else if (PageNo > 1) {
                    PageNo--;
                }
            }
        }));
    }

    @OnClick({R.id.tv_back})
    public void returnLeft(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    private void cancelNet() {
        // The call is cancelled only if it has been enqueued; getData enqueues it as soon as it is
        // created.
        if (yearCardInfoCall != null && yearCardInfoCall.isExecuted()) {
            yearCardInfoCall.cancel();
        }
    }
}
