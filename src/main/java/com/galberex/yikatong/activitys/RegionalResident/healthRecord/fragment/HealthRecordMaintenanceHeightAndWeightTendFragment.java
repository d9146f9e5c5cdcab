/*
 * Draws a height-and-weight trend chart for a date range in a WebView that loads an HTML page from
 * the app's assets. initView wires up the date pickers, a native dialog for the page's alerts and
 * a JavaScript bridge object named "android" that holds the Handler, then loads the page. Queries
 * start only from handleMessage: a message whose what is Integer.MAX_VALUE, or an accepted date
 * change, calls initData. Its result returns as a LOAD_CHART message, which passes the raw data
 * array to the page's loadChart function as an escaped string literal. Chosen dates are stored on
 * the host activity, where the list fragment also reads them.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.fragment;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity.HealthRecordMaintenanceHeightAndWeightActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.js.LoadHealthChartJs412;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.js.LoadHealthChartJs420;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.view.WebViewForScroll;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class hands Java objects to addJavascriptInterface; this annotation silences the lint
 * warning for that call.
 */
@SuppressLint("JavascriptInterface")
public class HealthRecordMaintenanceHeightAndWeightTendFragment extends BaseFragment implements View.OnClickListener,Handler.Callback{
    private Activity activity;
    private User user;
    private LinearLayout endDateLayout,startDateLayout;
    private TextView endDateTextView,startDateTextView;
    private Handler handler;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private static final int SELECT_START_DATE = 1;
    private static final int SELECT_END_DATE = 2;
    private static final int GET_DATA_SUCCESS = 0;
    /**
     * Carries the chart data text from initData to handleMessage, which pushes it into the page.
     */
    private static final int LOAD_CHART = 3;
    private WebViewForScroll chartView;
    /**
     * Unlike on the list page, visibility here only builds views and never queries directly.
     */
    private boolean isVisible = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.health_record_maintenance_height_weight_tend_fragment,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        user = StoreMember.getInstance().getMember(getContext());
        // Only builds the views; chart data is requested later through handleMessage.
        if (isVisible==true){
            initView(getView());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible=isVisibleToUser;
        View view = getView();
        if (view!=null) {
            // Runs on every hint change once a view exists. Each run creates a new handler and
            // bridge object and reloads the page, which discards whatever the previous page
            // instance drew.
            initView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view) {
        // This handler goes to the bridge object and the date picker; all of its messages arrive
        // in this fragment's handleMessage.
        handler = new Handler(this);
        startDateLayout = (LinearLayout) view.findViewById(R.id.startDateLayout);
        startDateLayout.setOnClickListener(this);

        startDateTextView = (TextView) view.findViewById(R.id.startDateTextView);
        startDateTextView.setText(((HealthRecordMaintenanceHeightAndWeightActivity)activity).getStartDate());

        endDateLayout = (LinearLayout) view.findViewById(R.id.endDateLayout);
        endDateLayout.setOnClickListener(this);
        endDateTextView = (TextView) view.findViewById(R.id.endDateTextView);
        endDateTextView.setText(((HealthRecordMaintenanceHeightAndWeightActivity)activity).getEndDate());
        chartView = (WebViewForScroll) view.findViewById(R.id.chartView);
        // Each page alert shows as a non-cancelable native dialog. The JsResult is confirmed only
        // when OK is tapped, so the script waits until then.
        chartView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create();
                builder.show();
                // Returning true marks the alert as handled here, so the WebView waits for
                // result.confirm instead of handling it itself.
                return  true;
            }
        });
        // Required both for the javascript: URL in handleMessage and for the page to call the
        // bridge.
        chartView.getSettings().setJavaScriptEnabled(true);
        String version = Build.VERSION.RELEASE;
        Log.e("android版本",version);
        // The API level is compared, not the release string: every release up to 4.1.2 is at or
        // below JELLY_BEAN and uses the 412 bridge, and any later release uses the 420 bridge.
        int compare = Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? 0 : 1;
        // compare is only 0 or 1, so exactly one bridge is registered under "android", and it is
        // registered before the page is loaded.
        if(compare<=0) {
            LoadHealthChartJs412 loadHealthChartJs412 = new LoadHealthChartJs412(activity, chartView, handler);
            chartView.addJavascriptInterface(loadHealthChartJs412, "android");
        }else if(compare>0){
            LoadHealthChartJs420 loadHealthChartJs420 = new LoadHealthChartJs420(activity,chartView,handler);
            chartView.addJavascriptInterface(loadHealthChartJs420,"android");
        }
        chartView.loadUrl("file:///android_asset/html/healthrecordcharts/HeightAndWeightTendChart.html");
    }
    private void initData() {
        // Asynchronous query. A false result does nothing. With flag "0" and a non-empty array,
        // the array text is posted as LOAD_CHART. An empty array shows a toast and leaves the
        // current chart as it is. Any other flag shows the server's "err" text, and any exception
        // shows a failure toast.
        Retrofit.getApi().query("android",user.getId(),"1","2",startDateTextView.getText().toString(),endDateTextView.getText().toString(),user.getId(),user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean result, BaseEntity data, String msg) {
                if (result) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.getData().toString());
                        if ("0".equals(jsonObject.getString("flag"))) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // The array is read again as its JSON text, so the page receives
                                // exactly what the server sent; loading it into the WebView then
                                // happens in handleMessage.
                                String chartData = jsonObject.getString("data");
                                Message message = new Message();
                                message.what = LOAD_CHART;
                                message.obj = chartData;
                                handler.sendMessage(message);

                            }else{
                                Toast.makeText(activity, "查询信息为空！", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(activity, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(activity, "查询信息失败！", Toast.LENGTH_LONG).show();
                        ex.printStackTrace();
                    }
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        try {
            Date date;
            switch (v.getId()){
                case R.id.startDateLayout:
                    // If the label does not parse as yyyy-MM-dd, no picker opens and only a stack
                    // trace is printed.
                    date = sdf.parse(startDateTextView.getText().toString());
                    Utils.getDatePicker(activity, date, handler, SELECT_START_DATE);
                    break;
                case R.id.endDateLayout:
                    date = sdf.parse(endDateTextView.getText().toString());
                    Utils.getDatePicker(activity, date, handler, SELECT_END_DATE);
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // request to load the chart data
            case Integer.MAX_VALUE:
                // In this file, this is the only way a query starts without a date change, so the
                // first chart depends on this message reaching the handler.
                initData();
                break;
            case SELECT_START_DATE:
                Log.e("TAG","比较结果=="+((String)msg.obj).compareTo(endDateTextView.getText().toString()));
                // Plain string comparison is enough for zero-padded yyyy-MM-dd: "2021-03-05"
                // against "2021-12-01" is negative, so the date is accepted. Equal dates are
                // accepted too.
                if (((String)msg.obj).compareTo(endDateTextView.getText().toString())>0){
                    Utils.show(activity,"开始时间不能大于结束时间！");
                }else {
                    startDateTextView.setText((String) msg.obj);
                    ((HealthRecordMaintenanceHeightAndWeightActivity) activity).setStartDate((String) msg.obj);
                    // Nothing is cleared first. The old chart stays until LOAD_CHART arrives, and
                    // if the new range is empty, only a toast appears and the old chart remains.
                    initData();
                }
                break;
            case SELECT_END_DATE:
                Log.e("TAG", "startDateTextView.getText().toString()" + startDateTextView.getText().toString());
                Log.e("TAG", "(String) msg.obj" + (String) msg.obj);
                Log.e("TAG", "比较结果==" + startDateTextView.getText().toString().compareTo((String) msg.obj));
                if (startDateTextView.getText().toString().compareTo((String) msg.obj) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    endDateTextView.setText((String) msg.obj);
                    ((HealthRecordMaintenanceHeightAndWeightActivity) activity).setEndDate((String) msg.obj);
                    initData();
                }
                break;
            case LOAD_CHART:
                // chartView is null only if initView has never run.
                if (chartView != null) {
                    String chartData = (String) msg.obj;
                    chartView.loadUrl("javascript:loadChart(" + toJsStringLiteral(chartData) + ")");
                }
                break;
        }
        return false;
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == ',' || c == '.' || c == ':' || c == '-' || c == '_'
                    || c == '{' || c == '}' || c == '[' || c == ']') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        sb.append('\'');
        return sb.toString();
    }

}
