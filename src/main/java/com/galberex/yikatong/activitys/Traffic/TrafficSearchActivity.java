/*
 * Runs three asynchronous AMap searches for one keyword in the current city: bus lines by name,
 * bus stations and places. It merges their results into one flat list of typed rows for a
 * ListView. Each search appends into its own list and calls showList, which rebuilds every row
 * from scratch. For each non-empty group it adds a title row, up to SHOW_COUNT item rows unless
 * that group's show-all flag is set, and a "more" row when rows were cut. Tapping a more row sets
 * the flag and rebuilds; tapping an item opens a detail or list screen with the AMap item as an
 * extra.
 */
package com.galberex.yikatong.activitys.Traffic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.busline.BusStationQuery;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.HomeFragmentNew;
import com.galberex.yikatong.activitys.Traffic.Model.TrafficSearchBaseBean;
import com.galberex.yikatong.activitys.Traffic.Model.TrafficSearchLineBean;
import com.galberex.yikatong.activitys.Traffic.Model.TrafficSearchMoreBean;
import com.galberex.yikatong.activitys.Traffic.Model.TrafficSearchPoiBean;
import com.galberex.yikatong.activitys.Traffic.Model.TrafficSearchStationBean;
import com.galberex.yikatong.activitys.Traffic.Model.TrafficSearchTitleBean;
import com.galberex.yikatong.adapter.TrafficSearchAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路搜索：按关键字同时查公交线路、公交站点和地点，每组先显示前几条，“查看更多”展开整组
 */
public class TrafficSearchActivity extends BaseActivity {

    /**
     * Rows shown per group while collapsed: with 5 stations, 3 station rows plus a more row
     * appear; with exactly 3, no more row is added.
     */
    private static final int SHOW_COUNT = 3;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.lv_result)
    ListView lvResult;

    private String city;
    /**
     * Raw results per group; the search callbacks append to them and showList turns them into
     * rows.
     */
    private List<BusLineItem> lineList = new ArrayList<>();
    private List<BusStationItem> stationList = new ArrayList<>();
    private List<PoiItem> poiList = new ArrayList<>();
    /**
     * Per-group expansion flags; search resets all three so every new search starts collapsed.
     */
    private boolean showAllLine, showAllStation, showAllPoi;
    /**
     * The adapter's backing list; the same instance is handed to the adapter, so it is only
     * mutated in place and never reassigned.
     */
    private List<TrafficSearchBaseBean> list = new ArrayList<>();
    private TrafficSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_search);
        ButterKnife.bind(this);
        tvTitle.setText("线路搜索");
        city = HomeFragmentNew.city;
        // Falls back to 郑州市 when HomeFragmentNew.city is empty or still holds the placeholder
        // "正在定位", so every query carries a city.
        if (TextUtils.isEmpty(city) || "正在定位".equals(city)) {
            city = "郑州市";
        }
        adapter = new TrafficSearchAdapter(context, this, list);
        lvResult.setAdapter(adapter);
        lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into list, and the row's class decides the action;
                // title rows match no branch and do nothing.
                TrafficSearchBaseBean item = list.get(position);
                if (item instanceof TrafficSearchLineBean) {
                    Intent intent = new Intent(context, BusDetailActivity.class);
                    intent.putExtra("BusLineItem", ((TrafficSearchLineBean) item).getBusLineItem());
                    startActivity(intent);
                } else if (item instanceof TrafficSearchStationBean) {
                    // Station and place rows both open BusListActivity; the extra's key,
                    // BusStationItem or PoiItem, tells which kind was passed.
                    Intent intent = new Intent(context, BusListActivity.class);
                    intent.putExtra("BusStationItem", ((TrafficSearchStationBean) item).getBusStationItem());
                    startActivity(intent);
                } else if (item instanceof TrafficSearchPoiBean) {
                    Intent intent = new Intent(context, BusListActivity.class);
                    intent.putExtra("PoiItem", ((TrafficSearchPoiBean) item).getPoiItem());
                    startActivity(intent);
                } else if (item instanceof TrafficSearchMoreBean) {
                    showMoreResult((TrafficSearchMoreBean) item);
                }
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                // Trimmed so input made only of spaces fails the empty check in search.
                search(etSearch.getText().toString().trim());
                break;
        }
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showShortToast("请输入线路、站点或地点");
            return;
        }
        hideKeyboard();
        // Clearing the raw lists and flags and then calling showList empties the screen before the
        // new queries go out.
        lineList.clear();
        stationList.clear();
        poiList.clear();
        showAllLine = showAllStation = showAllPoi = false;
        showList();

        // The three searches run in parallel and their callbacks arrive in any order; each one
        // appends and rebuilds, so groups appear one by one but always in line, station, place
        // order.
        BusLineSearch lineSearch = new BusLineSearch(this, new BusLineQuery(keyword, BusLineQuery.SearchType.BY_LINE_NAME, city));
        lineSearch.setOnBusLineSearchListener(new BusLineSearch.OnBusLineSearchListener() {
            @Override
            public void onBusLineSearched(BusLineResult result, int code) {
                // Only code 1000 with a non-null list is used; on any other outcome that group
                // stays empty and its title row is never shown.
                if (code == 1000 && result != null && result.getBusLines() != null) {
                    lineList.addAll(result.getBusLines());
                    showList();
                }
            }
        });
        lineSearch.searchBusLineAsyn();

        BusStationSearch stationSearch = new BusStationSearch(this, new BusStationQuery(keyword, city));
        stationSearch.setOnBusStationSearchListener(new BusStationSearch.OnBusStationSearchListener() {
            @Override
            public void onBusStationSearched(BusStationResult result, int code) {
                if (code == 1000 && result != null && result.getBusStations() != null) {
                    stationList.addAll(result.getBusStations());
                    showList();
                }
            }
        });
        stationSearch.searchBusStationAsyn();

        PoiSearch poiSearch = new PoiSearch(this, new PoiSearch.Query(keyword, "", city));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                if (code == 1000 && result != null && result.getPois() != null) {
                    poiList.addAll(result.getPois());
                    showList();
                }
            }

            // Required by the interface; single-item lookup is never requested here.
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int code) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * “查看更多”行：32 线路、42 站点、52 地点，展开对应整组结果
     */
    public void showMoreResult(TrafficSearchMoreBean bean) {
        // These codes are the ones showList passes to addMore, so each more row expands its own
        // group; an unknown type changes no flag but still rebuilds.
        if (bean.getType() == 32) {
            showAllLine = true;
        } else if (bean.getType() == 42) {
            showAllStation = true;
        } else if (bean.getType() == 52) {
            showAllPoi = true;
        }
        showList();
    }

    private void showList() {
        // Search callbacks can come back after the screen has ended; when isAlive() returns false
        // the rows and adapter are left alone.
        if (!isAlive()) {
            return;
        }
        // Rebuilt in full from the raw lists and flags rather than patched, so group order and
        // more rows stay consistent whichever callback arrives.
        list.clear();
        if (!lineList.isEmpty()) {
            list.add(title(30, "公交线路"));
            // While collapsed the loop stops at the smaller of size and SHOW_COUNT: 7 lines give
            // rows for i = 0, 1, 2; once expanded all 7 are added.
            for (int i = 0; i < lineList.size() && (showAllLine || i < SHOW_COUNT); i++) {
                TrafficSearchLineBean bean = new TrafficSearchLineBean();
                // Each group uses a title, item and more code in one ten: 30, 31 and 32 for lines,
                // the 40s for stations and the 50s for places.
                bean.setType(31);
                bean.setBusLineItem(lineList.get(i));
                list.add(bean);
            }
            addMore(showAllLine, lineList.size(), 32, "查看更多线路");
        }
        if (!stationList.isEmpty()) {
            list.add(title(40, "公交站点"));
            for (int i = 0; i < stationList.size() && (showAllStation || i < SHOW_COUNT); i++) {
                TrafficSearchStationBean bean = new TrafficSearchStationBean();
                bean.setType(41);
                bean.setBusStationItem(stationList.get(i));
                list.add(bean);
            }
            addMore(showAllStation, stationList.size(), 42, "查看更多站点");
        }
        if (!poiList.isEmpty()) {
            list.add(title(50, "地点"));
            for (int i = 0; i < poiList.size() && (showAllPoi || i < SHOW_COUNT); i++) {
                TrafficSearchPoiBean bean = new TrafficSearchPoiBean();
                bean.setType(51);
                bean.setPoiItem(poiList.get(i));
                list.add(bean);
            }
            addMore(showAllPoi, poiList.size(), 52, "查看更多地点");
        }
        // A single notify after the whole rebuild, so the ListView never sees a half-built list.
        adapter.notifyDataSetChanged();
    }

    private TrafficSearchTitleBean title(int type, String name) {
        TrafficSearchTitleBean bean = new TrafficSearchTitleBean();
        bean.setType(type);
        bean.setName(name);
        return bean;
    }

    /**
     * Adds the more row only while collapsed and when rows were actually cut: size 4 adds it, size
     * 3 does not, and after expansion it is gone.
     */
    private void addMore(boolean showAll, int size, int type, String name) {
        if (!showAll && size > SHOW_COUNT) {
            TrafficSearchMoreBean more = new TrafficSearchMoreBean();
            more.setType(type);
            more.setName(name);
            list.add(more);
        }
    }
}
