/*
 * Hosts two swipeable consultation statistics pages: a trend page at index 0 and a data list page
 * at index 1. Two tab labels or a swipe switch between them. The date range defaults to the last
 * month up to today unless intent extras supply it, and public getters and setters expose it. Tab
 * colours and text styles are set in initView and again each time a scroll settles. After an add
 * or delete screen returns RESULT_OK, reloadActivity restarts this activity with the current range
 * and page.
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
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.WorkStatisticsPagerAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment.AskStatisticsPushDataFragment;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment.AskStatisticsPushTendFragment;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment.WorkStatisticsPushTendFragment;
import com.galberex.yikatong.activitys.RegionalResident.basic.FragmentActivitySupport;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.util.DateUtil;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AskStatisticsActivity extends FragmentActivitySupport implements View.OnClickListener,Handler.Callback,ViewPager.OnPageChangeListener{
    User user;//用户实例
    private Handler handler;
    private TextView tvTitle;
    private TextView tvBack;
    private ViewPager fragmentLayoutViewPager;
    private FragmentManager fragmentManager; // 内嵌的fragment的管理者
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private WorkStatisticsPagerAdapter WorkStatisticsPagerAdapter;
    private PopupWindow menuPopup;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private String startDate,endDate;//开始日期，结束日期
    private TextView dataListTextView,tendTextView; //统计数据列表，统计数据趋势
    private AskStatisticsPushTendFragment tendFragment;//统计趋势
    private AskStatisticsPushDataFragment dataFragment;//统计数据列表
    /**
     * ONE is the trend page and TWO the data list page, matching the order in which initView adds
     * them to fragmentList.
     */
    private static final int ONE = 0,TWO = 1;
    /**
     * Tell onActivityResult which WorkStatisticsActivity launch has returned.
     */
    private static final int DEL_REQUEST_CODE = 0, ADD_REQUEST_CODE = 1;
    /**
     * Kept current by onPageScrollStateChanged so reloadActivity can reopen on the same page.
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
        this.setContentView(R.layout.workstatistics);
        user = StoreMember.getInstance().getMember(this);// get user
        initTitleInfo();
        initParam();
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes do the same thing: reload only when the result is RESULT_OK.
        switch (requestCode) {
            case DEL_REQUEST_CODE:
                if(resultCode == RESULT_OK){
                    reloadActivity();
                }
                break;
            case ADD_REQUEST_CODE:
                if(resultCode == RESULT_OK){
                    reloadActivity();
                }
        }
    }
    /**
     * 获取前页面传递过来的参数信息
     */
    private void initParam(){
        // With no extras, startDate is one month before now and endDate is today, both formatted
        // as yyyy-MM-dd by sdf.
        Date d = new Date();
        // Extras win whenever NaNN.isNotNull accepts them, so a reload keeps the range the user
        // had.
        if(NaNN.isNotNull(getIntent().getStringExtra("startDate"))){
            this.startDate = getIntent().getStringExtra("startDate");
        }else{
            this.startDate = sdf.format(DateUtil.addMonths(d,-1));
        }
        if(NaNN.isNotNull(getIntent().getStringExtra("endDate"))){
            this.endDate = getIntent().getStringExtra("endDate");
        }else{
            this.endDate = sdf.format(d);
        }
        // Defaults to the trend page when no page index was passed.
        this.currentFragment = getIntent().getIntExtra("currentFragment",ONE);
    }
    /**
     * 初始化页面控件
     */
    private void initView(){
        handler = new Handler(this);
        dataListTextView = (TextView) findViewById(R.id.dataListTextView);
        dataListTextView.setOnClickListener(this);
        tendTextView = (TextView) findViewById(R.id.tendTextView);
        tendTextView.setOnClickListener(this);
        dataFragment = new AskStatisticsPushDataFragment();
        tendFragment = new AskStatisticsPushTendFragment();
        // The add order sets the page indexes: tendFragment at 0 and dataFragment at 1. The ONE
        // and TWO constants and the tab handlers rely on it.
        fragmentList.add(tendFragment);
        fragmentList.add(dataFragment);
        fragmentLayoutViewPager = (ViewPager) findViewById(R.id.fragmentLayoutViewPager);//内嵌的fragment的容器
        if(fragmentManager==null){
            //初始化viewpager和fragment
            fragmentManager = getSupportFragmentManager();  // 实例化fragment管理者
        }
        WorkStatisticsPagerAdapter  = new WorkStatisticsPagerAdapter(fragmentManager,fragmentList);
        fragmentLayoutViewPager.setAdapter(WorkStatisticsPagerAdapter);
        fragmentLayoutViewPager.setOnPageChangeListener(this);
        fragmentLayoutViewPager.setCurrentItem(currentFragment);
        // The selected tab gets the blue theme background and the selected text style; a
        // currentFragment outside 0 and 1 leaves the tabs as the layout defines them.
        switch (currentFragment){
            case ONE:
                dataListTextView.setBackgroundColor(getResources().getColor(R.color.white));
                tendTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));
                dataListTextView.setTextAppearance(this, R.style.healthRecordTabUnSelectedTextStyle);
                tendTextView.setTextAppearance(this, R.style.healthRecordTabSelectedTextStyle);
                fragmentLayoutViewPager.setCurrentItem(ONE);
                break;
            case TWO:
                dataListTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));
                tendTextView.setBackgroundColor(getResources().getColor(R.color.white));
                dataListTextView.setTextAppearance(this, R.style.healthRecordTabSelectedTextStyle);
                tendTextView.setTextAppearance(this, R.style.healthRecordTabUnSelectedTextStyle);
                fragmentLayoutViewPager.setCurrentItem(TWO);
                break;
        }
    }
    /**
     * 初始化标题
     */
    private void initTitleInfo(){
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvTitle.setText("咨询统计");
    }
    /*
       处理事件监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The data list tab opens page TWO and the trend tab opens page ONE.
            case R.id.dataListTextView:
                fragmentLayoutViewPager.setCurrentItem(TWO);
                break;
            case R.id.tendTextView:
                fragmentLayoutViewPager.setCurrentItem(ONE);
                break;
            case R.id.tv_back:
                this.finish();
                break;
            // Add and delete both open WorkStatisticsActivity, dismissing menuPopup first if it
            // exists; only delete passes the current date range.
            case R.id.add:
                if(menuPopup!=null){
                    menuPopup.dismiss();
                }
                Intent addItent = new Intent(this,WorkStatisticsActivity.class);
                startActivityForResult(addItent,ADD_REQUEST_CODE);
                break;
            case R.id.delete:
                if(menuPopup!=null){
                    menuPopup.dismiss();
                }
                Intent delItent = new Intent(this,WorkStatisticsActivity.class);
                delItent.putExtra("startDate",startDate);
                delItent.putExtra("endDate",endDate);
                startActivityForResult(delItent,DEL_REQUEST_CODE);
                break;
        }
    }
    @Override
    public boolean handleMessage(Message msg) {
        int ret = msg.what;
        return false;
    }
        /*
       翻阅fragment切换中间状态
        */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    /*
    翻阅fragment切换
     */
    @Override
    public void onPageSelected(int position) {
    }
    /*
    翻阅fragment切换状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // Tab styling waits for SCROLL_STATE_SETTLING, when getCurrentItem already holds the
        // target page, whether the move came from a swipe or from a tab click.
        if(state == fragmentLayoutViewPager.SCROLL_STATE_SETTLING){
            switch (fragmentLayoutViewPager.getCurrentItem()){
                case ONE:
                    dataListTextView.setBackgroundColor(getResources().getColor(R.color.white));
                    tendTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));
                    dataListTextView.setTextAppearance(this, R.style.healthRecordTabUnSelectedTextStyle);
                    tendTextView.setTextAppearance(this, R.style.healthRecordTabSelectedTextStyle);
                    fragmentLayoutViewPager.setCurrentItem(ONE);
                    currentFragment = ONE;
                    break;
                case TWO:
                    dataListTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));
                    tendTextView.setBackgroundColor(getResources().getColor(R.color.white));
                    dataListTextView.setTextAppearance(this, R.style.healthRecordTabSelectedTextStyle);
                    tendTextView.setTextAppearance(this, R.style.healthRecordTabUnSelectedTextStyle);
                    fragmentLayoutViewPager.setCurrentItem(TWO);
                    currentFragment = TWO;
                    // The data list fragment's setdata is called each time its page settles; the
                    // trend page has no such call.
                    dataFragment.setdata();
                    break;
            }
        }
    }
    /**
     * 刷新界面
     */
    public void reloadActivity(){
        // Reuses the intent that started this activity and overwrites its extras with the current
        // state, so initParam restores the same range and page.
        Intent intent = getIntent();
        intent.putExtra("startDate",startDate);
        intent.putExtra("endDate",endDate);
        intent.putExtra("currentFragment",currentFragment);
        // The no-animation flag and the two overridePendingTransition(0, 0) calls stop the restart
        // from playing open and close transitions.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
    }
}
