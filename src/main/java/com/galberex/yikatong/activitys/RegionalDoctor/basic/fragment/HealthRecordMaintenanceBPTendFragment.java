/*
 * Shows a blood-pressure trend chart for one person over a start-to-end date range inside a
 * WebView. Once the fragment is both visible and has a view, initView binds the date pickers,
 * configures the WebView and registers a JavaScript bridge, then initData queries the server with
 * the intent's "id" extra and the two dates. A successful reply fills the shared list, setJson
 * turns it into two line series plus chart settings, and a WebViewClient hands both to the page's
 * loadChart function once the chart page has loaded. Date picks and bridge messages come back
 * through handleMessage, which checks the range, stores it on the host activity and queries again.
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
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.HealthRecordMaintenanceBPActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.selftest.SelfTestBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.selftest.SelfTestDataBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.BaseFragment;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.js.LoadHealthChartJs412;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.js.LoadHealthChartJs420;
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
 * Suppresses lint warnings about the addJavascriptInterface calls made in initView.
 */
@SuppressLint("JavascriptInterface")
public class HealthRecordMaintenanceBPTendFragment extends BaseFragment implements
        View.OnClickListener, Handler.Callback {
    /**
     * Host activity cached in onActivityCreated; initView and handleMessage cast it, so the host
     * must be a HealthRecordMaintenanceBPActivity or those casts throw ClassCastException.
     */
    private Activity activity;
    private Handler handler;

    /**
     * Logged-in member read in onActivityCreated; initData sends its city code with every query,
     * so it must be set before initData runs.
     */
    private User user;

    private static final int GET_DATA_SUCCESS = 0;// 获取数据成功

    private LinearLayout startDateLayout;
    private TextView startDateTextView;
    private LinearLayout endDateLayout;
    private TextView endDateTextView;

    /**
     * Pattern of the date text views; onClick parses their text with it to seed the picker, and
     * handleMessage compares picked strings directly because this fixed-width year-month-day form
     * sorts in the same order as the dates.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy-MM-dd");

    private static final int SELECT_START_DATE = 1;// 选择开始日期
    private static final int SELECT_END_DATE = 2;// 选择结束日期

    private WebViewForScroll chartView;// 图表所在位置

    private static final int LOAD_CHART = 3;// 加载图表

    /**
     * Latest value from setUserVisibleHint; onActivityCreated builds the view only when the hint
     * has already arrived as true.
     */
    private boolean isVisible = false;

    /**
     * Records from the latest successful query, cleared and refilled in initData and read by
     * setJson to build both chart series.
     */
    private List<SelfTestDataBean> list = new ArrayList<SelfTestDataBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.health_record_maintenance_bp_tend_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        user =StoreMember.getInstance().getMember(getContext());
        if (isVisible) {
            initView(getView());
        }
    }

    /**
     * Before the view exists only the flag is stored; once it exists, every hint change, to
     * visible or not, runs initView again, which creates a new Handler and bridge and queries the
     * server anew.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (getView() != null) {
            initView(getView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Must run after onCreateView; the date texts are filled from the activity before initData
     * reads them as the query range, so that order matters.
     */
    private void initView(View parent) {
        handler = new Handler(this);
        startDateLayout = (LinearLayout) parent
                .findViewById(R.id.startDateLayout);
        startDateLayout.setOnClickListener(this);
        startDateTextView = (TextView) parent
                .findViewById(R.id.startDateTextView);
        startDateTextView
                .setText(((HealthRecordMaintenanceBPActivity) activity)
                        .getStartDate());
        endDateLayout = (LinearLayout) parent.findViewById(R.id.endDateLayout);
        endDateLayout.setOnClickListener(this);
        endDateTextView = (TextView) parent.findViewById(R.id.endDateTextView);
        endDateTextView
                .setText(((HealthRecordMaintenanceBPActivity) activity)
                        .getEndDate());

        chartView = (WebViewForScroll) parent.findViewById(R.id.chartView);
        // 显示警告框
        chartView.setWebChromeClient(new WebChromeClient() {
            // Shows the page's alert in a non-cancelable dialog; confirming the JsResult on OK
            // lets the page's script continue, and returning true tells the WebView the alert was
            // handled here.
            @Override
            public boolean onJsAlert(WebView view, final String url,
                                     String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                            }
                        });
                b.setCancelable(false);
                b.create();
                b.show();
                return true;
            }
        });
        chartView.getSettings().setJavaScriptEnabled(true);
        chartView.getSettings().setDefaultTextEncodingName("utf-8");

        Log.e("TAG", "测试1");
        chartView.setWebChromeClient(new WebChromeClient());
        chartView.getSettings().setJavaScriptEnabled(true);
        chartView.getSettings().setUseWideViewPort(true);
        chartView.getSettings().setLoadWithOverviewMode(true);
        // Initial zoom of 50 percent, together with wide viewport and overview mode, so the chart
        // page is laid out wide and shown scaled down.
        chartView.setInitialScale(50);
        chartView.getSettings().setDisplayZoomControls(false);
        String currVersion = Build.VERSION.RELEASE;// android版本
        Log.e("android版本", currVersion);

        // Picks the bridge by API level: level 16 (Jelly Bean) or lower gives 0 and the 412
        // bridge, anything higher gives 1 and the 420 bridge, so exactly one branch runs.
        int result = Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? 0 : 1;
        if (result <= 0) {//小于或等于
            LoadHealthChartJs412 loadHealthChartJs412 = new LoadHealthChartJs412(
                    activity, chartView, handler);
            // Both bridges are registered under the same name "android" and get the handler, so
            // page script calls the same name either way and can post messages back to
            // handleMessage.
            chartView.addJavascriptInterface(loadHealthChartJs412, "android");
        } else if (result > 0) {
            LoadHealthChartJs420 loadHealthChartJs420 = new LoadHealthChartJs420(
                    activity, chartView, handler);
            chartView.addJavascriptInterface(loadHealthChartJs420, "android");
        }

        initData();
    }

    /**
     * Sends the intent's "id" extra as both the base-info id and the user id, the indicator codes
     * "3" and "4", the dates shown in the two text views and the member's city code.
     */
    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId","query");
        params.put("securityUserBaseInfoId", getActivity().getIntent().getStringExtra("id"));
        params.put("indicatorsType1","3");
        params.put("indicatorsType2", "4");
        params.put("userId", getActivity().getIntent().getStringExtra("id"));
        params.put("start", startDateTextView.getText().toString());
        params.put("end", endDateTextView.getText().toString());

        Retrofit.getApi()
                .query("android", params.get("securityUserBaseInfoId")
                        ,"3","4",startDateTextView.getText().toString(),endDateTextView.getText().toString(),
                        params.get("userId"),user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean succeed, BaseEntity baseEntity, String msg) {
                        // A failed call does nothing here, so the chart keeps whatever it last
                        // showed.
                        if(succeed){
                            try {
                                SelfTestBean bean = JsonUtils.fromJson(baseEntity.getData().toString(), SelfTestBean.class);
                                // Only flag "0" counts as success; a null bean or any other flag
                                // clears the chart and toasts the server's error text, or a
                                // generic failure message when there is none.
                                if (bean != null && "0".equals(bean.getFlag())) {
                                    list.clear();
                                    list.addAll(bean.getData());
                                    // An empty result calls loadChart with two empty strings
                                    // instead of building series.
                                    if (list.size() == 0) {
                                        Log.e("TAG", "无数据");
                                        chartView.loadUrl("javascript:loadChart('','')");// 没有数据
                                    } else {
                                        setJson();
                                    }
                                } else {
                                    chartView.loadUrl("javascript:loadChart('','')");// 失败
                                    if (bean != null && bean.getErr() != null) {
                                        Toast.makeText(getActivity(), bean.getErr(),
                                                Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(getActivity(), "查询失败！",
                                                Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while parsing or drawing is printed and otherwise
                                // ignored.
                                e.printStackTrace();
                            }
                        }

                    }
                }));
    }

    /**
     * Builds the chart input from list: param holds layout settings and datas holds two line
     * series on the main y axis, one point per record. With two records, each series' data array
     * gets two {xaxis: date, yaxis: parameter} objects, so datas has two entries of two points
     * each.
     */
    private void setJson() {
        Log.e("TAG", "封装json调用");
        JSONObject param = new JSONObject();// 设置param

        try {
            param.put("title", "");// 标题
            param.put("subtext", "");// 副标题
            param.put("xaxisName", "时间");// x轴名称
            param.put("yaxisName", "数值");// y轴名称
            param.put("clickZoom", "0");// 区域缩放
            param.put("yrotate", "0");// Y轴刻度是否旋转 顺时针是正角度(angle) 逆时针是负角度(-angle)
            param.put("xinterval", "auto");// X轴线间隔个数
            param.put("gridTop", "70");// 距离顶部距离
            param.put("gridBottom", "70");// 距离底部距离
            param.put("gridLeft", "30");// 距离左边距离
            param.put("gridRight", "30");// 距离右边距离
            param.put("dataZoomXType", "slider");// 图表类型
            param.put("dataZoomXStart", "0");// 初始图表
            // The initial slider window runs from "0" to "30"; every setting is sent as a string.
            param.put("dataZoomXEnd", "30");// 结束图表
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TAG", "catch0");
        }

        JSONArray datas = new JSONArray();// 设置数据

        JSONObject data1 = new JSONObject();
        JSONArray xaxis1 = new JSONArray();

        // Systolic series: each record gives one point dated by getDate and valued by its first
        // self-test's parameter; a JSONException drops only that point.
        for (int i = 0; i < list.size(); i++) {
            JSONObject j1 = new JSONObject();
            try {
                j1.put("xaxis", list.get(i).getDate());
                j1.put("yaxis", list.get(i).getPhoneSelfTest1().getParameter());
                xaxis1.put(j1);
            } catch (JSONException e) {
                Log.e("TAG", "catch1");
                e.printStackTrace();
            }
        }
        try {
            data1.put("data", xaxis1);// x轴数据
            data1.put("legend", "收缩压");// 标题
            data1.put("type", "line");// 图表类型
            data1.put("yaxisIndex", "0");// 是否使用y轴 主y轴 0,副y轴1
        } catch (JSONException e) {
            Log.e("TAG", "catch2");
            e.printStackTrace();
        }

        JSONObject data2 = new JSONObject();
        JSONArray xaxis2 = new JSONArray();
        // Diastolic series, built the same way from each record's second self-test, so both series
        // share the same x values.
        for (int j2 = 0; j2 < list.size(); j2++) {
            JSONObject j2j = new JSONObject();
            try {
                j2j.put("xaxis", list.get(j2).getDate());
                j2j.put("yaxis", list.get(j2).getPhoneSelfTest2().getParameter());
                xaxis2.put(j2j);
            } catch (JSONException e) {
                Log.e("TAG", "catch3");
                e.printStackTrace();
            }
        }
        try {
            data2.put("data", xaxis2);// x轴数据
            data2.put("legend", "舒张压");// 标题
            data2.put("type", "line");// 图表类型
            data2.put("yaxisIndex", "0");// 是否使用y轴 主y轴 0,副y轴1
        } catch (JSONException e) {
            Log.e("TAG", "catch4");
            e.printStackTrace();
        }

        // Systolic is added before diastolic, so they sit at indexes 0 and 1 of datas.
        datas.put(data1);
        datas.put(data2);

        Log.e("TAG", "封装data==" + datas.toString());
        Log.e("TAG", "封装param==" + param.toString());

        // The page loads asynchronously, so the client set on the next line is in place when
        // onPageFinished fires and pushes the data.
        chartView.loadUrl("file:///android_asset/html/healthrecordcharts/statisticsChart.html");// 加载图表页面

        // Each call installs a new client carrying this query's strings, replacing the one set by
        // the previous query.
        chartView.setWebViewClient(new JieWewViewClient(datas.toString(), param
                .toString()));
    }

    /**
     * 继承WebViewClient是为了处理WebView控制不了页面加载完成的事件,当然也可以重写其他方法
     *
     */
    class JieWewViewClient extends WebViewClient {
        private String data = "";
        private String param = "";

        /**
         * Keeps the serialized series and settings until the page finishes loading.
         */
        public JieWewViewClient(String data, String param) {
            this.data = data;
            this.param = param;
        }

        /**
         * Runs after every finished page load in this WebView; JSONObject.quote turns each JSON
         * text into a quoted, escaped JavaScript string literal, so loadChart receives two strings
         * rather than objects.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("TAG", "数组内容==" + data);
            // 调用js代码
            chartView.loadUrl("javascript:loadChart(" + JSONObject.quote(data) + ","
                    + JSONObject.quote(param) + ")");
        }
    }

    /**
     * Opens a date picker seeded with the current start or end date, passing the handler and a
     * code so the choice can reach handleMessage.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startDateLayout:// 选择开始日期
                try {
                    // Text that does not match yyyy-MM-dd throws ParseException, which is printed,
                    // and no picker opens.
                    Date d = sdf.parse(startDateTextView.getText().toString());
                    Utils.getDatePicker(activity, d, handler, SELECT_START_DATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.endDateLayout:// 选择结束日期
                try {
                    Date d = sdf.parse(endDateTextView.getText().toString());
                    Utils.getDatePicker(activity, d, handler, SELECT_END_DATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives messages on the handler created in initView; the date and chart cases cast msg.obj
     * to String, so senders must put a string there.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SELECT_START_DATE:// 设置开始日期
                Log.e(
                        "TAG",
                        "比较结果=="
                                + ((String) msg.obj).compareTo(endDateTextView
                                .getText().toString()));
                // Rejects a start after the current end: with zero-padded yyyy-MM-dd strings a
                // positive compareTo means a later day, and equal dates pass, giving a one-day
                // range.
                if (((String) msg.obj).compareTo(endDateTextView.getText()
                        .toString()) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    // An accepted date is stored in both the text view and the host activity, then
                    // the query runs again with the new range.
                    startDateTextView.setText(((String) msg.obj));
                    ((HealthRecordMaintenanceBPActivity) activity)
                            .setStartDate(((String) msg.obj));
                    initData();
                }

                break;
            case SELECT_END_DATE:// 设置结束日期
                Log.e(
                        "TAG",
                        "比较结果=="
                                + startDateTextView.getText().toString()
                                .compareTo((String) msg.obj));
                // Same check from the end side: the current start must not sort after the picked
                // end.
                if (startDateTextView.getText().toString()
                        .compareTo((String) msg.obj) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    endDateTextView.setText(((String) msg.obj));
                    ((HealthRecordMaintenanceBPActivity) activity)
                            .setEndDate(((String) msg.obj));
                    initData();
                }
                break;
            // Code Integer.MAX_VALUE runs the query again with the current range and leaves the
            // dates unchanged.
            case Integer.MAX_VALUE:// 重新查询数据
                initData();
                break;
            case LOAD_CHART:

                // 加载图表
                if (chartView != null) {
                    // Passes one quoted string to loadChart, unlike onPageFinished, which passes
                    // data and settings as two arguments; the null check skips messages that
                    // arrive before initView has run.
                    String chartsData = (String) msg.obj;
                    chartView.loadUrl("javascript:loadChart("
                            + JSONObject.quote(chartsData) + ")");
                }

                break;
        }
        // Returning false lets Handler fall through to its own handleMessage, which does nothing
        // for a plain Handler.
        return false;
    }
}
