/*
 * Fetches sign-up statistics for a chosen date range and draws them as a bar chart inside a
 * WebView. The range lives in two text views seeded from, and written back to, the host
 * SignStatisticsActivity, and the request also carries that activity's static tagChange. initData
 * turns both dates into midnight timestamps and calls getSignStatistic. A successful response
 * fills list, and setJson converts it to a JSON array. setwebData then loads a bundled HTML page,
 * and once that page finishes loading, JieWewViewClient passes it the array. The date pickers
 * report back through the Handler to handleMessage, which checks the order of the dates and
 * refetches.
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
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.SignStatisticsActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignStatisticsBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignStatisticsDataBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.BaseFragment;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.view.WebViewForScroll;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.TimeUtils;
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
public class SignStatisticsPushTendFragment extends BaseFragment implements View.OnClickListener, Handler.Callback{

    /**
     * Set in onActivityCreated and cast to SignStatisticsActivity wherever the shared dates are
     * read or written, so the host must be that activity.
     */
    private Activity activity;
    User user;
    private LinearLayout startDateLayout;
    private TextView startDateTextView;
    private LinearLayout endDateLayout;
    private TextView endDateTextView;
    private WebViewForScroll chartView;

    /**
     * Parses the text view contents into a Date to preselect the picker, so the text must stay in
     * this zero-padded form.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Mirrors the last visibility hint; onActivityCreated builds the view only when it is true.
     */
    private boolean isVisible = false;
    private Handler handler;
    private static final int SELECT_START_DATE = 1;
    private static final int SELECT_END_DATE = 2;
    private static final int GET_DATA_SUCCESS = 0;
    private static final int LOAD_CHART = 3;

    /**
     * Holds the records of the latest response; every result with a successful transport clears it
     * first, so a rejected query leaves an empty chart.
     */
    private final List<SignStatisticsDataBean> list = new ArrayList<SignStatisticsDataBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.workstatisticspushfragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        user = StoreMember.getInstance().getMember(getContext());
        // When the fragment is hidden at this point, the build is left to setUserVisibleHint,
        // which runs initView once a view exists.
        if (isVisible) {
            initView(getView());
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chartView != null) {
            // Swaps the chart page for a blank one so its script stops once the fragment is
            // destroyed.
            chartView.loadUrl("about:blank");
        }

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        View view = getView();
        // Runs on every hint change while a view exists, even when the fragment becomes hidden;
        // each run resets the dates from the activity and refetches.
        if (view != null) {
            initView(view);
        }
    }

    public void onResume() {
        super.onResume();
    }

    private void initView(View view) {
        // Created on the main thread with this fragment as its Callback, so picker results arrive
        // in handleMessage.
        handler = new Handler(this);

        startDateLayout = (LinearLayout) view
                .findViewById(R.id.startDateLayout);
        startDateLayout.setOnClickListener(this);
        startDateTextView = (TextView) view
                .findViewById(R.id.startDateTextView);
        startDateTextView.setText(((SignStatisticsActivity) activity).getStartDate());

        endDateLayout = (LinearLayout) view.findViewById(R.id.endDateLayout);
        endDateLayout.setOnClickListener(this);
        endDateTextView = (TextView) view.findViewById(R.id.endDateTextView);
        endDateTextView.setText(((SignStatisticsActivity) activity).getEndDate());
        chartView = (WebViewForScroll) view.findViewById(R.id.chartView);
        // Shows page alerts as a native dialog that cannot be cancelled, and confirms the JsResult
        // on OK so the page script resumes; setwebData later replaces this client with a default
        // one.
        chartView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;

            }
        });

        // Must come after both text views are filled, because initData reads the dates from them.
        initData();

    }


    /**
     * Each call reloads the chart page and attaches a fresh client that carries this json, so the
     * page that finishes loading receives the latest data.
     */
    private void setwebData(String json) {
        chartView.getSettings().setDefaultTextEncodingName("utf-8");
        chartView.setWebChromeClient(new WebChromeClient());
        chartView.getSettings().setJavaScriptEnabled(true);
        chartView.getSettings().setUseWideViewPort(true);
        chartView.getSettings().setLoadWithOverviewMode(true);
        // Starts the page at 50 percent scale; together with wide viewport and overview mode, this
        // fits the chart into the view.
        chartView.setInitialScale(50);

        chartView.getSettings().setDisplayZoomControls(false);
        chartView.loadUrl("file:///android_asset/html/workstatistics/statisticsBar.html");
        chartView.setWebViewClient(new JieWewViewClient(json));
        chartView.invalidate();
    }

    /**
     * Public way to refetch with the current dates and tagChange; initView must have run first, or
     * the text views are still null.
     */
    public void setlistdata(){
        initData();
    }

    /**
     * Both bounds are sent as the timestamp of midnight on their day, built by appending "
     * 00:00:00" to the yyyy-MM-dd text.
     */
    private void initData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("verbId", "getSignStatistic");
        Log.e("TAG", "tagname==" + SignStatisticsActivity.tagChange);
        map.put("tagName",SignStatisticsActivity.tagChange);
        Log.e("TAG", "日期==" + startDateTextView.getText().toString());
        try {
            Log.e("TAG", "时间戳==" + TimeUtils.dateToStamp(startDateTextView.getText().toString()+" 00:00:00"));
            Log.e("TAG", "时间戳end==" + TimeUtils.dateToStamp(endDateTextView.getText().toString() + " 00:00:00"));
            map.put("start", TimeUtils.dateToStamp(startDateTextView.getText().toString()+" 00:00:00"));
            map.put("end", TimeUtils.dateToStamp(endDateTextView.getText().toString() + " 00:00:00"));
        } catch (ParseException e) {
            Log.e("TAG", "被catch了");
            e.printStackTrace();
        }

        // If a date cannot be parsed, this block throws before enqueueing, so no request is sent
        // and the list and chart keep their old state.
        try {
            Retrofit.getApi().getSignStatistic(TimeUtils.dateToStamp(startDateTextView.getText().toString()+" 00:00:00")
                    ,TimeUtils.dateToStamp(endDateTextView.getText().toString()+" 00:00:00")
                    ,SignStatisticsActivity.tagChange, user.getDoctorId(),"","",user.getCITYCODE())
                    .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {

                        @Override
                        public void onResult(boolean isSuccess,
                                             BaseEntity entity, String msg) {
                            // A transport failure does nothing at all, so the previous chart stays
                            // on screen.
                            if (isSuccess) {
                                SignStatisticsBean bean = JsonUtils
                                        .fromJson(entity.getData().toString(),
                                                SignStatisticsBean.class);
                                // A flag of "0" marks success; the returned records replace the
                                // list entirely.
                                if (bean != null && "0".equals(bean.flag)) {
                                    list.clear();
                                    list.addAll(bean.data);
                                    setJson();
                                } else {
                                    // The chart is redrawn empty before the toast, and the toast
                                    // is skipped once the fragment is detached from its activity.
                                    list.clear();
                                    setJson();
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    if (bean != null && bean.err != null) {
                                        Toast.makeText(getActivity(),
                                                bean.err, Toast.LENGTH_LONG)
                                                .show();
                                    } else {
                                        Toast.makeText(getActivity(),
                                                "查询失败！", Toast.LENGTH_LONG)
                                                .show();

                                    }
                                }

                            }

                        }
                    }));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * 把数据转成json格式数据
     */
    private void setJson() {
        // Each record becomes one point, for example createDate X with workCount 4 giving
        // {"xlabel":X,"value":4}; a JSONException stops the loop, but the points built so far are
        // still drawn.
        JSONArray listPart = new JSONArray();

        try {
            for (int i = 0; i < list.size(); ++i) {
                JSONObject trainObj = new JSONObject();
                trainObj.put("xlabel", list.get(i).createDate);
                trainObj.put("value",list.get(i).workCount);
                listPart.put(trainObj);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        setwebData(listPart.toString());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startDateLayout:
                try {
                    // An unparseable date text is only logged, and the picker is not shown.
                    final Date date = sdf.parse(startDateTextView.getText().toString());
                    // handleMessage expects the picked date as a String in msg.obj under this what
                    // code.
                    Utils.getDatePicker(activity, date, handler,
                            SELECT_START_DATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.endDateLayout:
                try {
                    final Date endDate = sdf.parse(endDateTextView.getText().toString());
                    Utils.getDatePicker(activity, endDate, handler,
                            SELECT_END_DATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SELECT_START_DATE:
                // Comparing the zero-padded yyyy-MM-dd strings follows date order; equal start and
                // end dates are accepted.
                if (((String) msg.obj)
                        .compareTo(endDateTextView.getText().toString()) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    startDateTextView.setText((String) msg.obj);
                    ((SignStatisticsActivity) activity).setStartDate((String) msg.obj);
                    initData();
                }
                break;

            case SELECT_END_DATE:
                if (startDateTextView
                        .getText()
                        .toString()
                        .compareTo((String) msg.obj) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    endDateTextView.setText((String) msg.obj);
                    ((SignStatisticsActivity) activity).setEndDate((String) msg.obj);
                    initData();
                }
                break;

            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing for a
        // plain Handler.
        return false;
    }

    /**
     * Carries one JSON array into the page once it has loaded, since the page's script is not
     * available before then.
     */
    class JieWewViewClient extends WebViewClient {
        private String data;
        public JieWewViewClient(String data) {
            this.data=data;
        }
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("TAG", "数组内容=="+data);
            // JSONObject.quote turns the array into a quoted, escaped JS string literal; escaping
            // % keeps the javascript: URL from reading a percent sign as a URL escape.
            String quoted = JSONObject.quote(data).replace("%", "\\u0025");
            // The data string goes first, followed by fixed text arguments for the page's
            // loadChart function.
            chartView.loadUrl("javascript:loadChart("+quoted+",'签约统计','','时间','数量','签约人数','0')");
        }
    }




}
