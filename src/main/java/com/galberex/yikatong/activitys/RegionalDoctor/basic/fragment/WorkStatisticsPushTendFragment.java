/*
 * Shows the recommendation workload statistics as a bar chart in a WebView, for a date range
 * shared with the host WorkStatisticsActivity. Once the view exists, initView binds the two date
 * labels and starts initData. The network reply fills the list. setJson turns the list into a JSON
 * array and hands it to setwebData. setwebData loads a local HTML page, and its finished-load
 * callback injects the array into a loadChart script call. A new date chosen in the picker returns
 * as a Handler message and is checked against the other end of the range. It is then written back
 * to the activity and triggers a fresh query.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.WorkStatisticsActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.WorkstatisticsBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.WorkstatisticsDataBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.BaseFragment;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.view.WebViewForScroll;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：工作量统计-推荐统计
 */
@SuppressLint("JavascriptInterface")
public class WorkStatisticsPushTendFragment extends BaseFragment implements View.OnClickListener, Handler.Callback {

    /**
     * Message codes given to the date picker so that handleMessage can tell which end of the range
     * was picked.
     */
    private static final int SELECT_START_DATE = 1;
    private static final int SELECT_END_DATE = 2;
    private static final int GET_DATA_SUCCESS = 0;
    private static final int LOAD_CHART = 3;

    private LinearLayout startDateLayout;
    private TextView startDateTextView;
    private LinearLayout endDateLayout;
    private TextView endDateTextView;
    private WebViewForScroll chartView;

    private Activity activity;
    /**
     * Parses the label text when a picker is opened; text that does not match yyyy-MM-dd throws,
     * and then no picker opens.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Handler handler;

    /**
     * Holds the latest value passed to setUserVisibleHint; onActivityCreated builds the view only
     * when this is already true.
     */
    private boolean isVisible = false;
    User user;
    /**
     * Rows from the last successful query; the list is cleared and refilled on each success, then
     * read by setJson.
     */
    private final List<WorkstatisticsDataBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.workstatisticspushfragment, null);
    }

    /**
     * 销毁Webview
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 页面销毁时清空WebView内容
        if (chartView != null) {
            // Loading a blank page replaces the chart page when the fragment is destroyed.
            chartView.loadUrl("about:blank");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // The city code of the stored member is sent with every query.
        user = StoreMember.getInstance().getMember(getContext());
        if (isVisible) {
            initView(getView());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        View view = getView();
        // Runs on every visibility change once the view exists, whether visible or hidden, so each
        // change rebuilds the handler and listeners and sends a new query.
        if (view != null) {
            initView(view);
        }
    }

    
    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View v) {
        // A new Handler is created on each call; picker results are delivered to handleMessage
        // through it.
        handler = new Handler(this);

        startDateLayout = (LinearLayout) v.findViewById(R.id.startDateLayout);
        startDateLayout.setOnClickListener(this);
        startDateTextView = (TextView) v.findViewById(R.id.startDateTextView);
        // Both labels start from the dates held by WorkStatisticsActivity, which handleMessage
        // also updates, so this page shows the activity's range.
        startDateTextView.setText(((WorkStatisticsActivity) activity).getStartDate());
        endDateLayout = (LinearLayout) v.findViewById(R.id.endDateLayout);
        endDateLayout.setOnClickListener(this);
        endDateTextView = (TextView) v.findViewById(R.id.endDateTextView);
        endDateTextView.setText(((WorkStatisticsActivity) activity).getEndDate());

        chartView = (WebViewForScroll) v.findViewById(R.id.chartView);
        chartView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Shows page alerts in a dialog that only OK can close; confirming the JsResult
                // lets the page script continue, and returning true tells the WebView the alert
                // was handled.
                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                result.confirm();
                            }
                        });

                b.setCancelable(false);
                b.create();
                b.show();

                return true;
            }
        });

        // The query reads the date labels, so it must run after they are filled above.
        initData();
    }

    private void setwebData(String json) {
        chartView.getSettings().setDefaultTextEncodingName("utf-8");
        chartView.setWebChromeClient(new WebChromeClient());
        chartView.getSettings().setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        chartView.getSettings().setUseWideViewPort(true); //将图片调整到适合WebView的大小
        chartView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Starts the page at 50 percent scale.
        chartView.setInitialScale(50);
      chartView.getSettings().setDisplayZoomControls(false); //隐藏原生的缩放控件

        chartView.loadUrl("file:///android_asset/html/workstatistics/statisticsBar.html");
        // The load runs asynchronously, so a client set right after loadUrl still receives
        // onPageFinished; each call reloads the page with a new client holding the new JSON.
        chartView.setWebViewClient(new JieWewViewClient(json));
        chartView.invalidate();
    }


    /**
     * 查询推荐统计数据
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("verbId", "queryWorkloadAccount");
        map.put("startDate", startDateTextView.getText().toString());
        map.put("endDate", endDateTextView.getText().toString());
        // The dates are taken straight from the labels; the other arguments are fixed.
        Retrofit.getApi().queryWorkloadAccount(startDateTextView.getText().toString(),endDateTextView.getText().toString(),"402887a36038e4bd0160430fe3d6000e","","",user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity data, String error) {
                        // A failed call shows nothing and leaves the last chart in place.
                        if (success) {
                            WorkstatisticsBean entity = JsonUtils.fromJson(data.getData().toString(), WorkstatisticsBean.class);
                            // A flag of "0" marks success; any other flag shows the server's err
                            // text, or a generic failure toast when err is missing, and toasts
                            // appear only while the fragment is attached.
                            if (entity != null && "0".equals(entity.flag)) {
                                list.clear();
                                list.addAll(entity.data);
                                setJson();
                            } else if (getActivity() != null && entity != null && entity.err != null) {
                                Toast.makeText(getActivity(), entity.err, Toast.LENGTH_LONG).show();
                            } else if (getActivity() != null) {
                                Toast.makeText(getActivity(), "查询失败！", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }));
    }

    private void setJson() {

        JSONArray json = new JSONArray();
        JSONObject json1 = null;
        try {
            // Each row becomes one object, so two rows give
            // [{"xlabel":createDate,"value":workCount},{...}] in list order; an empty list gives
            // [] and the page is still reloaded.
            for (int i = 0; i < list.size(); i++) {

                json1 = new JSONObject();
                json1.put("xlabel", list.get(i).createDate);
                json1.put("value", list.get(i).workCount);
                json.put(json1);
            }


        } catch (JSONException e) {
            // A JSONException ends the loop, and the rows built so far are still sent to the
            // chart.
            e.printStackTrace();
        }
        setwebData(json.toString());
    }

    @Override
    public void onClick(View v) {
        Date date;
        switch (v.getId()) {
            case R.id.startDateLayout:
                try {
                    // If the label text does not parse, the exception is printed and no picker
                    // opens.
                    date = sdf.parse(startDateTextView.getText().toString());
                    Utils.getDatePicker(activity, date, handler, SELECT_START_DATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.endDateLayout:
                try {
                    date = sdf.parse(endDateTextView.getText().toString());
                    Utils.getDatePicker(activity, date, handler, SELECT_END_DATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public boolean handleMessage(Message msg) {

        // Dates are compared as strings, and zero-padded yyyy-MM-dd text sorts in date order
        // (month 09 before 10); equal dates pass. An out-of-order pick shows a warning and changes
        // nothing.
        switch (msg.what) {
            case SELECT_START_DATE:
                // 开始时间
                if (((String) msg.obj).compareTo(endDateTextView.getText().toString()) > 0) {

                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    // A valid pick sets the label, then the activity's date, then reloads;
                    // initData reads the label, so the label must be set first.
                    startDateTextView.setText((String) msg.obj);

                    ((WorkStatisticsActivity) activity).setStartDate((String) msg.obj);
                    initData();
                }

                break;
            case SELECT_END_DATE:
                // 结束时间
                if (startDateTextView.getText().toString().compareTo((String) msg.obj) > 0) {

                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    endDateTextView.setText((String) msg.obj);

                    ((WorkStatisticsActivity) activity).setEndDate((String) msg.obj);
                    initData();
                }

                break;


        }


        // Returning false lets the Handler's own handleMessage run after this one.
        return false;
    }

    /**
     * Carries the JSON for one page load through to onPageFinished.
     */
    class JieWewViewClient extends WebViewClient {


        private String data;

        public JieWewViewClient(String jsonStr) {
            this.data = jsonStr;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

            Log.e("TAG", "数组内容==" + data);

            // 转义后放入JS单引号字符串
            String escaped = data.replace("\\", "\\\\").replace("'", "\\'");
            // Backslashes are doubled before quotes are escaped; in the other order, the backslash
            // added before each quote would itself be doubled. So a'b becomes a\'b and a\b becomes
            // a\\b, and the text stays one single-quoted JS string.
            chartView.loadUrl("javascript:loadChart('" + escaped + "','推荐统计','','时间','数量','推荐条数','0')");
        }
    }


}
