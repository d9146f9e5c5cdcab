/*
 * On creation, reads the last known device position into static strings shared across the app,
 * then places the medical service fragment in its content frame. The statics outlive this
 * activity, so a later run keeps earlier values when no new position is found.
 */
package com.galberex.yikatong.activitys.RegionalResident.basic;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MedicalFragment;

/**
 * 区域居民健康首页：承载医疗服务页，并记下用户的经纬度供医院、医生列表按距离查询。
 * MyApplication.backToMain 关闭其他页面时保留此页，各页的“关闭”都回到这里。
 */
public class RegionalInhabitantsActivity extends FragmentActivitySupport {
	/** 最近一次选中的医院编码，预约下单时提交 */
	public static String itemCode = "";
	/** 用户所在位置，未定位到时为空串 */
	public static String latitude = "";
	public static String longitude = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regional_inhabitants_activity);
		initLocation();
		// Skipped on recreation because the fragment manager restores the existing fragment, which
		// would otherwise be added twice.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.regional_inhabitants_content, new MedicalFragment())
					.commit();
		}
	}

	/**
	 * 取系统最后一次已知的位置；没有定位权限或没有位置时保持原值
	 */
	private void initLocation() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (locationManager == null) {
			return;
		}
		try {
			// Only enabled providers are tried, in the order returned. The first one with a stored
			// fix wins, and no new fix is requested.
			for (String provider : locationManager.getProviders(true)) {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null) {
					// Stored as String.valueOf of the double, so 31.2304 becomes "31.2304".
					latitude = String.valueOf(location.getLatitude());
					longitude = String.valueOf(location.getLongitude());
					return;
				}
			}
		} catch (SecurityException e) {
			Log.e("TAG", "没有定位权限");
		}
	}
}
