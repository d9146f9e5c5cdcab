/*
 * Shows PhoneSelf records for a start and end date range in a list, and reloads them whenever the
 * range changes. The range lives in the host HealthRecordMaintenanceBGActivity, so each initView
 * reads it from there and each accepted change writes it back. When the fragment becomes visible,
 * initView binds the views and builds a new handler and adapter, and initData then queries the
 * server. On success, initData appends the parsed records to the shared list and posts
 * GET_DATA_SUCCESS to redraw it. The date pickers send the chosen date back through the same
 * handler, and handleMessage checks it, stores it, clears the list and queries again. initView
 * must run before initData, because initData reads the date text views and uses the handler.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity.HealthRecordMaintenanceBGActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter.HealthRecordMaintenanceBGListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean.PhoneSelf;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 血糖数据
 */
public class HealthRecordMaintenanceBGDataFragment extends BaseFragment implements View.OnClickListener,Handler.Callback{
	/**
	 * Message codes for handleMessage. The date pickers send the first two and the query callback
	 * sends the third, so all three must stay distinct.
	 */
	private static final int SELECT_START_DATE = 1;//选择开始日期
	private static final int SELECT_END_DATE = 2;//选择结束日期
	private static final int GET_DATA_SUCCESS = 0;//获取数据成功
	
	private Activity activity;
	private User user;
	
	private LinearLayout startDateLayout;//开始日期布局
	private TextView startDateTextView;//开始日期文本
	private LinearLayout endDateLayout;//结束日期布局
	private TextView endDateTextView;//结束日期文本
	private ListView listView;
	private HealthRecordMaintenanceBGListAdapter adapter;
	/**
	 * The one list the adapter shows. Query results are appended to it, so callers clear it before
	 * each query, or the old rows would stay and new ones would be added after them.
	 */
	private List<PhoneSelf> list = new ArrayList<PhoneSelf>();
	
	private Handler handler;
	
	/**
	 * Dates in zero-padded yyyy-MM-dd form sort as strings in date order. The compareTo checks in
	 * handleMessage rely on this.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Keeps the last visibility hint, because the hint can arrive before the activity exists and
	 * onActivityCreated then has to do the first load itself.
	 */
	private boolean isVisible = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.health_record_maintenance_bg_data_fragment,null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity =  getActivity();
		// initData reads the user's id and city code, so this member must be non-null before any
		// query runs.
		user = StoreMember.getInstance().getMember(getContext());
		// The first query runs here if the fragment was already visible when its activity was
		// created.
		if(isVisible){
			initView(getView());
			initData();
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		View view = getView();
		// Before onCreateView the view is null, so only the flag is stored. After that, every call
		// rebuilds the handler and adapter, even when the fragment is being hidden.
		if(view!=null){
			initView(view);
			if(isVisibleToUser){
				// Clearing before the query stops rows from showing twice when the tab is shown
				// again.
				list.clear();
				adapter.notifyDataSetChanged();
				initData();
			}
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
		// The host must be HealthRecordMaintenanceBGActivity, or this cast throws. Sharing the
		// dates through it keeps this fragment and the trend fragment on the same range.
		startDateTextView.setText(((HealthRecordMaintenanceBGActivity)activity).getStartDate());
		//结束日期布局
		endDateLayout = (LinearLayout) view.findViewById(R.id.endDateLayout);
		endDateLayout.setOnClickListener(this);
		//结束日期文本
		endDateTextView = (TextView) view.findViewById(R.id.endDateTextView);
		endDateTextView.setText(((HealthRecordMaintenanceBGActivity)activity).getEndDate());
		//数据列表
		listView = (ListView) view.findViewById(R.id.listView);
		//数据适配器
		adapter = new HealthRecordMaintenanceBGListAdapter(list, activity);
		listView.setVerticalScrollBarEnabled(false);//不需要滚动条
		listView.setAdapter(adapter);//绑定数据适配器
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		// The range comes from the two text views. If isSuccess is false, nothing is shown and the
		// list stays as it is.
		Retrofit.getApi().query("android", user.getId(), "5","6", startDateTextView.getText().toString(), endDateTextView.getText().toString(), user.getId(), user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean isSuccess, BaseEntity data, String msg) {
				if(isSuccess){
					try {
						// The payload must be JSON with a "flag" field. On "0" it also needs a
						// "data" array; otherwise it needs an "err" text. A missing key throws and
						// ends in the catch below.
						JSONObject json = new JSONObject(data.getData().toString());
						String flag = json.getString("flag");
						if("0".equals(flag)){
							JSONArray arr = json.getJSONArray("data");
							if(arr!=null && arr.length()>0){
								for(int i=0;i<arr.length();i++){
									// Each element is parsed into a PhoneSelf and appended. The
									// list was already cleared by whoever started this query.
									PhoneSelf p = JsonUtils.fromJson(arr.getString(i), PhoneSelf.class);
									list.add(p);
								}
								// The redraw goes through handler, so it runs on the thread of the
								// looper that initView's handler was created on.
								handler.sendEmptyMessage(GET_DATA_SUCCESS);
							}else{
								// With no rows, the adapter shows the emptied list and a toast
								// says the result is empty.
								if(adapter!=null){
									adapter.setList(list);
									adapter.notifyDataSetChanged();
								}
								Toast.makeText(activity, "查询信息为空！", Toast.LENGTH_LONG).show();
							}
						}else{
							if(adapter!=null){
								adapter.setList(list);
								adapter.notifyDataSetChanged();
							}
							Toast.makeText(activity, json.getString("err"), Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						if(adapter!=null){
							adapter.setList(list);
							adapter.notifyDataSetChanged();
						}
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
				// If the current text does not match yyyy-MM-dd, ParseException is caught and no
				// picker opens.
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
			// Compares the dates as yyyy-MM-dd strings. A start later than the end is refused and
			// nothing changes; an equal start and end gives 0 and is accepted.
			if(((String)msg.obj).compareTo(endDateTextView.getText().toString())>0){
				Utils.show(activity, "开始时间不能大于结束时间！");
				break;
			}
			// handleMessage reads the picker's obj as a date String here.
			startDateTextView.setText((String)msg.obj);
			((HealthRecordMaintenanceBGActivity)activity).setStartDate((String)msg.obj);
			list.clear();
			adapter.notifyDataSetChanged();
			initData();
			break;
		case SELECT_END_DATE://设置结束日期
			if(startDateTextView.getText().toString().compareTo((String)msg.obj)>0){
				Utils.show(activity, "开始时间不能大于结束时间！");
				break;
			}
			endDateTextView.setText((String)msg.obj);
			((HealthRecordMaintenanceBGActivity)activity).setEndDate((String)msg.obj);
			list.clear();
			adapter.notifyDataSetChanged();
			initData();
			break;
		case GET_DATA_SUCCESS://获取数据成功
			adapter.notifyDataSetChanged();
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
