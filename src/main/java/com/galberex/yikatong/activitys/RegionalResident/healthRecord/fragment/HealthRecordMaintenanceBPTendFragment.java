/*
 * Draws the same blood-pressure query as a trend chart in a WebView that loads a chart page from
 * the app's assets. initView binds the shared date range from the host activity, enables
 * JavaScript, shows page alerts as native dialogs, and registers a bridge object under the name
 * "android", picking its class by API level. initView never queries by itself: initData runs when
 * handleMessage receives a message with what Integer.MAX_VALUE, or after a valid date change. The
 * response's data array is sent as text through a LOAD_CHART message and handed to the page's
 * loadChart function.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity.HealthRecordMaintenanceBPActivity;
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
 * 健康档案==健康体征维护==血压维护--趋势
 */
@SuppressLint("JavascriptInterface")
public class HealthRecordMaintenanceBPTendFragment extends BaseFragment implements View.OnClickListener, Handler.Callback{

	/**
	 * LOAD_CHART messages carry the data array text in obj; the date codes come back from the date
	 * picker.
	 */
	private static final int GET_DATA_SUCCESS = 0;
	private static final int SELECT_START_DATE = 1;
	private static final int SELECT_END_DATE = 2;
	private static final int LOAD_CHART = 3;

	private Activity activity;
	private LinearLayout startDateLayout,endDateLayout;
	private WebViewForScroll chartView;
	private TextView startDateTextView,endDateTextView;
	private Handler handler;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private User user;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.health_record_maintenance_bp_tend_fragment, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		user = StoreMember.getInstance().getMember(getContext());
		// Unlike the list page, only the view is set up here; no query starts.
		if(isVisible){
			initView(getView());
		}
	}

	private boolean isVisible=false;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible=isVisibleToUser;
		View view=getView();
		if(view!=null){
			// Runs on every hint change, whether shown or hidden, reloading the chart page and
			// registering the bridge again, so the chart is drawn again from scratch.
			initView(view);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initView(View view) {
		// The bridge objects built below receive this handler, so a new Handler is paired with
		// each new bridge.
		handler = new Handler(this);
		startDateLayout = (LinearLayout) view.findViewById(R.id.startDateLayout);
		startDateLayout.setOnClickListener(this);
		startDateTextView = (TextView) view.findViewById(R.id.startDateTextView);
		startDateTextView.setText(((HealthRecordMaintenanceBPActivity)activity).getStartDate());
		endDateLayout = (LinearLayout) view.findViewById(R.id.endDateLayout);
		endDateLayout.setOnClickListener(this);
		endDateTextView = (TextView) view.findViewById(R.id.endDateTextView);
		endDateTextView.setText(((HealthRecordMaintenanceBPActivity)activity).getEndDate());
		chartView = (WebViewForScroll) view.findViewById(R.id.chartView);
		//设置alert弹框
		chartView.setWebChromeClient(new WebChromeClient(){
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("提示");
				builder.setMessage(message);
				builder.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
							}
						});
				builder.setCancelable(false);
				builder.create();
				builder.show();
				return true;
			}
		});
		//设置支持js
		WebSettings setting = chartView.getSettings();
		// JavaScript must be on for the chart page and for the javascript: call in handleMessage.
		setting.setJavaScriptEnabled(true);
		//获取当前系统版本
		String release = Build.VERSION.RELEASE;//当前系统版本
		Log.e("android版本", release);
		// The API level is compared, not the release string: releases up to 4.1.2 (JELLY_BEAN)
		// take the 4.1.2 branch, and newer releases such as 10 or 11 take the other one.
		int i = Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? 0 : 1;
		// Both bridge classes are registered under the same name, "android", so the page script
		// uses one name whichever branch runs.
		if (i<=0) {
			//小于或等于4.1.2版本
			LoadHealthChartJs412 jsInterface = new LoadHealthChartJs412(activity, chartView, handler);
			chartView.addJavascriptInterface(jsInterface, "android");
		}else if(i>0){
			//大于4.1.2版本
			LoadHealthChartJs420 jsInterface = new LoadHealthChartJs420(activity, chartView, handler);
			chartView.addJavascriptInterface(jsInterface, "android");
		}
		//加载图表
		chartView.loadUrl("file:///android_asset/html/healthrecordcharts/BPTendChart.html");
	}

	/**
	 * 请求数据
	 */
	private void initData(){
		// Same request as the list page; when success is false nothing happens and the chart keeps
		// its last drawing.
		Retrofit.getApi().query("android", user.getId(), "3", "4", startDateTextView.getText().toString(), endDateTextView.getText().toString(), user.getId(), user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity data, String errorMsg) {
				if(success){
					try {
						JSONObject obj = new JSONObject(data.getData().toString());
						if ("0".equals(obj.getString("flag"))) {
							JSONArray array = obj.getJSONArray("data");
							if (array!=null&&array.length()>0) {
								// The array is read again as raw JSON text so the page receives
								// the records unparsed.
								String dataStr = obj.getString("data");
								Message msg = new Message();//通知加载图表
								msg.what = LOAD_CHART;
								msg.obj = dataStr;
								// Sent through the handler so loadUrl runs in handleMessage; an
								// empty result only shows a message and leaves the previous chart
								// in place.
								handler.sendMessage(msg);
							}else{
								Toast.makeText(activity, "查询信息为空！", Toast.LENGTH_LONG).show();
							}
						}else{
							Toast.makeText(activity, obj.getString("err"), Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						Toast.makeText(activity, "查询信息失败！", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				}
			}
		}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startDateLayout:
			try {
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
		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Request trigger with no data of its own; it just runs the query for the current range.
		case Integer.MAX_VALUE://请求数据
			initData();
			break;
		case LOAD_CHART://加载表格
			if (chartView!=null) {
				// Example: the text [{"a":1}] becomes "[{\"a\":1}]", so loadChart receives one
				// string argument.
				String data = (String) msg.obj;
				//作为js字符串字面量传入，避免引号等字符破坏脚本
				chartView.loadUrl("javascript:loadChart(" + JSONObject.quote(data) + ")");
			}
			break;
		case SELECT_START_DATE://更改开始时间
			Log.e("TAG",  "比较结果=="+((String)msg.obj).compareTo(endDateTextView.getText().toString()));
			//说明：小于0：写入时间早于结束时间；等于0：写入时间等于结束时间；大于0：写入时间晚于结束时间；
			if (((String)msg.obj).compareTo(endDateTextView.getText().toString())>0) {
				// A start later than the end is rejected and nothing is reloaded.
				Utils.show(activity, "开始时间不能大于结束时间！");
			}else{
				startDateTextView.setText((String)msg.obj);
				((HealthRecordMaintenanceBPActivity)activity).setStartDate((String)msg.obj);
				// No clearing is needed here, because a non-empty result replaces the chart
				// through loadChart.
				initData();
			}
			break;
		case SELECT_END_DATE://更改结束时间
			Log.e("TAG",  "比较结果=="+startDateTextView.getText().toString().compareTo((String)msg.obj));
			//说明：小于0：写入时间晚于开始时间；等于0：写入时间等于开始时间；大于0：写入时间早于开始时间；
			if (startDateTextView.getText().toString().compareTo((String)msg.obj)>0) {
				// An end earlier than the start is rejected the same way.
				Utils.show(activity, "开始时间不能大于结束时间！");
			}else{
				endDateTextView.setText((String)msg.obj);
				((HealthRecordMaintenanceBPActivity)activity).setEndDate((String)msg.obj);
				initData();
			}
			break;
		default:
			break;
		}
		// Returning false also lets the Handler's own handleMessage run, which for a plain Handler
		// does nothing.
		return false;
	}

}
