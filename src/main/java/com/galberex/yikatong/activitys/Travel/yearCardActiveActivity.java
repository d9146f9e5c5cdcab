/*
 * Shows year-card activities as a sectioned list. Each group's name is a String row, followed by
 * that group's CityTicketInfoBean rows, all in one mixed Object list that ActiveAdapter reads.
 * onCreate binds the views, then initData attaches the adapter and starts the list request, and
 * initView sets the title and the row-click handler. Tapping an item row requests that item's
 * detail by ID and opens WebActivity with its title and content in an InfoBean. Both requests are
 * kept in fields so that onDestroy can cancel them.
 */
package com.galberex.yikatong.activitys.Travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.adapter.ActiveAdapter;
import com.galberex.yikatong.activitys.Travel.bean.CardActiveBean;
import com.galberex.yikatong.activitys.WebActivity;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.CityTicketInfoBean;
import com.galberex.yikatong.bean.InfoBean;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class yearCardActiveActivity extends BaseActivity {

    private Call<BaseEntity<List<CardActiveBean>>> yearCardActivityListCall;
    private Call<BaseEntity<CityTicketInfoBean>> yearCardListCall;

    @Bind(R.id.listview)
    PinnedSectionListView listView;

    @Bind(R.id.tv_title)
    TextView title;

    ActiveAdapter mAdapter;
    /**
     * Holds group names and items interleaved in display order. The adapter holds this same list,
     * so rows appear once it is filled and notifyDataSetChanged runs.
     */
    private List<Object> list = new ArrayList<>();
    private List<CardActiveBean> CardActiveBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_card_active);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * 获取数据
     */
    private void initData(){
        // The adapter is attached before getData starts, so the reply's notifyDataSetChanged
        // always has an adapter to refresh.
        mAdapter = new ActiveAdapter(list,this);
        listView.setAdapter(mAdapter);
        getData();
    }

    private void initView() {

        title.setText("年卡前线");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // 分组标题项为字符串，不可点击
                if(parent.getAdapter().getItem(position) instanceof String){
                    return;
                }
                // Every non-String row is a CityTicketInfoBean, because getData adds only group
                // names and those beans.
                CityTicketInfoBean cityTicketInfoBean = (CityTicketInfoBean) parent.getAdapter().getItem(position);
                GetTravelActivitySingle(cityTicketInfoBean.getID());
            }
        });
    }

    private void GetTravelActivitySingle(int id){
        // Each tap replaces this field, so cancelNet can reach only the most recent detail
        // request.
        yearCardListCall = Retrofit.getApi().GetYearCardActiveInfoList(id);
        yearCardListCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<CityTicketInfoBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<CityTicketInfoBean> t, String error) {
                // A reply for a screen that isAlive reports as gone is dropped, so no WebActivity
                // is started from it.
                if (!isAlive()) {
                    return;
                }
                if (success) {
                    // A successful reply with no data opens nothing and shows no message.
                    if(t.getData() == null) {
                        return;
                    }
                    if (t.getData() != null) {
                        InfoBean infoBean=new InfoBean();
                        infoBean.setPUBTITLE(t.getData().getTITLE());
                        infoBean.setDetailString(t.getData().getContentString());
                        Intent intent=new Intent(context,WebActivity.class);
                        intent.putExtra("infoBean",infoBean);
                        startActivity(intent);
                    } else {
                        showShortToast(error);
                    }
                }
            }
        }));
    }
    /**
     * 获取年卡活动列表
     */
    private void getData() {

        yearCardActivityListCall = Retrofit.getApi().GetYearCardActiveList();
        yearCardActivityListCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<CardActiveBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<CardActiveBean>> t, String error) {
                if (!isAlive()) {
                    return;
                }
                if (success) {
                    if(t.getData() == null) {
                        // On an empty reply the user sees a toast, and the list keeps no rows.
                        showShortToast("暂无数据");
                        return;
                    }
                    if (t.getData() != null) {
                        // Example: groups A with items a1 and a2, and B with b1, fill list as A,
                        // a1, a2, B, b1, which is five rows with two headers.
                        CardActiveBeanList.addAll(t.getData());
                        for (CardActiveBean cardActiveBean:CardActiveBeanList) {
                            String groupItem = cardActiveBean.getNAME();
                            list.add(groupItem);
                            ArrayList<CityTicketInfoBean> arrayList = cardActiveBean.getTravelActivityModels();
                            list.addAll(arrayList);
                        }

                        mAdapter.notifyDataSetChanged();

                    } else {
                        showShortToast(error);
                    }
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
        // A call is cancelled only if it was created and enqueued; the detail call stays null
        // until an item is tapped.
        if (yearCardActivityListCall != null && yearCardActivityListCall.isExecuted()) {
            yearCardActivityListCall.cancel();
        }
        if(yearCardListCall != null && yearCardListCall.isExecuted()){
            yearCardListCall.cancel();
        }
    }
}
