/*
 * Shows a searchable list of areas loaded from the local database and returns the picked area, or
 * the area found by the location service, to the caller as result extras. onCreate binds views,
 * then loads data, then attaches the search watcher. The adapter reads the shared filtered list
 * citys, which searchCity rebuilds from the master list allCitys on every edit. The city field
 * holds the pending choice: a list tap sets it and asks for confirmation, while location results
 * set it and label the button. setResult looks up the id for that name and finishes.
 */
package com.galberex.zcityproject;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.mapservice.LocationService;
import com.galberex.yikatong.util.L;
import com.galberex.zcityproject.db.DBManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CitySelectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Stored in each row's tag so recycled rows skip the findViewById lookup.
     */
    public class Holder {
        TextView nameText;
    }

    /**
     * Reads the activity's citys list directly, so it must be notified after every change to that
     * list.
     */
    class MyAdapter extends BaseAdapter implements SectionIndexer {
        private LayoutInflater inflater;
        Context context;

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public int getCount() {
            return citys.size();
        }

        @Override
        public Object getItem(int position) {
            return citys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.item_city, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            CityInfo city = citys.get(position);
            holder.nameText.setText(city.getName());
            return convertView;
        }

        @Override
        public int getPositionForSection(int section) {

            for (int i = 0; i < citys.size(); i++) {
                // Compares the first char of initial with the section number, so section must be a
                // character code such as 'A'; a city without an initial, as the areas are, matches no letter.
                if (citys.get(i).getInitial() != null && citys.get(i).getInitial().charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }

        @Override
        public Object[] getSections() {
            return null;
        }
    }

    @Bind(R.id.et_title)
    EditText searchText;
    @Bind(R.id.lv_city)
    ListView lv;
    @Bind(R.id.sideBar)
    Sidebar indexBar;
    @Bind(R.id.item_caption_position)
    TextView txtOverlay;

    @Bind(R.id.btn_location)
    Button btnLocation;


    /**
     * Master list from the database, never filtered; citys is the visible subset, and the adapter
     * and item clicks both index into it.
     */
    private List<CityInfo> allCitys = new ArrayList<CityInfo>();
    private List<CityInfo> citys = new ArrayList<CityInfo>();

    private MyAdapter adapter;

    private String city = "";
    private String search = "";

    /**
     * Static, so the last fix is shared with later instances of this screen; both initData and
     * onLocationChanged write it.
     */
    public static AMapLocation mapLocation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        // Must run before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        // initData comes before initEvent because the watcher calls searchCity, which notifies the
        // adapter created in initData.
        initData();
        initEvent();
    }


    protected void initView() {
        indexBar.setListView(lv);
        indexBar.setTextView(txtOverlay);
        lv.setOnItemClickListener(this);

    }

    protected void initData() {
        allCitys = DBManager.getInstance(this).getArea(" 410700");

        L.e("city", allCitys.toString());

        citys.addAll(allCitys);
        adapter = new MyAdapter(this);
        lv.setAdapter(adapter);

        // 取得定位结果
        mapLocation = LocationService.mapLocation;

        if (mapLocation != null) {
            L.e("mapLocation", mapLocation.toString());
            // An error code of 0 marks a successful fix; otherwise the button keeps its layout
            // text and city stays empty.
            if (mapLocation.getErrorCode() == 0) {
                city = mapLocation.getCity();
                btnLocation.setText(city);
            }
        }
    }

    protected void initEvent() {
        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit refilters from scratch, so deleting characters widens the list again.
                search = searchText.getText().toString();
                searchCity(search);
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes the filtered list, not allCitys, so it matches the row the user saw.
        city = citys.get(position).getName();
        showDialog();
    }


    @OnClick({R.id.iv_title_left,
             R.id.img_clear,
              R.id.btn_location})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.img_clear:
                searchText.setText("");
                break;
            case R.id.btn_location:

                // Only shows a toast; nothing is returned unless the location service reports
                // success.
                if (mapLocation == null) {
                    showShortToast("定位中...");
                }

                // When the service reports success, city holds whatever was set last, normally the
                // located city.
                if (LocationService.isSuccess) {
                    setResult();
                }
                break;

        }

    }

    /**
     * 搜索
     *
     * @param search
     */
    private void searchCity(String search) {

        citys.clear();

        // Empty text restores every city.
        if (search == null || search.equals("")) {
            citys.addAll(allCitys);

        } else {
            for (CityInfo city : allCitys) {
                // The name match is a case-sensitive substring, while the initial must equal the
                // whole upper-cased query: typing a gives A and keeps cities whose initial is A,
                // but typing ab keeps only names containing ab.
                if (city.getName().indexOf(search) >= 0 || search.toUpperCase().equals(city.getInitial())) {
                    citys.add(city);
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认切换城市？");

        // The positive button only closes the dialog; the negative button is the one that returns
        // the city.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setResult();
            }
        });

        builder.create().show();
    }

    private void setResult() {
        // Returns the chosen city and closes the activity.
        {
            hideKeyboard();

            LocationService.stopLocation(context);

            Intent it = new Intent();
            it.putExtra("city", city);

            // 取得该城市对应的ID
            CityInfo cityId = DBManager.getInstance(this).getCityByName(city);
            // cityId is added only when the lookup by name finds a row, so callers must accept a
            // result that carries city alone.
            if (cityId != null) {
                it.putExtra("cityId", cityId.getId());
            }


            setResult(RESULT_OK, it);
            finish();
        }
    }


    @Subscribe
    public void onLocationChanged(AMapLocation aMapLocation){
        // Delivered through EventBus; it replaces the shared fix even on failure, but changes city
        // and the button only when the error code is 0.
        mapLocation=aMapLocation;
        if (mapLocation.getErrorCode() == 0) {
            city = mapLocation.getCity();
            btnLocation.setText(city);
        }
    }
}
