/*
 * Shows a two-page screen of records over a date range: a ViewPager holds a data list fragment and
 * a tend fragment, reached by tapping their tab labels or by swiping. onCreate sets up the title
 * bar, then reads the range and start page from the intent extras. When they are absent, the range
 * runs from one month before today to today and the first page is shown. It then builds the pager.
 * Tab taps only move the pager; onPageScrollStateChanged recolours the tabs and records the page.
 * When a screen started for a result returns RESULT_OK, reloadActivity restarts this activity with
 * the current range and page, so the fragments are rebuilt.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment.HealthRecordMaintenanceBGDataFragment;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment.HealthRecordMaintenanceBGTendFragment;
import com.galberex.yikatong.activitys.RegionalResident.basic.FragmentActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter.MyFrageStatePagerAdapter;
import com.galberex.yikatong.util.DateUtil;
import com.galberex.yikatong.util.NaNN;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HealthRecordMaintenanceBGActivity extends FragmentActivitySupport
		implements View.OnClickListener, Handler.Callback, ViewPager.OnPageChangeListener {
	/**
	 * Request codes matched in onActivityResult; a RESULT_OK answer to either one triggers
	 * reloadActivity.
	 */
	private static final int DEL_REQUEST_CODE = 0;
	private static final int ADD_REQUEST_CODE = 1;
	/**
	 * Pager indices: ONE is the data list page and TWO the tend page, matching the order in which
	 * initView adds the fragments to fragmentList.
	 */
	private static final int ONE = 0;
	private static final int TWO = 1;
	private Handler handler;
	/**
	 * Range held as yyyy-MM-dd strings. initParam fills it and reloadActivity carries it into the
	 * restarted instance. The public accessors let other code read or replace it before that
	 * happens.
	 */
	private String startDate;
	private String endDate;
	// 头文件部分信息
	private TextView tvBack, tvTitle;
	// 居民健康档案管理部分信息
	private TextView dataListTextView, tendTextView;
	private HealthRecordMaintenanceBGDataFragment dataFragment;
	private HealthRecordMaintenanceBGTendFragment tendFragment;
	/**
	 * The order of this list fixes the page indices. initView is its only filler and runs once per
	 * instance, from onCreate.
	 */
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private MyFrageStatePagerAdapter myFrageStatePagerAdapter;
	private FragmentManager fragmentManager;
	private ViewPager fragmentLayoutViewPager;
	private PopupWindow menuPopup;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Selected page, restored from the intent and updated whenever a scroll settles, so a reload
	 * reopens the same tab.
	 */
	private int currentFragment = ONE;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.health_record_maintenance_bg_doctor_activity);

		// initParam must run before initView, which reads currentFragment to choose the first page
		// and the tab styling.
		initTitleInfo();
		initParam();
		initView();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case DEL_REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK) {
				reloadActivity();
			}
			break;
		case ADD_REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK) {
				reloadActivity();
			}
			break;
		default:
			break;
		}

	}

	private void initParam() {
		Date now = new Date();
		// An extra is used only when NaNN.isNotNull accepts it. Otherwise the start becomes
		// DateUtil.addMonths(now, -1) and the end becomes now, both formatted by sdf.
		if (NaNN.isNotNull(getIntent().getStringExtra("startDate"))) {
			startDate = getIntent().getStringExtra("startDate");
		} else {
			startDate = sdf.format(DateUtil.addMonths(now, -1));
		}
		if (NaNN.isNotNull(getIntent().getStringExtra("endDate"))) {
			endDate = getIntent().getStringExtra("endDate");
		} else {
			endDate = sdf.format(now);
		}
		// A missing extra falls back to ONE, the data list page.
		currentFragment = getIntent().getIntExtra("currentFragment", ONE);
	}

	private void initView() {

		handler = new Handler(this);

		dataListTextView = (TextView) findViewById(R.id.dataListTextView);
		dataListTextView.setOnClickListener(this);
		tendTextView = (TextView) findViewById(R.id.tendTextView);
		tendTextView.setOnClickListener(this);

		dataFragment = new HealthRecordMaintenanceBGDataFragment();
		tendFragment = new HealthRecordMaintenanceBGTendFragment();

		fragmentList.add(dataFragment);
		fragmentList.add(tendFragment);

		fragmentLayoutViewPager = (ViewPager) findViewById(R.id.fragmentLayoutViewPager);

		if (fragmentManager == null) {
			fragmentManager = getSupportFragmentManager();
		}

		myFrageStatePagerAdapter = new MyFrageStatePagerAdapter(fragmentManager,
				fragmentList);
		fragmentLayoutViewPager.setAdapter(myFrageStatePagerAdapter);

		fragmentLayoutViewPager.setOnPageChangeListener(this);// 页面发送变化即触发

		// The pager jumps straight to the restored page, and the switch below styles the tabs
		// itself, because onPageScrollStateChanged only restyles after a scroll settles. A value
		// other than ONE or TWO leaves both tabs unstyled.
		fragmentLayoutViewPager.setCurrentItem(currentFragment);

		switch (currentFragment) {
		case ONE:
			dataListTextView.setBackgroundColor(getResources().getColor(
					R.color.blue_theme_color));
			tendTextView.setBackgroundColor(getResources().getColor(
					R.color.white));
			dataListTextView.setTextAppearance(this,
					R.style.healthRecordTabSelectedTextStyle);
			tendTextView.setTextAppearance(this,
					R.style.healthRecordTabUnSelectedTextStyle);

			fragmentLayoutViewPager.setCurrentItem(ONE);
			break;
		case TWO:
			dataListTextView.setBackgroundColor(getResources().getColor(
					R.color.white));
			tendTextView.setBackgroundColor(getResources().getColor(
					R.color.blue_theme_color));
			dataListTextView.setTextAppearance(this,
					R.style.healthRecordTabUnSelectedTextStyle);
			tendTextView.setTextAppearance(this,
					R.style.healthRecordTabSelectedTextStyle);

			fragmentLayoutViewPager.setCurrentItem(TWO);
			break;

		default:
			break;
		}
	}

	private void initTitleInfo() {
		tvBack = (TextView) findViewById(R.id.tv_back);
		tvBack.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("血糖信息");
	}

	@Override
	public void onClick(View v) {
		// A tap only moves the pager. The tab colours and currentFragment are updated later, in
		// onPageScrollStateChanged, once the scroll settles.
		switch (v.getId()) {
		case R.id.tv_back:
			this.finish();
			break;

		case R.id.dataListTextView:
			fragmentLayoutViewPager.setCurrentItem(ONE);
			break;

		case R.id.tendTextView:
			fragmentLayoutViewPager.setCurrentItem(TWO);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return false;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

		// By SCROLL_STATE_SETTLING, getCurrentItem already reports the target page. For example,
		// releasing a swipe from the data list toward the tend page yields TWO, so the tend tab
		// turns blue before the animation ends.
		if (arg0 == ViewPager.SCROLL_STATE_SETTLING) {
			switch (fragmentLayoutViewPager.getCurrentItem()) {
			case ONE:
				dataListTextView.setBackgroundColor(getResources().getColor(
						R.color.blue_theme_color));
				tendTextView.setBackgroundColor(getResources().getColor(
						R.color.white));
				dataListTextView.setTextAppearance(this,
						R.style.healthRecordTabSelectedTextStyle);
				tendTextView.setTextAppearance(this,
						R.style.healthRecordTabUnSelectedTextStyle);

				fragmentLayoutViewPager.setCurrentItem(ONE);
				// Stored so that reloadActivity reopens this page.
				currentFragment = ONE;

				break;
			case TWO:
				dataListTextView.setBackgroundColor(getResources().getColor(
						R.color.white));
				tendTextView.setBackgroundColor(getResources().getColor(
						R.color.blue_theme_color));
				dataListTextView.setTextAppearance(this,
						R.style.healthRecordTabUnSelectedTextStyle);
				tendTextView.setTextAppearance(this,
						R.style.healthRecordTabSelectedTextStyle);

				fragmentLayoutViewPager.setCurrentItem(TWO);
				currentFragment = TWO;
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	public void reloadActivity() {

		// Reusing the launching intent keeps any other extras while overwriting the range and the
		// page. The new instance reads them back in initParam.
		Intent intentNow = getIntent();
		intentNow.putExtra("startDate", startDate);
		intentNow.putExtra("endDate", endDate);
		intentNow.putExtra("currentFragment", currentFragment);
		intentNow.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intentNow);
		// Zero transitions after both the start and the finish hide the swap, so the reload looks
		// like an in-place refresh.
		overridePendingTransition(0, 0);
		finish();
		overridePendingTransition(0, 0);
	}
}
