/*
 * Draws a bar chart of consultation statistics for a chosen date range by loading a local HTML
 * page into a WebView and handing it the data as JSON. initView reads the dates from the hosting
 * AskStatisticsActivity and then calls initData, which requests askStatistic without paging
 * values. On a reply, the rows are copied into list, setJson turns them into a JSON array, and
 * setwebData configures the WebView and loads the asset page. When the page finishes loading,
 * JieWewViewClient passes that JSON to the page's loadChart function. Date changes go through the
 * Handler and handleMessage, just as in the list fragment.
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
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.AskStatisticsActivity;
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

/**
 * 咨询统计呈现趋势信息
 *
 */
@SuppressLint("JavascriptInterface")
public class AskStatisticsPushTendFragment extends BaseFragment implements View.OnClickListener, Handler.Callback {
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Activity activity;
    private boolean isVisible = false;

    private Handler handler;

    private static final int SELECT_START_DATE = 1;        //选择开始日期
    private static final int SELECT_END_DATE = 2;        //选择结束日期
    private static final int GET_DATA_SUCCESS = 0;        //获取数据成功
    private static final int LOAD_CHART = 3;        //加载图表

    private TextView startDateTextView;
    private LinearLayout startDateLayout;

    private TextView endDateTextView;
    private LinearLayout endDateLayout;

    /**
     * Set in initView, so onDestroy depends on initView having run.
     */
    private WebViewForScroll chartView;
    /**
     * Holds the rows of the last reply; it is emptied on a failed query so the chart is redrawn
     * with no bars.
     */
    private final List<WorkstatisticsDataBean> list = new ArrayList<>();

    //User
    User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 自定义显示的view内容
        return inflater.inflate(R.layout.workstatisticspushfragment, null);
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
		// Loading a blank page on destroy replaces the chart page in the WebView.
		chartView.loadUrl("about:blank");
	}

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 可以做一些初始化操作
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        //User
        user = StoreMember.getInstance().getMember(getContext());
        initView(getView());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        View view = getView();
        if (view != null) {
            initView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view) {
        handler = new Handler(this);

        startDateLayout = (LinearLayout) view.findViewById(R.id.startDateLayout);
        startDateLayout.setOnClickListener(this);

        startDateTextView = (TextView) view.findViewById(R.id.startDateTextView);
        startDateTextView.setText(((AskStatisticsActivity) activity).getStartDate());

        endDateLayout = (LinearLayout) view.findViewById(R.id.endDateLayout);
        endDateLayout.setOnClickListener(this);

        endDateTextView = (TextView) view.findViewById(R.id.endDateTextView);
        endDateTextView.setText(((AskStatisticsActivity) activity).getEndDate());
        
        chartView = (WebViewForScroll) view.findViewById(R.id.chartView);
        // Shows a script's alert() as a native dialog that cannot be cancelled. result.confirm()
        // on OK lets the script continue, and returning true marks the alert as handled.
        // setwebData later replaces this client with a plain WebChromeClient.
        chartView.setWebChromeClient(new WebChromeClient() {
        	@Override
        	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) 
        	{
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
        
        initData();
    }

    private void setwebData(String json){
    	// All settings are applied before loadUrl. The client carrying the JSON is set in the same
    	// pass, and its onPageFinished is what actually sends the data.
    	chartView.getSettings().setDefaultTextEncodingName("utf-8");
		Log.e("TAG", "测试1");
		chartView.setWebChromeClient(new WebChromeClient());
		// Scripts must be enabled for the injected loadChart call to run.
		chartView.getSettings().setJavaScriptEnabled(true);//是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
		chartView.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放。 
		chartView.getSettings().setLoadWithOverviewMode(true); 
		// Starts at 50 percent zoom, together with the wide viewport and overview mode set above.
		chartView.setInitialScale(50);
		chartView.getSettings().setDisplayZoomControls(false);
		chartView.loadUrl("file:///android_asset/html/workstatistics/statisticsBar.html");
		// A new client is made on each call, so the chart always receives the JSON of the latest
		// reply.
		chartView.setWebViewClient(new JieWewViewClient(json));
		chartView.invalidate();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("verbId", "askStatistic");

        try {
            params.put("start", TimeUtils.dateToStamp(startDateTextView.getText().toString()+" 00:00:00"));
            params.put("end", TimeUtils.dateToStamp(endDateTextView.getText().toString()+" 00:00:00"));
        } catch (ParseException e) {
            Log.e("TAG", "被catch了");
            e.printStackTrace();
        }

        try {
            // Unlike the list fragment, empty strings are sent for pageNo and pageSize.
            Retrofit.getApi().askStatistic("402887a36038e4bd0160430fe3d6000e",TimeUtils.dateToStamp(startDateTextView.getText().toString()+" 00:00:00"),TimeUtils.dateToStamp(endDateTextView.getText().toString()+" 00:00:00"),"","",user.getCITYCODE())
                    .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                @Override
                public void onResult(boolean isSuccess, BaseEntity baseEntity, String msg) {
                    // When isSuccess is false nothing happens, so the chart keeps its previous
                    // content.
                    if (isSuccess) {
                        WorkstatisticsBean bean = JsonUtils.fromJson(baseEntity.getData().toString(), WorkstatisticsBean.class);

                        // Success replaces the rows. On failure the server's err text is shown, or
                        // a generic message when err is null, and setJson still runs with an empty
                        // list.
                        if (bean != null && "0".equals(bean.flag)) {
                            list.clear();
                            list.addAll(bean.data);
                            setJson();
                        } else {
                            if (getActivity() != null && bean != null && bean.err != null)
                                Toast.makeText(getActivity(), bean.err, Toast.LENGTH_LONG).show();
                            else if (getActivity() != null)
                                Toast.makeText(getActivity(), "查询失败！", Toast.LENGTH_LONG).show();
                            list.clear();
                            setJson();
                        }
                    }
                }
            }));
        }catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns each row into {"xlabel": createDate, "value": workCount}, in list order. Two rows give
     * an array of two objects, and an empty list gives "[]".
     */
    private void setJson(){
        Log.e("TAG", "setjson");
    	JSONArray jsonArray = new JSONArray();
    	int i = 0;
    	JSONObject object;
    	try {
    		while (i < list.size()) {
    			object = new JSONObject();
    			object.put("xlabel", list.get(i).createDate);
    			object.put("value", list.get(i).workCount);
    			i++;
    			jsonArray.put(object);
    		}
		} catch (JSONException e) {
			Log.e("TAG", "catch");
			e.printStackTrace();
		}
    	setwebData(jsonArray.toString());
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
            case SELECT_START_DATE:
                // Same range check as in the list fragment: the string comparison matches date
                // order for yyyy-MM-dd. An accepted date is stored in the host and the chart is
                // reloaded.
                if (((String) msg.obj).compareTo(endDateTextView.getText().toString()) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    startDateTextView.setText((String) msg.obj);
                    ((AskStatisticsActivity) activity).setStartDate((String) msg.obj);
                    initData();
                }
                break;

            case SELECT_END_DATE:
                if (startDateTextView.getText().toString().compareTo((String) msg.obj) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    endDateTextView.setText((String) msg.obj);
                    ((AskStatisticsActivity) activity).setEndDate((String) msg.obj);
                    initData();
                }
                break;
        }
        return false;
    }
    
  //webview监听事件,也就是当页面加载完的时候，执行一段脚本函数
  	class JieWewViewClient extends WebViewClient {
  		/**
  		 * Holds the JSON captured when the client was created.
  		 */
  		private String data = "";
  		public JieWewViewClient(String str) {
  			data = str;
  		}
  		@Override
  		public void onPageFinished(WebView view, String url) {
  			super.onPageFinished(view, url);
            Log.e("TAG", "数组内容=="+data);
            // 转义后放入单引号的 JS 字符串，防止数据中的引号破坏脚本
            String escaped = data.replace("\\", "\\\\").replace("'", "\\'");
  			// Every argument is passed as a single-quoted JS string literal to loadChart, which
  			// the loaded page defines.
  			chartView.loadUrl("javascript:loadChart('"+escaped+"','咨询统计','','时间','数量','咨询条数','"+0+"')");
  		}
  	}
}
