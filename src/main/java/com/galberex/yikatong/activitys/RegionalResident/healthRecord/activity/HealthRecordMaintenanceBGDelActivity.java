/*
 * Deletes blood-glucose records: onCreate binds the views, reads the date range passed by the
 * caller and queries the server for records in that range. Each returned record is parsed into a
 * PhoneSelf and appended to list, which the adapter shares, and a GET_DATA_SUCCESS message makes
 * handleMessage refresh the ListView. Tapping a row toggles its checkbox. Tapping save collects
 * the checked ids from the adapter, asks for confirmation in a popup and only then calls delData.
 * A reply with flag "0" posts DEL_SUCCESS, which returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter.HealthRecordMaintenanceBGDelListAdapter;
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

import retrofit2.Call;

/**
 * 血糖维护删除
 */
public class HealthRecordMaintenanceBGDelActivity extends ActivitySupport
		implements Callback, OnClickListener {
	/**
	 * Created in initView on this activity, so both the query reply and the delete reply reach
	 * handleMessage through it.
	 */
	private Handler handler;
	private final static int GET_DATA_SUCCESS = 0;
	public static final int DEL_SUCCESS = 1;// 删除成功
	public static final int DEL_FAIL = 2;// 删除失败
	private TextView tvBack, tvTitle;
	private ListView listView;
	private Button save;
	private HealthRecordMaintenanceBGDelListAdapter adapter;
	private User user;

	// 用于存放结果集 页面展现的时候需要
	private List<PhoneSelf> list = new ArrayList<PhoneSelf>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_record_maintenance_bg_del_activity);
		// 用户信息
		user = StoreMember.getInstance().getMember(this);
		initTitleInfo();
		initView();
		// initView and initParam must run before initData: the query reads startDate and endDate,
		// and its reply uses handler, list and adapter.
		initParam();
		initData();
	}

	private void initParam() {
		// getStringExtra returns null when the caller sent no such extra, which replaces the empty
		// default.
		startDate = getIntent().getStringExtra("startDate");
		endDate = getIntent().getStringExtra("endDate");
	}

	private void initView() {
		handler = new Handler(this);
		listView = (ListView) findViewById(R.id.listView);
		adapter = new HealthRecordMaintenanceBGDelListAdapter(list, this);
		listView.setAdapter(adapter);
		listView.setVerticalScrollBarEnabled(false);
		save = (Button) findViewById(R.id.save);
		save.setOnClickListener(this);
		/**
		 * ListView Item的点击事件
		 */
		listView.setOnItemClickListener(new OnItemClickListener() {

			/**
			 * 点击条目时切换对应复选框的选中状态
			 */
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter keeps a map from list position to each row's CheckBox; until that
				// map has entries, a tap does nothing.
				Map<Integer, CheckBox> m = adapter.getMap();
				if (m == null || m.isEmpty()) {
					return;
				}
				CheckBox cb = m.get(position);
				if (cb.isChecked()) {
					cb.setChecked(false);
				} else {
					cb.setChecked(true);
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

	/**
	 * The date range of the calling screen, read by initParam.
	 */
	private String startDate = "", endDate = "";

	private void initData() {
		ApiCall<BaseEntity> apiCall = new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean isSuccess, BaseEntity entity,
					String msg) {
				if (isSuccess) {
					try {
						JSONObject jsonObj = new JSONObject(entity.getData()
								.toString());
						if ("0".equals(jsonObj.getString("flag"))) {
							// A missing "data" key throws and lands in the catch. An empty array
							// shows the empty-result toast and leaves list unchanged.
							JSONArray jsonArray = jsonObj.getJSONArray("data");
							if (jsonArray != null && jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									PhoneSelf phoneSelf = JsonUtils.fromJson(
											jsonArray.getString(i),
											PhoneSelf.class);
									// list is the same instance handed to the adapter in initView,
									// so the new rows appear once GET_DATA_SUCCESS triggers
									// notifyDataSetChanged. Rows are appended without clearing,
									// and initData runs once, from onCreate.
									list.add(phoneSelf);
								}
								handler.sendEmptyMessage(GET_DATA_SUCCESS);
							} else {
								Toast.makeText(
										HealthRecordMaintenanceBGDelActivity.this,
										"查询信息为空！", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(
									HealthRecordMaintenanceBGDelActivity.this,
									jsonObj.getString("err"), Toast.LENGTH_LONG)
									.show();
						}
					} catch (Exception e) {
						Toast.makeText(
								HealthRecordMaintenanceBGDelActivity.this,
								"查询信息失败！", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				}
			}
		};
		// Passes the user id twice and the date range from initParam, which may be empty or null.
		Call<BaseEntity> call = Retrofit.getApi().query("android",
				user.getId(), "5", "6", this.startDate, this.endDate,
				user.getId(), user.getCITYCODE());
		call.enqueue(new ApiCallBack<BaseEntity>(apiCall));
	}

	private void delData(String idArray) {
		ApiCall<BaseEntity> apiCall = new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean isSuccess, BaseEntity entity,
					String msg) {
				if (isSuccess) {
					try {
						JSONObject jsonObj = new JSONObject(entity.getData()
								.toString());
						if ("0".equals(jsonObj.getString("flag"))) {
							handler.sendEmptyMessage(DEL_SUCCESS);
							Toast.makeText(
									HealthRecordMaintenanceBGDelActivity.this,
									"删除成功！", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(
									HealthRecordMaintenanceBGDelActivity.this,
									jsonObj.getString("err"), Toast.LENGTH_LONG)
									.show();
						}
					} catch (Exception e) {
						Toast.makeText(
								HealthRecordMaintenanceBGDelActivity.this,
								"删除失败！", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				}
			}
		};
		// All checked records are removed in one call, with idArray passed exactly as getCheckedId
		// returned it.
		Call<BaseEntity> call = Retrofit.getApi().deleteMultiData("android",
				user.getId(), "5", "6", idArray, user.getCITYCODE());

		call.enqueue(new ApiCallBack<BaseEntity>(apiCall));
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case GET_DATA_SUCCESS:
			adapter.notifyDataSetChanged();
			break;
		case DEL_SUCCESS:
			setResult(Activity.RESULT_OK, new Intent());
			finish();
			break;
		// Closes the screen without setting a result, so the caller receives the default cancelled
		// result.
		case DEL_FAIL:
			finish();
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.save:
			// When NaNN.isNull rejects the id string, a prompt is shown and the confirm popup is
			// not opened.
			String idArray = adapter.getCheckedId();
			if (NaNN.isNull(idArray)) {
				Toast.makeText(this, "请选中要删除的记录！", Toast.LENGTH_LONG).show();
				return;
			}
			alertDeleteConferpupop(idArray);
			break;
		default:
			break;
		}
	}

	/** 删除选中记录确认弹框 */
	public void alertDeleteConferpupop(final String idArray) {
		// A new popup is built on every save tap. The sure button dismisses it and then starts
		// delData; cancel only dismisses it.
		final PopupWindow confirmDelPopuWindow = new PopupWindow(this);
		View view = LayoutInflater.from(this).inflate(R.layout.confirm_popup,
				null);
		view.findViewById(R.id.sure).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDelPopuWindow.dismiss();
				delData(idArray);
			}
		});
		view.findViewById(R.id.cancle).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						confirmDelPopuWindow.dismiss();
					}
				});
		((TextView) view.findViewById(R.id.content_text)).setText("确定删除记录？");

		confirmDelPopuWindow.setContentView(view);
		confirmDelPopuWindow.setWidth(LayoutParams.MATCH_PARENT);
		confirmDelPopuWindow.setHeight(LayoutParams.MATCH_PARENT);
		// The popup fills the screen over a translucent black backdrop, and touches outside it do
		// not dismiss it.
		confirmDelPopuWindow.setFocusable(true);
		confirmDelPopuWindow.setAnimationStyle(R.style.AnimBottom1);
		confirmDelPopuWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		confirmDelPopuWindow.setOutsideTouchable(false);
		confirmDelPopuWindow.setTouchable(true);
		confirmDelPopuWindow.showAtLocation(getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}
}
