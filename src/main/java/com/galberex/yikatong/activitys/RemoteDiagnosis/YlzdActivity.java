/*
 * Lists the stored member's diagnosis requests page by page. initData reads the member and
 * requests page 1. Each response appends its rows to list, rebuilds the adapter and switches
 * between the list and the empty view. Pull to refresh clears the rows and restarts at page 1,
 * while load more advances PageNo. Tapping a row packs its 17 fields into a bundle, opens
 * MedicalInfoActivity and finishes this screen.
 */
package com.galberex.yikatong.activitys.RemoteDiagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.YlzderAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.YlzdBean;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.RefreshEx;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class YlzdActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener ,AdapterView.OnItemClickListener{
    public static final String TAG = "YlzdActivity";
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_ylzd_list)
    ListView lv;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    private YlzderAdapter adapter;
    private  User user;
    /**
     * list backs both the adapter and the positions in onItemClick; only onRefresh empties it.
     */
    private List<YlzdBean.rows> list = new ArrayList<>();

    /**
     * PageNo counts from 1 and PageSize stays 10; both are sent to the server as strings.
     */
    private int PageNo = 1;
    private int PageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ylzd);
        ButterKnife.bind(this);

        // initData sends the first request before initView sets the title and attaches the refresh
        // and load-more listeners.
        initData();
        initView();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the member on every resume, so later requests use whichever member is stored at
        // that time.
        user =  StoreMember.getInstance().getMember(this);
    }

    private void initView() {
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        tvTitle.setText("诊断列表");
    }

    private void initData() {
        user =  StoreMember.getInstance().getMember(this);
        // adapter is still null at this point, so the list has no adapter until the first response
        // with data creates one.
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getData();
        RefreshEx.fixCanNotScrollBug(swipeToLoadLayout, lv);
    }



    /**
     * Requests page PageNo with size PageSize. Throws if no
     * member is stored, because user is then null.
     */
    public void getData() {
        showLodingDialog();
        // The query combines the member's phone number and city code with the current page number
        // and page size.
        Retrofit.getApi().GETMedicalInfo(user.getCELLPHONENUMBER(),String.valueOf(PageNo),String.valueOf(PageSize),user.getCITYCODE())
                .enqueue(new ApiCallBack(new ApiCall() {
            @Override
            public void onResult(boolean success, BaseEntity resultData, String text) {
                closeLodingDialog();
                // Every response, failed or not, stops both the load-more and refresh indicators.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                // A failed load more steps PageNo back so the next attempt asks for the same page:
                // if page 3 fails, PageNo returns to 2 and the next load more requests 3 again.
                // Page 1 is never decremented.
                if (!success && PageNo > 1) {
                    PageNo--;
                }
                // A null result leaves the rows and the view visibility as they were.
                if (resultData == null) {
                    return;
                }
                if (resultData.getData() != null) {
                    // Appends to list, which refresh clears beforehand, so load more adds the next
                    // page to the rows already shown.
                    list.addAll((Collection<? extends YlzdBean.rows>) resultData.getData());
                    // A new adapter over the same list replaces the old one on each response, and
                    // the item listener is set again with it.
                    adapter = new YlzderAdapter(YlzdActivity.this, list);
                    lv.setAdapter(adapter);
                    lv.setOnItemClickListener(YlzdActivity.this);
                }
                // An empty list hides the list view and shows the empty view instead.
                if (list.isEmpty()) {
                    lv.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    lv.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
                closeLodingDialog();
            }
        }));

    }



    @Override
    public void onLoadMore() {
        // The list is kept, so load more adds the next page to the existing rows.
        if (adapter != null) {
            // The list is unchanged here, so this notify only redraws the current rows before the
            // next page is requested.
            adapter.notifyDataSetChanged();
        }
        PageNo += 1;
        getData();
    }

    @Override
    public void onRefresh() {
        // Clearing before the request means the response's rows replace the old ones instead of
        // being appended to them.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        PageNo = 1;
        getData();
    }

    @OnClick({R.id.tv_back})
    public void OnClick(View view) {
        // Only the back view is routed here, so any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle mBundle = new Bundle();
        // position indexes list directly, because the adapter shows list's rows in order.
        mBundle.putString("studystatus",list.get(position).getStudystatus());
        mBundle.putString("applydoctor",list.get(position).getApplydoctor());
        mBundle.putString("idnumber",list.get(position).getIdnumber());
        mBundle.putString("devicetypename",list.get(position).getDevicetypename());
        mBundle.putString("patientoutpatientid",list.get(position).getPatientoutpatientid());
        mBundle.putString("applydepartment",list.get(position).getApplydepartment());
        mBundle.putString("requisitionid",list.get(position).getRequisitionid());
        mBundle.putString("studydescribe",list.get(position).getStudydescribe());
        mBundle.putString("patientinpatientid",list.get(position).getPatientinpatientid());
        mBundle.putString("patientname",list.get(position).getPatientname());
        mBundle.putString("studyid",list.get(position).getStudyid());
        mBundle.putString("applytime",list.get(position).getApplytime());
        mBundle.putString("patientageunit",list.get(position).getPatientageunit());
        mBundle.putString("patientphonenumber",list.get(position).getPatientphonenumber());
        mBundle.putString("patientsex",list.get(position).getPatientsex());
        mBundle.putString("patientage",list.get(position).getPatientage());
        mBundle.putString("fee",list.get(position).getFee());
        Intent intent = new Intent(YlzdActivity.this,MedicalInfoActivity.class );
        intent.putExtras(mBundle);
        // This screen finishes before the details open, so going back from them skips this list.
        finish();
        startActivity(intent);
    }
}
