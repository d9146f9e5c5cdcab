/*
 * Hosts the blood sugar self-maintenance screen: a two-page ViewPager holding a data list fragment
 * and a trend fragment, two tab labels kept in step with the pager, and a popup menu for adding
 * and deleting readings. initParam takes the date range and starting page from the launching
 * intent, defaulting to the last month and the list page, and initView builds the pager from those
 * values. Add and delete open child activities for a result. On RESULT_OK, reloadActivity restarts
 * this screen with the same range and page, so the fragments are rebuilt.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity;

import android.app.ActionBar;
import android.app.Activity;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.FragmentActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter.MyFrageStatePagerAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.fragment.HealthRecordMaintenanceBGDataFragment;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.fragment.HealthRecordMaintenanceBGTendFragment;
import com.galberex.yikatong.util.DateUtil;
import com.galberex.yikatong.util.NaNN;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 血糖自我维护首页
 */
public class HealthRecordMaintenanceBGActivity extends FragmentActivitySupport implements View.OnClickListener, Handler.Callback, ViewPager.OnPageChangeListener {
    //标题变量
    private TextView tvBack;
    private TextView tvTitle;
    //标题右边文本
    private TextView tvRight;
    //标签页文本
    private TextView dataListTextView, tendTextView;


    /**
     * Pager pages in index order; its size, two, is the page count.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    //滑动布局
    private ViewPager fragmentLayoutViewPager;
    //数据列表页
    private HealthRecordMaintenanceBGDataFragment dataFragment;
    //趋势图页
    private HealthRecordMaintenanceBGTendFragment tendFragment;


    private FragmentManager fragmentManager;
    private MyFrageStatePagerAdapter myFrageStatePagerAdapter;
    private Handler handler;
    /**
     * Pager indices: the list fragment is added first and the trend fragment second, so ONE is 0
     * and TWO is 1.
     */
    private static final int ONE = 0;
    private static final int TWO = 1;
    /**
     * Request codes that tell onActivityResult which child activity returned; they only need to
     * differ from each other.
     */
    private static final int ADD_REQUEST_CODE = 1;
    private static final int DEL_REQUEST_CODE = 0;

    private PopupWindow menuPopup;

    //记录开始结束时间
    private String startDate;
    private String endDate;
    /**
     * Dates are kept as year-month-day strings in this pattern, both for the defaults and for the
     * extras passed to the delete screen.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    //当前显示的fragment页，默认为第0页
    private int currentFragment = 0;

    /**
     * The date range getters and setters are public, so other code holding this activity can read
     * or change the range that reloadActivity and the delete screen pass on.
     */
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
        setContentView(R.layout.health_record_maintenance_bg_activity);
        initTitleInfo();
        // initParam must come before initView, which reads currentFragment to pick the first page
        // and the tab styles.
        initParam();
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and delete are handled the same way: a RESULT_OK return reloads the screen, while
        // cancelled results and other request codes change nothing.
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
        }
    }


    private void initParam() {
        //初始化开始结束时间
        Date currentDate = new Date();
        // reloadActivity sets these extras. Without them, as on a first launch, the range defaults
        // to one month before now through now.
        if (NaNN.isNotNull(getIntent().getStringExtra("startDate"))) {
            startDate = getIntent().getStringExtra("startDate");
        } else {
            //如果不带开始时间，则默认为一个月前
            startDate = sdf.format(DateUtil.addMonths(currentDate, -1));
        }
        if (NaNN.isNotNull(getIntent().getStringExtra("endDate"))) {
            endDate = getIntent().getStringExtra("endDate");
        } else {
            //如果不带结束时间，则默认为当前时间
            endDate = sdf.format(currentDate);
        }
        //当前显示的fragment，默认为数据列表页
        currentFragment = getIntent().getIntExtra("currentFragment", ONE);
    }

    private void initView() {
        handler = new Handler(this);
        //标签选项列表
        dataListTextView = (TextView) findViewById(R.id.dataListTextView);
        dataListTextView.setOnClickListener(this);
        tendTextView = (TextView) findViewById(R.id.tendTextView);
        tendTextView.setOnClickListener(this);


        //数据列表页
        dataFragment = new HealthRecordMaintenanceBGDataFragment();
        //趋势图页
        tendFragment = new HealthRecordMaintenanceBGTendFragment();




        fragmentList.add(dataFragment);
        fragmentList.add(tendFragment);

        //滑动页
        fragmentLayoutViewPager = (ViewPager) findViewById(R.id.fragmentLayoutViewPager);
        // The manager is fetched only once; the state pager adapter uses it to hold the two
        // fragments.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        myFrageStatePagerAdapter = new MyFrageStatePagerAdapter(fragmentManager, fragmentList);
        fragmentLayoutViewPager.setAdapter(myFrageStatePagerAdapter);
        fragmentLayoutViewPager.setOnPageChangeListener(this);
        //定位当前显示页
        fragmentLayoutViewPager.setCurrentItem(currentFragment);
        switch (currentFragment) {
            case ONE:
                dataListTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));
                tendTextView.setBackgroundColor(getResources().getColor(R.color.white));
                dataListTextView.setTextAppearance(this, R.style.healthRecordTabSelectedTextStyle);
                tendTextView.setTextAppearance(this, R.style.healthRecordTabUnSelectedTextStyle);
                fragmentLayoutViewPager.setCurrentItem(ONE);
                break;
            case TWO:
                dataListTextView.setBackgroundColor(getResources().getColor(R.color.white));
                tendTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));
                dataListTextView.setTextAppearance(this, R.style.healthRecordTabUnSelectedTextStyle);
                tendTextView.setTextAppearance(this, R.style.healthRecordTabSelectedTextStyle);
                fragmentLayoutViewPager.setCurrentItem(TWO);
                break;
        }
    }

    private void initTitleInfo() {
        //定义返回按钮
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        //右上角按钮
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("血糖自我维护");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:// 返回
                finish();
                break;
            case R.id.tv_right://右上角更多按钮
                morePopup(v);
                break;
            case R.id.dataListTextView:
                //点击选中当前布局
                fragmentLayoutViewPager.setCurrentItem(ONE);
                break;
            case R.id.tendTextView:
                //点击选中当前布局
                fragmentLayoutViewPager.setCurrentItem(TWO);
                break;
            // add and delete are ids inside the popup, whose views morePopup wires to this
            // listener; the popup is dismissed before the child screen opens.
            case R.id.add:
                if (menuPopup != null) {
                    menuPopup.dismiss();
                }
                startActivityForResult(new Intent(HealthRecordMaintenanceBGActivity.this, HealthRecordMaintenanceBGAddActivity.class), ADD_REQUEST_CODE);
                break;
            case R.id.delete:
                if (menuPopup != null) {
                    menuPopup.dismiss();
                }
                Intent intent = new Intent(HealthRecordMaintenanceBGActivity.this, HealthRecordMaintenanceBGDelActivity.class);
                // The delete screen receives the same date range this screen was opened or
                // reloaded with.
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                startActivityForResult(intent, DEL_REQUEST_CODE);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

        }
        // No message codes are handled; returning false lets the Handler's own handling run.
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) { }

    /**
     * Callback invoked when the scroll state changes.
     *
     * @param state The new scroll state.
     * @see ViewPager#SCROLL_STATE_IDLE
     * @see ViewPager#SCROLL_STATE_DRAGGING
     * @see ViewPager#SCROLL_STATE_SETTLING
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // Tabs are restyled when the pager starts settling, reading getCurrentItem, which by then
        // holds the page being moved to. currentFragment is saved here so reloadActivity reopens
        // on this page.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            switch (fragmentLayoutViewPager.getCurrentItem()) {
                case ONE:
                    dataListTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));
                    tendTextView.setBackgroundColor(getResources().getColor(R.color.white));
                    dataListTextView.setTextAppearance(this, R.style.healthRecordTabSelectedTextStyle);
                    tendTextView.setTextAppearance(this, R.style.healthRecordTabUnSelectedTextStyle);
                    fragmentLayoutViewPager.setCurrentItem(ONE);
                    currentFragment = ONE;
                    break;
                case TWO:
                    dataListTextView.setBackgroundColor(getResources().getColor(R.color.white));
                    tendTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));
                    dataListTextView.setTextAppearance(this, R.style.healthRecordTabUnSelectedTextStyle);
                    tendTextView.setTextAppearance(this, R.style.healthRecordTabSelectedTextStyle);
                    fragmentLayoutViewPager.setCurrentItem(TWO);
                    currentFragment = TWO;
                    break;
            }
        }
    }

    /***
     * 弹出更多选项菜单
     *
     * @param view 菜单锚点视图
     */
    private void morePopup(View view) {
        final View popupView = LayoutInflater.from(HealthRecordMaintenanceBGActivity.this).inflate(R.layout.health_record_maintenance_menu_popupwindow, null);
        TextView addView = (TextView) popupView.findViewById(R.id.add);
        TextView deleteView = (TextView) popupView.findViewById(R.id.delete);
        addView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        // The menu is a third of the screen width, e.g. 360 px on a 1080 px display, and it is
        // focusable so it takes touch input.
        int mPopupWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        // A new popup replaces menuPopup each time the menu opens, so dismiss in onClick acts on
        // the latest one.
        menuPopup = new PopupWindow(popupView, mPopupWindowWidth / 3, ActionBar.LayoutParams.WRAP_CONTENT, true);

        // 设置空白处可点击
        menuPopup.setOutsideTouchable(true);
        // 设置背景透明
        menuPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Shown directly below the anchor, which is the tapped title-bar view.
        menuPopup.showAsDropDown(view);
    }

    public void reloadActivity() {
        //重新启动该activity并销毁当前activity
        Intent intent = getIntent();
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("currentFragment", currentFragment);
        // The no-animation flag covers starting the new instance, and overridePendingTransition(0,
        // 0) after both startActivity and finish suppresses the enter and exit transitions, so the
        // reload looks like an in-place refresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        //不带页面切换动画
        overridePendingTransition(0, 0);
        finish();
        //不带页面切换动画
        overridePendingTransition(0, 0);
    }
}
