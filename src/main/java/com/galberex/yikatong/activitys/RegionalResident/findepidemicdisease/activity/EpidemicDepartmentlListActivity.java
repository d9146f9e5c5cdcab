/*
 * Shows one hospital's departments in two lists: the top-level departments, and the
 * sub-departments of the first one. onCreate loads the stored user, binds views and listeners,
 * then sends a request keyed by the "hspId" extra and the user's city code. The response callback
 * fills datas and builds both adapters. The hospital header row opens an introduction screen for
 * the same hospital.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.HosiptalIntroductionActivity;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.EpidemicDepartmentAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.EpidemicDepartmentChildAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.DepartmentBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EpidemicDepartmentlListActivity extends ActivitySupport implements View.OnClickListener,AdapterView.OnItemClickListener{
	private RelativeLayout gohospintroduction;
	private ListView department_list;
	private TextView tvBack,hospname;
	private EpidemicDepartmentAdapter adapter;
	/**
	 * Filled only by the response callback and never cleared, so each call to initDatas appends to
	 * what is already here; each entry is a top-level department whose small departments feed the
	 * child list.
	 */
	private List<DepartmentBean> datas = new ArrayList<DepartmentBean>();
	private ListView department_child_list;
	private EpidemicDepartmentChildAdapter childadapter;
	/**
	 * Set from the first department in initAdapter; it stays empty when the response has no
	 * departments.
	 */
	public String bigdeptname = "";
	private TextView tvTitle;
	private ImageView backimg;
	private TextView close;
	User user;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.department_listing);
		// Must be loaded before initDatas, which reads the user's city code for the request.
		user = StoreMember.getInstance().getMember(this);
		initViews();
		setListner();
		// Runs last because its callback writes into the list views that initViews binds.
		initDatas();
	}

	
	private void initViews() {
		gohospintroduction = (RelativeLayout)findViewById(R.id.gohospintroduction);
		department_list = (ListView)findViewById(R.id.department_list);
		tvBack = (TextView) findViewById(R.id.tv_back);
		hospname = (TextView) findViewById(R.id.tv_title);
		department_child_list = (ListView)findViewById(R.id.department_child_list);
	}

	
	
	public void initDatas() {
		Retrofit.getApi().getHspDeptList("android", getIntent().getStringExtra("hspId"),user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
					@Override
					public void onResult(boolean flag, BaseEntity t, String errMsg) {

						if (flag == true) {
							// The payload is parsed twice: first into ReJson only to check that
							// data exists, then as a raw JSONObject to read flag, data and err.
							ReJson rj = JsonUtils.fromJson(t.getData().toString(), ReJson.class);
							if (rj == null || rj.getData() == null) {
								Toast.makeText(EpidemicDepartmentlListActivity.this, "未找到科室信息！", Toast.LENGTH_LONG).show();
								Log.i("TAG", "查询失败2");
								return;
							}

							try {
								JSONObject jsonobject = new JSONObject(t.getData().toString());
								// The flag must be the string "0"; a numeric 0 comes back from
								// JSONObject.get as an Integer, fails this test and takes the err
								// branch.
								if ("0".equals(jsonobject.get("flag"))) {
									JSONArray jsonarray = jsonobject.getJSONArray("data");
									if(jsonarray != null && jsonarray.length() > 0){
										for(int i = 0; i <jsonarray.length(); i++){
											// Each array element is turned back into text and
											// mapped to one DepartmentBean, keeping the server's
											// order.
											DepartmentBean nbd = JsonUtils.fromJson(jsonarray.get(i).toString(), DepartmentBean.class);
											datas.add(nbd);
											
										}
										// The adapter is rebuilt only after every item has been
										// added, so the lists are never shown half filled.
										initAdapter();
										adapter.notifyDataSetChanged();
									}else{
										Toast.makeText(EpidemicDepartmentlListActivity.this, "科室数据为空", Toast.LENGTH_LONG).show();
									}
									
								} else {
									Toast.makeText(EpidemicDepartmentlListActivity.this, jsonobject.getString("err"), Toast.LENGTH_LONG).show();
									return;
								}
							} catch (JSONException e) {
								Log.i("TAG", "查询失败3");
								return;
							}
						}
					}
				}));
	}
	public void initAdapter(){
		if(datas.size()>0){
			bigdeptname = datas.get(0).getBigDeptName();
		}
		adapter = new EpidemicDepartmentAdapter(this, datas, this);
		department_list.setAdapter(adapter);
		// The child list is filled only when the first department has at least one sub-department;
		// otherwise it keeps no adapter.
		if(datas.size() != 0 && datas.get(0).getSmallDepts().size()!=0){
			initchildAdapter(0);
		}
	}
	/**
	 * position must be a valid index into datas.
	 */
	public void initchildAdapter(int position){
		childadapter = new EpidemicDepartmentChildAdapter(this, this, datas.get(position).getSmallDepts());
		department_child_list.setAdapter(childadapter);
	}
	protected void setListner() {
		// Also sets the title text from the "hospname" extra, so this must run after initViews has
		// bound hospname.
		hospname.setText(getIntent().getStringExtra("hospname"));
		tvBack.setOnClickListener(this);
		gohospintroduction.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.gohospintroduction:
			Intent intent = new Intent(EpidemicDepartmentlListActivity.this,HosiptalIntroductionActivity.class);
			// Passes on the same hospital id that was used for the department request.
			intent.putExtra("hspId", getIntent().getStringExtra("hspId"));
			startActivity(intent);
			break;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}


}
