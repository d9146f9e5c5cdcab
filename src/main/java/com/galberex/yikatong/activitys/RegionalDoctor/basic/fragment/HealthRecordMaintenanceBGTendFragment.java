/*
 * Shows two data series as a chart inside a WebView, for a date range shared with the hosting
 * HealthRecordMaintenanceBGActivity. initView binds the date rows, configures the WebView and
 * registers one of two JavaScript bridge classes, chosen by API level, under the name "android";
 * it then builds the query parameters. setJson turns list into two line series plus a config
 * object, loads the chart page from the app assets and installs JieWewViewClient, which passes
 * both strings to the page's loadChart function once loading ends. handleMessage covers the rest:
 * picker results update the range as in the list fragments, LOAD_CHART hands prepared data
 * straight to loadChart, and Integer.MAX_VALUE re-runs initData.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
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

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.HealthRecordMaintenanceBGActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.selftest.SelfTestDataBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.BaseFragment;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.js.LoadHealthChartJs412;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.js.LoadHealthChartJs420;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.view.WebViewForScroll;
import com.galberex.yikatong.bean.User;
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

@SuppressLint("JavascriptInterface")
public class HealthRecordMaintenanceBGTendFragment extends BaseFragment implements View.OnClickListener, Handler.Callback {
    /**
     * Distinct what codes for handleMessage: 1 and 2 are handed to Utils.getDatePicker with the
     * date rows, and 3 carries chart data to loadChart.
     */
    private static final int SELECT_START_DATE = 1;
    private static final int SELECT_END_DATE = 2;
    private static final int LOAD_CHART = 3;
    private Activity activity;
    private LinearLayout startDateLayout;
    private TextView startDateTextView;
    private LinearLayout endDateLayout;
    private TextView endDateTextView;
    /**
     * Stays null until initView runs, which is why the LOAD_CHART case checks it first.
     */
    private WebViewForScroll chartView;
    private Handler handler;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.health_record_maintenance_height_weight_tend_fragment, null);
    }

    /**
     * Holds the last hint from setUserVisibleHint, which may come before the view exists;
     * onActivityCreated reads it to decide whether to set up then.
     */
    private boolean isVisible = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        user = StoreMember.getInstance().getMember(getActivity());
        if (isVisible) {
            initView(getView());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Unlike the list fragments, this calls initView only, because initView itself ends by
        // calling initData.
        if (getView() != null) {
            initView(getView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initView(View view) {
        // Besides the date picker, this handler is also given to the bridge object created below.
        handler = new Handler(this);
        startDateLayout = (LinearLayout) view.findViewById(R.id.startDateLayout);
        startDateLayout.setOnClickListener(this);
        startDateTextView = (TextView) view.findViewById(R.id.startDateTextView);
        startDateTextView.setText(((HealthRecordMaintenanceBGActivity) activity).getStartDate());
        endDateLayout = (LinearLayout) view.findViewById(R.id.endDateLayout);
        endDateLayout.setOnClickListener(this);
        endDateTextView = (TextView) view.findViewById(R.id.endDateTextView);
        endDateTextView.setText(((HealthRecordMaintenanceBGActivity) activity).getEndDate());

        chartView = (WebViewForScroll) view.findViewById(R.id.chartView);

        chartView.setWebChromeClient(new WebChromeClient() {
            //alert展示会用到的方法

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Shows page alerts as a native dialog that back or outside taps cannot dismiss.
                // Calling confirm on OK releases the page's waiting alert call, and returning true
                // tells the WebView not to show its own dialog.
                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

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

        // JavaScript must be on for the bridge and the loadChart calls; the default encoding
        // applies when the page declares none.
        chartView.getSettings().setJavaScriptEnabled(true);
        chartView.getSettings().setDefaultTextEncodingName("utf-8");

        Log.e("TAG", "测试1");
        chartView.setWebChromeClient(new WebChromeClient());

        chartView.getSettings().setJavaScriptEnabled(true);
        // Wide viewport with overview mode lays the page out at its viewport width and fits it to
        // the screen; setInitialScale takes a percent, so 50 starts at half size.
        chartView.getSettings().setUseWideViewPort(true);
        chartView.getSettings().setLoadWithOverviewMode(true);
        chartView.setInitialScale(50);

        // Hides the on-screen zoom buttons.
        chartView.getSettings().setDisplayZoomControls(false);

        String version = android.os.Build.VERSION.RELEASE;
        Log.e("android版本", version);
        // The API level is compared as a number: 4.1.2 itself and earlier releases such as 4.0.4
        // (API level 16 or lower) take the 412 bridge; later releases take the 420 bridge.
        int result = Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? 0 : 1;
        // Both bridge classes are exposed under the same name "android", so the page reaches them
        // the same way on either path. Each bridge gets the activity, this WebView and the
        // handler.
        if (result <= 0) {
            LoadHealthChartJs412 loadHealthChartJs = new LoadHealthChartJs412(activity, chartView, handler);
            chartView.addJavascriptInterface(loadHealthChartJs, "android");
        } else if (result > 0) {
            LoadHealthChartJs420 loadHealthChartJs = new LoadHealthChartJs420(activity, chartView, handler);
            chartView.addJavascriptInterface(loadHealthChartJs, "android");
        }
        // Called last because it reads the two date texts set above.
        initData();

    }

    /**
     * Gathers query parameters in a local map: the intent extra "id" fills both user keys, the
     * fixed indicator codes 5 and 6 go in as strings, and start and end are the current date
     * texts.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("verbId", "query");
        map.put("securityUserBaseInfoId",getActivity().getIntent().getStringExtra("id"));
        map.put("indicatorsType1", "5");
        map.put("indicatorsType2", "6");
        map.put("userId", getActivity().getIntent().getStringExtra("id"));
        map.put("start", startDateTextView.getText().toString());
        map.put("end", endDateTextView.getText().toString());

    }

    /**
     * Source rows for setJson; each element must return non-null PhoneSelfTest1 and PhoneSelfTest2
     * objects, which setJson reads without checks.
     */
    private List<SelfTestDataBean> list = new ArrayList<>();

    /**
     * Builds the two JSON strings the chart page takes. All config values go in as strings,
     * numbers included, so the page receives "70" rather than 70. An empty list still yields two
     * series, each with an empty data array.
     */
    private void setJson() {
        JSONObject configJson = new JSONObject();
        try {
            configJson.put("title", "");
            configJson.put("subtext", "");
            configJson.put("xaxisName", "时间");
            configJson.put("yaxisName", "数值");
            configJson.put("clickZoom", "0");
            configJson.put("yrotate", "0");
            configJson.put("xinterval", "auto");
            configJson.put("gridTop", "70");
            configJson.put("gridBottom", "70");
            configJson.put("gridLeft", "30");
            configJson.put("gridRight", "30");
            configJson.put("dataZoomXType", "slider");
            configJson.put("dataZoomXStart", "0");
            configJson.put("dataZoomXEnd", "30");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        JSONArray dataJsonArray = new JSONArray();

        // 折线1
        JSONObject lineJsonOb = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // One point per row, in list order: x is the row's date and y is the parameter of its
        // first self-test. A JSONException drops only that point, and the loop goes on.
        for (int i = 0; i < list.size(); i++) {
            JSONObject j = new JSONObject();
            try {
                j.put("xaxis", list.get(i).getDate());
                j.put("yaxis", list.get(i).getPhoneSelfTest1().getParameter());
                jsonArray.put(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // First series, labelled post-meal in mmol/L, is plotted on y-axis index "0".
            lineJsonOb.put("data", jsonArray);
            lineJsonOb.put("legend", "餐后（mmol/L）");
            lineJsonOb.put("type", "line");
            lineJsonOb.put("yaxisIndex", "0");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // 折线2
        JSONObject lineJsonQOb = new JSONObject();
        JSONArray jsonQArray = new JSONArray();
        // Same dates as the first series, with the second self-test's parameter as y.
        for (int i = 0; i < list.size(); i++) {
            JSONObject j2 = new JSONObject();
            try {
                j2.put("xaxis", list.get(i).getDate());
                j2.put("yaxis", list.get(i).getPhoneSelfTest2().getParameter());
                jsonQArray.put(j2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            lineJsonQOb.put("data", jsonQArray);
            // Labelled fasting in mmol/L and given the same y-axis index "0" as the first series.
            lineJsonQOb.put("legend", "空腹（mmol/L）");
            lineJsonQOb.put("type", "line");
            lineJsonQOb.put("yaxisIndex", "0");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Array order is the series order the page receives: post-meal first, fasting second.
        dataJsonArray.put(lineJsonOb);
        dataJsonArray.put(lineJsonQOb);

        // loadUrl returns before the page has loaded, so the client set on the next line is in
        // place to push both strings into loadChart when loading ends.
        chartView.loadUrl("file:///android_asset/html/healthrecordcharts/statisticsChart.html");
        chartView.setWebViewClient(new JieWewViewClient(dataJsonArray.toString(), configJson.toString()));
    }

    @Override
    public void onClick(View v) {
        Date date;
        switch (v.getId()) {
            case R.id.startDateLayout:
                try {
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
        switch (msg.what) {
            // A message whose what is Integer.MAX_VALUE re-runs initData; it cannot overlap with
            // codes 1 to 3.
            case Integer.MAX_VALUE:
                initData();
                break;
            case LOAD_CHART:
                if (chartView != null) {
                    Log.e("TAG", "chartview加载");
                    String data = (String) msg.obj;
                    // The message data is the first argument and the literal "0" the second, where
                    // JieWewViewClient passes the config string. Both are wrapped in single
                    // quotes, so they reach loadChart as JavaScript strings.
                    chartView.loadUrl("javascript:loadChart('" + data + "','" + "0" + "')");

                }
                break;
            case SELECT_START_DATE:
                // Plain string compare of yyyy-MM-dd text: compareTo returns the difference at the
                // first unequal character, so a start month of 09 against an end month of 08 gives
                // 1 and the date is refused, while an equal date gives 0 and is kept.
                if (((String) msg.obj).compareTo(endDateTextView.getText().toString()) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    startDateTextView.setText((String) msg.obj);
                    ((HealthRecordMaintenanceBGActivity) activity).setStartDate((String) msg.obj);
                    initData();
                }
                break;
            case SELECT_END_DATE:
                // Same rule seen from the end side: the range is kept only while the shown start
                // is not after the picked end.
                if (startDateTextView.getText().toString().compareTo((String) msg.obj) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    endDateTextView.setText((String) msg.obj);
                    ((HealthRecordMaintenanceBGActivity) activity).setEndDate((String) msg.obj);
                    initData();
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing for a
        // plain Handler.
        return false;
    }

    /**
     * Carries the series JSON and config JSON built by setJson until the chart page has loaded.
     */
    class JieWewViewClient extends WebViewClient {

        private String data = "";
        private String param = "";

        public JieWewViewClient(String data, String param) {
            this.data = data;
            this.param = param;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Calls loadChart on the outer fragment's chartView, not on the view parameter, and
            // repeats the call each time this client sees a page load finish.
            super.onPageFinished(view, url);

            Log.e("TAG", "数组内容==" + data);
            ((com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment.HealthRecordMaintenanceBGTendFragment.this)
                    .chartView).loadUrl("javascript:loadChart('" + data + "','" + param + "')");
        }

    }

}
