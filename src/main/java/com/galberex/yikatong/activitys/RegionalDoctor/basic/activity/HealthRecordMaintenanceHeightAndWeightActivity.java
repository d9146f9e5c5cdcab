/*
 * Shows a resident's height and weight records on two swipeable pages, a data list and a trend
 * view, with two tab labels above the pager whose colours and text styles follow the selected
 * page. onCreate runs initTitleInfo, initParam and initView in that order, because initView reads
 * the page index that initParam loads. The date range comes from intent extras or defaults to the
 * month ending today, and public getters and setters expose it. When a child screen returns
 * RESULT_OK, reloadActivity restarts this screen with the current range and page, which rebuilds
 * both fragments.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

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
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment.HealthRecordMaintenanceHeightAndWeightDataFragment;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment.HealthRecordMaintenanceHeightAndWeightTendFragment;
import com.galberex.yikatong.activitys.RegionalResident.basic.FragmentActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter.MyFrageStatePagerAdapter;
import com.galberex.yikatong.util.DateUtil;
import com.galberex.yikatong.util.NaNN;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HealthRecordMaintenanceHeightAndWeightActivity extends FragmentActivitySupport
                           implements View.OnClickListener, Handler.Callback, ViewPager.OnPageChangeListener {

    private TextView tvBack;
    private TextView tvTitle;

    /**
     * Request codes matched in onActivityResult; either code with RESULT_OK triggers
     * reloadActivity, while any other code or result is ignored.
     */
    private static final int DEL_REQUEST_CODE = 0;
    private static final int     ADD_REQUEST_CODE = 1;

    private ViewPager fragmentLayoutViewPager;
    private HealthRecordMaintenanceHeightAndWeightDataFragment dataFragment;
    private HealthRecordMaintenanceHeightAndWeightTendFragment tendFragment;
    private MyFrageStatePagerAdapter myFrageStatePagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;

    private TextView dataListTextView;
    private TextView tendTextView;
    private PopupWindow menuPopup;
    private Handler handler;

    /**
     * Formats the default range bounds as zero-padded year-month-day strings.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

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
    /**
     * Range bounds set in initParam and written back into the intent by reloadActivity, so they
     * survive a reload.
     */
    private String startDate;
    private String endDate;

    /**
     * Index of the page shown; it is read from extras in initParam, updated in
     * onPageScrollStateChanged and saved by reloadActivity.
     */
    private int currentFragment = ONE;

    /**
     * Page indices that match the order in which initView adds the fragments to fragmentList: the
     * data list at 0, the trend at 1.
     */
    private static final int ONE = 0;
    private static final int TWO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_record_maintenance_height_weight_doctor_activity);
        initTitleInfo();
        // Must run before initView, which positions the pager from currentFragment.
        initParam();
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case DEL_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    reloadActivity();
                }
                break;
            case ADD_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    reloadActivity();
                }
                break;
            default:
                break;
        }
    }

    private void initParam() {
        Date date = new Date();
        // Either bound falls back to a default when its extra is missing or NaNN.isNotNull rejects
        // it, so a fresh launch gets the window from DateUtil.addMonths(date, -1) up to today.
        if(NaNN.isNotNull(getIntent().getStringExtra("startDate"))){
            startDate = getIntent().getStringExtra("startDate");
        }else{
            startDate = sdf.format(DateUtil.addMonths(date, -1));
        }
        if(NaNN.isNotNull(getIntent().getStringExtra("endDate"))){
            endDate = getIntent().getStringExtra("endDate");
        }else{
            endDate = sdf.format(date);
        }
        // Without the extra, for example on first launch, the data-list page is shown.
        currentFragment = getIntent().getIntExtra("currentFragment",ONE);
    }

    private void initView() {

        handler = new Handler(this);

        /** 标题切换 **/
        dataListTextView = (TextView) findViewById(R.id.dataListTextView);
        dataListTextView.setOnClickListener(this);
        tendTextView = (TextView) findViewById(R.id.tendTextView);
        tendTextView.setOnClickListener(this);

        /** Fragment数据**/
        dataFragment = new HealthRecordMaintenanceHeightAndWeightDataFragment();
        tendFragment = new HealthRecordMaintenanceHeightAndWeightTendFragment();
        fragmentList.add(dataFragment);
        fragmentList.add(tendFragment);

        /** Fragment处理 **/
        fragmentLayoutViewPager = (ViewPager)findViewById(R.id.fragmentLayoutViewPager);
        if(fragmentManager==null) {
            fragmentManager = getSupportFragmentManager();
        }
        // The adapter receives the list in the order data then trend, so page positions line up
        // with ONE and TWO.
        myFrageStatePagerAdapter = new MyFrageStatePagerAdapter(fragmentManager, fragmentList);
        fragmentLayoutViewPager.setAdapter(myFrageStatePagerAdapter);
        fragmentLayoutViewPager.setOnPageChangeListener(this);
        // The switch styles the tabs for the starting page here, because the scroll-state callback
        // restyles them only after the pager moves.
        fragmentLayoutViewPager.setCurrentItem(currentFragment);
        switch (currentFragment) {
            case ONE:
                dataListTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));
                tendTextView.setBackgroundColor(getResources().getColor(R.color.white));
                dataListTextView.setTextAppearance(this,R.style.healthRecordTabSelectedTextStyle);
                tendTextView.setTextAppearance(this,R.style.healthRecordTabUnSelectedTextStyle);
                fragmentLayoutViewPager.setCurrentItem(ONE);
                break;
            case TWO:
                dataListTextView.setBackgroundColor(getResources().getColor(R.color.white));
                tendTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));
                dataListTextView.setTextAppearance(this, R.style.healthRecordTabUnSelectedTextStyle);
                tendTextView.setTextAppearance(this, R.style.healthRecordTabSelectedTextStyle);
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
        tvTitle.setText("身高体重信息");
    }

    @Override
    public void onClick(View v) {
        // Tab clicks only move the pager; the tab colours and styles are changed by
        // onPageScrollStateChanged.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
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
        // No message type is handled, so every message falls through and false is returned.
        switch (msg.what){
            default:
                break;
        }
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Acts when the pager starts settling, so the tabs are restyled before the animation ends.
        // It records the page in currentFragment so that a later reloadActivity reopens the same
        // page.
        if(state == ViewPager.SCROLL_STATE_SETTLING){
            switch (fragmentLayoutViewPager.getCurrentItem()){
                case ONE:
                    dataListTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));
                    tendTextView.setBackgroundColor(getResources().getColor(R.color.white));
                    dataListTextView.setTextAppearance(this,R.style.healthRecordTabSelectedTextStyle);
                    tendTextView.setTextAppearance(this,R.style.healthRecordTabUnSelectedTextStyle);
                    fragmentLayoutViewPager.setCurrentItem(ONE);
                    currentFragment = ONE;
                    break;
                case TWO:
                    dataListTextView.setBackgroundColor(getResources().getColor(R.color.white));
                    tendTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));
                    dataListTextView.setTextAppearance(this,R.style.healthRecordTabUnSelectedTextStyle);
                    tendTextView.setTextAppearance(this,R.style.healthRecordTabSelectedTextStyle);
                    fragmentLayoutViewPager.setCurrentItem(TWO);
                    currentFragment = TWO;
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 重绘活动
     */
    public void reloadActivity() {
        // Reusing the launching intent keeps its original extras, such as the resident id, while
        // the range and page extras are overwritten with the current values.
        Intent intent = getIntent();
        intent.putExtra("startDate",startDate);
        intent.putExtra("endDate",endDate);
        intent.putExtra("currentFragment",currentFragment);
        // The no-animation flag and overridePendingTransition(0, 0) after both startActivity and
        // finish keep the restart from showing any transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
    }
}
