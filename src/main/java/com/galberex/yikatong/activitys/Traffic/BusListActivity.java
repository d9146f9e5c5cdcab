/*
 * Shows the bus lines that serve one stop and opens a detail screen for a tapped line. onCreate
 * takes one of two inputs. A PoiItem's title drives an asynchronous station search through
 * LocationService. A ready BusStationItem has its lines shown at once. Both paths fill the shared
 * busListItems list and tell BusListAdapter about the station. The activity also listens on the
 * default EventBus for FavouriteLineListBean events and forwards the favourite list to the
 * adapter, so registration in onCreate is paired with unregistration in onDestroy.
 */
package com.galberex.yikatong.activitys.Traffic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.core.PoiItem;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Traffic.Model.FavouriteLineListBean;
import com.galberex.yikatong.adapter.BusListAdapter;
import com.galberex.yikatong.mapservice.LocationService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BusListActivity extends AppCompatActivity {

    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.tv_title)
    TextView tvTitle;// 公交路线列表

    @Bind(R.id.llBusResult)
    LinearLayout mBusResultLayout;// 公交列表布局

    @Bind(R.id.lvBusResult)
    ListView mBusResultList;// 公交列表

    private ProgressDialog progDialog = null; // 搜索时进度条

    /**
     * Backing list shared with the adapter. It is changed in place with addAll and clear rather
     * than replaced, so the adapter created in onCreate keeps seeing the current lines.
     */
    private List<BusLineItem> busListItems = new ArrayList<>();
    private BusListAdapter busListAdapter;
    /**
     * Station whose lines are listed. It is set straight from the intent, or by the search
     * callback once a matching station is found, and stays null until then on the POI path.
     */
    private BusStationItem busStationItem;
    private String stationName;
    private PoiItem poiItem;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_list);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy; events delivered between the two reach
        // onFavouriteLineListChanged.
        EventBus.getDefault().register(this);

        mContext = getApplicationContext();
        mBusResultLayout.setVisibility(View.VISIBLE);
        busListAdapter = new BusListAdapter(this,busListItems);
        mBusResultList.setAdapter(busListAdapter);
        mBusResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BusListActivity.this,BusDetailActivity.class);
                // position indexes busListItems directly, which holds because the adapter was
                // built over this same list.
                intent.putExtra("BusLineItem",busListItems.get(position));
                intent.putExtra("BusStationItem",busStationItem);
                startActivity(intent);

            }
        });
        Intent intent = getIntent();
        if (null != intent)
        {
            // 按POI查询公交线路
            if (intent.hasExtra("PoiItem"))
            {
                poiItem = intent.getParcelableExtra("PoiItem");
                // A PoiItem extra that reads back as null leaves the list empty and the title
                // unset.
                if (poiItem != null)
                {
                    stationName = poiItem.getTitle();
                    initView();
                    searchPoiBusList();
                }
            }
            // 直接使用传入的公交站
            else if (intent.hasExtra("BusStationItem"))
            {
                busStationItem = intent.getParcelableExtra("BusStationItem");
                busListItems.addAll(busStationItem.getBusLineItems());
                stationName = busStationItem.getBusStationName();
                // The list was filled from busStationItem just before this, so the adapter gets
                // both the lines and their station at the same point.
                busListAdapter.notifyDataChanged(busStationItem);
                initView();
            }
        }
    }

    private void initView() {
       tvTitle.setText(stationName);
    }

    private void searchPoiBusList() {
        showProgressDialog();
        // Runs asynchronously; the spinner shown above is closed at the start of the listener
        // built by getListener.
        LocationService.poiBus(this, LocationService.mapLocation, poiItem.getTitle(), getListener(poiItem));
    }

    @NonNull
    private BusStationSearch.OnBusStationSearchListener getListener(final PoiItem poiItem) {
        return new BusStationSearch.OnBusStationSearchListener() {
            @Override
            public void onBusStationSearched(BusStationResult result, int rCode) {
                dismissProgressDialog();
                // mBusResultList is nulled by ButterKnife.unbind in onDestroy, so a result
                // arriving after that is dropped here.
                if (mBusResultList == null) {
                    return;
                }
                mBusResultList.setVisibility(View.VISIBLE);
                if (result == null || result.getBusStations() == null) {
                    return;
                }

                // A missing result is skipped; rCode is not checked. If several stations share the
                // title, the last one with lines wins.
                for (BusStationItem item : result.getBusStations())
                {
                    if (item.getBusStationName().equals(poiItem.getTitle()))
                    {
                        if (item.getBusLineItems() != null)
                        {
                            // Clearing before each add makes a later matching station replace, not
                            // extend, the lines from an earlier one.
                            busListItems.clear();
                            busListItems.addAll(item.getBusLineItems());
                            busListAdapter.notifyDataChanged(item);
                            busStationItem = item;
                        }
                    }
                }
            }
        };
    }

    private void showProgressDialog() {
        // The dialog is created once and reused, so repeated searches configure and show the same
        // instance.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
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
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onFavouriteLineListChanged(FavouriteLineListBean bean){
        Log.d("test","favourite onFavouriteLineListChanged activity:  listsize: " + bean.getFavouriteLineList().size());
        busListAdapter.notifyFavouriteDataChanged(bean.getFavouriteLineList());
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
