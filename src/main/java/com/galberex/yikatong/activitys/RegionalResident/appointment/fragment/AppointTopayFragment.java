/*
 * Lists the current user's appointments with status "5" and opens the detail screen for a tapped
 * row. onActivityCreated finds the list view, reads the stored member for the user id, attaches
 * the click listener and then sends the request. The asynchronous callback parses the returned
 * JSON into datas and sets a new adapter built on that list. onItemClick indexes datas by the
 * clicked position, which assumes the adapter shows rows in the same order as datas.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.Myreservation.activity.MyreservationActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.AppointListdetailedActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointTopayAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointListBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待付款界面
 */
public class AppointTopayFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	private ListView topaylistview;
	
	/**
	 * Filled only by the request callback and read by onItemClick and getDatas. It is cleared
	 * before each refill, so a repeated request replaces the rows instead of appending to them.
	 */
	private List<AppointListBean> datas = new ArrayList<AppointListBean>();
	private AppointTopayAdapter adapter;
	private String userId;
	private User user;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// initView must run before initSetlistener, which attaches the listener to the list view
		// found here.
		initView(getView());
		// The stored member must not be null, since getId is called now and getCITYCODE when the
		// request is built.
		user = StoreMember.getInstance().getMember(getActivity());
		userId = user.getId();
		initSetlistener();
		initDatas();
	}

	public List<AppointListBean> getDatas() {
		return datas;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated without a parent, so the fragment manager attaches the returned root after this
		// returns.
		return inflater.inflate(R.layout.appoint_topay_fragment, null);
	}

	/**
	 * 初始化控件
	 * 
	 * @param v
	 */
	private void initView(View v) {

		topaylistview = (ListView) v.findViewById(R.id.topay_listview);
		topaylistview.setVerticalScrollBarEnabled(false);
	}

	/**
	 * 设置控件监听
	 */
	private void initSetlistener() {

		topaylistview.setOnItemClickListener(this);

	}

	/**
	 * 网络请求待缴费的预约
	 */

	public void initDatas() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("verbId", "getAppointDataList");
		params.put("userId", userId);
		params.put("status", "5");
		params.put("idNo", MyreservationActivity.idNo);
		// Passes, in order, status "5", the user id, the id number held statically by
		// MyreservationActivity, the platform tag "android", an empty string and the user's city
		// code.
		Retrofit.getApi().GetAppointDataList("5", userId,
				MyreservationActivity.idNo, "android", "", user.getCITYCODE()
		).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity entity, String error) {
				// The error toast needs a context, and getActivity returns null once the fragment
				// is detached, so the toast is skipped in that case.
				if (!success) {
					if (getActivity() != null) {
						Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
					}
					return;
				}
				// A null or empty payload leaves the previous rows and adapter in place.
				if (entity.getData() == null || "".equals(entity.getData().toString())) {
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(entity.getData().toString());
					// Any flag other than "0", for example "1", returns before the clear, so the
					// old rows stay visible.
					if (!jsonObject.getString("flag").equals("0")) return;
					datas.clear();
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each array element is turned back into text and mapped onto an
						// AppointListBean.
						datas.add(JsonUtils.fromJson(jsonArray.get(i).toString(), AppointListBean.class));
					}
					// A new adapter is set after every accepted response. An empty array therefore
					// empties the list view too.
					initAdapter();
				} catch (JSONException e) {
					// A missing "flag" or "data" key, or malformed text, ends here with only a
					// stack trace, and no adapter is set.
					e.printStackTrace();
				}
			}
		}));
	}

	private void initAdapter() {
		adapter = new AppointTopayAdapter(getActivity(),datas);
		topaylistview.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(getActivity(), AppointListdetailedActivity.class);
		// The detail screen receives the tapped row's appointment id and status under the keys
		// "appointId" and "status".
		intent.putExtra("appointId", datas.get(position).getAppointId());
		intent.putExtra("status", datas.get(position).getStatus());
		this.startActivity(intent);

	}

}
