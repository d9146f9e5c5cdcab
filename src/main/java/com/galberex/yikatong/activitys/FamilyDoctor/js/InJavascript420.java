/*
 * Gives a WebView page access to native features. The page can read the signed-in user's profile
 * from the "userInfo" preferences, set the title and navigate back through PublicJsMethod, and
 * open appointment screens with values carried in Intent extras. The page can set the label and
 * action of a function button through setFunction, and it gets a picked date pushed back as a
 * javascript: call. Both go through myHandler. getLocation posts GET_LOCATION to a host-supplied
 * Handler and polls static fields that other code fills in. Its success JSON carries flag "0", and
 * the error JSON carries flag "1".
 */
package com.galberex.yikatong.activitys.FamilyDoctor.js;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.AppointImageAddActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.AppointImageModifyActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.AppointSendMsgActivity;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.VerifyIdCard;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class InJavascript420 {
	private Activity mActivity;
	private TextView titleEdit;
	private ImageButton backImg;
	private WebView mWebView;
	private File file;
	private TextView function_textview;
	/**
	 * Reassigned on each profile getter; it only holds the handle from the most recent read.
	 */
	private SharedPreferences share;
	private Handler webViewHandler;
	/**
	 * Code posted to webViewHandler to request a location; the host's handler must match this
	 * constant, whose value is a resource id.
	 */
	private static final int GET_LOCATION = R.mipmap.senddrug;
	private static final int LOGIN_REQUEST = 2131230855;
	//设置默认值
	private int year = 0;
	/**
	 * Holds Calendar's zero-based month until myHandler case 1 increments it for display.
	 */
	private int month = 0;
	private int day = 0;
	
	/**
	 * Static fields shared by all instances of this class; getLocation reads them and relies on
	 * other code to set them after the request.
	 */
	public static boolean locationFlag;
	public static double lat;
	public static double lung;
	public static String cityId;
	public static String cityName;
	public static String levelFlag;
	/**
	 * Empty means no error; any other value makes getLocation return the error JSON at once.
	 */
	public static String err = "";
	
	public InJavascript420(Activity mActivity, TextView titleEdit, ImageButton backImg, WebView mWebView,TextView function_textview) {
		super();
		this.mActivity = mActivity;
		this.titleEdit = titleEdit;
		this.backImg = backImg;
		this.mWebView = mWebView;
		this.function_textview = function_textview;
	}
	
	public InJavascript420(Activity mActivity, TextView titleEdit, ImageButton backImg, WebView mWebView, TextView function_textview, File file) {
		super();
		this.mActivity = mActivity;
		this.titleEdit = titleEdit;
		this.backImg = backImg;
		this.mWebView = mWebView;
		this.file = file;
		this.function_textview = function_textview;
	}
	/**
	 * Must be called before getLocation; with a null handler no request is posted and "" is
	 * returned.
	 */
	public void setWebViewHandler(Handler webViewHandler)
	{
		this.webViewHandler = webViewHandler;
	}
	
	
	/** 安卓与js交互需要实现方法
	 * -------------------------------------------------start************************************
	 */
	
	/**
	 * 获取主索引
	 * @return
	 */
	@JavascriptInterface
	public String getSecurityUserbaseInfoId(){
		String securityUserbaseInfoId = "";
		share = mActivity.getSharedPreferences("userInfo",0);
		securityUserbaseInfoId = share.getString("securityUserBaseinfoId", "");
		if(securityUserbaseInfoId == null){
			securityUserbaseInfoId = "";
		}
		return securityUserbaseInfoId;
	}
	/**
	 * 获取租户ID
	 * @return
	 */
	@JavascriptInterface
	public String getTenantId(){
		return PropertiesUtil.getProperty("TENANT_ID");
	}
	/**
	 * 为标题赋值,并改变URL
	 * @param title
	 */
	@JavascriptInterface
	public void setTitle(String title ){
		PublicJsMethod.setTitle(titleEdit, title, mActivity);
	}
	
	/**
	 * 	返回历史界面一定层级，并改变URL
	 * @param about
	 */
	@JavascriptInterface
	public void goBackCustom(String about) {
		PublicJsMethod.goBack(backImg, about, mActivity, mWebView);
	}
	
	
	/**
	 *  返回历史界面一级并改变URL
	 */
	@JavascriptInterface
	public void goBack(){
		PublicJsMethod.goBack(backImg,mActivity,mWebView,function_textview);
	}
	/*
	 * 退出界面
	 */
	public void automaticBack()
	{
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (mWebView.canGoBack())
				{
					mWebView.goBack();
				} else {
					mActivity.finish();
				}
			}
		});
	}
	
	/*
	 * 提示语的方法
	 */
	@JavascriptInterface
	public void hintMessage(String hintMessage){
		Toast.makeText(mActivity, hintMessage, Toast.LENGTH_LONG).show();
	}
	/**
	 *  设置功能按钮
	 */
	@JavascriptInterface
	public void setFunction(String function){
		// Only packages the label as what=4; myHandler then updates the TextView on its own
		// thread, because this method runs on the JavaScript bridge thread.
		Message msg_ = new Message();
		msg_.obj = function;
		msg_.what = 4;
		myHandler.sendMessage(msg_);
	}
	
	/*
	 * 获取性别
	 */
	@JavascriptInterface
	public String getSex(){
		String sex="";
		share = mActivity.getSharedPreferences("userInfo",0);
		sex = share.getString("connConfigSexName", "");
		if(sex == null){
			sex = "";
		}
		return sex;
		
	}
	
	/*
	 * 获取年龄
	 */
	@JavascriptInterface
	public String getAge(){
		String Age="";
		share = mActivity.getSharedPreferences("userInfo",0);
		// Age is derived from the stored ID number by VerifyIdCard; a missing or empty number
		// yields "" instead.
		String idNo = share.getString("idNo", "");
		if (StringUtil.empty(idNo)) {
			// Returning early means the page receives "" rather than the result of computing an
			// age from an empty string.
			return "";
		} else {
			Age = String.valueOf(VerifyIdCard.getAgeFromCard(idNo));
		}
		return Age;
	}
	
	/*
	 * 获取身份证PID(编码)
	 */
	@JavascriptInterface
	public String getPid(){
		String bindingPid="";
		share = mActivity.getSharedPreferences("userInfo",0);
		bindingPid = share.getString("bindingPid", "");
		if(bindingPid == null){
			bindingPid = "";
		}
		return bindingPid;
	}
	
	
	/**
	 *  获取用户名称
	 */
	@JavascriptInterface
	public String getName(){
		String name="";
		share = mActivity.getSharedPreferences("userInfo",0);
		name = share.getString("name", "");
		if(name == null){
			name = "";
		}
		return name;
		
	}
	
	/**
	 * 获取用户Id
	 */
	@JavascriptInterface
	public String getUserId(){
		String userId="";
		share = mActivity.getSharedPreferences("userInfo",0);
		userId = share.getString("userId", "");
		if(userId == null){
			userId = "";
		}
		return userId;
	}
	
	
	/**
	 * 	获取用户身份证号
	 */
	@JavascriptInterface
	public String getIdNo() {
		String idNo = "";
		share = mActivity.getSharedPreferences("userInfo", 0);
		idNo = share.getString("idNo", "");
		if (idNo == null) {
			idNo = "";
		}
		return idNo;
	}


	/**
	 * 	获取用户电话号码
	 */
	@JavascriptInterface
	public String getMobileTel() {
		String mobileTel = "";
		share = mActivity.getSharedPreferences("userInfo", 0);
		mobileTel = share.getString("mobileTel", "");
		if (mobileTel == null) {
			mobileTel = "";
		}
		return mobileTel;
	}


	/**
	 *  这里是js调用的方法   来实现获取时间
	 */
	@JavascriptInterface
	public void getDatePicker() {
		// Seeds the dialog with today's date in the China locale.
		Calendar c = Calendar.getInstance(Locale.CHINA);
		c.setTime(new Date());
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		new DatePickerDialog(mActivity,
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker dp, int years,
										  int monthOfYear, int dayOfMonth) {
						year = years;
						month = monthOfYear;
						day = dayOfMonth;
						// Defers formatting to myHandler; month is still zero-based here.
						myHandler.sendEmptyMessage(1);
					}
				}, year, month, day).show();
	}
	//handler主要处理调用js 参数和方法标题重设。
		private Handler myHandler = new Handler() {
			// The Handler uses the Looper of the thread that built this object. Case 1 reports the
			// picked date to the page, and case 4 applies a label sent by setFunction.
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// Converts the zero-based month: monthOfYear 11 and day 3 become "year-12-3",
					// with no padding.
					month += 1;
					String visitDate = year + "-" + month + "-" + day;
					mWebView.loadUrl("javascript:showVisitDate('" + visitDate + "')");
					break;
				case 4:
					String function = (String) msg.obj;
					function_textview.setText(function);
					// The label "关闭" turns the button into a close action; any other text makes it
					// call the page's initSubmit().
					if("关闭".equals(function)){
						function_textview.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								mActivity.finish();
							}
						});
					}else{
						function_textview.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								mWebView.loadUrl("javascript:initSubmit()");
							}
						});
						
					}
					break;
				}
				super.handleMessage(msg);
			}
		};
		/**
		 * 获取地理位置并且主要是向地图地址获取信息
		 */
		@JavascriptInterface
		public String getLocation(){
			// Runs on the JavaScript bridge thread and blocks it for up to six polls while waiting
			// for a result.
			String result = "";
			if (webViewHandler != null)
			{
				
				//调用父类加入的Handler类
				webViewHandler.sendEmptyMessage(GET_LOCATION);
				int i = 0;
				// The condition lets i run from 0 to 5, giving six checks with a 500 ms sleep
				// after each miss, about 3 seconds in all.
				while (i++ != 6)
				{
					if(locationFlag == true){
						Log.e("getLocation", lat + ";" + lung + ";" + cityId + ";" + levelFlag);
						// Numbers and cityId and levelFlag go in unquoted, while cityName and flag
						// "0" are quoted.
						result = "{\"lat\":" + lat + ",\"lung\":" + lung + ",\"cityId\":" + cityId + ",\"levelFlag\":" + levelFlag +",\"cityName\":\""+cityName + "\",\"flag\":\"" + 0 + "\"}";
						break;
					} else {
						if(!err.equals("")){
							// A non-empty err ends the wait at once with flag "1".
							return "{\"flag\":\"1\",\"err\":\"" + err  + "\"}";
						}
					}
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			// "" signals that no handler was set or that neither a location nor an error arrived
			// within six polls.
			return result;
		}

		@JavascriptInterface
		public void doLogin(){
		}
		
		/**
		 * 跳转到添加图片页面
		 * 
		 */
		@JavascriptInterface
		public void goZhuSu(String appointId, String name, String idNo,String basePath,String tenantId) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The age is computed from idNo as given, before the null and empty check that guards
			// only the sex lookup.
			int age = VerifyIdCard.getAgeFromCard(idNo);
			String sex = "";
			if (idNo != null && idNo.trim().length() > 0) {
				// 18位身份证的第17位为性别位，末位为校验码
				String ss = idNo.length() == 18 ? idNo.substring(16, 17) : idNo.substring(idNo.length() - 1, idNo.length());
				if ((Integer.valueOf(ss) % 2) == 0) {
					sex = "女";
				} else {
					sex = "男";
				}
			}

			bundle.putString("appointId", appointId);
			bundle.putString("sex", sex);
			bundle.putString("name", name);
			bundle.putString("idNo", idNo);
			bundle.putString("basePath", basePath);
			bundle.putInt("age", age);
			bundle.putString("tenantId", tenantId);
			intent.putExtras(bundle);
			intent.setClass(mActivity, AppointImageAddActivity.class);
			// The screen is started before finish(), so Back from the new screen does not return
			// to this page.
			mActivity.startActivity(intent);
			//关闭当前页面
			mActivity.finish();
		}
		/*
		 * 跳转到修改诊断信息页面
		 */
		@JavascriptInterface
		public void toUpateDiagnosis(String deviceId, String recipeId, String age, String name,String sex, String diag, String symptom,String incisoin,String basePath,String tenantId){
			Intent clearIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("name", name);
			bundle.putString("sex",sex);
			bundle.putString("age",age);
			bundle.putString("diagnosis", diag);
			bundle.putString("complaint", symptom);   //主诉
			bundle.putString("complaintId", incisoin); //主诉id
			bundle.putString("deviceId", deviceId);
			// The modify screen receives deviceId under both "deviceId" and "appointId", and
			// receives basePath under "topath".
			bundle.putString("appointId", deviceId);
			bundle.putString("topath", basePath);	
			bundle.putString("tenantId", tenantId);
			clearIntent.putExtras(bundle);
			clearIntent.setClass(mActivity,AppointImageModifyActivity.class);
			// This activity is not finished here, so the page stays underneath the modify screen.
			mActivity.startActivity(clearIntent);
		}	
		/*
		 *跳转到签到页面
		 */
		@JavascriptInterface
		public void goSendMsg(String mobileTel,String regTime,String departType,String departCode,String departName,String doctorName,
				String hospitalCode,String hospitalName,String regId,String antName,String dayClinic,String userName,String verficeCode,
				String userId,String isBaby,String basePath,String tenantId){
			Intent sendMsgIntent = new Intent();
			Bundle bundle = new Bundle();
			// Parameters are renamed to the keys AppointSendMsgActivity expects, e.g. departCode
			// becomes "deptCode" and dayClinic becomes "clinicFee".
			bundle.putString("mobileTel",mobileTel);
			bundle.putString("visitDate", regTime);
			bundle.putString("clinicLabel", departType);
			bundle.putString("deptCode", departCode);
			bundle.putString("deptName", departName);
			bundle.putString("doctor", doctorName);
			bundle.putString("hspBasinfoId", hospitalCode);
			bundle.putString("hspBaseInfoName",hospitalName);
			bundle.putString("clinicType", regId);
			bundle.putString("visitTimeDesc", antName);
			bundle.putString("clinicFee", dayClinic);
			bundle.putString("patientName", userName);
			bundle.putString("verficeCode", verficeCode);
			bundle.putString("userId", userId);
			bundle.putString("idNo", isBaby);
			bundle.putString("basePath", basePath);
			bundle.putString("tenantId", tenantId);
			sendMsgIntent.putExtras(bundle);
			sendMsgIntent.setClass(mActivity,AppointSendMsgActivity.class);
			// Starting the activity before finish() replaces this page with the sign-in screen.
			mActivity.startActivity(sendMsgIntent);
			//关闭当前页面
			mActivity.finish();
		}
		
}
