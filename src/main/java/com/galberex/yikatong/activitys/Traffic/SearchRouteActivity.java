/*
 * Lets the user pick a place for a route, either by typing with live AMap input tips, from a saved
 * history list, from the current device location, or by handing off to a map screen. onCreate
 * binds the views, and initData reads the intent extras and loads the history. initView then wires
 * the text watcher and both lists, and initSearchView chooses between the empty layout and the
 * history layout. A chosen place is reported by writing a LatLng into a static field of
 * RoutePlanActivity chosen by fromCode, then posting the place name as a String on the default
 * EventBus, then finishing. The history list is shared by the adapter, the store and the click
 * handlers, so each change is saved back.
 */
package com.galberex.yikatong.activitys.Traffic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.HomeFragmentNew;
import com.galberex.yikatong.activitys.Traffic.Model.AddressBean;
import com.galberex.yikatong.activitys.Traffic.Model.RouteSearchHistoryBean;
import com.galberex.yikatong.adapter.RouteSearchHistoryAdapter;
import com.galberex.yikatong.mapservice.LocationService;
import com.galberex.yikatong.util.L;
import com.galberex.yikatong.util.StoreTrafficSearchHistory;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Function:导航地点选择页面
 */
public class SearchRouteActivity extends AppCompatActivity implements Inputtips.InputtipsListener {
    @Bind(R.id.txtMyLocation)
    TextView txtMyLocation;
    @Bind(R.id.edtLocation)
    EditText edtLocation;
    @Bind(R.id.lvSearchedLocation)
    ListView lvSearchedLocation;
    @Bind(R.id.img_clear)
    ImageView ivClear;//清除图标
    @Bind(R.id.list_route_history)
    ListView listRouteHistory;
    @Bind(R.id.layout_init)
    LinearLayout layoutInit;//搜索前的布局
    @Bind(R.id.layout_history)
    LinearLayout layoutHistory;//有历史记录时的布局
    @Bind(R.id.layout_result)
    LinearLayout layoutResult;

    /**
     * Starts as the placeholder text. initData replaces it, and each suggestion query is limited
     * to this city.
     */
    private String city = "正在定位";//当前所在城市
    /**
     * Replaced on each successful suggestion result. It then holds only tips that have a point.
     */
    private List<Tip> tipList = new ArrayList<>();
    /**
     * Stays null until the first non-empty suggestion result. The suggestion click handler reads
     * items from it.
     */
    private MyAdapter adapter;
    private String locationName;
    private AddressBean addressBean;
    private String type;
    /**
     * initData replaces this with the stored list and gives the same instance to
     * routeSearchHistoryAdapter. In-place add and clear therefore show up in the list after
     * notifyDataSetChanged.
     */
    private List<RouteSearchHistoryBean> searchHistoryBeanList = new ArrayList<>();
    private RouteSearchHistoryAdapter routeSearchHistoryAdapter;

    /**
     * Tells which RoutePlanActivity point a selection writes to: the start code, the end code, or
     * anything else for myAddressLatLng.
     */
    private int fromCode;
    private LatLng latLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_route);
        // Must come before initData, which calls setHint on edtLocation.
        ButterKnife.bind(this);

        // initData creates routeSearchHistoryAdapter before initView attaches it and
        // initSearchView notifies it, so this order matters.
        initData();
        initView();
        initEvent();
        initSearchView();
    }

    private void initEvent() {
        edtLocation.requestFocus();
        if (TextUtils.isEmpty(locationName)) {
            // This default is passed on to MapActivity when the map is opened.
            locationName = "我的位置";
        }
    }

    private void initView() {
        edtLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text made of spaces alone is treated as empty and returns the screen to its
                // start state.
                String newText = charSequence.toString().trim();
                if (TextUtils.isEmpty(newText)) {
                    lvSearchedLocation.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    initSearchView();
                } else {
                    lvSearchedLocation.setVisibility(View.VISIBLE);
                    ivClear.setVisibility(View.VISIBLE);
                    doSearchQuery(newText);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // adapter is still null here. onGetInputtips sets a fresh MyAdapter on this list each time
        // it gets a non-empty result.
        lvSearchedLocation.setAdapter(adapter);

        lvSearchedLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This list has no header, so position indexes the tip list directly.
                Tip tip = adapter.getItem(position);
                // fromCode picks which static point on RoutePlanActivity is set: the start, the end,
                // or for any other value myAddressLatLng.
                if (fromCode == RoutePlanActivity.REQUEST_FROM_LOCATION_CODE) {
                    if (tip.getPoint() != null) {
                        RoutePlanActivity.fromLatLng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                    } else {
                        RoutePlanActivity.fromLatLng = null;
                    }
                } else if (fromCode == RoutePlanActivity.REQUEST_TO_LOCATION_CODE) {
                    if (tip.getPoint() != null) {
                        RoutePlanActivity.toLatLng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                    } else {
                        RoutePlanActivity.toLatLng = null;
                    }
                } else {
                    if (tip.getPoint() != null) {
                        RoutePlanActivity.myAddressLatLng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                    } else {
                        RoutePlanActivity.myAddressLatLng = null;
                    }
                }
                EventBus.getDefault().post(tip.getName());
                // The tip's point is non-null here, because onGetInputtips removed every tip
                // without one.
                saveRouteHistory(tip);
                finish();
            }
        });

        // Inflated with no parent because ListView attaches header and footer itself.
        View header = LayoutInflater.from(this).inflate(R.layout.traffic_search_history_header, null);
        View footer = LayoutInflater.from(this).inflate(R.layout.traffic_search_history_footer, null);

        listRouteHistory.addHeaderView(header);
        listRouteHistory.addFooterView(footer);

        listRouteHistory.setAdapter(routeSearchHistoryAdapter);
        listRouteHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the header, the last position is the "clear history" footer
                if (i == 0) {
                    L.e("nature", i + "");
                } else if (i == searchHistoryBeanList.size() + 1) {
                    L.e("nature1", i + "");
                    clearSearchHistory();
                } else {
                    L.e("nature2", i + "");
                    // The header shifts entries by one. With 3 entries, positions 1 to 3 map to
                    // indexes 0 to 2, and position 4 is the footer.
                    RouteSearchHistoryBean routeSearchHistoryBean = searchHistoryBeanList.get(i - 1);
                    L.e("nature2", routeSearchHistoryBean.toString());
                    if (fromCode == RoutePlanActivity.REQUEST_FROM_LOCATION_CODE) {
                        RoutePlanActivity.fromLatLng = new LatLng(routeSearchHistoryBean.getLatitude(), routeSearchHistoryBean.getLongitude());
                    } else if (fromCode == RoutePlanActivity.REQUEST_TO_LOCATION_CODE) {
                        RoutePlanActivity.toLatLng = new LatLng(routeSearchHistoryBean.getLatitude(), routeSearchHistoryBean.getLongitude());
                    } else {
                        RoutePlanActivity.myAddressLatLng = new LatLng(routeSearchHistoryBean.getLatitude(), routeSearchHistoryBean.getLongitude());
                    }
                    // Picking an existing entry does not add it to the history again.
                    EventBus.getDefault().post(routeSearchHistoryBean.getName());
                    finish();
                }
            }
        });
    }

    /**
     * Appends even if the same place is already stored, then writes the whole list back to the
     * store.
     */
    private void saveRouteHistory(Tip tip) {
        RouteSearchHistoryBean historyBean = new RouteSearchHistoryBean();
        historyBean.setName(tip.getName());
        historyBean.setLatitude(tip.getPoint().getLatitude());
        historyBean.setLongitude(tip.getPoint().getLongitude());
        searchHistoryBeanList.add(historyBean);
        StoreTrafficSearchHistory.getInstance().saveRouteHistoryList(this, searchHistoryBeanList);
    }

    /**
     * 清除搜索历史
     */
    private void clearSearchHistory() {
        searchHistoryBeanList.clear();
        StoreTrafficSearchHistory.getInstance().saveRouteHistoryList(this, searchHistoryBeanList);
        initSearchView();
    }

    private void initData() {
        addressBean = new AddressBean();
        type = getIntent().getStringExtra("type");
        addressBean.setType(type);

        // Static value kept by the home screen. While it still shows the placeholder, a fixed
        // default city is used.
        city = HomeFragmentNew.city;
        if ("正在定位".equals(city)) {
            city = "郑州市";
        }
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to the start point when the extra is missing.
            fromCode = intent.getIntExtra("from", RoutePlanActivity.REQUEST_FROM_LOCATION_CODE);
            if (fromCode == RoutePlanActivity.REQUEST_FROM_LOCATION_CODE) {
                // Sends the current start or end point to the map screen. Any other code leaves
                // MapActivity.sourceLatLng as it was.
                MapActivity.sourceLatLng = RoutePlanActivity.fromLatLng;
            } else if (fromCode == RoutePlanActivity.REQUEST_TO_LOCATION_CODE) {
                MapActivity.sourceLatLng = RoutePlanActivity.toLatLng;
            }
            locationName = intent.getStringExtra("locationName");
            latLng = intent.getParcelableExtra("locationLatLng");
        }

        if (fromCode == RoutePlanActivity.REQUEST_FROM_LOCATION_CODE) {
            edtLocation.setHint("输入起点...");
        } else if (fromCode == RoutePlanActivity.REQUEST_TO_LOCATION_CODE) {
            edtLocation.setHint("输入终点...");
        } else {
            edtLocation.setHint("输入地点...");
        }
        // The adapter below wraps this same list, which the click handlers later change in place.
        searchHistoryBeanList = StoreTrafficSearchHistory.getInstance().getRouteHistoryList(this);
        routeSearchHistoryAdapter = new RouteSearchHistoryAdapter(this, searchHistoryBeanList);
    }

    private void resetSearch() {
        // Clearing the text also fires onTextChanged, which hides the results and clear icon and
        // calls initSearchView. The later call repeats that layout choice.
        edtLocation.setText("");
        tipList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        initSearchView();
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftKeyBoard(View editText) {
        // Closes the soft keyboard for the window that holds the given view.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 强制关闭键盘
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Runs each time the screen loses the foreground, including after finish() following a
        // selection.
        hideSoftKeyBoard(edtLocation);
    }

    /**
     * Shows the given list directly, so later changes to that list need notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {
        private List<Tip> mData;
        private LayoutInflater mInflater;

        public MyAdapter(Context context, List<Tip> data) {
            this.mData = data;
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Tip getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Tip item = mData.get(position);
            ViewHolder holder = null;
            // The row views are found once per inflated row and kept in the tag, so recycled rows
            // skip findViewById.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.inputtip_item_layout, null);
                holder = new ViewHolder();
                holder.txtLocationName = (TextView) convertView.findViewById(R.id.txtLocationName);
                holder.txtLocationAddress = (TextView) convertView.findViewById(R.id.txtLocationAddress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.txtLocationName.setText(item.getName());
            holder.txtLocationAddress.setText(item.getAddress());
            return convertView;
        }

        public final class ViewHolder {
            public TextView txtLocationName;
            public TextView txtLocationAddress;
        }
    }

    @OnClick({R.id.txtMyLocation, R.id.img_clear, R.id.btnBack, R.id.txtOpenMap})
    public void onClick(View view) {
        // All four bound views share this handler, and the view id decides the action.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.txtMyLocation:
                // Without a location fix there is no position to send yet.
                if (LocationService.mapLocation == null) {
                    Utils.show(this, "正在定位，请稍后");
                    break;
                }
                RouteSearchHistoryBean historyBean = new RouteSearchHistoryBean();
                // The AOI name is put inside the label. The same label is saved to the history and
                // posted as the chosen name.
                historyBean.setName("我的位置(" + LocationService.mapLocation.getAoiName() + ")");
                historyBean.setLatitude(LocationService.mapLocation.getLatitude());
                historyBean.setLongitude(LocationService.mapLocation.getLongitude());
                // Unlike the other selections, this one writes no LatLng into RoutePlanActivity.
                // It only saves the history entry and posts the name.
                searchHistoryBeanList.add(historyBean);
                StoreTrafficSearchHistory.getInstance().saveRouteHistoryList(SearchRouteActivity.this, searchHistoryBeanList);
                EventBus.getDefault().post("我的位置(" + LocationService.mapLocation.getAoiName() + ")");
                finish();
                break;
            case R.id.txtOpenMap:
                // Passes the extras read in initData on to the map screen. CLEAR_TOP brings an
                // existing MapActivity forward instead of stacking a new one.
                Intent intent = new Intent(this, MapActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type", type);
                intent.putExtra("locationName", locationName);
                startActivityForResult(intent, RoutePlanActivity.REQUEST_TO_MAP_LOCATION_CODE);
                finish();
                break;
            case R.id.img_clear:
                resetSearch();
                break;
        }
    }

    /**
     * 地址输入自动提示功能
     */
    void doSearchQuery(String query) {
        InputtipsQuery inputquery = new InputtipsQuery(query, city);
        // Tips from outside city are left out, so the fallback city from initData limits every
        // result.
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(SearchRouteActivity.this, inputquery);
        inputTips.setInputtipsListener(this);
        // The call returns at once. The results come back through onGetInputtips on this activity,
        // which is the listener.
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == 1000) {// 正确返回
            List<Tip> pointLocation = new ArrayList<>();
            // Tips without a point are collected first and then removed in one call. This avoids
            // changing the list while iterating over it.
            for (Tip tip : tipList) {
                if (tip.getPoint() == null) {
                    pointLocation.add(tip);
                    continue;
                }
            }
            if (!pointLocation.isEmpty()) {
                tipList.removeAll(pointLocation);
            }
            // The field now shares the list returned by the service, minus the removed tips.
            this.tipList = tipList;
            if (this.tipList.size() > 0) {
                layoutInit.setVisibility(View.GONE);
                listRouteHistory.setVisibility(View.GONE);
                lvSearchedLocation.setVisibility(View.VISIBLE);
                // A new adapter is built for each result instead of updating the old one.
                adapter = new MyAdapter(SearchRouteActivity.this, this.tipList);
                lvSearchedLocation.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                // When every tip was removed, or none came back, the start layout and history list
                // are shown again.
                layoutInit.setVisibility(View.VISIBLE);
                listRouteHistory.setVisibility(View.VISIBLE);
                lvSearchedLocation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses between the start layout and the history layout. It does not touch the suggestion
     * list, which callers hide themselves.
     */
    private void initSearchView() {
        // A null or empty history shows the start layout. Otherwise the history section is shown
        // and refreshed.
        if (searchHistoryBeanList == null || searchHistoryBeanList.size() == 0) {
            layoutInit.setVisibility(View.VISIBLE);
            layoutHistory.setVisibility(View.GONE);
        } else {
            layoutInit.setVisibility(View.GONE);
            layoutHistory.setVisibility(View.VISIBLE);
            listRouteHistory.setVisibility(View.VISIBLE);
            routeSearchHistoryAdapter.notifyDataSetChanged();
        }

    }
}
