/*
 * Shows a paged hospital list grouped by region, with pull-to-refresh and pull-up load-more.
 * onRefresh clears the data and fetches page 1, onLoadMore fetches the next page, and each
 * successful page is flattened into the adapter's list as a region name followed by that region's
 * hospitals. Page 1 loads as soon as the view is created, and the latest request is cancelled on
 * destroy.
 */
package com.galberex.yikatong.activitys.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.MedicalNewAdapter;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.HospitalAdressBean;
import com.galberex.yikatong.bean.HospitalInfoBean;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.RefreshEx;
import com.galberex.yikatong.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MedicalNewFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.list_view)
    ListView listView;
    MedicalNewAdapter mAdapter;
    /**
     * Mixed rows for the adapter: String region names interleaved with HospitalInfoBean entries,
     * so two regions with 3 and 2 hospitals give 7 rows.
     */
    private List<Object> list = new ArrayList<>();
    private List<HospitalAdressBean> HospitalAdressBeanList = new ArrayList<>();
    private Call<BaseEntity<List<HospitalAdressBean>>> hospitalAdressBeanListCall;
    /**
     * Starts at 1 and is reset there by onRefresh; PageSize is sent with it on every request.
     */
    private int PageNo = 1;
    private int PageSize = 10;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_medical_new_two, container, false);
        // Views must be bound before initData, which configures them and starts the first load.
        ButterKnife.bind(this, view);
        initData();
        initView();

        return view;
    }

    private void initData() {

        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);        //下拉刷新事件监听
        swipeToLoadLayout.setOnLoadMoreListener(this);       //上拉加载更多事件监听
        mAdapter = new MedicalNewAdapter(list, context);
        listView.setAdapter(mAdapter);
        RefreshEx.fixCanNotScrollBug(swipeToLoadLayout, listView);

        listView.setDivider(null);
        // Loads page 1 through the same path as a pull-down refresh.
        onRefresh();
    }

    private void initView() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtil.makeShortToast(context, "此服务即将上线，敬请期待!");
            }
        });
    }

    private void getData() {
        showLodingDialog();
        // Both swipe indicators are stopped at once, so the loading dialog is the only progress
        // shown while the request runs.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        // Each call replaces the stored Call, so cancelNet can reach only the latest request.
        hospitalAdressBeanListCall = Retrofit.getApi().GetHospitalList(PageNo, PageSize);
        hospitalAdressBeanListCall.enqueue(new ApiCallBack<>(
                new ApiCall<BaseEntity<List<HospitalAdressBean>>>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity<List<HospitalAdressBean>> info, String msg) {
                        closeLodingDialog();
                        // The dialog is closed first, then the result is dropped when isAlive()
                        // reports false, so views are not updated after that.
                        if (!isAlive()) {
                            return;
                        }
                        if (isSuccess) {
                            // An empty or missing page leaves the list unchanged.
                            if (info.getData() == null || info.getData().size() == 0) {
                                return;
                            } else if (info.getData() != null) {
                                HospitalAdressBeanList.addAll(info.getData());
                                // 只展开本页新数据，避免加载更多时重复添加前面的页
                                for (HospitalAdressBean hospitalAdressBean : info.getData()) {
                                    String regionName = hospitalAdressBean.getRegionName();
                                    list.add(regionName);
                                    ArrayList<HospitalInfoBean> hospitalInfos = hospitalAdressBean.getHospitalInfos();
                                    list.addAll(hospitalInfos);
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {

                                showShortToast(msg);
                            }
                        } else if (PageNo > 1) {
                            // Example: a load-more from page 2 requests page 3; if it fails,
                            // PageNo returns to 2 and the next pull asks for page 3 again. A
                            // failed refresh keeps PageNo at 1.
                            PageNo--;
                        }
                    }
                }));


    }

    @Override
    public void onLoadMore() {
        // The page is advanced before fetching; a failed request steps it back.
        PageNo++;

        getData();

    }

    @Override
    public void onRefresh() {

        // Clearing both lists and notifying before the fetch empties the view at once, so
        // refreshed rows are not shown after old ones.
        HospitalAdressBeanList.clear();
        list.clear();
        mAdapter.notifyDataSetChanged();
        PageNo = 1;

        getData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    private void cancelNet() {
        if (hospitalAdressBeanListCall != null) {
            // Only a call that has been executed, that is enqueued, is cancelled.
            if (hospitalAdressBeanListCall.isExecuted()) {
                hospitalAdressBeanListCall.cancel();
            }
        }
    }
}
