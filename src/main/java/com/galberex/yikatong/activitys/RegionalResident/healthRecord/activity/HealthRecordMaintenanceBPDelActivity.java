/*
 * Loads the records in the caller's date range into a checkable list and deletes the checked ones
 * after a confirmation popup. onCreate must build the views and handler in initView, then read the
 * range in initParam, before initData sends the query, because the network callbacks use the
 * handler, the adapter and the dates. The shared list is refilled in place from the response and
 * shown through a GET_DATA_SUCCESS message. On a successful delete a DEL_SUCCESS message sets
 * RESULT_OK and closes the screen, so the launching screen can reload.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter.HealthRecordMaintenanceBPDelListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean.PhoneSelf;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 血压自我维护记录删除
 */
public class HealthRecordMaintenanceBPDelActivity extends ActivitySupport implements Handler.Callback, View.OnClickListener{

	/**
	 * 获取信息成功
	 */
	private static final int GET_DATA_SUCCESS = 0;
	/**
	 * 删除成功
	 */
	public static final int DEL_SUCCESS = 1;
	/**
	 * 删除失败
	 */
	public static final int DEL_FAIL = 2;

	/**
	 * Created in initView on the thread running onCreate; the network callbacks post messages here
	 * so that list refresh and finishing happen in handleMessage.
	 */
	private Handler handler;

	private ListView listView;

	/**
	 * Handed to the adapter by reference, so initData clears and refills this same instance
	 * instead of replacing it, then only needs to notify the adapter.
	 */
	private List<PhoneSelf> list = new ArrayList<>();

	private HealthRecordMaintenanceBPDelListAdapter adapter;

	private User user;

	private Button save;

	/**
	 * The date range of the calling screen, read by initParam, so the query lists the same records.
	 */
	private String startDate = "";

	private String endDate = "";

	// 头布局的引入
	private TextView tvBack;
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_record_maintenance_bp_del_activity);

		// Its id and city code go into both the query and the delete request, so it must be loaded
		// before initData runs.
		user = StoreMember.getInstance().getMember(HealthRecordMaintenanceBPDelActivity.this);

		initTitleInfo();
		initView();
		initParam();
		// Runs last because it needs the handler and adapter from initView and the dates from
		// initParam.
		initData();

	}

	private void initView() {

		handler = new Handler(this);

		listView = (ListView) findViewById(R.id.listView);
		adapter = new HealthRecordMaintenanceBPDelListAdapter(list, HealthRecordMaintenanceBPDelActivity.this);
		listView.setAdapter(adapter);
		listView.setVerticalScrollBarEnabled(false);

		save = (Button)findViewById(R.id.save);
		save.setOnClickListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping anywhere on a row toggles that row's checkbox, looked up by list
				// position in the adapter's map; with a null or empty map the tap does nothing.
				Map<Integer, CheckBox> map = adapter.getMap();
				if (map != null && !map.isEmpty()){
					CheckBox checkBox = map.get(position);
					if (checkBox.isChecked()){
						checkBox.setChecked(false);
					}else{
						checkBox.setChecked(true);
					}
				}
			}
		});
	}

	private void initTitleInfo() {
		tvBack = (TextView) findViewById(R.id.tv_back);
		tvBack.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("删除");
	}

	private void initParam() {
		// Both values are taken from the intent with no fallback, so they replace the empty-string
		// initial values with whatever the caller passed.
		startDate = getIntent().getStringExtra("startDate");
		endDate = getIntent().getStringExtra("endDate");
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The call is asynchronous; nothing is shown here when success is false.
		Retrofit.getApi().query("android",user.getId(),"3","4",startDate,endDate,user.getId(),user.getCITYCODE())
				.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity response, String msg) {
				if (success) {
					try {
						// The entity's data is itself JSON text, and its "flag" equal to "0" marks
						// success.
						JSONObject jsonObject = new JSONObject(response.getData().toString());
						if ("0".equals(jsonObject.getString("flag"))){
							JSONArray jsonArray = jsonObject.getJSONArray("data");
							// An empty array only shows a notice and leaves the current rows
							// alone; a non-empty one clears the list first, so repeated loads
							// never duplicate rows.
							if (jsonArray != null && jsonArray.length() > 0){
								list.clear();
								for (int i = 0; i < jsonArray.length();i++){
									PhoneSelf self = JsonUtils.fromJson(jsonArray.getString(i),PhoneSelf.class);
									list.add(self);
								}
								handler.sendEmptyMessage(GET_DATA_SUCCESS);
							}else {
								Toast.makeText(HealthRecordMaintenanceBPDelActivity.this, "查询信息为空！", Toast.LENGTH_LONG).show();
							}
						}else {
							// A non-"0" flag shows the server's "err" text, while any parse
							// failure falls to the catch below and shows a generic message.
							Toast.makeText(HealthRecordMaintenanceBPDelActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						Toast.makeText(HealthRecordMaintenanceBPDelActivity.this, "查询信息失败！", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				}
			}
		}));
	}

	/**
	 * 删除数据
	 */
	private void delData(String ids) {
		// The ids string is sent exactly as the adapter built it.
		Retrofit.getApi().deleteMultiData("android",user.getId(), "3", "4", ids, user.getCITYCODE())
				.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity response, String msg) {
				if (success) {
					try {
						JSONObject jsonObject = new JSONObject(response.getData().toString());
						if ("0".equals(jsonObject.getString("flag"))){
							// The message is queued rather than handled inline, so the toast below
							// is shown before handleMessage finishes the activity.
							handler.sendEmptyMessage(DEL_SUCCESS); // 删除成功
							Toast.makeText(HealthRecordMaintenanceBPDelActivity.this, "删除成功！", Toast.LENGTH_LONG).show();
						}else {
							Toast.makeText(HealthRecordMaintenanceBPDelActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						Toast.makeText(HealthRecordMaintenanceBPDelActivity.this, "删除失败！", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}

				}
			}
		}));
	}

	/**
	 * 确定删除
	 */
	public void alertDeleteConferpupop(final String ids){
		// The popup fills the screen over a dark translucent background and does not close on
		// outside touches, so only its two buttons dismiss it.
		final PopupWindow popupWindow = new PopupWindow(HealthRecordMaintenanceBPDelActivity.this);
		View menuView = LayoutInflater.from(this).inflate(R.layout.confirm_popup, null);
		View sure = menuView.findViewById(R.id.sure);
		View cancle = menuView.findViewById(R.id.cancle);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// The popup closes first; the delete result arrives later through delData's
				// callback.
				delData(ids);
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		TextView tv_content = (TextView)menuView.findViewById(R.id.content_text);
		tv_content.setText("确定删除记录？");
		popupWindow.setContentView(menuView);
		popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.AnimBottom1);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		popupWindow.setOutsideTouchable(false);
		popupWindow.setTouchable(true);
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.tv_back:
				finish();
				break;
			case R.id.save:
				// When NaNN.isNull judges the checked-id string empty, a prompt is shown and no
				// popup opens; otherwise the popup carries these ids through to delData.
				String ids = adapter.getCheckedId();
				if (NaNN.isNull(ids)){
					Toast.makeText(HealthRecordMaintenanceBPDelActivity.this, "请选中要删除的记录！", Toast.LENGTH_LONG).show();
					return;
				}
				alertDeleteConferpupop(ids);
				break;
		}
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
			case GET_DATA_SUCCESS: // 获取列表数据成功
				adapter.notifyDataSetChanged(); // 刷新列表
				break;
			case DEL_SUCCESS:
				// RESULT_OK tells the launching screen that records changed; the empty Intent
				// carries no data.
				setResult(RESULT_OK, new Intent());
				finish();
				break;
			case DEL_FAIL:
				finish();
				break;
		}
		// Returning false lets the Handler go on to its own handleMessage after this one.
		return false;
	}
}
