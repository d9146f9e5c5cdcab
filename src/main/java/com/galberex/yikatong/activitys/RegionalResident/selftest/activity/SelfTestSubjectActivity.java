/*
 * Lists the self-test categories and opens the one the user picks. onCreate loads the list from
 * the server once, and getList appends each returned SelfTestSubjectBean to pTestQuestionTypeList
 * and builds an adapter over it with listOnClickListener. A tapped row's tag is read as its index
 * in that list. The bean at that index is passed as the serializable extra "bean" to
 * SelfTestCoverActivity.
 */
package com.galberex.yikatong.activitys.RegionalResident.selftest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.selftest.adapter.SelfTestSubjectAdapter;
import com.galberex.yikatong.activitys.RegionalResident.selftest.bean.SelfTestSubjectBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfTestSubjectActivity extends ActivitySupport {

	private TextView tvBack;
	private TextView tvTitle;
	private ListView subjectlist;
	/**
	 * Categories in server order; the row tags index into this list.
	 */
	private List<SelfTestSubjectBean> pTestQuestionTypeList= new ArrayList<SelfTestSubjectBean>();
	private SelfTestSubjectAdapter adapter;
	private User user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selftestsubjectactivity);
		user=StoreMember.getInstance().getMember(this);
		initView();
		tvTitle.setText("自评自测");
		initListener();
		getList("");
	}

	private void initView(){
		subjectlist=(ListView) findViewById(R.id.subjectlist);
		tvBack = (TextView) findViewById(R.id.tv_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
	}

	private void initListener(){
		tvBack.setOnClickListener(listOnClickListener);
		
	}

	/**
	 * Shared by the back button and the list rows; rows get it through the adapter.
	 */
	private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tv_back:
					finish();// 返回
					break;
				case R.id.selftest_rl://点击测试项
					// The row's tag must be an Integer position within pTestQuestionTypeList, or
					// the cast or get throws.
					int position=(Integer)v.getTag();
					Intent intent=new Intent(SelfTestSubjectActivity.this,SelfTestCoverActivity.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("bean", (Serializable)pTestQuestionTypeList.get(position));
					intent.putExtras(bundle);
					startActivity(intent);
					break;
			}
		}
	};
	
	
	
	public void getList(String questionTypeKey) {
		// Requests the category list for the stored user and city with the fixed arguments "0" and
		// "1".
		Retrofit.getApi().questionTypeList(user.getId(), "0", "1", user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {

			@Override
			public void onResult(boolean success, BaseEntity t, String errorMsg) {
				if (success) {
					ReJson data = JsonUtils.fromJson(t.getData().toString(),ReJson.class);
					// With no data the list is cleared and a toast shown, but parsing still runs;
					// a missing "data" array ends in the empty catch.
					if (data == null || data.getData() == null) {
						Toast.makeText(SelfTestSubjectActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
						pTestQuestionTypeList.clear();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
					try{
						JSONObject jsonobject=new JSONObject(t.getData().toString());
						JSONArray jsonarray=jsonobject.getJSONArray("data");
						// Success requires flag to be the string "0"; otherwise the server's "err"
						// message is shown.
						if("0".equals(jsonobject.get("flag"))){
						
						if(jsonarray!=null&&jsonarray.length()>0){
							for(int i=0;i<jsonarray.length();i++){
								SelfTestSubjectBean bean=JsonUtils.fromJson(jsonarray.get(i).toString(), SelfTestSubjectBean.class);
								pTestQuestionTypeList.add(bean);
							}
							// Every non-empty response builds and sets a new adapter over the
							// whole list.
							adapter=new SelfTestSubjectAdapter(SelfTestSubjectActivity.this, pTestQuestionTypeList, listOnClickListener);
							subjectlist.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}
						}else{
							Toast.makeText(SelfTestSubjectActivity.this,jsonobject.getString("err") , Toast.LENGTH_LONG).show();
						}	
					}catch (JSONException e) {
						
					}
				}
			}
		}));
	}	

}
