/*
 * Base FragmentActivity that registers each created activity with MyApplication through the
 * myApplication field. It keeps at most one progress dialog and wraps the "userInfo" preferences
 * file. getActivity returns a Class stored by setActivity, not the host Activity. The dialog's
 * message is fixed when the dialog is built, and stopProgressDialog drops the dialog so the next
 * start creates a new one.
 */
package com.galberex.yikatong.activitys.RegionalResident.basic;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.bean.UserInfo;
import com.galberex.yikatong.view.CustomProgressDialog;

public class FragmentActivitySupport extends FragmentActivity {

	protected MyApplication myApplication;// 当前app对象
	protected ImageButton backImg;// 返回图片
	protected Class<?> toActivity; // 要打开的activity
	protected TextView title;// 头部标题
	protected TextView functionTextview;// 头部功能文字

	protected CustomProgressDialog progressDialog = null;// 加载效果
	
	/**
	 * Set in onCreate to the same object as myApplication.
	 */
	protected MyApplication systemApplcation;
	@SuppressWarnings({ "unused", })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The cast requires the app's Application class to be MyApplication; any other class
		// throws ClassCastException.
		myApplication = (MyApplication) this.getApplication();
		systemApplcation = myApplication;
		// Subclasses that override onCreate must call super, or they are never added to the
		// application's activity list.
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
	 * 取出用戶信息（当前返回空对象）
	 */
	public UserInfo getUserInfo() {
		SharedPreferences shareUserInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
		return new UserInfo();

	}

	/**
	 * 保存升级信息
	 */
	public void saveUpdateInfo(UserInfo userInfo) {
		SharedPreferences shareUserInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
		SharedPreferences.Editor edit = shareUserInfo.edit();
		// Stores only the user id, under "userId", overwriting the previous value. The result of
		// commit is ignored.
		edit.putString("userId", userInfo.getUserId());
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
		// Returns null until setActivity has been called.
		return this.toActivity;
	}

	/**
	 * 开启progressdialog 默认的
	 */
	public void startProgressDialog() {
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
		// A message passed while a dialog already exists is ignored, because the message is set
		// only at creation.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.setMessage(message);
		}
		progressDialog.show();
	}

	/**
	 * 关闭progressdialog
	 */
	public void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the field forces the next start call to build a new dialog.
			progressDialog = null;
		}
	}

}
