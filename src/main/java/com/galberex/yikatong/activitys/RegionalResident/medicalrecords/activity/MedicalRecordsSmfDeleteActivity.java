/*
 * Lets the signed-in user page through their self-built medical records, tick some of them and
 * delete them on the server. onCreate loads the stored member, then initView wires the buttons and
 * list and asks for page 1. queryData passes each response to initData (mode "1", which replaces
 * the list and adapter) or to loadMore (mode "2", which appends to the list). Item clicks toggle
 * each record's checked flag and mirror that state in viewList. deleteConfirm joins the checked
 * ids, openWindow asks for confirmation, and deleteSMF calls the server, prunes the local list and
 * reloads page 1. smfAdapter exists only once initData has received at least one record.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter.SelfMedicalFolderDeleteAdapter;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.SelfMedicalFolder;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.PullRefreshListView;
import com.galberex.yikatong.view.PullRefreshListView.OnLoadListener;
import com.galberex.yikatong.view.PullRefreshListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MedicalRecordsSmfDeleteActivity extends ActivitySupport {

	private TextView title;
	private TextView back;
	private TextView closeTv;
	private PullRefreshListView listView;
	private Button deleteBtn;
	private ProgressBar progressBar;
	/**
	 * Records currently backing the adapter; initData swaps in a new list, while loadMore and
	 * deleteSMF change this one in place.
	 */
	private List<SelfMedicalFolder> list = new ArrayList<SelfMedicalFolder>();
	private SharedPreferences userInfoShare;
	private SelfMedicalFolderDeleteAdapter smfAdapter;
	private String userId ;
	/**
	 * One-based page number; queryData writes back whatever page it is asked for, so a delete
	 * resets it to 1.
	 */
	private int currentPage = 1;
	/**
	 * Records the user has ticked, in click order; deleteSMF uses it to remove deleted records
	 * from list, then empties it.
	 */
	private List<SelfMedicalFolder> viewList = new ArrayList<SelfMedicalFolder>();
	User user;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medicalrecord_smf_delete_activity);
		userInfoShare = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		user =StoreMember.getInstance().getMember(this);
		// The same id is passed as both of the first two arguments of the list query.
		userId = user.getId();
		initView();
	}

	private void initView() {
		progressBar = (ProgressBar) findViewById(R.id.selfMedicalRecords_progress);
		title = (TextView) findViewById(R.id.tv_title);
		title.setText("选择病历删除");
		closeTv = (TextView) findViewById(R.id.tv_right);
		closeTv.setVisibility(View.VISIBLE);
		closeTv.setText("删除");
		closeTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteConfirm();
			}
		});
		listView = (PullRefreshListView) findViewById(R.id.selfMedicalRecordslistview);
		back = (TextView) findViewById(R.id.tv_back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setItemClickListenerTodelete();
		// Mode "1" makes the first response replace the list rather than append to it.
		queryData("1",currentPage,true,true);
		listView.setOnLoadListener(new OnLoadListener() {
			@Override
			public void onLoad() {
				// Incremented before the request, so after the first page the first scroll to the
				// end asks for page 2, and the next asks for page 3.
				currentPage++;
				queryData("2", currentPage,true,true);
			}
		});
		listView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Nothing is reloaded here; pulling down only shows a message.
				Utils.show(MedicalRecordsSmfDeleteActivity.this, "删除页面不能下拉刷新");
			}
		});
	}

	/**
	 * The sure button starts the delete and then dismisses; every dismissal, whether by sure,
	 * cancel or an outside touch, goes through the dismiss listener to closeWindow.
	 */
	protected void openWindow(final String idsStr) {
		final PopupWindow popupWindow = new PopupWindow();
		View popup = LayoutInflater.from(this).inflate(R.layout.confirm_popup, null);
		TextView cancle = (TextView) popup.findViewById(R.id.cancle);
		TextView sure =  (TextView) popup.findViewById(R.id.sure);
		TextView contentTV = (TextView) popup.findViewById(R.id.content_text);
		contentTV.setText("删除将无法恢复，确认删除？");
		cancle.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		sure.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				deleteSMF(idsStr);
				popupWindow.dismiss();
			}
		});

		popupWindow.setContentView(popup);
		int width = listView.getWidth();
		int height = listView.getHeight();
		// Both sides scale with the list's width; for a 1000 px wide list the popup is 904 x 570
		// px.
		popupWindow.setWidth((int)(width*0.904));
		popupWindow.setHeight((int)(width*0.570));
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.AnimBottom1);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupWindow.setBackgroundDrawable(null);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupWindow.showAtLocation(closeTv, Gravity.CENTER, 0, 0);
		// Dims the activity to 0.7 alpha while the popup is open; closeWindow puts it back to 1.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha=0.7f;
		getWindow().setAttributes(params);
		popupWindow.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
				closeWindow();
			}
		});

	}

	protected void closeWindow(){
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha=1f;
		getWindow().setAttributes(params);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Requests one page of 10 records; dropDownStr picks whether the response replaces or extends
	 * the list.
	 */
	private void queryData(final String dropDownStr, int currentPage, boolean isShowProgressBar,boolean isCommon) {
		this.currentPage = currentPage;
		Retrofit.getApi()
				.FindSMFListByUserId(userId, userId, 10, currentPage, "Android", user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
					@Override
					public void onResult(boolean success, BaseEntity response, String message) {
						// Both loading indicators are stopped on every response, before any check,
						// so neither stays spinning after an empty result.
						listView.onLoadComplete();
						listView.onRefreshComplete();
						// With empty data only a toast is shown; the list and adapter stay as they
						// were.
						if (StringUtil.isEmpty(response.getData().toString())) {
							Toast.makeText(MedicalRecordsSmfDeleteActivity.this, "查询列表失败！", Toast.LENGTH_LONG).show();
							return;
						}
						// Any mode other than "1" or "2" ignores the response.
						if (dropDownStr.equals("1")) {
							initData(response.getData().toString());
						} else if (dropDownStr.equals("2")) {
							loadMore(response.getData().toString());
						}
					}
				}));

	}

	/**
	 * Turns each returned map into a SelfMedicalFolder, copying seven string fields, and appends
	 * it to list; it relies on smfAdapter already made by initData.
	 */
	private void loadMore(String response) {
		ReJson reJson = JsonUtils.fromJson(response, ReJson.class);
		// The server data is cast to a list of string maps; values missing from a map are stored
		// as null.
		List<Map<String, String>> datas = (List<Map<String, String>>) reJson.getData();
		if (datas != null && datas.size() > 0) {
			for (int i = 0; i < datas.size(); i++) {
				Map<String, String> map = datas.get(i);
				SelfMedicalFolder smf = new SelfMedicalFolder();
				smf.setClinicDate(map.get("clinicDate"));
				smf.setDept(map.get("dept"));
				smf.setDiagnoseName(map.get("diagnoseName"));
				smf.setHospital(map.get("hospital"));
				smf.setId(map.get("id"));
				smf.setSecurityUserBaseinfoId(map.get("securityUserBaseinfoId"));
				smf.setType(map.get("type"));
				this.list.add(smf);
			}
			smfAdapter.setListData(list);
			smfAdapter.notifyDataSetChanged();
		} else {
			// currentPage has already been advanced, so it stays one past the last page that
			// returned records.
			Toast.makeText(this, "没有更多自建病历", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * list is replaced before the result is checked, so on an empty result the field holds an
	 * empty list while any earlier adapter keeps its own.
	 */
	private void initData(String response) {
		list = new ArrayList<SelfMedicalFolder>();

		ReJson reJson = JsonUtils.fromJson(response, ReJson.class);
		List<Map<String, String>> datas = (List<Map<String, String>>) reJson.getData();
		if (datas != null && datas.size() > 0) {
			for (int i = 0; i < datas.size(); i++) {
				Map<String, String> map = datas.get(i);
				SelfMedicalFolder smf = new SelfMedicalFolder();
				smf.setClinicDate(map.get("clinicDate"));
				smf.setDept(map.get("dept"));
				smf.setDiagnoseName(map.get("diagnoseName"));
				smf.setHospital(map.get("hospital"));
				smf.setId(map.get("id"));
				smf.setSecurityUserBaseinfoId(map.get("securityUserBaseinfoId"));
				smf.setType(map.get("type"));
				list.add(smf);
			}
			// A fresh adapter is made on each full load, so the view shows only the records from
			// this response.
			smfAdapter = new SelfMedicalFolderDeleteAdapter(list, this);
			listView.setAdapter(smfAdapter);
		} else {
			Toast.makeText(this, "没有自建病历", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Built once and reused, so repeated calls to setItemClickListenerTodelete attach the same
	 * instance.
	 */
	private AdapterView.OnItemClickListener selecteCheckBoxListener;

	private void setItemClickListenerTodelete() {
		if (selecteCheckBoxListener == null) {
			selecteCheckBoxListener = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// position is offset by the list header
					boolean isSelect = ((SelfMedicalFolder)smfAdapter.getItem(position-1)).isChecked();
					((SelfMedicalFolder)smfAdapter.getItem(position-1)).setChecked(!isSelect);
					smfAdapter.notifyDataSetChanged();
					// isSelect holds the state before the toggle: a record that was ticked is
					// taken out of viewList, and an unticked one is appended.
					if(isSelect){
						viewList.remove(((SelfMedicalFolder)smfAdapter.getItem(position-1)));
					}else{
						viewList.add(((SelfMedicalFolder)smfAdapter.getItem(position-1)));
					}
				}
			};
		}
		listView.setOnItemClickListener(selecteCheckBoxListener);
	}

	private void deleteConfirm() {
		if (smfAdapter == null) {
			Toast.makeText(this, "请选择需要删除的数据", Toast.LENGTH_SHORT).show();
			return;
		}
		// The ids come from the checked flags in the adapter's data, not from viewList.
		List<SelfMedicalFolder> lists = smfAdapter.getListData();
		StringBuilder builder = new StringBuilder();
		for (SelfMedicalFolder smfRecord : lists) {
			if (smfRecord.isChecked()) {
				builder.append(smfRecord.getId());
				builder.append(",");
			}
		}
		if (builder.length() == 0) {
			Toast.makeText(this, "请选择需要删除的数据", Toast.LENGTH_SHORT).show();
			return;
		}
		// Drops the trailing comma, so ids a and b become "a,b," and then "a,b".
		String smfIds = builder.substring(0, builder.length() - 1);
 		openWindow(smfIds);
	}

	/**
	 * 删除确认
	 */
	private void alertDeleteConferpupop(final String smfIds) {
		// Unlike openWindow, this popup fills the screen, ignores outside touches, leaves the
		// window alpha alone and dismisses before it calls deleteSMF.
		final PopupWindow pop = new PopupWindow(MedicalRecordsSmfDeleteActivity.this);
		View view = LayoutInflater.from(MedicalRecordsSmfDeleteActivity.this).inflate(R.layout.delete_popup, null);
		TextView tv_commonMain_fragment_divide = (TextView) view.findViewById(R.id.sure);
		tv_commonMain_fragment_divide.setText("确定");
		tv_commonMain_fragment_divide.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				deleteSMF(smfIds);
			}
		});

		tv_commonMain_fragment_divide = (TextView) view.findViewById(R.id.cancle);
		tv_commonMain_fragment_divide.setText("取消");
		tv_commonMain_fragment_divide.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		TextView contentTV = (TextView) view.findViewById(R.id.content_text);
		contentTV.setText("数据删除后不可恢复，您确定要删除");
		pop.setContentView(view);
		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setAnimationStyle(R.style.AnimBottom1);
		pop.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		pop.setOutsideTouchable(false);
		pop.setTouchable(true);
		// The popup is centred on the activity's deleteSmfLayout view.
		pop.showAtLocation((View) findViewById(R.id.deleteSmfLayout), Gravity.CENTER, 0, 0);

	}

	private void deleteSMF(String smfIds) {
		Retrofit.getApi().DeleteSMFById(smfIds,"android",user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
					@Override
					public void onResult(boolean success, BaseEntity response, String message) {
						// A null parse result counts as a failure, and the local list is left
						// untouched.
						ReJson reJson = JsonUtils.fromJson(response.getData().toString(), ReJson.class);
						if (reJson == null) {
							Toast.makeText(MedicalRecordsSmfDeleteActivity.this, "删除失败", Toast.LENGTH_LONG).show();
							return;
						}
						// Flag "1" is treated as a server-side error, and its err text is shown as
						// the toast.
						if(reJson != null && reJson.getFlag().equals("1")){
							Toast.makeText(MedicalRecordsSmfDeleteActivity.this,reJson.getErr(), Toast.LENGTH_LONG).show();
							return;
						}
						Toast.makeText(MedicalRecordsSmfDeleteActivity.this, "删除成功", Toast.LENGTH_LONG).show();
						MedicalRecordsAllActivity.flag = "2";
						// Removes the deleted records from the local list using viewList, then
						// asks the server for the list again from the first page.
						for (SelfMedicalFolder smfRecord : viewList) {
							list.remove(smfRecord);
						}
						// Cleared so that the next selection starts empty.
						viewList.clear();
						smfAdapter.setListData(list);
						smfAdapter.notifyDataSetChanged();
						queryData("1", 1, true, true);
					}
				}));

	}

}
