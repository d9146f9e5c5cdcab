/*
 * Shows the family-doctor home screen for the stored user and picks one of two layouts from a
 * single home-page request. getHomePageInfo reads the response's "flag". On "1" (not signed), it
 * sets IsSignFlag to false and builds a paged, refreshable list of teams to choose from. On any
 * other value (signed), it copies the team and sign record into gotoSignDoctorBean, then wires the
 * signed views, listeners and adapter and loads the team members. setData moves the team leader
 * out of the member list into teamHeader. gotoSignDoctorBean is shared state that the signed
 * listeners, loadData and setTeamHeader all read, so it is filled before any of them run. Only the
 * chosen branch's views are looked up, so the other branch's view fields stay null.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.SignDoctorIndexAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GetHomePageInfoResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GotoSignDoctorBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GotoSignDoctorResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.IsSignFlag;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignDoctorIndexResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignDoctorInfoBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignDoctorInfoDataBean;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.XListView;
import com.galberex.yikatong.activitys.FamilyDoctor.wheel.wheelstring.adapter.GotoSignDoctorAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.ListUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.InScrollViewListView;
import com.galberex.yikatong.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：家庭医生（签约）
 */
public class SignServiceFragment extends BaseActivity implements XListView.IXListViewListener{
	private TextView area_name;

	private TextView sign_team_his_tv;
	private TextView sign_team_ohone_tv;

	private RoundImageView roundImageView;

	private LinearLayout sign_team_introduce_lay;
	private TextView sign_team_introduce_tv;
	private TextView sign_teamheader_name_tv;
	
	
	private TextView contract_doctor_name;
	private TextView contract_doctor_department;
	private TextView contract_doctor_position;
	private ImageView photo_img;
	private Button more_service_bt;
	private TextView sign_index_title;
	
	private InScrollViewListView listView;
	private SignDoctorIndexAdapter mAdapter;
	private LinearLayout team_header_lay;
	
	/**
	 * Team members other than the leader. This list backs mAdapter, and MyOnClickListener indexes
	 * into it by row position.
	 */
	private List<SignDoctorInfoBean> mDataList = new ArrayList<SignDoctorInfoBean>();
	/**
	 * Starts as an empty bean. setData replaces it with the leader it finds, then stamps the team
	 * id, principal and hospital onto it; the header row click passes it on.
	 */
	private SignDoctorInfoBean teamHeader =new SignDoctorInfoBean();
	/**
	 * 1-based page of the not-signed team list. onRefresh resets it, onLoadMore increments it, and
	 * loadNoSignData steps it back when a request fails.
	 */
	private int pageNo = 1;
	private User user;
	// 未签约时的首页数据
	private GotoSignDoctorBean gotoSignDoctorBean;
	private boolean isSignFlag;
	private XListView xListView;
	private GotoSignDoctorAdapter mNoAdapter;
	private ImageButton goto_sign_back_ibt;
	private TextView goto_sign_title;
	private RoundImageView roundimag;
	/**
	 * Backs mNoAdapter. It is cleared when page 1 arrives and appended to on later pages.
	 */
	private List<GotoSignDoctorBean> mNoDataList = new ArrayList<GotoSignDoctorBean>();
	private RoundImageView function;
	private GetHomePageInfoResult getHomePageInfoResult;
	private TextView show_info_tv;

	public SignServiceFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//解析存在文件中的用户信息
		user = StoreMember.getInstance().getMember(context);
		setContentView(R.layout.sign_service_fragment_lay);
		goto_sign_back_ibt = (ImageButton) findViewById(R.id.goto_sign_back_ibt);
		goto_sign_back_ibt.setVisibility(View.VISIBLE);
		goto_sign_back_ibt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Only the back button is wired before this call; the rest of the screen is built in its
		// callback.
		getHomePageInfo();
	}

	/**
	 * 初始化签约后view
	 */
	private void initSignView() {
		// The signed-layout views are looked up only here, so this must run before initListener
		// and initAdapter, which dereference them.
		sign_index_title = (TextView) findViewById(R.id.sign_index_title);
		roundImageView = (RoundImageView) findViewById(R.id.roundImageView);
		sign_team_introduce_lay = (LinearLayout) findViewById(R.id.sign_team_introduce_lay);
		sign_team_introduce_tv = (TextView) findViewById(R.id.sign_team_introduce_tv);
		sign_teamheader_name_tv = (TextView) findViewById(R.id.sign_teamheader_name_tv);
		sign_team_his_tv = (TextView) findViewById(R.id.sign_team_his_tv);
		sign_team_ohone_tv = (TextView) findViewById(R.id.sign_team_ohone_tv);
		listView = (InScrollViewListView) findViewById(R.id.listView);
		more_service_bt = (Button) findViewById(R.id.more_service_bt);
		photo_img = (ImageView) findViewById(R.id.photo_img);
		contract_doctor_name = (TextView) findViewById(R.id.contract_doctor_name);
		contract_doctor_department = (TextView) findViewById(R.id.contract_doctor_department);
		contract_doctor_position = (TextView) findViewById(R.id.contract_doctor_position);
		area_name = (TextView) findViewById(R.id.area_name);
		team_header_lay = (LinearLayout) findViewById(R.id.team_header_lay);
		more_service_bt.setText("我的签约服务");
		sign_index_title.setText("家庭医生签约团队介绍");
	}
	/**
	 * 初始化监听事件
	 */
	private void initListener() {
		more_service_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts only when the shared IsSignFlag singleton says signed. That same branch
				// sets gotoSignDoctorBean, so signPsnId holds the home page's commuSignPsn.id.
				if(IsSignFlag.getInstance().isSignFlag()){
					Intent intent = new Intent(SignServiceFragment.this,MySignServiceListActivity.class);
					intent.putExtra("tag_text", gotoSignDoctorBean.signPsnId);// 我的签约ID
					startActivity(intent);
				}
			}
		});
		//签家庭医生签约团队列表
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SignDoctorInfoBean obj = (SignDoctorInfoBean) parent.getItemAtPosition(position);
				Intent intent = new Intent(SignServiceFragment.this,SignDoctorInfoActivity.class);
				intent.putExtra("TAG_CLASS", obj);
				startActivity(intent);
			}
		});
		//团队负责人点击事件
		team_header_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SignServiceFragment.this,SignDoctorInfoActivity.class);
				// Before loadData's callback reaches setData, this is still the empty bean from
				// the field initialiser.
				intent.putExtra("TAG_CLASS", teamHeader);
				startActivity(intent);
			}
		});
		//顶部背景图点击事件
		roundImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		//点击拨号事件
		sign_team_ohone_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A team phone that is empty after Utils.blankToEmpty makes the tap do nothing.
				if(TextUtils.isEmpty(Utils.blankToEmpty(gotoSignDoctorBean.teamPhone))){
					return;
				}
				onCallPhono();
			}
		});
	}

	/**
	 * 拨打电话
	 */
	private void onCallPhono() {
		// From Android M on, CALL_PHONE is a runtime permission; when it is not granted, only the
		// request with code 123 is made here and no call starts.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			int permission = ContextCompat.checkSelfPermission(context,
					Manifest.permission.CALL_PHONE);
			if (permission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 123);
			} else {
				callDirectly();
			}
		} else {
			callDirectly();
		}
	}

	/**
	 * 打电话
	 */
	private void callDirectly() {
		Intent intent = new Intent();
		// ACTION_CALL places the call directly rather than opening the dialer, which is why
		// onCallPhono checks CALL_PHONE first.
		intent.setAction(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:"+ Utils.blankToEmpty(gotoSignDoctorBean.teamPhone)));
		startActivity(intent);
	}



	/**
	 * 初始化适配器
	 */
	private void initAdapter(){
		// MyOnClickListener goes to the adapter so buttons inside each row report back here.
		mAdapter = new SignDoctorIndexAdapter(this,mDataList,MyOnClickListener);
		listView.setAdapter(mAdapter);
	}

	/**
	 * 网络请求获取团队成员列表
	 */
	private void loadData() {
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("teamId", gotoSignDoctorBean.id);
		params.put("pageNo", "");
		params.put("pageSize", "");
		params.put("verbId", "queryCommuSignTeamMenber");//团队详情(团队成员)
		// Members are requested by the signed team's id and the user's city code. The callback
		// ignores status and goes only by the "flag" field inside the data.
		Retrofit.getApi().QueryCommuSignTeamMenber(gotoSignDoctorBean.id,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean status, final BaseEntity result, String message) throws JSONException {
				// Empty data leaves the current member list and header untouched.
				if(StringUtil.isEmpty(result.getData().toString())){
					return;
				}
				//判断是否请求失败
				try {
					JSONObject jsonObject = new JSONObject(result.getData().toString());
					String flag = jsonObject.getString("flag");
					// Here "1" means a server error; any other value is parsed as
					// SignDoctorIndexResult.
					if("1".equals(flag)){
						ToastUtil.makeShortToast(SignServiceFragment.this, "服务器返回数据出错");
					}else{
						mDataList.clear();
						SignDoctorIndexResult signDoctorList = JsonUtils.fromJson(result.getData().toString(), SignDoctorIndexResult.class);
						// setData runs only when the member list is non-empty, so the team
						// introduction and header texts are filled only then.
						if(!ListUtils.isEmpty(signDoctorList.data.commuSignTeamMenberFormList)){
							//设置团队信息
							setData(signDoctorList.data);
						}
					}
				} catch (Exception e) {
					// Parse errors are printed and swallowed, and the screen keeps whatever it
					// already showed.
					e.printStackTrace();
				}
			}
		}));
	}


	/**
	 * 刷新数据
	 */
	private void setData(SignDoctorInfoDataBean signDoctorInfoDataBean) {
		List<SignDoctorInfoBean> listItems = signDoctorInfoDataBean.commuSignTeamMenberFormList;
		// Finds the member whose trimmed hspStaffBaseinfoId equals teamLeaderId, keeps it as
		// teamHeader and removes it from the list. For example, members [A,B,C] with leader B give
		// teamHeader B and list [A,C].
		for (int i = 0; i < listItems.size(); i++) {
			if(listItems.get(i).hspStaffBaseinfoId.trim().equals(signDoctorInfoDataBean.teamLeaderId)){ //如果是领导人，不显示
				teamHeader = listItems.get(i);
				listItems.remove(i);
			}
		}
		//设置团队信息
		setTeamHeader(teamHeader,signDoctorInfoDataBean);
		// These fields are set even when no leader matched, so the header bean still carries the
		// team id and principal.
		teamHeader.teamId = signDoctorInfoDataBean.id;//为团队Id
		teamHeader.doctorName = signDoctorInfoDataBean.teamPrincipal;//团队负责人
		// The hospital name passed on is picked from hspName and areaName by Utils.hspNameOrAreaName.
		teamHeader.hspName = Utils.hspNameOrAreaName(signDoctorInfoDataBean.hspName,signDoctorInfoDataBean.areaName);
		// loadData cleared mDataList before parsing, so this refills it rather than duplicating
		// rows.
		mDataList.addAll(listItems);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 设置队长信息
	 */
	private void setTeamHeader(SignDoctorInfoBean header,SignDoctorInfoDataBean signDoctorInfoDataBean) {
		//团队介绍
		if (TextUtils.isEmpty(signDoctorInfoDataBean.teamComments)) {
			// An empty teamComments shows the "no team introduction yet" placeholder.
			sign_team_introduce_tv.setText("暂时没有团队介绍");
		} else {
			sign_team_introduce_tv.setText(Utils.blankToEmpty(signDoctorInfoDataBean.teamComments));
		}
		//团队负责人
		sign_teamheader_name_tv.setText(Utils.blankToEmpty(signDoctorInfoDataBean.teamPrincipal));
		//所属医院
		sign_team_his_tv.setText(Utils.blankToEmpty(gotoSignDoctorBean.hspName));
		//团队电话
		sign_team_ohone_tv.setText(Utils.blankToEmpty(gotoSignDoctorBean.teamPhone));
	}
	/**
	 * 网络请求是否达到签约flag
	 */
	private void getHomePageInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("verbId", "getHomePage");

		// Sent with the stored user's pid, user id and city code.
		Retrofit.getApi().GetHomePage(user.getPid(), user.getUserId(), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean status, final BaseEntity result, String message) throws JSONException {
				// A failed request only shows its message, and neither layout is initialised.
				if (status) {
					if (StringUtil.isEmpty(result.getData().toString())) {
						// Empty data marks the user as not signed but builds no list, so only the
						// back button is live.
						IsSignFlag.getInstance().setSignFlag(false);
					} else {
						//判断是否请求失败
						try {
							JSONObject jsonObject = new JSONObject(result.getData().toString());
							String flag = jsonObject.getString("flag");
							if ("1".equals(flag)) { //未签约
								IsSignFlag.getInstance().setSignFlag(false);
								//设置未签约情况下的布局
								initNoSignView();
								initNoSignAdapter();
								loadNoSignData();
							} else { //已签约
								getHomePageInfoResult = JsonUtils.fromJson(result.getData().toString(), GetHomePageInfoResult.class);
								IsSignFlag.getInstance().setSignFlag(true);
								//保存签约团队数据
								gotoSignDoctorBean = new GotoSignDoctorBean();
								// Reuses the not-signed bean type to hold the signed team's id,
								// name, hospital and phone, so the later code reads a single
								// object.
								gotoSignDoctorBean.id = getHomePageInfoResult.data.commuSignTeamForm.id;
								gotoSignDoctorBean.teamName = getHomePageInfoResult.data.commuSignTeamForm.teamName;
								gotoSignDoctorBean.hspName = getHomePageInfoResult.data.commuSignTeamForm.hspName;
								gotoSignDoctorBean.teamPhone = getHomePageInfoResult.data.commuSignTeamForm.teamPhone;
								gotoSignDoctorBean.signPsnId = getHomePageInfoResult.data.commuSignPsn.id;//我的签约id
								//设置已签约界面
								initSignView();
								initListener();
								initAdapter();
								loadData();
							}
						} catch (Exception e) {
							// Parse errors are printed and swallowed, leaving the screen as it
							// was.
							e.printStackTrace();
						}
					}
				} else {
					showShortToast(message);
				}
			}
		}));
	}

	/**
	 * 初始化没有签约界面
	 */
	private void initNoSignView() {
		roundimag = (RoundImageView) findViewById(R.id.roundimag);
		roundimag.setVisibility(View.VISIBLE);
		goto_sign_title = (TextView) findViewById(R.id.goto_sign_title);
		goto_sign_title.setText("家庭医生团队");
		// Refresh and load-more callbacks come back to this activity's onRefresh and onLoadMore.
		xListView = (XListView) findViewById(R.id.no_sign_xListView);
		xListView.setCanLoading(true);
		xListView.setCanRefreshing(true);
		xListView.setXListViewListener(this);//刷新 加载
		//列表监听
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GotoSignDoctorBean obj = (GotoSignDoctorBean) parent.getItemAtPosition(position);
				// A position with no item does nothing.
				if (obj == null) {
					return;
				}
				if (obj.status.equals("1")){
					ToastUtil.makeShortToast(SignServiceFragment.this,"该团队已经注销，请选择其他医生团队O(∩_∩)O~");
				}
				Intent intent = new Intent(SignServiceFragment.this, SignDoctorIndexActivity.class);
				intent.putExtra("TAG_CLASS", obj);
				startActivity(intent);
			}
		});
		//点击背景图
		roundimag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * 初始化未签约适配器
	 */

	private void initNoSignAdapter() {
		// Bound to mNoDataList, which loadNoSignData fills.
		mNoAdapter = new GotoSignDoctorAdapter(this, mNoDataList);
		xListView.setAdapter(mNoAdapter);
	}

	/**
	 * 网络请求获取团队列表
	 */
	private void loadNoSignData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageNo", "" + pageNo);
		params.put("pageSize", 20 + "");
		params.put("verbId", "queryCommuSignTeam");//选择签约团队（没签约）
		// Requests one page of 20 teams for the user's area id and city code.
		Retrofit.getApi().QueryCommuSignTeam(user.getAreaId(), "" + pageNo, "20", user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean status, final BaseEntity result, String message) throws JSONException {
				if (!status) {
					// Undoes onLoadMore's increment so the next load-more asks for the same page
					// again; page 1 never drops below 1. For example, a failed page 3 sets pageNo
					// back to 2.
					if (pageNo > 1) {
						pageNo--;
					}
					showShortToast(message);
					xListView.stopRefreshAndLoading();
					return;
				}
				// Empty data stops the refresh and loading indicators and leaves the list
				// unchanged.
				if (StringUtil.isEmpty(result.getData().toString())) {
					xListView.stopRefreshAndLoading();
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(result.getData().toString());
					// Here "1" means a server error, and the list is left unchanged.
					if ("1".equals(jsonObject.getString("flag"))) {
						ToastUtil.makeShortToast(SignServiceFragment.this, "服务器返回数据出错");
						xListView.stopRefreshAndLoading();
						return;
					}
					GotoSignDoctorResult teamList = JsonUtils.fromJson(result.getData().toString(), GotoSignDoctorResult.class);
					// Page 1 replaces the list and later pages append; a page short of 20 teams
					// ends load-more.
					if (pageNo == 1) {
						mNoDataList.clear();
					}
					if (!ListUtils.isEmpty(teamList.data)) {
						mNoDataList.addAll(teamList.data);
					}
					// Worked example: page 1 returns 20 teams and page 2 returns 15, giving 35 <
					// 2×20 = 40, so loading is turned off. A full page 1 of exactly 20 keeps
					// loading on.
					xListView.setCanLoading(mNoDataList.size() >= pageNo * 20);
					mNoAdapter.notifyDataSetChanged();
					xListView.stopRefreshAndLoading();
				} catch (Exception e) {
					// Parse errors are printed and swallowed, and the list is left as it was.
					e.printStackTrace();
				}
			}
		}));
	}
	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Setting page 1 makes loadNoSignData clear the list before adding the fresh rows.
		pageNo = 1;
		loadNoSignData();
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		// The increment happens before the request; loadNoSignData rolls it back if the request
		// fails.
		pageNo++;
		loadNoSignData();
	}
	/**
	 * Reads the row position from the clicked view's tag, which must be an Integer index into
	 * mDataList. The row body opens DoctorDetailActivity with the staff id and TAG_BOOLEAN set to
	 * true. The consult button opens AskCreate2Activity with the staff id and doctor name. Clicks
	 * from any other view id are ignored.
	 */
	private View.OnClickListener MyOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.relative_lay://详情列表
					int position = (Integer) view.getTag();
					SignDoctorInfoBean obj = mDataList.get(position);
					Intent intent = new Intent(SignServiceFragment.this, DoctorDetailActivity.class);
					intent.putExtra("tag_text", obj.hspStaffBaseinfoId);
					intent.putExtra("TAG_BOOLEAN", true);
					startActivity(intent);
					break;
				case R.id.consult_doctor_bt://咨询
					int position2 = (Integer) view.getTag();
					SignDoctorInfoBean obj2 = mDataList.get(position2);
					Intent intent2 = new Intent(SignServiceFragment.this, AskCreate2Activity.class);
					intent2.putExtra("tag_text", obj2.hspStaffBaseinfoId);
					intent2.putExtra("TAG_TEXT_ONE", obj2.doctorName);
					startActivity(intent2);
					break;
			}
		}
	};
}
