/*
 * Lists a doctor's signed residents in a pull-to-refresh, load-more list, ten per page. One
 * loadData method serves both the plain listing and the keyword search, choosing the endpoint by
 * whether the keyword is empty. currentpage, keyword and the shared list are the state that
 * refresh, load-more and search all change. Page 1 replaces the list and later pages append to it.
 * Tapping a resident opens HealthRecordsActivity with that resident's bean.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.residentmanage.GetManageResidentListResult;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.residentmanage.GetManageResidentListResultDataBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.chartutil.BaseUtil;
import com.galberex.yikatong.xlistview.XListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 签约居民：the doctor's signed residents, ten per page, searchable by name or id number. A resident
 * opens their health record screen (HealthRecordsActivity), which leads on to the service
 * confirmation and the follow-up forms.
 */
public class ResidentManagerActivity extends ActivitySupport implements XListView.IXListViewListener {

    private TextView tvBack, tvTitle, searchBtn;
    private EditText searchEt;
    private XListView residentList;
    /**
     * final because the inner adapter reads this exact list; it is only cleared and appended to,
     * never replaced.
     */
    private final List<GetManageResidentListResultDataBean> list = new ArrayList<GetManageResidentListResultDataBean>();
    private ResidentAdapter adapter;
    /**
     * A 1-based page number. It holds the page last requested and is rolled back when a load-more
     * fails.
     */
    private int currentpage = 1;
    /**
     * Empty means the full listing; otherwise the search endpoint is used with this text.
     */
    private String keyword = "";
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resident_manager_layout);
        user = StoreMember.getInstance().getMember(this);
        initView();
        loadData();
    }

    private void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("签约居民");
        searchEt = (EditText) findViewById(R.id.searchEt);
        searchBtn = (TextView) findViewById(R.id.searchBtn);
        residentList = (XListView) findViewById(R.id.residentList);
        adapter = new ResidentAdapter();
        residentList.setAdapter(adapter);
        // Both gestures are on; onRefresh and onLoadMore below receive them through the listener
        // registered next.
        residentList.setPullRefreshEnable(true);
        residentList.setPullLoadEnable(true);
        residentList.setXListViewListener(this);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword changes only when search is pressed, so editing the box alone does
                // not affect load-more. Searching with an empty box returns to the full listing.
                keyword = searchEt.getText().toString().trim();
                onRefresh();
            }
        });
        residentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The instanceof check skips rows that are not resident beans, such as a null
                // item, so only real residents open a record.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof GetManageResidentListResultDataBean) {
                    Intent intent = new Intent(ResidentManagerActivity.this, HealthRecordsActivity.class);
                    BaseUtil.serializablePut(intent, (GetManageResidentListResultDataBean) item);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next response replace the list rather than append.
        currentpage = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; a failure rolls it back in the callback.
        currentpage++;
        loadData();
    }

    private void loadData() {
        // The page is captured so the callback knows which page this response answers, even if
        // currentpage changes meanwhile.
        final int page = currentpage;
        // The two endpoints take page and size in opposite positions: the listing passes page then
        // "10", while the search passes "10" then page.
        Call<BaseEntity> call = TextUtils.isEmpty(keyword)
                ? Retrofit.getApi().getSignResidents(user.getDoctorId(), "", page + "", "10", user.getCITYCODE())
                : Retrofit.getApi().searchSignResidents(user.getDoctorId(), keyword, "10", page + "", user.getCITYCODE());
        call.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String message) {
                // Both indicators stop first, so the list never stays stuck in a loading state.
                residentList.stopRefreshAndLoading();
                if (!success || entity.getData() == null) {
                    // A failed load-more undoes its increment. For example, going from page 2 to 3
                    // and failing brings the counter back to 2, so the next pull retries page 3.
                    if (currentpage > 1) {
                        currentpage--;
                    }
                    return;
                }
                GetManageResidentListResult result = null;
                try {
                    // The data object is turned back into a string and parsed into the result
                    // type. A parse failure leaves result null and falls to the error toast below.
                    result = JsonUtils.fromJson(entity.getData().toString(), GetManageResidentListResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A flag of "0" marks success; any other flag or a missing result is treated as
                // failure.
                if (result != null && "0".equals(result.flag)) {
                    // Page 1 replaces the current rows, whether from a refresh or a new search;
                    // other pages append.
                    if (page == 1) {
                        list.clear();
                    }
                    if (result.data != null) {
                        list.addAll(result.data);
                    }
                    // Load-more stays on only after a full page. For example, 10 rows keep it
                    // enabled, while 7 rows or null data turn it off.
                    residentList.setCanLoading(result.data != null && result.data.size() >= 10);
                    adapter.notifyDataSetChanged();
                } else {
                    // A failed or unparseable response also disables load-more until a later
                    // page-1 response re-enables it.
                    residentList.setCanLoading(false);
                    Toast.makeText(ResidentManagerActivity.this,
                            result != null && !TextUtils.isEmpty(result.err) ? result.err : "获取签约居民失败",
                            Toast.LENGTH_LONG).show();
                }
            }
        }));
    }

    /**
     * Reads the activity's list directly, so notifyDataSetChanged after any change to that list is
     * enough to redraw.
     */
    private class ResidentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the beans supply no id of their own here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; its child views are looked up again on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(ResidentManagerActivity.this).inflate(R.layout.resident_manager_item, null);
            }
            GetManageResidentListResultDataBean bean = list.get(position);
            // Missing sex or age become empty text. For example, sex "男" with age 35 shows "男
            // 35岁".
            ImageView head_img = (ImageView) convertView.findViewById(R.id.head_img);
            ((TextView) convertView.findViewById(R.id.name_txt)).setText(bean.name);
            ((TextView) convertView.findViewById(R.id.info_txt)).setText(
                    (bean.sexName == null ? "" : bean.sexName) + "  " + (bean.age == null ? "" : bean.age + "岁"));
            ((TextView) convertView.findViewById(R.id.tag_txt)).setText(bean.tagNames);
            ((TextView) convertView.findViewById(R.id.area_txt)).setText(bean.areaName);
            // The image is cleared when there is no photo url, so a recycled row does not keep the
            // previous resident's picture.
            if (!TextUtils.isEmpty(bean.photoUrl)) {
                Picasso.with(ResidentManagerActivity.this).load(bean.photoUrl).into(head_img);
            } else {
                head_img.setImageDrawable(null);
            }
            return convertView;
        }
    }
}
