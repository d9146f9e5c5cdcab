/*
 * Hosts a data-list page and a trend page in a ViewPager under two tab labels, plus a top-right
 * popup menu that opens an add screen or a delete screen for result. The date range comes from the
 * intent or falls back to a computed default. It is passed to the delete screen and exposed
 * through public accessors. Tab styling and currentFragment follow the pager whenever it settles.
 * When either child screen returns RESULT_OK, reloadActivity restarts this activity with the same
 * range and page, so both fragments are rebuilt with fresh data.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.FragmentActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter.MyFrageStatePagerAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.fragment.HealthRecordMaintenanceHeightAndWeightDataFragment;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.fragment.HealthRecordMaintenanceHeightAndWeightTendFragment;
import com.galberex.yikatong.util.DateUtil;
import com.galberex.yikatong.util.NaNN;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 身高体重
 */
public class HealthRecordMaintenanceHeightAndWeightActivity extends FragmentActivitySupport implements View.OnClickListener,Handler.Callback, ViewPager.OnPageChangeListener {

	// Fragment集合
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private FragmentManager fragmentManager;
	private ViewPager fragmentLayoutViewPager;
	private MyFrageStatePagerAdapter myFrageStatePagerAdapter;
	private Handler handler;

	// 头布局的引入
	private TextView tvBack;
	private TextView tvTitle;
	private TextView tvRight;

	// tab选中的fragment
	private int currentFragment = 0;

	/**
	 * Page indexes into fragmentList; the order of the adds in initView, data fragment first, then
	 * trend fragment, must match these values.
	 */
	private static final int ONE = 0;
	private static final int TWO = 1;
	/**
	 * Request codes for the delete and add screens; onActivityResult reloads on RESULT_OK from
	 * either and ignores other results.
	 */
	private static final int DEL_REQUEST_CODE = 0;
	private static final int ADD_REQUEST_CODE = 1;

	//日期格式转换
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	// popupwindow
	private PopupWindow menuPopup;

	/**
	 * The active query range, sent to the delete screen and carried across reloads through intent
	 * extras.
	 */
	private String startDate;
	private String endDate;

	private HealthRecordMaintenanceHeightAndWeightDataFragment dataFragment;
	private HealthRecordMaintenanceHeightAndWeightTendFragment tendFragment;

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

	private TextView dataListTextView;
	private TextView tendTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_record_maintenance_height_weight_activity);
		initTitleInfo();
		initParam();
		initView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case DEL_REQUEST_CODE:
				if (resultCode == RESULT_OK){
					reloadActivity();
				}
				break;
			case ADD_REQUEST_CODE:
				if (resultCode == RESULT_OK){
					reloadActivity();
				}
				break;
			default:
				break;
		}
	}

	private void initParam() {
		Intent intent = getIntent();
		Date date = new Date();
		// Each bound comes from the intent when NaNN.isNotNull accepts it. Otherwise startDate is
		// today moved by DateUtil.addMonths with -1, and endDate is today, both formatted as
		// yyyy-MM-dd. After a reload both extras are set, so the defaults apply only when the
		// launcher gave none.
		if (NaNN.isNotNull(getIntent().getStringExtra("startDate"))){
			startDate = getIntent().getStringExtra("startDate");
		}else{
			startDate = sdf.format(DateUtil.addMonths(date, -1));
		}

		if (NaNN.isNotNull(getIntent().getStringExtra("endDate"))){
			endDate = getIntent().getStringExtra("endDate");
		}else{
			endDate = sdf.format(date);
		}

		// Missing extra gives ONE (0), the data list page.
		currentFragment= intent.getIntExtra("currentFragment", ONE);
	}

	private void initView() {
		handler = new Handler(this);
		dataListTextView = (TextView)findViewById(R.id.dataListTextView);
		dataListTextView.setOnClickListener(this);
		tendTextView = (TextView)findViewById(R.id.tendTextView);
		tendTextView.setOnClickListener(this);
		dataFragment = new HealthRecordMaintenanceHeightAndWeightDataFragment();
		tendFragment = new HealthRecordMaintenanceHeightAndWeightTendFragment();

		fragmentList.add(dataFragment);
		fragmentList.add(tendFragment);

		fragmentLayoutViewPager = (ViewPager) findViewById(R.id.fragmentLayoutViewPager);
		if (fragmentManager == null) {  // 初始化fragmentManager对象
			fragmentManager = getSupportFragmentManager();
		}
		// 初始化适配器
		myFrageStatePagerAdapter = new MyFrageStatePagerAdapter(fragmentManager,fragmentList);
		fragmentLayoutViewPager.setAdapter(myFrageStatePagerAdapter);
		fragmentLayoutViewPager.setOnPageChangeListener(this);

		// The page is selected first, and the switch then styles the tabs to match; a value other
		// than ONE or TWO leaves the tab styles as the layout defines them.
		fragmentLayoutViewPager.setCurrentItem(currentFragment);

		switch (currentFragment) {
			case ONE: // 数据列表页
				dataListTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));
				tendTextView.setBackgroundColor(getResources().getColor(R.color.white));
				dataListTextView.setTextAppearance(HealthRecordMaintenanceHeightAndWeightActivity.this, R.style.healthRecordTabSelectedTextStyle);
				tendTextView.setTextAppearance(HealthRecordMaintenanceHeightAndWeightActivity.this, R.style.healthRecordTabUnSelectedTextStyle);
				fragmentLayoutViewPager.setCurrentItem(ONE);
				break;
			case TWO: // 趋势图页
				dataListTextView.setBackgroundColor(getResources().getColor(R.color.white));
				tendTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));
				dataListTextView.setTextAppearance(HealthRecordMaintenanceHeightAndWeightActivity.this, R.style.healthRecordTabUnSelectedTextStyle);
				tendTextView.setTextAppearance(HealthRecordMaintenanceHeightAndWeightActivity.this, R.style.healthRecordTabSelectedTextStyle);
				fragmentLayoutViewPager.setCurrentItem(TWO);
				break;
		}

	}

	private void initTitleInfo() {
		tvBack = (TextView) findViewById(R.id.tv_back);
		tvBack.setOnClickListener(this);
		tvRight = (TextView) findViewById(R.id.tv_right);
		tvRight.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("身高体重自我维护");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_back:
				finish();
				break;
			case R.id.tv_right:
				morePopup(view);
				break;
			case R.id.add:
				if (menuPopup != null){
					menuPopup.dismiss();
				}
				// The add screen gets no dates; on RESULT_OK it triggers a reload that keeps the
				// current range.
				startActivityForResult(new Intent(HealthRecordMaintenanceHeightAndWeightActivity.this,HealthRecordMaintenanceHeightAndWeightAddActivity.class),ADD_REQUEST_CODE);
				break;
			case R.id.delete:
				if (menuPopup != null){
					menuPopup.dismiss();
				}
				// The delete screen receives the current range so it queries the same records
				// shown here.
				Intent intent = new Intent(HealthRecordMaintenanceHeightAndWeightActivity.this,HealthRecordMaintenanceHeightAndWeightDelActivity.class);
				intent.putExtra("startDate",startDate);
				intent.putExtra("endDate",endDate);
				startActivityForResult(intent,DEL_REQUEST_CODE);
				break;
			case R.id.dataListTextView:
				// Tab taps only move the pager; the tab styling follows in
				// onPageScrollStateChanged once the pager starts settling.
				fragmentLayoutViewPager.setCurrentItem(ONE);
				break;
			case R.id.tendTextView:
				fragmentLayoutViewPager.setCurrentItem(TWO);
				break;
		}
	}

	@Override
	public void onPageScrolled(int position, float v, int i1) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {

		}
		return false;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// The tab styling and currentFragment are updated only when a page is settling, not in
		// onPageSelected.
		if (state == ViewPager.SCROLL_STATE_SETTLING) {
			// While settling, getCurrentItem already reports the page being moved to. Recording it
			// in currentFragment here is what lets reloadActivity reopen the same tab.
			switch (fragmentLayoutViewPager.getCurrentItem()) {
				case ONE:
					dataListTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));				tendTextView.setBackgroundColor(getResources().getColor(R.color.white));
					dataListTextView.setTextAppearance(HealthRecordMaintenanceHeightAndWeightActivity.this, R.style.healthRecordTabSelectedTextStyle);
					tendTextView.setTextAppearance(HealthRecordMaintenanceHeightAndWeightActivity.this, R.style.healthRecordTabUnSelectedTextStyle);
					fragmentLayoutViewPager.setCurrentItem(ONE);
					currentFragment=ONE;
					break;
				case TWO:
					dataListTextView.setBackgroundColor(getResources().getColor(R.color.white));
					tendTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));
					dataListTextView.setTextAppearance(HealthRecordMaintenanceHeightAndWeightActivity.this, R.style.healthRecordTabUnSelectedTextStyle);
					tendTextView.setTextAppearance(HealthRecordMaintenanceHeightAndWeightActivity.this, R.style.healthRecordTabSelectedTextStyle);
					fragmentLayoutViewPager.setCurrentItem(TWO);
					currentFragment=TWO;
					break;
			}
		}
	}

	/**
	 * 右上角菜单
	 */
	private void morePopup(View view) {
		View menuView = LayoutInflater.from(HealthRecordMaintenanceHeightAndWeightActivity.this).inflate(R.layout.health_record_maintenance_menu_popupwindow, null);
		TextView add = (TextView) menuView.findViewById(R.id.add);
		TextView delete = (TextView)menuView.findViewById(R.id.delete);
		// Both entries route back to this activity's onClick, which dismisses menuPopup before
		// starting the chosen screen.
		add.setOnClickListener(this);
		delete.setOnClickListener(this);
		// 绑定选择对话框的布局
		int width = getWindowManager().getDefaultDisplay().getWidth();
		menuPopup = new PopupWindow(menuView, width / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		menuPopup.setOutsideTouchable(true);
		// A background drawable, here an empty one, is what lets a touch outside the popup dismiss
		// it on older Android releases.
		menuPopup.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));

		// setting the popupwindow display location
		menuPopup.showAsDropDown(view);
	}

	public void reloadActivity() {
		// The launching intent is reused with its extras overwritten by the current dates and
		// page, so the new instance's initParam reads these instead of computing defaults.
		Intent intent = getIntent();
		intent.putExtra("startDate", startDate);
		intent.putExtra("endDate", endDate);
		intent.putExtra("currentFragment",currentFragment);
		// The no-animation flag, together with overridePendingTransition(0, 0) after both the
		// start and the finish, makes the restart look like an in-place refresh.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
		overridePendingTransition(0, 0);
	}
}
