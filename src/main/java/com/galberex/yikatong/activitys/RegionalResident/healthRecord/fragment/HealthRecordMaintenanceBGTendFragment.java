/*
 * Draws a trend chart in a WebView from a local HTML page, using the same server query as the data
 * fragment. initView loads the page and registers a JavaScript bridge named "android", picked by
 * API level, which is handed the activity, the WebView and this fragment's handler. The query runs
 * only from handleMessage: after a start or end date is accepted, or when a
 * LoadHealthRecordChartConstant.LOAD_DATA message arrives. A successful query posts LOAD_CHART
 * with the raw data array text, and handleMessage passes it to the page's loadChart function. Like
 * the data fragment, it reads and writes the date range through HealthRecordMaintenanceBGActivity.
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
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity.HealthRecordMaintenanceBGActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.constant.LoadHealthRecordChartConstant;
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
 * 血糖趋势
 */
@SuppressLint("JavascriptInterface")
public class HealthRecordMaintenanceBGTendFragment extends BaseFragment implements View.OnClickListener,Handler.Callback{
	/**
	 * handleMessage also takes LoadHealthRecordChartConstant.LOAD_DATA, which is
	 * Integer.MAX_VALUE, so these four codes never clash with it.
	 */
	private static final int SELECT_START_DATE = 1;//选择开始日期
	private static final int SELECT_END_DATE = 2;//选择结束日期
	private static final int LOAD_CHART = 3;//加载图表
	private static final int GET_DATA_SUCCESS = 0;//获取数据成功
	
	private Activity activity;
	private User user;
	
	private LinearLayout startDateLayout;//开始日期布局
	private TextView startDateTextView;//开始日期文本
	private LinearLayout endDateLayout;//结束日期布局
	private TextView endDateTextView;//结束日期文本
	private WebViewForScroll chartView;//血糖趋势图
	
	private Handler handler;
	
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Keeps the last visibility hint so that onActivityCreated can build the views if the hint
	 * came first.
	 */
	private boolean isVisible = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.health_record_maintenance_height_weight_tend_fragment,null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity =  getActivity();
		user = StoreMember.getInstance().getMember(getActivity());
		// Only the page is set up here, not the data. The query waits for a LOAD_DATA or date
		// message.
		if(isVisible){
			initView(getView());
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		View view = getView();
		// Each call with a view rebuilds everything. That reloads the page and replaces handler,
		// even when the fragment is being hidden.
		if(view!=null){
			initView(view);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * 初始化布局
	 */
	private void initView(View view){
		//Handler
		handler = new Handler(this);
		//开始日期布局
		startDateLayout = (LinearLayout) view.findViewById(R.id.startDateLayout);
		startDateLayout.setOnClickListener(this);
		//开始日期文本
		startDateTextView = (TextView) view.findViewById(R.id.startDateTextView);
		startDateTextView.setText(((HealthRecordMaintenanceBGActivity)activity).getStartDate());
		//结束日期布局
		endDateLayout = (LinearLayout) view.findViewById(R.id.endDateLayout);
		endDateLayout.setOnClickListener(this);
		//结束日期文本
		endDateTextView = (TextView) view.findViewById(R.id.endDateTextView);
		endDateTextView.setText(((HealthRecordMaintenanceBGActivity)activity).getEndDate());
		//趋势图
		chartView = (WebViewForScroll) view.findViewById(R.id.chartView);
		// Shows the page's alert() calls as a native dialog. The dialog cannot be cancelled, so OK
		// is the only way out and result.confirm() always releases the waiting script. Returning
		// true stops the WebView from showing its own dialog.
		chartView.setWebChromeClient(new WebChromeClient(){
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
				localBuilder.setTitle("提示");
				localBuilder.setMessage(message);
				localBuilder.setPositiveButton(android.R.string.ok,
						new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
							}
						});
				localBuilder.setCancelable(false);
				localBuilder.create();
				localBuilder.show();
				return true;
			}
		});
		// JavaScript must be on for the chart page and the bridge to work.
		chartView.getSettings().setJavaScriptEnabled(true);//可用JS
		//通过addJavascriptInterface()将Java对象以"android"为名映射到JS对象
		String android_version = Build.VERSION.RELEASE;//获取当前android版本 
		Log.e("android版本", android_version);
		// Compares the numeric API level, so 4.1.x and earlier take the 412 branch.
		int version = Build.VERSION.SDK_INT - Build.VERSION_CODES.JELLY_BEAN;//版本比较
		if(version<=0){//4.2以前版本
			// Both bridges get the same handler, so anything they post ends up in handleMessage.
			// The bridge is added before loadUrl because the WebView only adds the object on the
			// next page load.
			LoadHealthChartJs412 jsInterface412 = new LoadHealthChartJs412(activity,chartView,handler);
			chartView.addJavascriptInterface(jsInterface412, "android");//添加js监听 
		}else if(version>0){//4.2以上版本
			LoadHealthChartJs420 jsInterface420 = new LoadHealthChartJs420(activity,chartView,handler);
			chartView.addJavascriptInterface(jsInterface420, "android");//添加js监听 
		}
		// A new page load every time initView runs. Any chart already drawn is lost until the next
		// LOAD_CHART.
		chartView.loadUrl("file:///android_asset/html/healthrecordcharts/BGTendChart.html");//加载assets文件下的html
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		// Same query and the same response fields as in the data fragment. The range is read from
		// the date text views.
		Retrofit.getApi().query("android", user.getId(), "5","6", startDateTextView.getText().toString(), endDateTextView.getText().toString(), user.getId(), user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean isSuccess, BaseEntity data, String msg) {
				if(isSuccess){
					try {
						JSONObject json = new JSONObject(data.getData().toString());
						String flag = json.getString("flag");
						if("0".equals(flag)){
							JSONArray arr = json.getJSONArray("data");
							if(arr!=null && arr.length()>0){
								// Reads "data" again as raw text so it can be passed on to the
								// page as it is.
								String jsonStr = json.getString("data");
								Message message = new Message();//加载图表
								message.what = LOAD_CHART;
								message.obj = jsonStr;//图表数据
								// The WebView call is left to handleMessage, on the handler's
								// looper, and is not made from this callback.
								handler.sendMessage(message);
							}else{
								Toast.makeText(activity, "查询信息为空！", Toast.LENGTH_LONG).show();
							}
						}else{
							Toast.makeText(activity, json.getString("err"), Toast.LENGTH_LONG).show();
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
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.startDateLayout://开始日期选择
			try {
				Date date = sdf.parse(startDateTextView.getText().toString());
				Utils.getDatePicker(activity, date,handler,SELECT_START_DATE);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case R.id.endDateLayout://结束日期选择
			try {
				Date date = sdf.parse(endDateTextView.getText().toString());
				Utils.getDatePicker(activity, date,handler,SELECT_END_DATE);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		case SELECT_START_DATE://设置开始日期
			// Uses the same yyyy-MM-dd string comparison as the data fragment. A start later than
			// the end is refused.
			if(((String)msg.obj).compareTo(endDateTextView.getText().toString())>0){
				Utils.show(activity, "开始时间不能大于结束时间！");
				break;
			}
			startDateTextView.setText((String)msg.obj);
			((HealthRecordMaintenanceBGActivity)activity).setStartDate((String)msg.obj);
			//加载数据
			initData();
			break;
		case SELECT_END_DATE://设置结束日期
			if(startDateTextView.getText().toString().compareTo((String)msg.obj)>0){
				Utils.show(activity, "开始时间不能大于结束时间！");
				break;
			}
			endDateTextView.setText((String)msg.obj);
			((HealthRecordMaintenanceBGActivity)activity).setEndDate((String)msg.obj);
			//加载数据
			initData();
			break;
		case LOAD_CHART://加载图表
			// The null check skips messages that arrive before initView has bound the WebView.
			if(chartView!=null){
				String jsonStr = (String)msg.obj;
				//以JS字符串字面量传入，避免数据中的引号破坏脚本
				chartView.loadUrl("javascript:loadChart("+JSONObject.quote(jsonStr)+")");
			}
			break;
		// Nothing in this class sends this code, so it can only come from other holders of
		// handler, and those include the two bridge objects.
		case LoadHealthRecordChartConstant.LOAD_DATA://加载数据
			initData();
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
