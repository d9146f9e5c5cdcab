/*
 * Base support Fragment that caches the host activity in onCreate and manages one
 * CustomProgressDialog built with a context the caller supplies. It wraps named SharedPreferences
 * files through the host activity, reveals a no-network view on the UI thread, and loads remote
 * images with Universal Image Loader. The preference helpers and loadImage all call getActivity,
 * so they work only while the fragment is attached.
 */
package com.galberex.yikatong.activitys.RegionalResident.basic;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.bean.UserInfo;
import com.galberex.yikatong.view.CustomProgressDialog;

/**
 * 所有fragment的基类
 */
public class BaseFragment extends Fragment {



	protected Activity mActivity;// 获取activity
	protected CustomProgressDialog progressDialog = null;// 加载效果
	
	protected TextView title;//头布局标题
	protected ImageButton backImg;//头布局里的返回图标
	/**
	 * 界面加载框架
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Captured once when the fragment is created and not updated afterwards.
		mActivity = getActivity();
	}

	/**
	 * 保存用户信息（当前不写入任何字段）
	 */
	public void saveUserInfo(UserInfo userInfo) {
		SharedPreferences shareUserInfo = getActivity().getSharedPreferences("userInfo",getActivity().MODE_PRIVATE);
		SharedPreferences.Editor edit = shareUserInfo.edit();
		edit.commit();
	}

	/**
	 * 取出用戶信息（当前返回空对象）
	 */
	public UserInfo getUserInfo() {
		SharedPreferences shareUserInfo = getActivity().getSharedPreferences("userInfo", getActivity().MODE_PRIVATE);
		return new UserInfo();

	}
	
	/***
	 * 显示progress'Dialog
	 * @param mContext
	 */
	public void startProgressDialog(Context mContext) {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(mContext);
			// The default dialog has an empty message. A later call that passes a message has no
			// effect while this dialog still exists.
			progressDialog.setMessage("");
		}
		progressDialog.show();
	}

	/**
	 * 停止显示progresdialog
	 */
	public void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Dropping the reference makes the next start call build a new dialog with the context
			// and message given then.
			progressDialog = null;
		}
	}

	/***
	 * 显示带有提示内容的progressDialog
	 * 
	 * @param mContext
	 */
	public void startProgressDialog(Context mContext, String message) {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(mContext);
			progressDialog.setMessage(message);
		}
		progressDialog.show();
	}

	/**
	 * 提示无网絡
	 * @param v
	 */
	public void showNoNet(final View v){
		if(null !=v){
			// Posting to the UI thread lets network callbacks on other threads call this method. A
			// null view is ignored.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					v.setVisibility(View.VISIBLE);
				}
			});
		}
	}
	
	/**
	 * 保存分享数据
	 * @param filename
	 * @param strKey
	 * @param strData
	 */
	public void saveShareInfo(String filename, String strKey, String strData) {

		SharedPreferences preferences = getActivity().getSharedPreferences(filename, Activity.MODE_PRIVATE);
		SharedPreferences.Editor shared = preferences.edit();
		shared.putString(strKey, strData);
		shared.commit();
	}

	/**
	 * 取出分享数据
	 * @param filename
	 * @param strKey
	 * @return
	 */
	public String getShareInfo(String filename, String strKey) {
		SharedPreferences preferences = getActivity().getSharedPreferences(filename, Activity.MODE_PRIVATE);
		// Returns null when the key is absent.
		return preferences.getString(strKey, null);
	}

	/**
	 * 删除指定的数数据
	 * @param filename
	 * @param strKey
	 */
	public void removeShareInfo(String filename, String strKey) {
		SharedPreferences preferences = getActivity().getSharedPreferences(filename, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(strKey);
		editor.commit();

	}

	/**
	 * 清空指定的数据
	 */
	public void clearShareInfo(String filename) {
		SharedPreferences preferences = getActivity().getSharedPreferences(filename, Activity.MODE_PRIVATE);
		preferences.edit().clear().commit();
	}
	/**
	 * 网络图片加载
	 * @param imageView2
	 * @param url
	 */
	protected void loadImage(ImageView imageView2, String url){
		// The loader is initialised with a default configuration built from the host activity
		// before each display.
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(getActivity());
		imageLoader.init(configuration);
		
		// Rows show a stub image while loading, an empty image for an empty URL and an error image
		// on failure. Images are cached in memory and on disk, follow EXIF orientation and are not
		// scaled. RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, so a 1000x1000 image
		// takes about 2 MB rather than 4 MB.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub) // resource or drawable
				.showImageForEmptyUri(R.drawable.ic_empty) // resource or
															// drawable
				.showImageOnFail(R.drawable.ic_error) // resource or
														// drawable
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565)
				.build(); // created for UIL
		imageLoader.displayImage(url, imageView2, options);
	}
	
	public MainActivity getMainActivity() {
		// The cast throws ClassCastException when the host activity is not a MainActivity.
		return (MainActivity) getActivity();
	}
}
