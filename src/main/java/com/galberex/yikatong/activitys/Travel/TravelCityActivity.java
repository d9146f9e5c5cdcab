/*
 * Shows a paged list of tourist spots. onCreate sets up the RecyclerView and adapter over
 * travelList and requests page 1. Tapping tv_more advances currentPage and requests the next page,
 * whose items are appended. An empty page hides the more view. Tapping a row starts
 * TravelCityInforActivity with that item's ID. The latest call is kept so onDestroy can cancel it.
 */
package com.galberex.yikatong.activitys.Travel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.adapter.TravelCityAdapter2;
import com.galberex.yikatong.activitys.Travel.bean.TravelBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 城市旅游景区列表，点击进入景区详情购票
 */
public class TravelCityActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_more)
    TextView tvMore;

    /**
     * Page numbers start at 1; onClick increments this before each more request is sent.
     */
    private int currentPage = 1;
    private List<TravelBean> travelList = new ArrayList<>();
    private TravelCityAdapter2 adapter;
    /**
     * Holds only the most recent request; each getData call replaces it.
     */
    private Call<BaseEntity<List<TravelBean>>> goodCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_city);
        ButterKnife.bind(this);
        tvTitle.setText("城市旅游");
        adapter = new TravelCityAdapter2(travelList, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TravelCityAdapter2.ItemClickListener() {
            @Override
            public void OnItemClick(View v, int pos) {
                Intent intent = new Intent(context, TravelCityInforActivity.class);
                // pos indexes travelList, the same list instance given to the adapter.
                intent.putExtra("id", travelList.get(pos).ID);
                startActivity(intent);
            }
        });
        getData(currentPage);
    }

    private void getData(int page) {
        showLodingDialog();
        // Requests the given page with 10 items per page; every other argument is fixed and
        // identical on each call.
        goodCall = Retrofit.getApi().TripGoodsSearch(1, "", "", 1, 1, 0, page, 10, "", true, true);
        goodCall.enqueue(new ApiCallBack<BaseEntity<List<TravelBean>>>(new ApiCall<BaseEntity<List<TravelBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<TravelBean>> data, String msg) {
                // Closed before the isAlive check, so the loading dialog is dismissed on every
                // outcome.
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                // A success with null data falls to the else branch and shows msg.
                if (success && data.getData() != null) {
                    // An empty page is taken as the end: the more view is hidden so no further
                    // pages can be requested.
                    if (data.getData().isEmpty()) {
                        tvMore.setVisibility(View.GONE);
                        showShortToast("没有更多数据了");
                    } else {
                        // Appended, so items from earlier pages stay above the new ones.
                        travelList.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }

    @OnClick({R.id.tv_back, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_more:
                currentPage++;
                getData(currentPage);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the latest request is checked; it is cancelled if it was executed, so its callback
        // does not run against a finished screen.
        if (goodCall != null && goodCall.isExecuted()) {
            goodCall.cancel();
        }
    }
}
