/*
 * Shows a height and weight trend chart in a WebView over a date range kept on the hosting
 * HealthRecordMaintenanceHeightAndWeightActivity. initView wires the two date rows and fills their
 * text from the activity. It also installs an alert handler and registers a JavaScript bridge
 * named android on the chart view, then runs initData. Tapping a date row opens a picker that
 * reports back through the fragment's Handler, and handleMessage checks the range, stores the
 * accepted day in the row and in the activity, and reruns initData. setJson turns the self-test
 * rows into a two-series chart description, loads the chart page and passes the JSON to its
 * loadChart function once the page has loaded.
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
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.HealthRecordMaintenanceHeightAndWeightActivity;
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

/**
 * 身高和体重变化
 */
@SuppressLint("JavascriptInterface")
public class HealthRecordMaintenanceHeightAndWeightTendFragment extends BaseFragment implements View.OnClickListener,Handler.Callback {

    private TextView startDateTextView;
    private TextView endDateTextView;
    /**
     * Set in onActivityCreated; initView and handleMessage cast it to
     * HealthRecordMaintenanceHeightAndWeightActivity, so any other host activity throws
     * ClassCastException.
     */
    private Activity activity;
    private LinearLayout startDateLayout;
    private LinearLayout endDateLayout;
    private WebViewForScroll chartView;
    /**
     * Recreated by every initView call and handed to both the date pickers and the JavaScript
     * bridge, so their messages reach handleMessage on the thread that built the view.
     */
    private Handler handler;

    /**
     * Message what codes for handler: the two date codes carry the picked day as a String in
     * msg.obj, and LOAD_CHART carries a string for the page's loadChart function.
     */
    private static final int SELECT_START_DATE = 1;
    private static final int SELECT_END_DATE = 2;
    private static final int LOAD_CHART = 3;
    private static final int GET_DATA_SUCCESS = 0;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Last value passed to setUserVisibleHint; onActivityCreated builds the view only if the
     * fragment was already marked visible, otherwise the first build waits for a later hint call.
     */
    private boolean isVisible = false;
    /**
     * Rows read by setJson; each entry adds one point to both series, with its date as x and its
     * two self-test parameters as y.
     */
    private List<SelfTestDataBean> list = new ArrayList<>();
    private User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.health_record_maintenance_height_weight_tend_fragment,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity=getActivity();
        user= StoreMember.getInstance().getMember(getContext());
        if (isVisible) {
            initView(getView());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        View view = getView();
        // Runs on every hint change once the view exists, hidden as well as shown, and each run
        // rebuilds the handler and bridge and repeats initData.
        if (view != null) {
            initView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view){
        handler = new Handler(this);
        startDateLayout = (LinearLayout) view.findViewById(R.id.startDateLayout);
        startDateLayout.setOnClickListener(this);
        startDateTextView = (TextView) view.findViewById(R.id.startDateTextView);
        // Both row texts come from the activity, so a range chosen earlier survives a rebuild of
        // this view.
        startDateTextView.setText(((HealthRecordMaintenanceHeightAndWeightActivity)activity).getStartDate());
        endDateLayout = (LinearLayout) view.findViewById(R.id.endDateLayout);
        endDateLayout.setOnClickListener(this);
        endDateTextView = (TextView) view.findViewById(R.id.endDateTextView);
        endDateTextView.setText(((HealthRecordMaintenanceHeightAndWeightActivity) activity).getEndDate());

        /**加载chart*/
        chartView =view.findViewById(R.id.chartView);
        chartView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Shows the page's alert() text in a native dialog. Returning true tells the
                // WebView the alert is handled, and the page's script stays paused until
                // result.confirm() runs on OK, which is why the dialog cannot be dismissed any
                // other way.
                AlertDialog.Builder b2 = new AlertDialog.Builder(activity)
                        .setTitle("提示").setMessage(message)
                        .setPositiveButton(
                                android.R.string.ok,
                                new AlertDialog.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        result.confirm();
                                    }
                                });
                b2.setCancelable(false);// 不能点击空白以及返回按钮关闭alert
                b2.create();
                b2.show();
                return true;
            }
        });
        chartView.getSettings().setJavaScriptEnabled(true);
        String androidVersion =Build.VERSION.RELEASE;
        Log.e("android版本",androidVersion);
        // The API level is compared, not the release string: releases up to 4.1.2 (JELLY_BEAN)
        // get the 412 bridge, and later ones such as 10 get the 420 bridge.
        int result=Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? 0 : 1;
        // result is only ever 0 or 1, so exactly one bridge class is built, and both are
        // registered under the same name android, so the page sees one global on every version.
        if (result<=0){
            LoadHealthChartJs412 loadHealthChartJs=new LoadHealthChartJs412(activity,chartView,handler);
            chartView.addJavascriptInterface(loadHealthChartJs,"android");
        }else if (result>0){
            LoadHealthChartJs420 loadHealthChartJs=new LoadHealthChartJs420(activity,chartView,handler);
            chartView.addJavascriptInterface(loadHealthChartJs,"android");
        }

        initData();
    }

    private  void initData(){
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("verbId","query");
        params.put("indicatorsType1","1");
        params.put("indicatorsType2","2");
        params.put("userId",this.getActivity().getIntent().getStringExtra("id"));
        params.put("start",startDateTextView.getText().toString());
        params.put("end",endDateTextView.getText().toString());
    }

    /**
     * Holds the chart data and options as JSON text and sends them into the page from
     * onPageFinished, so the call is made against the loaded chart page rather than whatever was
     * showing before.
     */
    class JieWewViewClient extends   WebViewClient {
        private String data = "";
        private String param = "";
        public JieWewViewClient(String data ,String param){
            this.data = data ;
            this.param = param;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("TAG","数组内容=="+data);
            // Both values arrive as JavaScript string literals, so loadChart receives JSON text
            // rather than objects. This runs after every finished load of the view, so a reload
            // repeats the same call.
            chartView.loadUrl("javascript:loadChart("+toJsString(data)+","+toJsString(param)+")");
        }
    }

    private static String toJsString(String value) {
        return JSONObject.quote(value == null ? "" : value).replace("%", "\\u0025");
    }

    private void setJson() {
        Log.e("TAG","封装json调用");
        // Every option is stored as a string, including the numeric grid margins and zoom bounds,
        // so the page gets text values for all keys.
        JSONObject param = new JSONObject();
        try {
            param.put("title","");
            param.put("subtext","");
            //x轴下标
            param.put("xaxisName", "时间");
            //y轴下标
            param.put("yaxisName", "数值");
            //是否可点击
            param.put("clickZoom","0");
            //y轴旋转角度
            param.put("yrotate","0");
            //x轴平均分的段数
            param.put("xinterval","auto");
            param.put("gridTop","70");
            param.put("gridBottom", "70");
            param.put("gridLeft", "30");
            param.put("gridRight", "30");
            param.put("dataZoomXType","slider");
            param.put("dataZoomXStart","0");
            param.put("dataZoomXEnd","30");

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TAG","catch0");
        }

        // data ends up as an array of two series objects, height first and weight second, each
        // with its own points array, legend, chart type and y-axis index.
        JSONArray data = new JSONArray();   //最外层数组
        JSONObject data1 = new JSONObject();//data实际数据
        JSONArray data1Array = new JSONArray();
        // A failed put only drops and logs that one point, and the loop goes on; with three rows
        // the series gets three points in list order.
        for (int i=0;i<list.size();i++){
            JSONObject object = new JSONObject();
            try {
                object.put("xaxis",list.get(i).getDate());
                object.put("yaxis", list.get(i).getPhoneSelfTest1().getParameter());
                data1Array.put(object);
            } catch (JSONException e) {
                Log.e("TAG","catch1");
                e.printStackTrace();
            }
        }
        try {
            data1.put("data",data1Array);
            data1.put("legend","身高（cm）");//图例的描述
            data1.put("type","line");//类型 柱形图或折线图
            data1.put("yaxisIndex","0");//所用y轴的序号
        } catch (JSONException e) {
            Log.e("TAG","catch2");
            e.printStackTrace();
        }
        JSONObject data2 = new JSONObject();
        JSONArray data2Array = new JSONArray();
        for (int i=0;i<list.size();i++){
            JSONObject object = new JSONObject();
            try {
                object.put("xaxis",list.get(i).getDate());
                object.put("yaxis", list.get(i).getPhoneSelfTest2().getParameter());
                data2Array.put(object);
            } catch (JSONException e) {
                Log.e("TAG","catch3");
                e.printStackTrace();
            }
        }
        try {
            data2.put("data",data2Array);
            data2.put("legend","体重（kg）");//图例1的描述
            data2.put("type","bar");
            // Both series use y-axis index 0, so the height line and the weight bars share one y
            // axis.
            data2.put("yaxisIndex","0");
        } catch (JSONException e) {
            Log.e("TAG","catch4");
            e.printStackTrace();
        }
        data.put(data1);
        data.put(data2);
        Log.e("TAG","封装data=="+data.toString());
        Log.e("TAG","封装param=="+param.toString());
        // The page loads asynchronously, so the client attached on the next line is in place when
        // onPageFinished fires and injects data and param.
        chartView.loadUrl("file:///android_asset/html/healthrecordcharts/statisticsChart.html");
        chartView.setWebViewClient(new JieWewViewClient(data.toString(),param.toString()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startDateLayout:
                try {
                    // If the row text does not parse as yyyy-MM-dd, the exception is only printed
                    // and no picker opens.
                    Date date = sdf.parse(startDateTextView.getText().toString());
                    Utils.getDatePicker(activity, date, handler, SELECT_START_DATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.endDateLayout:
                try {
                    Date date = sdf.parse(endDateTextView.getText().toString());
                    Utils.getDatePicker(activity, date, handler, SELECT_END_DATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Integer.MAX_VALUE 表示重新查询
        if (msg.what == Integer.MAX_VALUE) {
            initData();
            // Returning false here and below lets the Handler's own handleMessage run next, and
            // for the plain Handler built in initView that does nothing.
            return false;
        }
        switch (msg.what){
            case SELECT_START_DATE:
                Log.e("TAG","比较结果=="+((String)msg.obj).compareTo(endDateTextView.getText().toString()));
                // Fixed-width yyyy-MM-dd strings sort in calendar order, so compareTo decides the
                // range: a positive result means the picked start is after the end and is
                // rejected, while the same day gives 0 and is accepted.
                if (((String)msg.obj).compareTo(endDateTextView.getText().toString())>0){
                    Utils.show(activity,"开始时间不能大于结束时间！");
                    return false;
                }else {
                    startDateTextView.setText((String) msg.obj);
                    ((HealthRecordMaintenanceHeightAndWeightActivity)activity).setStartDate((String) msg.obj);
                    initData();return false;}
            case SELECT_END_DATE:
                Log.e("TAG","startDateTextView.getText().toString()"+startDateTextView.getText().toString());
                Log.e("TAG","(String) msg.obj"+(String) msg.obj);
                Log.e("TAG","比较结果=="+startDateTextView.getText().toString().compareTo((String) msg.obj));
                // The same comparison from the other side: an end earlier than the current start
                // is rejected and the old end stays.
                if ((startDateTextView.getText().toString()).compareTo((String) msg.obj)>0){
                    Utils.show(activity,"开始时间不能大于结束时间！");
                    return false;
                }else{
                    endDateTextView.setText((String) msg.obj);
                    ((HealthRecordMaintenanceHeightAndWeightActivity)activity).setEndDate((String) msg.obj);
                    initData();
                    return false;
                }
            case LOAD_CHART:
                // chartView stays null until the first initView, so an earlier LOAD_CHART message
                // is dropped. Otherwise msg.obj becomes the only argument to loadChart, unlike the
                // two-argument call made after a page load.
                if(chartView!=null){
                    String st=(String) msg.obj;
                    chartView.loadUrl("javascript:loadChart("+toJsString(st)+")");
                }
                return false;

        }
        return false;
    }
}
