/*
 * Lists the test question types for the stored user and opens the chosen one for answering.
 * onCreate wires the title buttons and calls getList, which fetches the types, rebuilds
 * pTestQuestionTypeList from the reply and installs a fresh adapter. One click listener serves the
 * rows and both title buttons. The right button opens a dropdown menu whose two entries open the
 * record and collection screens, each passed this activity's "menuid" extra.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.adapter.HealthAttainmentTestListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean.SelfTestSubjectBean;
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

public class HealthAttainmentTestListActivity extends ActivitySupport {

	/**
	 * A second, separate inflation of the same layout; initView finds its views in the hierarchy
	 * installed by setContentView, not in this one.
	 */
	public View thisview;
	private User user;
	private TextView tvRight;
	private TextView tvTitle;
	private TextView tvBack;
	/**
	 * Replaced on every morePopup call; the menu's click, dismiss and touch handlers act on
	 * whatever this field holds at that moment.
	 */
	public PopupWindow pop;
	private ListView attainmenttestList;
	private HealthAttainmentTestListAdapter adapter;
	/**
	 * Filled and cleared in place by getList; the row click handler reads it by the index in each
	 * row's tag.
	 */
	private List<SelfTestSubjectBean> pTestQuestionTypeList = new ArrayList<SelfTestSubjectBean>();//测试题列表类型
	@Override
	protected void onResume() {
		super.onResume();
		// The adapter exists only after a load that returned at least one type, so the onResume
		// right after onCreate normally skips this, and returning from another screen reloads the
		// list.
		if(adapter !=null){
			getList();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_attainment_testlist);
		thisview =  LayoutInflater.from(this).inflate(R.layout. health_attainment_testlist, null);
		// getList reads the id and city code from this user, so a member must already be stored.
		user = StoreMember.getInstance().getMember(this);
		initView();
		initListener();
		getList();

	}
	private void initView() {
		attainmenttestList = (ListView) this.findViewById(R.id. attainmenttestList);
		tvRight = (TextView)this. findViewById(R.id. tv_right);
		tvTitle = (TextView)this. findViewById(R.id. tv_title);
		tvTitle.setText("健康素养测试");
		tvBack = (TextView)this. findViewById(R.id. tv_back);
	}
	private void initListener() {
		tvRight.setOnClickListener(listOnClickListener);
		tvBack.setOnClickListener(listOnClickListener);
	}
	/**
	 * 获取列表
	 */
	public void getList() {
		Retrofit. getApi ().questionTypeList(user.getId(), "1", "1",user.getCITYCODE()).enqueue( new ApiCallBack<BaseEntity>( new ApiCall<BaseEntity>() {
			@Override
			public void onResult( boolean success, BaseEntity rlt, String msg) {
				if (success ) {
					try {
						ReJson json = JsonUtils. fromJson(rlt.getData().toString(), ReJson.class);
						// This check only shows the toast and clears the rows; parsing continues
						// below on the same data.
						if (json == null || json.getData() ==null) {
							Toast.makeText( HealthAttainmentTestListActivity.this, "数据为空！" ,Toast.LENGTH_LONG ).show();
							pTestQuestionTypeList.clear();
							if(adapter!= null){
								adapter.notifyDataSetChanged();
							}
						}
						// A missing or non-array "data", or a missing "err", throws JSONException,
						// which the catch below swallows, leaving the list as it was.
						JSONObject object = new JSONObject(rlt.getData().toString());
						JSONArray arr = object.getJSONArray("data");
						// Success needs "flag" to be the JSON string "0"; a numeric 0 comes back
						// from get as an Integer and takes the error branch.
						if("0".equals(object.get("flag"))) {
							// Cleared before refilling so a reload replaces the rows instead of
							// appending to them.
							if(pTestQuestionTypeList.size() > 0){
								pTestQuestionTypeList.clear();
								if(adapter != null){
									adapter.notifyDataSetChanged();
								}
							}
							// When the array is empty the cleared list is pushed to the old
							// adapter, so the rows shown before are removed.
							if (arr!= null && arr.length() > 0) {
								for (int i = 0; i < arr.length(); i++){
									SelfTestSubjectBean mess = JsonUtils. fromJson(arr.get(i).toString(), SelfTestSubjectBean.class );

									pTestQuestionTypeList.add(mess);
								}
								// A new adapter is built on each successful non-empty load and
								// given the shared listener, so row clicks reach
								// listOnClickListener.
								adapter = new HealthAttainmentTestListAdapter(HealthAttainmentTestListActivity.this, pTestQuestionTypeList,listOnClickListener);
								attainmenttestList.setAdapter(adapter);
								Log. e("TAG" , "数据适配完毕" );
								adapter.notifyDataSetChanged();
							}

						}else{
							Toast.makeText( HealthAttainmentTestListActivity.this, object.getString("err"),Toast.LENGTH_LONG ).show();
						}

					} catch (JSONException e) {
					}
				}
			}
		} ));
	}
	private final OnClickListener listOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id. attainmenttest_rl) {
				// The tag must be an Integer index into pTestQuestionTypeList; a tag of 2 sends
				// the third type's typeId and typeName to the answer screen.
				int n1 = (Integer) v.getTag();
				//点击进行试题列表答题
				Intent intent = new Intent(HealthAttainmentTestListActivity.this, HealthAttainmentAnswerSubjectActivity. class);
				intent.putExtra("typeid", pTestQuestionTypeList.get(n1).typeId);
				intent.putExtra("typename", pTestQuestionTypeList.get(n1).typeName);
				startActivity(intent);
			} else if (id == R.id. tv_right) {
				morePopup(v);
			} else if (id == R.id. tv_back) {
				finish();
			}
		}
	};

	private void morePopup(View v) {
		View view = LayoutInflater.from( this).inflate(R.layout. attainmenttest_menu_popupwindow, null);
		TextView record = (TextView) view.findViewById(R.id. record);
		TextView collection = (TextView) view.findViewById(R.id. collection);
		//点击答题记录
		record.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log. e("TAG" , "点击答题纪录" );
				Intent intent = new Intent(HealthAttainmentTestListActivity.this,
						HealthAttainmentAnswerRecordActivity. class);
				intent.putExtra("menuid", getIntent().getStringExtra("menuid"));
				startActivity(intent);
				pop.dismiss();
			}
		});
		//点击题目收藏
		collection.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log. e("TAG" , "点击题目收藏" );
				Intent intent = new Intent(HealthAttainmentTestListActivity.this,
						HealthAttainmentSubjectCollectionActivity.class);
				intent.putExtra("menuid", getIntent().getStringExtra("menuid"));
				startActivity(intent);
				pop.dismiss();
			}
		});

		Display display = getWindowManager().getDefaultDisplay();
		// Width is a third of the display width, e.g. 360 px on a 1080 px screen; the last
		// argument makes the popup focusable.
		pop = new PopupWindow(view, display.getWidth() / 3, LayoutParams.WRAP_CONTENT,
				true );

		pop.setContentView(view);
		pop.setOutsideTouchable(true );
		pop.setFocusable(true );
		// 0x000000 has alpha 0, so this background is fully transparent; having one lets outside
		// touches dismiss the popup on older Android versions.
		pop.setBackgroundDrawable( new ColorDrawable(0x000000));

		WindowManager. LayoutParams params = getWindow().getAttributes();
		// Dims the activity window while the menu is open; the dismiss listener restores 1.0.
		params.alpha = 0.7f;
		getWindow().setAttributes(params);
		pop.showAsDropDown(v);

		pop.setOnDismissListener( new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1.0f;
				getWindow().setAttributes(params);
				pop.dismiss();
			}
		});

		pop.setTouchInterceptor( new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch outside the popup dismisses it and is consumed; other touches go on to
				// the popup's own views.
				if (event.getAction() == MotionEvent. ACTION_OUTSIDE) {
					pop.dismiss();
					return true ;
				}
				return false ;
			}
		});
	}
}
