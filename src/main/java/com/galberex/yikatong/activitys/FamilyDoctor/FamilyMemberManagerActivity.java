/*
 * Shows the signed-in user's own resident record above a list of family members, and lets the user
 * edit that record or add, edit and delete members. onCreate loads the stored user, finds the
 * views, wires listeners, binds an adapter over memberList, then calls getResidentInfo. That
 * request fills the self panel and, unless it fails, loads the member list. The adapter gets
 * myOnClickListener, so row taps come back here with the row index in the view tag. A RESULT_OK
 * return from the member editor, or a successful delete, reloads the list.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.FamilyMemberListAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.FamilyMemberBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.FamilyMemberListResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.ResidentInfoBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.ResidentInfoResult;
import com.galberex.yikatong.activitys.updatephoto.util.BaseDialogClickListener;
import com.galberex.yikatong.activitys.updatephoto.util.Common_Dialog_Submit;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭成员管理
 */
public class FamilyMemberManagerActivity extends BaseActivity {

	private SharedPreferences share;
	private String userId;
	/**
	 * Row index from the tapped view's tag; the delete dialog's confirm handler reads it later, so
	 * it holds the chosen row while the dialog is open.
	 */
	private int clickPosition;
	private ListView listView;
	private FamilyMemberListAdapter mAdapter;
	/**
	 * Final and shared with the adapter, so refreshes change it in place with clear and addAll
	 * instead of replacing it.
	 */
	private final ArrayList<FamilyMemberBean> memberList = new ArrayList<FamilyMemberBean>();

	private Button addBtn;
	private ImageButton family_back;
	private TextView family_title_tv, memberName, memberRelationName, memberAddress;
	private View levelSepratorNew, levelSepratorNewtop, levelSepratorNewCenter;
	private LinearLayout edit_delete_lay, my_info_lay;
	private TextView editBtn, deleteBtn;
	private User user;
	private FamilyMemberManagerActivity mActivity;
	/**
	 * Stays null until getResidentInfo gets flag "0"; the self panel's edit button checks it.
	 */
	private ResidentInfoBean residentInfoBean;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.family_member_manager_activity_lay);
		user = StoreMember.getInstance().getMember(context);
		mActivity = this;
		share = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		userId = share.getString("userId", "");
		initView();
		initListener();
		// initData must run before getResidentInfo, because the list callback calls
		// mAdapter.notifyDataSetChanged.
		initData();
		getResidentInfo();
	}


	private void setData(ResidentInfoBean member) {
		// Utils.blankToEmpty is applied to the name and hospital text before they are shown.
		memberName.setText(Utils.blankToEmpty(member.name));
		memberAddress.setText(Utils.blankToEmpty(member.hspName));
		// The relation label is fixed because this panel always shows the signed-in user.
		memberRelationName.setText("（本人）");
		// The self panel is made visible only once resident data has been parsed.
		my_info_lay.setVisibility(View.VISIBLE);

	}

	private void initData() {
		mAdapter = new FamilyMemberListAdapter(FamilyMemberManagerActivity.this, memberList, myOnClickListener);
		listView.setAdapter(mAdapter);
	}

	private void initView() {
		family_back = (ImageButton) findViewById(R.id.family_back);
		family_title_tv = (TextView) findViewById(R.id.family_title_tv);
		family_title_tv.setText("家庭成员管理");

		listView = (ListView) findViewById(R.id.listView);
		addBtn = (Button) findViewById(R.id.addBtn);

		levelSepratorNew = findViewById(R.id.levelSepratorNew);
		levelSepratorNew.setVisibility(View.VISIBLE);
		levelSepratorNewtop = findViewById(R.id.levelSepratorNewtop);
		levelSepratorNewtop.setVisibility(View.GONE);
		levelSepratorNewCenter = findViewById(R.id.levelSepratorNewCenter);
		levelSepratorNewCenter.setVisibility(View.VISIBLE);
		edit_delete_lay = (LinearLayout) findViewById(R.id.edit_delete_lay);
		edit_delete_lay.setVisibility(View.VISIBLE);
		editBtn = (TextView) findViewById(R.id.editBtn);
		editBtn.setVisibility(View.VISIBLE);
		deleteBtn = (TextView) findViewById(R.id.deleteBtn);
		// In the self panel, edit is visible and delete is hidden, so the user's own record can
		// only be edited.
		deleteBtn.setVisibility(View.GONE);

		memberName = (TextView) findViewById(R.id.memberName);
		memberRelationName = (TextView) findViewById(R.id.memberRelationName);
		memberAddress = (TextView) findViewById(R.id.memberAddress);
		my_info_lay = (LinearLayout) findViewById(R.id.my_info_lay);
	}

	private void initListener() {
		addBtn.setOnClickListener(myOnClickListener);
		family_back.setOnClickListener(myOnClickListener);

		// This edit button belongs to the self panel and opens PersonalCenterActivity with
		// residentInfoBean. Row edits go through myOnClickListener instead.
		editBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (residentInfoBean == null) {
					ToastUtil.makeShortToast(mActivity, "数据异常");
					return;
				}
				Intent intent = new Intent(mActivity, PersonalCenterActivity.class);
				intent.putExtra("TAG_CLASS", residentInfoBean);
				startActivity(intent);

			}
		});
	}

	/**
	 * The editBtn, deleteBtn and family_member_lay cases read an Integer tag as a memberList
	 * index, so any view routed here with those ids must carry that tag.
	 */
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent;
			FamilyMemberBean member;
			switch (v.getId()) {
				case R.id.editBtn:
					clickPosition = (Integer)v.getTag();
					// Checks only the upper bound: with three members, a tag of 3 is ignored.
					if (clickPosition < memberList.size()) {
						member = memberList.get(clickPosition);
						intent = new Intent(FamilyMemberManagerActivity.this, FamilyMemberOperateActivity.class);
						intent.putExtra("TAG_CLASS", member);
						startActivityForResult(intent, 101);
					}
					break;

				case R.id.deleteBtn:
					// Stores the index for the dialog; the request itself waits until the user
					// confirms.
					clickPosition = (Integer)v.getTag();
					showDeleteFamilyMemberDialog();
					break;

				case R.id.family_back:
					// Sets RESULT_OK before finishing, as the hardware back key does in onKeyDown.
					setResult(RESULT_OK);
					finish();
					break;
				case R.id.addBtn:
					intent = new Intent(FamilyMemberManagerActivity.this, FamilyMemberOperateActivity.class);
					// Adding starts the editor with no extra and the same request code 101 as
					// editing, so onActivityResult handles both the same way.
					startActivityForResult(intent, 101);
					break;
				case R.id.family_member_lay:
					clickPosition = (Integer)v.getTag();
					if (clickPosition < memberList.size()) {
						member = memberList.get(clickPosition);
						intent = new Intent(mActivity, FamilyMemberOperateActivity.class);
						intent.putExtra("TAG_CLASS", member);
						startActivityForResult(intent, 101);
					}
					break;
			}

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// The result is set first, and the default handling then closes the activity.
				setResult(RESULT_OK);
				return super.onKeyDown(keyCode, event);

			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only code 101 with RESULT_OK reloads, so a cancelled editor leaves the list unchanged.
		if(requestCode == 101){
			if(resultCode == RESULT_OK){
				getlistFamilyMember();
			}
		}
	}

	private void showDeleteFamilyMemberDialog() {
		final Common_Dialog_Submit dialog_submit = new Common_Dialog_Submit(this, new BaseDialogClickListener() {
			@Override
			public void onDialogItemClick(View v, Object obj) {
				switch (v.getId()) {
				case R.id.dialog_submit:
					// Only the submit button acts; the cancel id has no case here.
					deleteFamilyMember(clickPosition);
					break;
				}
			}
		});

		dialog_submit.setText(R.id.dialog_title, "确定要删除该家庭成员？");
		dialog_submit.setText(R.id.dialog_submit, "确定");
		dialog_submit.setText(R.id.dialog_cancle, "取消");
		dialog_submit.show();
	}

	private void deleteFamilyMember(int position) {
		showLodingDialog();
		// The member id is taken from memberList at the stored position, and the city code from
		// the stored user.
		Retrofit.getApi().DeleteFamilyMember(memberList.get(position).memberId, user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean state, BaseEntity baseEntity, String msg) throws JSONException {
				closeLodingDialog();
				// On failure the server message is shown and the list is left alone. On success
				// the whole list is fetched again rather than the row being removed locally.
				if (!state) {
					ToastUtil.makeShortToast(mActivity, msg);
					return;
				}
				getlistFamilyMember();
			}
		}));
	}

	/**
	 * 获取当前用户个人信息
	 *
	 */
	private void getResidentInfo() {
		// Each showLodingDialog here is paired with closeLodingDialog at the start of the
		// callback.
		showLodingDialog();
		Retrofit.getApi().QuerysecurityBaseinfo(user.getUserId(),user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean state, BaseEntity baseEntity, String msg) throws JSONException {
				closeLodingDialog();
				if (!state) {
					// A failed request returns without loading the member list.
					return;
				}
				if (StringUtil.isEmpty(baseEntity.getData().toString())) {
					// Empty data skips parsing but still loads the member list.
					getlistFamilyMember();
					return;
				}
				try {
					String flag = new JSONObject(baseEntity.getData().toString()).getString("flag");
					// Only a flag of "0" leads to parsing into ResidentInfoResult and filling the
					// self panel.
					if ("0".equals(flag)) {
						ResidentInfoResult result = JsonUtils.fromJson(baseEntity.getData().toString(),ResidentInfoResult.class);
						residentInfoBean = result.data;
						setData(residentInfoBean);
					} else {
						getlistFamilyMember();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs after the try block whatever the flag was, including when parsing threw.
				getlistFamilyMember();
			}
		}));
	}
	private void getlistFamilyMember() {
		showLodingDialog();
		Retrofit.getApi().ListFamilyMember(user.getUserId(), user.getPid(), user.getId(),user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {

			@Override
			public void onResult(boolean state, BaseEntity baseEntity, String msg) throws JSONException {
				closeLodingDialog();
				// This callback does not check state; it goes only by whether data is empty.
				if (StringUtil.isEmpty(baseEntity.getData().toString())) {
					return;
				}
				try {
					String flag = new JSONObject(baseEntity.getData().toString()).getString("flag");
					// For any flag other than "0", the previous list contents stay on screen.
					if ("0".equals(flag)) {
						// Clearing before addAll replaces the rows instead of appending duplicates
						// on each reload.
						memberList.clear();
						FamilyMemberListResult result = JsonUtils.fromJson(baseEntity.getData().toString(),FamilyMemberListResult.class);
						memberList.addAll(result.data);
						mAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}));
	}
}
