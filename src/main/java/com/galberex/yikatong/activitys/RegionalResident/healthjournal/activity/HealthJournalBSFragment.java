/*
 * Shows a user's blood-sugar records both as a pull-to-refresh list and as a trend chart drawn by
 * a local HTML page, with a radio group switching between the two views. onCreateView wires up the
 * list and requests the first page. Each server reply is merged into the shared list, which then
 * feeds both the list adapter and setwebData. setwebData flattens the list into two
 * comma-separated strings, which JieWewViewClient passes to the page's JavaScript once the page
 * finishes loading. A refresh starts again from page one, and load-more asks for the page after
 * those already held.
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
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter.ReportBSAdatper;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.ReportbsBean;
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

public class HealthJournalBSFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private XListView report_bp_xlistview;
    private View mView;
    private RadioGroup healthy_rg;
    private LinearLayout chartll;
    private WebView bpwebview;
    /**
     * Shared by the adapter and the chart: every reply with flag "0" rewrites or extends it before
     * both are redrawn.
     */
    private List<ReportbsBean> list = new ArrayList<ReportbsBean>();//健康日志数据集合
    /**
     * Stays null until the first reply with flag "0"; later replies reuse it instead of creating a
     * new one.
     */
    private ReportBSAdatper adapter;//健康日志adapter
    private User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.reportform_bs_fragment, null);
        report_bp_xlistview = (XListView) mView.findViewById(R.id.report_bp_xlistview);
        // The user's id and city code are read from this object on every request, so it must be
        // set before the first request below.
        user = StoreMember.getInstance().getMember(getContext());
        report_bp_xlistview.setXListViewListener(this);
        report_bp_xlistview.setPullLoadEnable(true);
        report_bp_xlistview.setPullRefreshEnable(true);
        report_bp_xlistview.setOnItemClickListener(this);
        initView();
        // Runs after initView so the radio group listener exists. An empty argument means a fresh
        // first page.
        doHttpForumGetbpreport("");
        return mView;
    }

    private void initView() {
        chartll = (LinearLayout) mView.findViewById(R.id.chartll);
        healthy_rg = (RadioGroup) mView.findViewById(R.id.healthy_rg);
        // Only one of the list and the chart container is visible at a time. Any other checked id
        // leaves both visibilities unchanged.
        healthy_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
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
        ArrayList<String> xTimeArray = new ArrayList<String>();
        ArrayList<String> yxarray = new ArrayList<String>();
        // Both arrays are filled in one pass, so they have the same length. That is why the second
        // join loop can test its last index against xTimeArray.
        for (int i = 0; i < list.size(); i++) {
            xTimeArray.add(list.get(i).createTime);
            yxarray.add(list.get(i).bloodSugar);
        }

        StringBuffer timearray = new StringBuffer();
        // Joins the values without a trailing comma: times "a","b","c" give "a,b,c". An empty list
        // gives an empty string for both series.
        for (int i = 0; i < xTimeArray.size(); i++) {
            if (i == xTimeArray.size() - 1) {
                timearray.append(xTimeArray.get(i));
            } else {
                timearray.append(xTimeArray.get(i) + ",");
            }
        }

        StringBuffer shuzuarrayone = new StringBuffer();
        for (int i = 0; i < yxarray.size(); i++) {
            if (i == xTimeArray.size() - 1) {
                shuzuarrayone.append(yxarray.get(i));
            } else {
                shuzuarrayone.append(yxarray.get(i) + ",");
            }
        }

        // The WebView is looked up and configured again on every call, and loadUrl reloads the
        // page, so each reply redraws the chart from scratch.
        bpwebview = (WebView) mView.findViewById(R.id.bpwebview);
        bpwebview.getSettings().setDefaultTextEncodingName("utf-8");
        // The joined strings are captured by the client now; the page receives them only when it
        // finishes loading.
        bpwebview.setWebViewClient(new JieWewViewClient(timearray.toString(), shuzuarrayone.toString()));
        bpwebview.setWebChromeClient(new WebChromeClient());
        bpwebview.getSettings().setJavaScriptEnabled(true);
        bpwebview.getSettings().setUseWideViewPort(true);
        bpwebview.getSettings().setLoadWithOverviewMode(true);
        bpwebview.setInitialScale(50);
        bpwebview.getSettings().setDisplayZoomControls(false);
        bpwebview.loadUrl("file:///android_asset/html/healthJournal/sugar.html");
    }

    /**
     * Holds one snapshot of the two series and hands it to the page after each load finishes.
     */
    class JieWewViewClient extends WebViewClient {
        private String timearray;
        private String shuzuarrayone;

        public JieWewViewClient(String timearray, String shuzuarrayone) {
            this.timearray = timearray;
            this.shuzuarrayone = shuzuarrayone;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Calls the page's bloodTrendChart function with two single-quoted string arguments,
            // so both values must be escaped before they are spliced into the script.
            bpwebview.loadUrl("javascript:bloodTrendChart('" + escapeJs(timearray) + "','" + escapeJs(shuzuarrayone) + "')");

        }

        // 转义后再放入JS单引号字符串
        private String escapeJs(String value) {
            // Backslashes are doubled before quotes are escaped. In the reverse order, the
            // backslash added before each quote would itself be doubled, and the quote would end
            // the string. Example: it's becomes it\'s.
            return value.replace("\\", "\\\\").replace("'", "\\'");
        }
    }

    /**
     * Loads the blood-sugar records. An empty systemid replaces the list with the first page; a
     * non-empty one keeps the current records and appends the page of 20 after them.
     */
    public void doHttpForumGetbpreport(String systemid) {

        // The page number is 1 for a fresh load. Otherwise it is the number of pages already held,
        // rounded up, plus one: 20 records give (20+19)/20+1 = 2, and 25 records give (25+19)/20+1
        // = 3. Only whether systemid is empty matters; its value is not sent.
        Retrofit.getApi().findHealthDailyReport(user.getId(), "1", "20", TextUtils.isEmpty(systemid) ? "1" : String.valueOf((list.size() + 19) / 20 + 1), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity response, String err) {
                if (success) {
                    ReJson reJson = JsonUtils.fromJson(response.getData().toString(), ReJson.class);
                    // An empty envelope clears the list, but execution still continues into the
                    // JSON parse below, whose result decides the final state.
                    if (reJson == null || reJson.getData() == null) {
                        Toast.makeText(getActivity(), "数据为空！", Toast.LENGTH_LONG).show();
                        list.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // "data" and "sugar" are read only after the flag reports success.
                    try {
                        JSONObject jsongetdata = new JSONObject(response.getData().toString());

                        // The flag must be the string "0". Object.equals means a numeric 0 in the
                        // JSON would not match and would take the error branch.
                        if ("0".equals(jsongetdata.get("flag"))) {
                            JSONObject jsondata = jsongetdata.getJSONObject("data");
                            JSONArray json = jsondata.getJSONArray("sugar");
                            // Only a fresh load discards the old rows; a load-more keeps them and
                            // appends the new page.
                            if (TextUtils.isEmpty(systemid)) {
                                list.clear();
                            }
                            if (json != null && json.length() > 0) {
                                for (int i = 0; i < json.length(); i++) {
                                    ReportbsBean bean = JsonUtils.fromJson(json.get(i).toString(), ReportbsBean.class);
                                    list.add(bean);
                                }
                            }
                            // The chart is redrawn after the list is final, so it shows the same
                            // rows as the list.
                            setwebData();

                            // Load-more stays enabled while at least 20 rows are held in total,
                            // counting earlier pages as well as this one.
                            if (json != null && list.size() >= 20) {
                                report_bp_xlistview.setCanLoading(true);
                            } else {
                                report_bp_xlistview.setCanLoading(false);
                            }
                            report_bp_xlistview.stopRefreshAndLoading();
                            if (adapter == null) {
                                adapter = new ReportBSAdatper(getActivity(), list);
                                report_bp_xlistview.setAdapter(adapter);
                            } else {
                                adapter.getList(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // On a non-zero flag the list keeps its rows and load-more is
                            // re-enabled so the user can retry. getString throws if "err" is
                            // missing, which lands in the catch.
                            report_bp_xlistview.setCanLoading(true);
                            report_bp_xlistview.stopRefreshAndLoading();
                            Toast.makeText(getActivity(), jsongetdata.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // A missing field or a malformed body only ends the spinner; the list and
                        // the chart keep their previous contents.
                        report_bp_xlistview.stopRefreshAndLoading();
                    }
                } else {
                    // On a failed call only the spinner stops; the list and the chart are left as
                    // they were.
                    report_bp_xlistview.stopRefreshAndLoading();
                }
            }
        }));
    }


    @Override
    public void onRefresh() {
        doHttpForumGetbpreport("");

    }

    @Override
    public void onLoadMore() {
        // The id of the last record marks a load-more, which asks for the next page. An empty list
        // falls back to a fresh load.
        if (list != null && list.size() > 0) {
            // If the last record's id is null or empty, this also leads to a fresh first page.
            doHttpForumGetbpreport(list.get(list.size() - 1).id);
        } else {
            doHttpForumGetbpreport("");
        }
    }


    /**
     * Registered as the list's item listener in onCreateView; a tap on a row has no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
