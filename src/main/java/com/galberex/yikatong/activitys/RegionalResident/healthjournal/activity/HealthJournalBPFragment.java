/*
 * Shows a user's blood-pressure reports in two views: a pull-to-refresh list and an HTML chart in
 * a WebView, toggled by a radio group. One shared list holds the fetched records. Refresh replaces
 * the list and load-more appends the next page. After each good response, the list feeds both the
 * adapter and the chart. The chart receives the times and readings as comma-joined strings through
 * JavaScript once the local page finishes loading.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.BaseFragment;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter.ReportBPAdatper;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.ReportbpBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthJournalBPFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private User user;
    private XListView report_bp_xlistview;
    private ReportBPAdatper adapter;
    /**
     * Single source for the adapter, the page number of the next request and the chart data.
     */
    private List<ReportbpBean> list = new ArrayList<ReportbpBean>();
    private View mView;
    private LinearLayout chartll;
    private RadioGroup healthy_rg;
    private WebView bpwebview;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.reportform_bp_fragment, null);
        report_bp_xlistview = (XListView) mView.findViewById(R.id.report_bp_xlistview);
        // Read once here; every request later uses this user's id and city code.
        user = StoreMember.getInstance().getMember(HealthJournalBPFragment.this.getContext());
        report_bp_xlistview.setXListViewListener(this);
        report_bp_xlistview.setPullLoadEnable(true);
        report_bp_xlistview.setPullRefreshEnable(true);
        report_bp_xlistview.setOnItemClickListener(this);
        initView();
        // The first load goes through the refresh path, so the list starts empty and page 1 is
        // requested.
        doHttpForumGetbpreport("");
        return mView;
    }

    private void initView() {
        chartll = (LinearLayout) mView.findViewById(R.id.chartll);
        healthy_rg = (RadioGroup) mView.findViewById(R.id.healthy_rg);
        healthy_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only one of the two views is visible at a time; both keep their data when
                // hidden.
                switch (i) {
                    case R.id.healthy_rbone:
                        report_bp_xlistview.setVisibility(View.VISIBLE);
                        chartll.setVisibility(View.GONE);
                        break;
                    case R.id.healthy_rbtwo:
                        report_bp_xlistview.setVisibility(View.GONE);
                        chartll.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void setwebData() {

        List<String> createTime=new ArrayList<>();
        List<String> systolic=new ArrayList<>();
        List<String> diastolic=new ArrayList<>();
        // The three lists are filled in one loop, so index i in each refers to the same record and
        // they share one length.
        for(int i=0;i<list.size();i++){
                createTime.add(list.get(i).createTime);
                systolic.add(list.get(i).systolic);
                diastolic.add(list.get(i).diastolic);
        }

        StringBuffer createTimeArrays = new StringBuffer();

        // 遍历集合
        for (int i = 0; i < createTime.size(); i++) {
            if(i==createTime.size()-1){
                createTimeArrays.append(createTime.get(i));
            }else{
                createTimeArrays.append(createTime.get(i)+ ",");
            }

        }

        StringBuffer systolicArrays = new StringBuffer();

        // 遍历集合
        for (int i = 0; i < systolic.size(); i++) {
            // Uses createTime's size as the last index, which is valid because the three lists
            // have equal length.
            if(i==createTime.size()-1){
                systolicArrays.append(systolic.get(i));
            }else{
                systolicArrays.append(systolic.get(i)+ ",");
            }

        }

        StringBuffer diastolicArrays = new StringBuffer();

        // 遍历集合
        for (int i = 0; i < diastolic.size(); i++) {
            if(i==createTime.size()-1){
                diastolicArrays.append(diastolic.get(i));
            }else{
                diastolicArrays.append(diastolic.get(i)+ ",");
            }

        }

        // Settings are applied before loadUrl, so the client set here receives this load's finish
        // event with the captured strings.
        bpwebview = (WebView) mView.findViewById(R.id.bpwebview);
        bpwebview.getSettings().setDefaultTextEncodingName("utf-8");
        bpwebview.setWebViewClient(new JieWewViewClient(createTimeArrays.toString(), systolicArrays.toString(), diastolicArrays.toString()));
        bpwebview.setWebChromeClient(new WebChromeClient());
        bpwebview.getSettings().setJavaScriptEnabled(true);
        bpwebview.getSettings().setUseWideViewPort(true); // 自适应网页宽度。
        bpwebview.getSettings().setLoadWithOverviewMode(true); // 自适应网页宽度。
        // Starts the page at 50% scale.
        bpwebview.setInitialScale(50);
        bpwebview.getSettings().setDisplayZoomControls(false);// 摒弃缩放按钮。
        bpwebview.loadUrl("file:///android_asset/html/healthJournal/blood.html");

    }


    /**
     * lastId is used only to choose between clearing the list and appending to it; a load-more
     * asks for the page of 20 after those the list already holds.
     */
    public void doHttpForumGetbpreport(final String lastId) {
        // An empty lastId requests page "1"; otherwise the page number comes from the list size.
        // With 20 items, (20+19)/20+1 = 2. With 25 items, (25+19)/20+1 = 3.
        Retrofit.getApi().findHealthDailyReport(user.getId(), "0",
                "20", TextUtils.isEmpty(lastId) ? "1" : String.valueOf((list.size() + 19) / 20 + 1), user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity result, String err) {
                if (success) {
                    ReJson rejson = JsonUtils.fromJson(result.getData().toString(), ReJson.class);
                    // After this toast and clear, execution still goes on to parse the same data
                    // below.
                    if (rejson == null || rejson.getData() == null) {
                        Toast.makeText(getActivity(), "数据为空！", Toast.LENGTH_LONG).show();
                        list.clear();
                        if (HealthJournalBPFragment.this.adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result.getData().toString());
                        // The "data.blood" array is read only after the flag reports success.
                        if ("0".equals(jsonObject.get("flag"))) {
                            // getJSONArray throws JSONException when "data" or "blood" is missing,
                            // which lands in the catch and only stops the refresh animation.
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("blood");
                            // Only a refresh (empty lastId) clears the list; load-more appends to
                            // what is already there.
                            if (TextUtils.isEmpty(lastId)) {
                                list.clear();
                            }
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ReportbpBean bean = JsonUtils.fromJson(jsonArray.get(i).toString(), ReportbpBean.class);
                                    list.add(bean);
                                }
                            }
                            //赋值血压曲线
                            setwebData();
                            // Load-more stays enabled once the whole list holds at least 20
                            // records, counted over the full list and not the last page.
                            if (jsonArray != null && list.size() >= 20) {
                                report_bp_xlistview.setCanLoading(true);
                            } else {
                                report_bp_xlistview.setCanLoading(false);
                            }
                            // The adapter is made on the first good response and only refreshed
                            // after that, so it holds the same list instance.
                            if (adapter == null) {
                                adapter = new ReportBPAdatper(getActivity(), list);
                                report_bp_xlistview.setAdapter(adapter);
                            } else {
                                adapter.getList(list);
                                adapter.notifyDataSetChanged();
                            }
                            report_bp_xlistview.stopRefreshAndLoading();
                        } else {
                            // If the flag is not the string "0", load-more is re-enabled and the
                            // server's err text is shown; the list is left unchanged.
                            report_bp_xlistview.setCanLoading(true);
                            report_bp_xlistview.stopRefreshAndLoading();
                            Toast.makeText(getActivity(), jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // 解析失败时停止刷新
                        report_bp_xlistview.stopRefreshAndLoading();
                    }
                } else {
                    report_bp_xlistview.stopRefreshAndLoading();
                }
            }
        }));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes an empty id, so it clears the list and refetches page 1.
        doHttpForumGetbpreport("");
    }

    @Override
    public void onLoadMore() {
        // Passes the last record's id only to mark this as a load-more; an empty list falls back
        // to a refresh.
        if (list != null && list.size() > 0) {
            doHttpForumGetbpreport(list.get(list.size() - 1).id);
        } else {
            doHttpForumGetbpreport("");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Holds the three joined strings until the chart page has loaded, because the page's script
     * functions cannot run any earlier.
     */
    class JieWewViewClient extends WebViewClient {
        private String one;
        private String two;
        private String three;

        public JieWewViewClient(String createTime, String systolic, String diastolic) {
            this.one = createTime;
            this.two = systolic;
            this.three = diastolic;
        }


        // 网页加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Calls testAlert() first, then bloodTrendChart with times, systolic and diastolic, in
            // that order.
            String now = "testAlert()";
            bpwebview.loadUrl("javascript:" + now);
            // 参数作为转义后的字符串字面量传入脚本
            String now1 = "bloodTrendChart(" + JSONObject.quote(one) + "," + JSONObject.quote(two) + "," + JSONObject.quote(three) + ")";
            bpwebview.loadUrl("javascript:" + now1);
        }
    }
}
