/*
 * Shows the year-ticket introduction entries for one city and opens the detail of a tapped entry
 * in WebActivity. onCreate reads the CityEntity from the intent, titles the screen with the city
 * name, backs the list with listInfoBeans through the adapter, and requests the entry list by city
 * code. A tap fetches that entry by its ID, copies its title and content into an InfoBean and
 * starts WebActivity with it. Both callbacks return early when isAlive() is false, and onDestroy
 * cancels the stored list request.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.WebActivity;
import com.galberex.yikatong.adapter.CityTicketInfoAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.CityEntity;
import com.galberex.yikatong.bean.CityTicketInfoBean;
import com.galberex.yikatong.bean.InfoBean;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CityIntroActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_introduce)
    ListView lvIntroduce;
    private CityTicketInfoAdapter adapter;
    /**
     * The adapter is built on this same list, so appending here and then calling
     * notifyDataSetChanged updates the rows, and a row position indexes straight into it.
     */
    private List<CityTicketInfoBean> listInfoBeans = new ArrayList<>();

    private CityEntity cityEntity;
    /**
     * Only the list request is held here, so onDestroy can cancel it; the per-entry requests are
     * enqueued without being stored.
     */
    private Call<BaseEntity<List<CityTicketInfoBean>>> call;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_ticket_introduction);
        ButterKnife.bind(this);
        // Both initView and getCityIntros dereference cityEntity, so the intent has to carry a
        // "cityEntity" extra and it must be read before they run.
        cityEntity = (CityEntity) getIntent().getSerializableExtra("cityEntity");
        initView();
        getCityIntros();

    }

    private void initView() {
        // The title is the city name followed by a fixed suffix.
        tvTitle.setText(cityEntity.getCityName() + "年票简介");
        adapter = new CityTicketInfoAdapter(context, listInfoBeans);
        lvIntroduce.setAdapter(adapter);
        lvIntroduce.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i maps directly to listInfoBeans because the adapter shows that list in order.
        CityTicketInfoBean ticketInfoBean = listInfoBeans.get(i);
        getCityItemInfo(ticketInfoBean);
    }


    /**
     * 城市年票简介
     */
    private void getCityIntros() {
        call = Retrofit.getApi().GetTravelIntroList(cityEntity.getCityCode());
        call.enqueue(new ApiCallBack<BaseEntity<List<CityTicketInfoBean>>>(new ApiCall<BaseEntity<List<CityTicketInfoBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<CityTicketInfoBean>> response, String errorStr) {
                // Skips all view and toast work once the screen is no longer alive.
                if (!isAlive()) return;
                if (success && response.getData() != null) {
                    // addAll appends rather than replaces, so the list holds the entries from the
                    // one request made in onCreate.
                    listInfoBeans.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // Also reached when the request succeeds but its data is null, in which case
                    // errorStr is shown as it was passed in.
                    showShortToast(errorStr);
                }
            }
        }));
    }


    /**
     * 获取具体每个界面的详情信息
     *
     * @param bean 获取年票简介bean
     */
    private void getCityItemInfo(CityTicketInfoBean bean) {
        // The dialog is closed in the callback on both success and failure while the activity is
        // alive, so every such path leaves it closed.
        showLodingDialog();
        Retrofit.getApi().GetTravelListitem(bean.getID()).enqueue(new ApiCallBack<BaseEntity<CityTicketInfoBean>>(new ApiCall<BaseEntity<CityTicketInfoBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<CityTicketInfoBean> response, String errorStr) {
                if (!isAlive()) return;
                closeLodingDialog();
                if (success && response.getData() != null) {
                    // WebActivity receives the entry's title through the PUBTITLE field and its
                    // content through detailString.
                    InfoBean infoBean = new InfoBean();
                    infoBean.setPUBTITLE(response.getData().getTITLE());
                    infoBean.setDetailString(response.getData().getContentString());
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("infoBean", infoBean);
                    startActivity(intent);
                } else {
                    showShortToast(errorStr);
                }
            }
        }));
    }

    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        // Only the back button is bound to this handler.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics library
        // can pair the start and end.
        MobclickAgent.onPageStart("融行通具体城市年票界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通具体城市年票界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancleNet();
    }

    private void cancleNet() {
        // isExecuted is true once enqueue has run; the isAlive check in the callback still covers
        // any result delivered after this.
        if (call != null && call.isExecuted())
            call.cancel();
    }
}
