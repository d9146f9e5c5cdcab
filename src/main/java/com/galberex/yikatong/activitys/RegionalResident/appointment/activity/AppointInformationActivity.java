/*
 * Shows an appointment confirmation screen. Doctor, hospital, time and fee come from the launching
 * Intent's extras, and the patient list starts with the signed-in user and is extended by a
 * common-patients request. Tapping the patient row opens a popup listing those patients. Pressing
 * the appoint button checks the displayed ID number's gender digit and age against the
 * "bigdeptname" extra, then either shows a refusal popup linking to the rules screen or sends a
 * save request whose appointId is passed on to AppointImageAddActivity. Patient name, ID and phone
 * sit in public static TextViews, and the save request reads them back from those views.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointOftenPplAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointResult;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.CommonPatientBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.VerifyIdCard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointInformationActivity extends ActivitySupport implements AdapterView.OnItemClickListener,View.OnClickListener{
	private TextView tvTitle,tvBack;
	private View view;
	/**
	 * Overlay view made visible while the refusal popup is shown and hidden again when its cancel
	 * or sure button dismisses it.
	 */
	public View pop_mengceng;
	private ListView listview;
	private TextView hospname_txt;
	private TextView departmentname_txt;
	private TextView doctortime_txt;
	private TextView doctortype_txt;
	private TextView appointmoney_txt;
	private TextView doctorname_txt;
	private RelativeLayout oftenpeople_rl;
	private View rlseven;
	public static TextView paymethodName;
	public static TextView phonenumber;
	/**
	 * Index 0 is the signed-in user, added in initDatas before any server entries; initAdapter
	 * reads index 0, and the popup adapter gets this same list.
	 */
	private List<CommonPatientBean> datas=new ArrayList<CommonPatientBean>();
	User user;
	private Button sure, cancel;
	/**
	 * Holds whichever popup was built last, the patient list from newPopup or the refusal dialog
	 * from noappointPopup, because both methods assign this field.
	 */
	private PopupWindow pop;
	private TextView title;
	private Button appoint;
	private String userId;
	private String appointId;
	/**
	 * A second inflation of the screen layout, used only as the anchor view passed to
	 * showAtLocation for both popups.
	 */
	private View thisview;
	private SpannableString	msp=null;
	public static TextView patient_name;
	public static TextView ID_card;
	private TextView find_rule;
	private AppointOftenPplAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: user must be loaded before initDatas builds the first patient, and
		// initViews must run before setListner and before the request callback writes into the
		// views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appoit_information);
		thisview = LayoutInflater.from(this).inflate(R.layout.appoit_information, null);
		user=StoreMember.getInstance().getMember(this);
		initViews();
		setListner();
		initDatas();
	}
	/**
	 * Returns the popup in pop, so callers get whichever popup was created most recently.
	 */
	public PopupWindow getPop() {
		return pop;
	}
	/**
	 * Returns the live list itself, so additions made by the request callback are visible through
	 * it.
	 */
	public List<CommonPatientBean> getList(){
		return datas;
	}
	/**
	 * Each call builds a new PopupWindow and replaces both pop and listview; the list has no
	 * adapter until initoftenAdapter runs afterwards.
	 */
	private void newPopup(View v) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.oftenpeople_popup, null);
		pop = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, true);
		listview = (ListView) view.findViewById(R.id.oftenppl_popuplistview);
		pop.setContentView(view);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		// Before API 23, PopupWindow handles outside touches and back-key dismissal only when a
		// background drawable is set; this one is fully transparent.
		pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
		WindowManager.LayoutParams lp_two = getWindow().getAttributes();
		// Dims the activity window while the popup is open; the dismiss listener below restores
		// alpha to 1.
		lp_two.alpha = 0.7f;
		getWindow().setAttributes(lp_two);
		pop.showAtLocation(thisview, Gravity.CENTER, 0, 0);
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp_two = getWindow()
						.getAttributes();
				lp_two.alpha = 1f;
				getWindow().setAttributes(lp_two);
				pop.dismiss();
			}
		});

		// Consumes ACTION_OUTSIDE by dismissing the popup and returns false for every other event,
		// so touches inside reach the list normally.
		pop.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					pop.dismiss();
					return true;
				}
				return false;
			}
		});
	}
	/**
	 * Assigns the static patient_name, ID_card, phonenumber and paymethodName fields, so they
	 * point at this instance's views from here on.
	 */
	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("预约信息");
		tvBack = (TextView) findViewById(R.id.tv_back);
		doctorname_txt = (TextView) findViewById(R.id.doctorname_txt);
		hospname_txt = (TextView) findViewById(R.id.hospname_txt);
		departmentname_txt = (TextView) findViewById(R.id.departmentname_txt);
		doctortime_txt = (TextView) findViewById(R.id.doctortime_txt);
		doctortype_txt = (TextView) findViewById(R.id.doctortype_txt);
		appointmoney_txt = (TextView) findViewById(R.id.appointmoney_txt);
		patient_name= (TextView) findViewById(R.id.patient_name);
		ID_card= (TextView) findViewById(R.id.ID_card);
		phonenumber= (TextView) findViewById(R.id.phonenumber);
		appoint = (Button) findViewById(R.id.appoint);

		oftenpeople_rl= (RelativeLayout) findViewById(R.id.rlfour);
		pop_mengceng = findViewById(R.id.pop_mengceng);
		rlseven= findViewById(R.id.rlseven);
		rlseven.setOnClickListener(this);
		paymethodName = (TextView) findViewById(R.id.paymethodName);
	}
	/**
	 * The detail and patient text fields are filled only on the success path where flag is "0",
	 * since initAdapter runs only there. An error flag shows the server's "err" text, empty data
	 * shows a toast, and a failed call shows nothing.
	 */
	public void initDatas(){
		CommonPatientBean bean1=new CommonPatientBean();
        bean1.setName(user.getName());
        bean1.setIdNo(user.getIDCARDNUMBER());
        bean1.setMobelPhone(user.getCELLPHONENUMBER());
        datas.add(bean1);
		Retrofit.getApi().getCommonPatient("android",user.getId(),"",user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity json, String message) {
				if (success) {
					// The ReJson result serves only as a null check; the entries themselves are
					// read below with org.json.
					ReJson rejson= JsonUtils.fromJson(json.getData().toString(), ReJson.class);
				if(rejson!=null&&rejson.getData()!=null){
					try{
						CommonPatientBean bean=null;
						JSONObject jb=new JSONObject(json.getData().toString());
						// The comparison uses String.equals on the raw value, so it matches only a
						// string "0"; a numeric 0 in the response is an Integer and takes the
						// error branch.
						if("0".equals(jb.get("flag"))) {
							JSONArray jsonArray =jb.getJSONArray("data");
							if(jsonArray!=null&&jsonArray.length()>0) {
								// Each array element is parsed on its own and appended after the
								// user's entry, so a server entry equal to the user appears twice.
								for (int i=0;i<jsonArray.length();i++) {
									bean=JsonUtils.fromJson(jsonArray.get(i).toString(),CommonPatientBean.class);
									datas.add(bean);
								}
							}
							initAdapter();
						}else{
							Toast.makeText(AppointInformationActivity.this,jb.getString("err"),Toast.LENGTH_LONG).show();
						}
					}catch (JSONException e) {
						// malformed response is ignored
					}
				}else{
					Toast.makeText(AppointInformationActivity.this,"数据为空！",Toast.LENGTH_LONG).show();
					Log.i("TAG", "数据为空！");
				}
				}
			}
		}));
	}
	public void initsaveDatas(){
		// Phone, patient name and ID are read from the on-screen TextViews rather than from datas,
		// so the request sends whatever those views show at tap time.
		Retrofit.getApi().saveAppoint("android",phonenumber.getText().toString(),
													  getIntent().getStringExtra("visitDate"),getIntent().getStringExtra("clinicLabel"),
												      getIntent().getStringExtra("deparmentId"),getIntent().getStringExtra("doctor_deparment"),
													  getIntent().getStringExtra("docid"),RegionalInhabitantsActivity.itemCode,getIntent().getStringExtra("hspname")
													  ,getIntent().getStringExtra("clinicType"),getIntent().getStringExtra("visitTimeDesc"),
											getIntent().getStringExtra("appointmoney"),"",patient_name.getText().toString(),user.getId(),ID_card.getText().toString(),user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity json, String message) {
				if (success) {
					AppointResult appointResult = JsonUtils.fromJson(json.getData().toString(),AppointResult.class);
					appointId = appointResult.getAppointId();
					String idNo=ID_card.getText().toString();
					String sex = "";
					// A flag of "0" means the appointment was saved; any other value shows the
					// result's err text and stays on this screen.
					if (appointResult.getFlag().equals("0")) {
						if(idNo!=null&&idNo.trim().length()>0){
							// second-to-last digit of the ID number: even means female
							int	sexNum=Integer.valueOf(idNo.substring(idNo.length()-2,idNo.length()-1)).intValue();
							 sex=sexNum%2==0?"女":"男";
						}
						Intent intent=new Intent(AppointInformationActivity.this,AppointImageAddActivity.class);

						intent.putExtra("appointId",appointId);
						intent.putExtra("sex",sex);
						intent.putExtra("name",patient_name.getText().toString());
						intent.putExtra("idNo",idNo);
						intent.putExtra("age",VerifyIdCard.getAgeFromCard(idNo));
						intent.putExtra("flag","verifyphone");
						startActivity(intent);
					} else {
						Toast.makeText(AppointInformationActivity.this,appointResult.getErr(),Toast.LENGTH_LONG).show();
						Log.i("TAG", "没有数据");
					}
				}
			}
			}));
	}

	/**
	 * The fee line appends 元 to the "appointmoney" extra, so a missing extra displays as "null元".
	 * Patient fields always take datas entry 0, the signed-in user.
	 */
	public void initAdapter(){
		doctortime_txt.setText(getIntent().getStringExtra("doctortime"));
		doctortype_txt.setText(getIntent().getStringExtra("doctortype"));
		appointmoney_txt.setText(getIntent().getStringExtra("appointmoney")+"元");
		doctorname_txt.setText(getIntent().getStringExtra("doctorname"));
		hospname_txt.setText(getIntent().getStringExtra("hospname"));
		departmentname_txt.setText(getIntent().getStringExtra("doctor_deparment"));
		patient_name.setText(datas.get(0).getName());
		ID_card.setText(datas.get(0).getIdNo());
		phonenumber.setText(datas.get(0).getMobelPhone());

	}
	protected void setListner() {
		appoint.setOnClickListener(this);
		oftenpeople_rl.setOnClickListener(this);
		tvBack.setOnClickListener(this);
	}

	/**
	 * Must run after newPopup, because listview is assigned there.
	 */
	private void initoftenAdapter() {
		adapter = new AppointOftenPplAdapter(this,datas,this);
		listview.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

	}

	/**
	 * Builds the refusal popup without showing it. Because pop is a fresh window after this call,
	 * isShowing() is false and each caller's else branch shows it.
	 */
	private void noappointPopup(){
		LayoutInflater inflaters = LayoutInflater.from(this);
		View view_ins = inflaters.inflate(R.layout.cancel_popup, null);
		pop = new PopupWindow(view_ins, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, false);
		sure = (Button) view_ins.findViewById(R.id.sure);
		cancel = (Button) view_ins.findViewById(R.id.cancel);
		find_rule = (TextView) view_ins.findViewById(R.id.find_rule);
		find_rule.setOnClickListener(this);
		find_rule.setText("您不能预约此科室的号别，请查看预约规则！");
		sure.setOnClickListener(this);
		cancel.setOnClickListener(this);
		// The window is constructed non-focusable and made focusable here, before it is shown.
		pop.setFocusable(true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_back:
				finish();
				break;
			case R.id.cancel:
				if (pop.isShowing()) {
					pop.dismiss();
					pop_mengceng.setVisibility(View.GONE);
				}
				break;
			case R.id.sure:
				Intent intent = new Intent(this, AppointRuleActivity.class);
				intent.putExtra("hspId", getIntent().getStringExtra("hspId"));
				startActivity(intent);
				if (pop.isShowing()) {
					pop.dismiss();
						pop_mengceng.setVisibility(View.GONE);
				}
				break;
			case R.id.rlfour:
				// newPopup must come first so the adapter is attached to the list view it just
				// created.
				newPopup(view);
				initoftenAdapter();
				break;
			case R.id.rlseven:
				getAppParameters();
				break;
			case R.id.appoint:
				// Only the first matching rule applies; if none match, the appointment is saved.
				String bigdeptname = getIntent().getStringExtra("bigdeptname");
				// gender digit of the ID number; odd (sex == 1) means male
				int sex = 1;
				int length = ID_card.getText().toString().length();
				// For 18 characters the digit at index 16 is read; for 15 characters the digit at
				// index 14.
				if (length == 18) {
					String substring = ID_card.getText().toString().substring(16);
					String substring1 = substring.substring(0, 1);
					sex = Integer.parseInt(substring1);
				} else if (ID_card.getText().toString().length() == 15) {
					String substring = ID_card.getText().toString().substring(14, 15);
					sex = Integer.parseInt(substring);
				}
				// Any other length keeps the default of 1, so such an ID is treated as odd.
				sex = sex % 2;
				Log.e("TAG","年龄="+IdNOToAge(ID_card.getText().toString())+"科室=="+bigdeptname);
				// Example: an 18-character ID with birth year 2008 gives 17 in 2025, which exceeds
				// 14, so a department name containing 儿 brings up the refusal popup.
				if (IdNOToAge(ID_card.getText().toString()) > 14 && bigdeptname != null && bigdeptname.indexOf("儿") != -1) {
					noappointPopup();
					if (pop.isShowing()) {
						pop.dismiss();
						pop_mengceng.setVisibility(View.GONE);
					} else {
						pop.showAtLocation(thisview, Gravity.CENTER, 0, 0);
						pop_mengceng.setVisibility(View.VISIBLE);
					}
				} else if (sex == 1 && bigdeptname != null && bigdeptname.indexOf("妇") != -1) {
					noappointPopup();
					if (pop.isShowing()) {
						pop.dismiss();
						pop_mengceng.setVisibility(View.GONE);
					} else {
						pop.showAtLocation(thisview, Gravity.CENTER, 0, 0);
						pop_mengceng.setVisibility(View.VISIBLE);
					}
				} else if (sex == 1 && bigdeptname != null && bigdeptname.indexOf("产") != -1) {
					noappointPopup();
					if (pop.isShowing()) {
						pop.dismiss();
						pop_mengceng.setVisibility(View.GONE);
					} else {
						pop.showAtLocation(thisview, Gravity.CENTER, 0, 0);
						pop_mengceng.setVisibility(View.VISIBLE);
					}
				} else if (bigdeptname != null && bigdeptname.equals("B09") && sex == 1 && IdNOToAge(ID_card.getText().toString()) > 14) {
					noappointPopup();
					if (pop.isShowing()) {
						pop.dismiss();
						pop_mengceng.setVisibility(View.GONE);
					} else {
						pop.showAtLocation(thisview, Gravity.CENTER, 0, 0);
						pop_mengceng.setVisibility(View.VISIBLE);
					}
				} else if (sex == 1 && bigdeptname != null && (bigdeptname.equals("A05") || bigdeptname.equals("A06"))) {
					noappointPopup();
					if (pop.isShowing()) {
						pop.dismiss();
						pop_mengceng.setVisibility(View.GONE);
					} else {
						pop.showAtLocation(thisview, Gravity.CENTER, 0, 0);
						pop_mengceng.setVisibility(View.VISIBLE);
					}
				} else if (IdNOToAge(ID_card.getText().toString()) > 14 && bigdeptname != null && (bigdeptname.equals("A07") || bigdeptname.equals("A08") || bigdeptname.equals("A09"))) {
					noappointPopup();
					if (pop.isShowing()) {
						pop.dismiss();
						pop_mengceng.setVisibility(View.GONE);
					} else {
						pop.showAtLocation(thisview, Gravity.CENTER, 0, 0);
						pop_mengceng.setVisibility(View.VISIBLE);
					}
				} else {
					// Reached only when no rule blocks this patient for this department.
					initsaveDatas();
				}
				break;
		}
	}
	/**
	 * Age is whole years from the birth year only, ignoring month and day: an 18-character number
	 * with birth year 2010 gives 15 in any month of 2025. Any other length reads the two
	 * characters at positions 6-7 as the age itself, and a string shorter than 8 characters
	 * gives 0.
	 */
	public static int IdNOToAge(String IdNO) {
		int leh = 0;
		int age = 0;
		leh = IdNO.length();
		if (leh == 18) {
			// Characters 6 to 9 of the ID form the four-digit birth year.
			int year = Integer.parseInt(IdNO.substring(6).substring(0, 4));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
			// The current year comes from the device clock in the default time zone.
			int curYear = Integer.parseInt(sdf.format(new Date()));
			age = curYear - year;
		} else if (leh >= 8) {
			  age=Integer.parseInt(IdNO.substring(6, 8));
		}
		return age;
	}
	private void getAppParameters() {

	}
}
