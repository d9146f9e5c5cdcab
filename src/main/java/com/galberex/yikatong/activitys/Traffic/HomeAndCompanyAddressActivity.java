/*
 * Lets the user pick a home or company address and hands the choice back through EventBus before
 * closing. The choice is either the current location fix or one of the AMap input tips returned
 * for typed text. initData reads the type extra, the last fix from LocationService and the search
 * city. initEvent then wires the text watcher, which sends each non-empty text to doSearchQuery,
 * and the list click; results arrive in onGetInputtips, which filters them and installs a fresh
 * MyAdapter. addressBean is created once and shared by the list click and the my-location row, and
 * each of them fills it and posts it.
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
import com.galberex.yikatong.activitys.Home.TrafficFragment;
import com.galberex.yikatong.activitys.Traffic.Model.AddressBean;
import com.galberex.yikatong.mapservice.LocationService;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeAndCompanyAddressActivity extends AppCompatActivity implements Inputtips.InputtipsListener {
    @Bind(R.id.ll_my_location)
    LinearLayout llMyLocation;
    @Bind(R.id.txtMyLocation)
    TextView tvMylocation;
    @Bind(R.id.edtLocation)
    EditText edtLocation;
    @Bind(R.id.lvSearchedLocation)
    ListView lvSearchedLocation;
    @Bind(R.id.img_clear)
    ImageView ivClear;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * City the tip search is limited to. initData replaces it with HomeFragmentNew.city, falling
     * back to 郑州市 when that value still holds this same placeholder.
     */
    private String city = "正在定位";
    /**
     * After a successful search this is the same list object MyAdapter reads, so clearing it in
     * resetSearch also empties the adapter's data.
     */
    private List<Tip> tipList = new ArrayList<>();
    private MyAdapter adapter;
    private String locationName;
    /**
     * AOI name of the fix, posted as the address when the my-location row is chosen. latitude and
     * longitude stay null until initData finds a fix, which OnClick checks.
     */
    private String address;
    private Double latitude;
    private Double longitude;
    private LatLng latLng;
    private AddressBean addressBean;
    private String type;
    private int fromCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_and_company_address);
        ButterKnife.bind(this);
        // initData runs before initEvent, so the search listener and the item click listener only
        // act once addressBean and city are set up; if initData returns early, city stays the
        // placeholder and my location has no fix to send.
        initData();
        initEvent();
    }

    private void initEvent() {
        edtLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so text made only of spaces counts as empty and hides the list instead
                // of searching.
                String newText = s.toString().trim();
                if (TextUtils.isEmpty(newText)) {
                    lvSearchedLocation.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    lvSearchedLocation.setVisibility(View.VISIBLE);
                    ivClear.setVisibility(View.VISIBLE);
                    // Every non-empty change starts a new asynchronous request. llEmpty is left as
                    // it is until onGetInputtips gets a non-empty result.
                    doSearchQuery(newText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtLocation.requestFocus();
        if (TextUtils.isEmpty(locationName)) {
            locationName = "我的位置";
        }
        lvSearchedLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every item has a point, because onGetInputtips drops tips without one before
                // building the adapter. That is why the bean below can read the point without a
                // check.
                Tip tip = adapter.getItem(position);

                // fromCode picks which static RoutePlanActivity point gets written: the start, the
                // destination, or for any other value myAddressLatLng. It is never
                // assigned in this class, so it stays 0 and the last branch runs.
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
                // Two events go out: first the tip name as a plain String, then the filled
                // addressBean. Subscribers for either type get the choice before finish closes the
                // screen.
                EventBus.getDefault().post(tip.getName());
                addressBean.setAddress(tip.getName());
                addressBean.setLatitude(tip.getPoint().getLatitude());
                addressBean.setLongitude(tip.getPoint().getLongitude());
                EventBus.getDefault().post(addressBean);
                finish();
            }
        });
    }

    private void initData() {
        // One bean per activity instance. Its type comes from the extra and stays set for
        // whichever choice posts it.
        addressBean = new AddressBean();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        addressBean.setType(type);
        // With no location fix yet, this returns before city is set,
        // leaving the search limited to the "正在定位" placeholder.
        if (LocationService.mapLocation == null) {
            Utils.show(this, "正在定位，请稍后");
            return;
        }
        // The fix's AOI name serves both as the address posted by the my-location row and inside
        // that row's label.
        address = LocationService.mapLocation.getAoiName();
        latitude = LocationService.mapLocation.getLatitude();
        longitude = LocationService.mapLocation.getLongitude();
        city = HomeFragmentNew.city;
        tvMylocation.setText("我的位置(" + LocationService.mapLocation.getAoiName() + ")");
        if ("正在定位".equals(city)) {
            city = "郑州市";
        }
        // A type other than HOME or COMPANY keeps the layout's default hint.
        if (TrafficFragment.HOME.equals(type)) {
            edtLocation.setHint("请输入家的位置");
        }
        if (TrafficFragment.COMPANY.equals(type)) {
            edtLocation.setHint("请输入公司的位置");
        }
    }


    /**
     * One handler for three ids; the binder routes all three click listeners here.
     */
    @OnClick({R.id.img_clear, R.id.ll_my_location, R.id.btnBack})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                resetSearch();
                break;
            case R.id.ll_my_location:
                // Both stay null when initData found no fix, so the row then only shows the wait
                // message.
                if (latitude == null || longitude == null) {
                    Utils.show(this, "正在定位，请稍后");
                    break;
                }
                addressBean.setAddress(address);
                addressBean.setLatitude(latitude);
                addressBean.setLongitude(longitude);
                EventBus.getDefault().post(addressBean);
                finish();
                break;
            case R.id.btnBack:
                finish();
                break;
        }
    }

    private void resetSearch() {
        // Clearing the text fires onTextChanged with empty text, which hides the list and the
        // clear icon and shows llEmpty.
        edtLocation.setText("");
        tipList.clear();
        // the adapter only exists after a search returned results
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetInputtips(List<Tip> resultlist, int code) {
        // Only code 1000 changes anything; with any other code the previous list stays on screen.
        if (code == 1000) {
            // Tips without a point are collected first and removed after the loop, because
            // removing them inside the for-each would throw ConcurrentModificationException. For
            // example, five tips of which two lack a point leave three rows.
            List<Tip> removeList = new ArrayList<>();
            for (Tip tip : resultlist) {
                if (tip.getPoint() == null) {
                    removeList.add(tip);
                }
            }
            if (!removeList.isEmpty()) {
                resultlist.removeAll(removeList);
            }
            tipList = resultlist;
            // When every tip was removed nothing is updated, and the list keeps the previous
            // adapter's rows.
            if (tipList.size() > 0) {
                llEmpty.setVisibility(View.GONE);
                lvSearchedLocation.setVisibility(View.VISIBLE);
                // A new adapter per result, reading the same list object that tipList now holds.
                adapter = new MyAdapter(this, tipList);
                lvSearchedLocation.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Adapter over the list passed in, showing each tip's name and address; item ids are just
     * positions.
     */
    class MyAdapter extends BaseAdapter {
        private List<Tip> mData;
        private LayoutInflater mInflater;

        public MyAdapter(Context context, List<Tip> mData) {
            this.mData = mData;
            mInflater = LayoutInflater.from(context);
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

        /**
         * Reuses convertView and its tagged ViewHolder when the list recycles a row, so
         * findViewById runs only for newly inflated rows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            Tip item = mData.get(position);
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

    private void hideSoftKeyBoard(View view) {
        InputMethodManager inm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        inm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Asks AMap for input tips for keyWord inside city; setCityLimit(true) excludes tips from
     * other cities. The answer comes back asynchronously in onGetInputtips because this activity
     * registers itself as the listener.
     */
    void doSearchQuery(String keyWord) {
        InputtipsQuery inputtipsQuery = new InputtipsQuery(keyWord, city);
        inputtipsQuery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputtipsQuery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }
}
