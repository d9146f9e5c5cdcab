/*
 * Shows the stations of one bus line. The line arrives as a parcelable extra; the title shows its
 * name and origin->terminal, and a horizontal RecyclerView lists its stations. onCreate binds the
 * views, then initData reads the city code and the intent extras, then initView, which needs the
 * line, starts a line search through LocationService. The search callback takes the result whose
 * id equals the passed line's id, rebuilds busStationBeanList from its stations, and marks
 * stations that match the optional passed station. The exchange button reverses that list in place
 * and asks the adapter to redraw.
 */
package com.galberex.yikatong.activitys.Traffic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.BusStationAdapter;
import com.galberex.yikatong.bean.BusStationBean;
import com.galberex.yikatong.mapservice.LocationService;

import java.util.ArrayList;
import java.util.List;

public class BusDetailActivity extends AppCompatActivity {
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.txtStartEndStation)
    TextView txtStartEndStation;
    @Bind(R.id.txtSameStationRoute)
    TextView txtSameStationRoute;
    @Bind(R.id.txtTimeTable)
    TextView txtTimeTable;
    @Bind(R.id.lvStation)
    RecyclerView lvStation;

    private Context mContext;
    private String cityCode;
    private BusLineItem busLineItem;
    private BusStationItem busStationItem;
    private ProgressDialog progDialog;
    private List<BusStationBean> busStationBeanList = new ArrayList<>();
    private BusStationAdapter busStationAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_detail);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        mContext = getApplicationContext();
        // Uses the location LocationService has stored; if none is stored yet, the search uses the
        // fixed code below.
        if (LocationService.mapLocation != null) {
            cityCode = LocationService.mapLocation.getCityCode();
        } else {
            cityCode = "010";
        }
        // The adapter gets the activity's list at construction, and later updates clear and refill
        // this same list object rather than assigning a new one.
        busStationAdapter = new BusStationAdapter(BusDetailActivity.this, busStationBeanList);
        Intent intent = getIntent();
        // Both extras are optional. Without BusLineItem, initView returns early and nothing is
        // shown or searched. Without BusStationItem, no station is marked current.
        if (intent != null && intent.hasExtra("BusLineItem")) {
            busLineItem = intent.getParcelableExtra("BusLineItem");
        }
        if (intent != null && intent.hasExtra("BusStationItem")) {
            busStationItem = intent.getParcelableExtra("BusStationItem");
        }
    }

    private void initView() {
        if (busLineItem == null) {
            return;
        }
        tvTitle.setText(busLineItem.getBusLineName());
        txtStartEndStation.setText(busLineItem.getOriginatingStation() + "->" + busLineItem.getTerminalStation());
        // Horizontal and not reversed, so station index 0 sits at the start edge.
        lvStation.setLayoutManager(new LinearLayoutManager(BusDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        lvStation.setAdapter(busStationAdapter);
        searchBusLineList();
    }


    private void searchBusLineList() {
        Log.d("test", "BusDetail entry busLineId: " + busLineItem.getBusLineId());
        // Searches by the line id in the chosen city; results arrive later in the listener, not on
        // return.
        LocationService.searchLine(BusDetailActivity.this, busLineItem.getBusLineId(), cityCode, new BusLineSearch.OnBusLineSearchListener() {
            @Override
            public void onBusLineSearched(BusLineResult busLineResult, int resultCode) {
                // Any other result code leaves the station list as it was, with no message shown.
                if (resultCode == 1000) {
                    Log.d("test", "BusDetail success");
                    List<BusLineItem> busLineItems = busLineResult.getBusLines();
                    Log.d("test", "BusDetail LineItems size: " + busLineItems.size());
                    for (BusLineItem busLineItem : busLineItems) {
                        Log.d("test", "BusDetail for: " + busLineItem.getBusLineId());
                        // The search can return several lines, so only the one whose id matches
                        // the passed line is used, and the loop stops after it. The loop variable
                        // shadows the field, hence the qualified this.
                        if (busLineItem.getBusLineId().equals(BusDetailActivity.this.busLineItem.getBusLineId())) {
                            Log.d("test", "BusDetail break: ");
                            List<BusStationItem> listBusStation = busLineItem.getBusStations();
                            busStationBeanList.clear();
                            for (int i = 0; i < listBusStation.size(); i++) {
                                BusStationItem busStationItem = listBusStation.get(i);
                                BusStationBean busStationBean = new BusStationBean();
                                // The ID is the station's index in the search result as a string,
                                // e.g. "0", "1", "2". IDs are set before any reversal and are not
                                // renumbered when the order flips.
                                busStationBean.setID(i + "");
                                busStationBean.setName(busStationItem.getBusStationName());
                                if (BusDetailActivity.this.busStationItem != null) {
                                    // Names match if either contains the other, so a passed "Park"
                                    // matches "Park North" and the reverse. More than one station
                                    // can be marked when names overlap.
                                    if (busStationItem.getBusStationName().contains(BusDetailActivity.this.busStationItem.getBusStationName())
                                            || BusDetailActivity.this.busStationItem.getBusStationName().contains(busStationItem.getBusStationName())) {
                                        busStationBean.setCurrentStation(true);
                                    } else {
                                        busStationBean.setCurrentStation(false);
                                    }
                                } else {
                                    busStationBean.setCurrentStation(false);
                                }
                                busStationBeanList.add(busStationBean);
                            }
                            // One notify after all stations are added, instead of one per insert.
                            BusDetailActivity.this.busStationAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }


    @OnClick({R.id.tv_back, R.id.layoutExchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.layoutExchange:
                // Reverses the beans in place; each bean keeps its current-station flag, so the
                // marked stop stays marked in the new order.
                chanceDataOrder();
                busStationAdapter.notifyDataSetChanged();
                break;
        }
    }

    // 反转站点顺序
    private void chanceDataOrder() {
        // Collects the beans in reverse into a temporary list, then clears and refills the same
        // list object. For example, [A,B,C] becomes [C,B,A]; an empty list stays empty.
        List<BusStationBean> busStationList = new ArrayList<>();
        for (int i = busStationBeanList.size() - 1; i >= 0; i--) {
            busStationList.add(busStationBeanList.get(i));
        }
        busStationBeanList.clear();
        busStationBeanList.addAll(busStationList);
    }

    private void showProgressDialog() {
        // The dialog is created on the first call and reused afterwards, and its settings are
        // reapplied on every call.
        if (progDialog == null) {
            progDialog = new ProgressDialog(BusDetailActivity.this);
        }
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    /**
     * 隐藏进度条
     */
    private void dismissProgressDialog() {
        // The null check covers a dismiss before any show, since the dialog is created lazily.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }
}
