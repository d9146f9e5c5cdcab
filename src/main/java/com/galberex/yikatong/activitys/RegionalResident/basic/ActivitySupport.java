/*
 * Base Activity that registers each created activity with MyApplication and keeps two separate
 * loading indicators. One is a CustomProgressDialog, recreated after each stop. The other is a
 * LodingDialog that is built once and only dismissed. It also offers string helpers over named
 * SharedPreferences files, a refresh that restarts this activity without animation, and a static
 * check for a running service by class name. saveUserInfo takes the UserInfo type from the Tencent
 * connect library.
 */
package com.galberex.yikatong.activitys.RegionalResident.basic;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.umeng.socialize.utils.DeviceConfig;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.view.CustomProgressDialog;
import com.galberex.yikatong.view.LodingDialog;

import java.util.List;

public class ActivitySupport extends Activity {

	protected TextView backImg;// 返回图片
	protected Class<?> toActivity; // 要打开的activity
	protected TextView title;// 头部标题
	protected TextView functionTextview;// 头部功能文字

	protected CustomProgressDialog progressDialog = null;// 加载效果
	/**
	 * After onCreate, this field and systemApplcation refer to the same application object.
	 */
	protected MyApplication myApplication;

	protected MyApplication systemApplcation;

	@SuppressWarnings({ "unused", })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myApplication = (MyApplication) this.getApplication();
		systemApplcation = myApplication;
		myApplication.addActivity(this); // 保存所有打开的activity
	}

	/**
	 * 点击 back
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 保存用户信息（当前不写入任何字段）
	 */
	public void saveUserInfo(UserInfo userInfo) {
		SharedPreferences shareUserInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
		SharedPreferences.Editor edit = shareUserInfo.edit();
		edit.commit();
	}

	/**
	 * 设置要打开的activity
	 * 
	 * @param activity
	 */
	public void setActivity(Class<?> activity) {
		this.toActivity = activity;
	}

	/**
	 * 获取Activity
	 * 
	 * @return
	 */
	public Class<?> getActivity() {
		return this.toActivity;
	}

	/**
	 * 开启progressdialog 默认的
	 */
	public void startProgressDialog() {
		// The default message is set only when the dialog is built. Later calls reuse whatever
		// message it was created with.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.setMessage("正在加载中...");
		}
		progressDialog.show();
	}

	/**
	 * 自定义显示内容的progressdialog
	 * 
	 * @param message
	 */
	public void startProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.setMessage(message);
		}
		progressDialog.show();
	}
	/**
	 * Built on first show and kept afterwards. Closing only dismisses it, so later shows reuse the
	 * same instance.
	 */
	private LodingDialog lodingDialog;
	protected void showLodingDialog(){
		if (lodingDialog==null){
			lodingDialog = new LodingDialog(this);
		}
		lodingDialog.show();
	}
	protected void closeLodingDialog(){
		// The null and isShowing checks make close a no-op when the dialog was never created or is
		// already hidden.
		if (lodingDialog!=null&&lodingDialog.isShowing()){
			lodingDialog.dismiss();
		}
	}

	public void showShortToast(String msg) {
		// Null or empty messages produce no toast. The toast uses the context held by
		// DeviceConfig, not this activity.
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(DeviceConfig.context, msg, Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 关闭progressdialog
	 */
	public void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 无动画地重新打开当前Activity
	 */
	public void refresh() {
		// 对当前Activity的页面进行更新
		final Intent intent = getIntent();
		// The current intent is reused, so the new instance gets the same extras. Calling
		// overridePendingTransition(0, 0) after startActivity and again after finish suppresses
		// both the enter and the exit animation, and finish removes the old instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
		overridePendingTransition(0, 0);

	}

	/**
	 * 保存分享数据
	 * 
	 * @param filename
	 * @param strKey
	 * @param strData
	 */
	public void saveShareInfo(String filename, String strKey, String strData) {
		SharedPreferences preferences = getSharedPreferences(filename, Activity.MODE_PRIVATE);
		SharedPreferences.Editor shared = preferences.edit();
		shared.putString(strKey, strData);
		shared.commit();
	}

	/**
	 * 取出分享数据
	 * 
	 * @param filename
	 * @param strKey
	 * @return
	 */
	public String getShareInfo(String filename, String strKey) {
		SharedPreferences preferences = getSharedPreferences(filename, Activity.MODE_PRIVATE);
		// Returns null when the key is absent from the file.
		return preferences.getString(strKey, null);
	}

	/**
	 * 删除指定的数数据
	 * 
	 * @param filename
	 * @param strKey
	 */
	public void removeShareInfo(String filename, String strKey) {
		SharedPreferences preferences = getSharedPreferences(filename, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(strKey);
		editor.commit();

	}

	/**
	 * 清空指定的数据
	 */
	public void clearShareInfo(String filename) {
		SharedPreferences preferences = getSharedPreferences(filename, Activity.MODE_PRIVATE);
		preferences.edit().clear().commit();
	}

	public static boolean isServiceRunning(Context context, String serviceName) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 30 running services are examined, so a match beyond that count reports
		// false.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);

		// An empty service list returns false without looping.
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			// Compares the full class name, for example "com.example.SyncService", not the simple
			// name.
			if (serviceList.get(i).service.getClassName().equals(serviceName) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}
}
