/*
 * Lists the user's appointments with status "2" and opens the detail screen for a tapped row,
 * following the same request-and-fill path as the pending tab. A loading dialog opens before the
 * request and closes first thing in both callback branches. A successful payload must pass two
 * gates before datas is touched: it must map to a ReJson with non-null data, and its parsed JSON
 * must carry flag "0". datas is static, so every instance of this fragment and every caller of
 * getDatas share the same list.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.Myreservation.activity.MyreservationActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.AppointListdetailedActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.CancelAppointAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointListBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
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
 * 取消界面
 */
public class AppointcancelFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	private ListView cancellistview;
	/**
	 * Static, so a refill by any instance clears what another instance or an earlier screen put
	 * here.
	 */
	public static List<AppointListBean> datas = new ArrayList<AppointListBean>();
	private CancelAppointAdapter adapter;
	private SharedPreferences userInfoShare;
	private String userId;
	private User user;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// The user is read before initView here. Both orders work, because the user is needed only
		// once initDatas builds the request.
		user = StoreMember.getInstance().getMember(getActivity());
		userId = user.getId();
		initView(getView());
		initSetlistener();
		initDatas();
	}

	public List<AppointListBean> getDatas() {
		return datas;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.appoint_cancel_fragment, null);
	}

	/**
	 * 初始化控件
	 * 
	 * @param v
	 */
	private void initView(View v) {

		cancellistview = (ListView) v.findViewById(R.id.cancel_listview);
		cancellistview.setVerticalScrollBarEnabled(false);
	}

	/**
	 * 设置控件监听
	 */
	private void initSetlistener() {

		cancellistview.setOnItemClickListener(this);	
	}

	/**
	 * 获取已取消的预约数据
	 */

	public void initDatas() {
		// Without the close calls at the top of each callback branch, this dialog would stay on
		// screen after the response.
		showLodingDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("verbId", "getAppointDataList");
		params.put("userId", userId);
		params.put("status", "2");
		params.put("idNo", MyreservationActivity.idNo);
		// Arguments match the pending tab except for the status code "2".
		Retrofit.getApi().GetAppointDataList("2",userId,MyreservationActivity.idNo,"android","",user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity result, String errorMsg) {
				if (success){
					closeLodingDialog();
					// A null data field or an empty data string reaches this early return.
					if (result.getData()==null||"".equals(result.getData().toString())){
						Log.i("TAG","查询失败");
						return;
					}
					// The payload is first mapped onto ReJson. A null result or null data sends
					// control to the log-only branch below, with datas untouched.
					ReJson rejson = JsonUtils.fromJson(result.getData().toString(), ReJson.class);
					if (rejson!=null&&rejson.getData()!=null){
						try {
							JSONObject object = new JSONObject(result.getData().toString());
							// Any flag other than "0" keeps the previous rows and adapter
							// unchanged.
							if(object.getString("flag").equals("0")){
								datas.clear();
								JSONArray array = object.getJSONArray("data");

								// When the array is empty, datas stays cleared and the adapter is
								// still refreshed, so the rows shown earlier are removed.
								if (array!=null&&array.length()>0){
									for (int i = 0; i <array.length() ; i++) {
										AppointListBean info = JsonUtils.fromJson(array.get(i).toString(), AppointListBean.class);
										datas.add(info);
									}
								}
								// A fresh adapter replaces the old one on every accepted response,
								// and notifyDataSetChanged is then called on that new adapter.
								initAdapter();
								adapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							// A missing "flag" or "data" key, or malformed text, is only logged,
							// and no adapter is set.
							Log.i("TAG","查询失败");
						}
					}else {
						Log.i("TAG","查询失败");
					}

				}else{
					closeLodingDialog();
					// The toast needs a context, so it is skipped when getActivity returns null
					// after the fragment is detached.
					if (getActivity() != null) {
						Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
					}
				}

			}
		}));

	}

	private void initAdapter() {
		adapter = new CancelAppointAdapter(getActivity(),datas);
		cancellistview.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(getActivity(), AppointListdetailedActivity.class);
		// Reads the shared static list by the clicked position, so the row must still exist there
		// when the click arrives.
		intent.putExtra("appointId", datas.get(position).getAppointId());
		intent.putExtra("status", datas.get(position).getStatus());
		this.startActivity(intent);

	}

}
