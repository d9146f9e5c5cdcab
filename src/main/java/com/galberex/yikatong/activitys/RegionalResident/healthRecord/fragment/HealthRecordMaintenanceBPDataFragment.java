/*
 * Shows the blood-pressure records for a date range as a scrolling list, loading them when the
 * page becomes visible. The start and end dates are read from and written back to the host
 * HealthRecordMaintenanceBPActivity, so the host must be that activity. initData queries the
 * server and appends the parsed records to the shared list, and handleMessage then refreshes the
 * adapter. Tapping a date opens a picker whose chosen date comes back to handleMessage as a
 * String. A valid new range updates the text field and the host, clears the list and queries
 * again.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity.HealthRecordMaintenanceBPActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter.HealthRecordMaintenanceBPListAdapter;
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
 * 健康档案==健康体征维护==血压维护--数据
 */
public class HealthRecordMaintenanceBPDataFragment extends BaseFragment implements View.OnClickListener, Handler.Callback{

	/**
	 * Handler message codes; the two date codes are given to the date picker so its result returns
	 * to handleMessage under the same code.
	 */
	private static final int GET_DATA_SUCCESS = 0;
	private static final int SELECT_START_DATE = 1;
	private static final int SELECT_END_DATE = 2;

	private Activity activity;
	private ListView listView;
	private HealthRecordMaintenanceBPListAdapter adapter;
	/**
	 * The adapter is built over this same list object, so adding, clearing and notifying here is
	 * how the list view changes; its emptiness also decides whether becoming visible triggers a
	 * query.
	 */
	private List<PhoneSelf> list = new ArrayList<PhoneSelf>();
	private Handler handler;
	private LinearLayout startDateLayout,endDateLayout;
	private TextView startDateTextView,endDateTextView;
	/**
	 * The date texts must match this pattern or onClick's parse fails and no picker opens; because
	 * the fields are fixed-width and zero-padded, comparing two such strings with compareTo gives
	 * the same order as comparing the dates.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private User user;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.health_record_maintenance_bp_data_fragment, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		// initData dereferences user, so the query needs this lookup to have run first.
		user = StoreMember.getInstance().getMember(getContext());
		// Data is loaded here only if the page was already visible before the view existed; later,
		// becoming visible rebuilds the view and loads data if the list is still empty.
		if(isVisible){
			initView(getView());
			initData();
		}
	}

	/**
	 * Last visibility hint received; onActivityCreated reads it to decide whether to build the
	 * view and load at once.
	 */
	private boolean isVisible=false;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible=isVisibleToUser;
		// getView() is null until onCreateView has returned, and then nothing here is set up.
		View view=getView();
		if(view!=null){
			// Rerun on every hint change: it refreshes the date texts from the host, so a range
			// changed on another page shows here, and it builds a new Handler and adapter over the
			// same list.
			initView(view);
			// The emptiness check stops each revisit from appending a second copy of the records;
			// a page whose last query returned nothing queries again when shown.
			if(isVisibleToUser && list.isEmpty()){
				initData();
			}
		}

	}
	@Override
	public void onResume() {
		super.onResume();
	}

	private void initView(View view) {
		// Handler(this) routes every message, including date-picker results, to handleMessage.
		handler = new Handler(this);
		startDateLayout = (LinearLayout) view.findViewById(R.id.startDateLayout);
		startDateLayout.setOnClickListener(this);
		startDateTextView = (TextView) view.findViewById(R.id.startDateTextView);
		startDateTextView.setText(((HealthRecordMaintenanceBPActivity)activity).getStartDate());
		endDateLayout = (LinearLayout) view.findViewById(R.id.endDateLayout);
		endDateLayout.setOnClickListener(this);
		endDateTextView = (TextView) view.findViewById(R.id.endDateTextView);
		endDateTextView.setText(((HealthRecordMaintenanceBPActivity)activity).getEndDate());
		listView = (ListView) view.findViewById(R.id.listView);
		//设置适配器
		adapter = new HealthRecordMaintenanceBPListAdapter(list, activity);
		//关闭滚动条
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(adapter);

	}

	/**
	 * 请求数据
	 */
	private void initData(){
		// Asynchronous query over the current text range; when success is false the callback does
		// nothing, so the list stays as it was and no message is shown.
		Retrofit.getApi().query("android", user.getId(), "3", "4", startDateTextView.getText().toString(), endDateTextView.getText().toString(), user.getId(), user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity data, String errorMsg) {
				if(success){
					try {
						// The payload is read as a JSON object whose flag "0" marks success with a
						// data array, and any other flag carries an err text shown to the user.
						JSONObject obj = new JSONObject(data.getData().toString());
						if ("0".equals(obj.getString("flag"))) {
							JSONArray array = obj.getJSONArray("data");
							if (array!=null&&array.length()>0) {
								for (int i = 0; i < array.length(); i++) {
									PhoneSelf phoneSelf = JsonUtils.fromJson(array.getString(i), PhoneSelf.class);
									// Records are appended, not replaced; handleMessage clears the
									// list before each re-query so ranges don't mix.
									list.add(phoneSelf);
								}
								// The refresh goes through the handler, so notifyDataSetChanged
								// runs in handleMessage.
								handler.sendEmptyMessage(GET_DATA_SUCCESS);
							}else{
								//数据为空
								if (adapter!=null) {
									// Rebinding and notifying here redraws a list cleared before
									// this query, so the old range's rows disappear even when
									// nothing new arrives.
									adapter.setList(list);
									adapter.notifyDataSetChanged();
								}
								Toast.makeText(activity, "查询信息为空！", Toast.LENGTH_LONG).show();
							}
						}else{
							if (adapter!=null) {
								adapter.setList(list);
								adapter.notifyDataSetChanged();
							}
							Toast.makeText(activity, obj.getString("err"), Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						if (adapter!=null) {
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startDateLayout:
			try {
				// The picker opens on the date currently shown.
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
		case GET_DATA_SUCCESS:
			adapter.notifyDataSetChanged();
			break;
		case SELECT_START_DATE:
			// String comparison is enough because both sides use the yyyy-MM-dd layout.
			Log.e("TAG",  "比较结果=="+((String)msg.obj).compareTo(endDateTextView.getText().toString()));
			//说明：小于0：写入时间早于结束时间；等于0：写入时间等于结束时间；大于0：写入时间晚于结束时间；
			if (((String)msg.obj).compareTo(endDateTextView.getText().toString())>0) {
				// A start later than the end is rejected with a message, leaving the range and the
				// list unchanged.
				Utils.show(activity, "开始时间不能大于结束时间！");
			}else{
				startDateTextView.setText((String)msg.obj);
				((HealthRecordMaintenanceBPActivity)activity).setStartDate((String)msg.obj);
				// Cleared and redrawn before the query so the old rows vanish at once and the
				// appending callback starts from empty.
				list.clear();
				adapter.notifyDataSetChanged();
				initData();
			}
			break;
			case SELECT_END_DATE:
				Log.e("TAG",  "比较结果=="+startDateTextView.getText().toString().compareTo((String)msg.obj));
				//说明：小于0：写入时间晚于开始时间；等于0：写入时间等于开始时间；大于0：写入时间早于开始时间；
				if (startDateTextView.getText().toString().compareTo((String)msg.obj)>0) {
					// An end earlier than the start is rejected the same way.
					Utils.show(activity, "开始时间不能大于结束时间！");
				}else{
					endDateTextView.setText((String)msg.obj);
					((HealthRecordMaintenanceBPActivity)activity).setEndDate((String)msg.obj);
					list.clear();
					adapter.notifyDataSetChanged();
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
