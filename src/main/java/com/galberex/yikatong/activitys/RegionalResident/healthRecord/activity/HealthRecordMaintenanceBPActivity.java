/*
 * Shows blood pressure self-maintenance records on two pager tabs: a data list fragment and a
 * trend fragment. The date range and the selected tab come from intent extras. They default to the
 * span from one month ago to today, and to the first tab. The title's right button opens a popup
 * whose add and delete entries launch other activities for a result. A RESULT_OK from either makes
 * the activity restart itself, with its current range and tab written into its own intent. Tab
 * label styling follows the pager whenever it settles, and public getters and setters expose the
 * range strings.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.FragmentActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter.MyFrageStatePagerAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.fragment.HealthRecordMaintenanceBPDataFragment;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.fragment.HealthRecordMaintenanceBPTendFragment;
import com.galberex.yikatong.util.DateUtil;
import com.galberex.yikatong.util.NaNN;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：血压自我维护
 **/
public class HealthRecordMaintenanceBPActivity extends FragmentActivitySupport implements View.OnClickListener, Handler.Callback, ViewPager.OnPageChangeListener{
    // titleInfo
    private TextView tvBack;
    private TextView tvTitle;
    private TextView tvRight;

    private TextView dataListTextView;
    private TextView tendTextView;
    private ViewPager fragmentLayoutViewPager;
    private FragmentManager fragmentManager;
    private MyFrageStatePagerAdapter myFrageStatePagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    private HealthRecordMaintenanceBPDataFragment dataFragment;
    private HealthRecordMaintenanceBPTendFragment tendFragment;

    /**
     * Request codes only tell onActivityResult which launched activity returned; both lead to the
     * same reload.
     */
    private final static int DEL_REQUEST_CODE = 0;
    private final static int ADD_REQUEST_CODE = 1;

    /**
     * Formats the default range bounds as year-month-day strings in initParam.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Range bounds kept as formatted strings; filled in initParam, handed to the delete activity,
     * and carried into the restart intent by reloadActivity.
     */
    private String startDate;
    private String endDate;
    /**
     * Index of the selected pager page: ONE (0) is the data list and TWO (1) is the trend. It
     * matches the order in which fragments are added to fragmentList, and it is kept current so a
     * reload reopens the same tab.
     */
    private int currentFragment = 0;
    private static final int ONE = 0;
    private static final int TWO = 1;

    private Handler handler;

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
        setContentView(R.layout.health_record_maintenance_bp_activity);
        initTitleInfo();
        initParam();
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Add and delete results are handled the same way: the whole activity restarts instead of
        // refreshing the fragments, so both fragments are rebuilt with the unchanged range and
        // tab.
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
                break;
            default:
                break;
        }
    }

    /**
     * 初始化参数
     */
    private void initParam() {
        Date currentDate = new Date();
        // An extra that passes the NaNN check is used as is; otherwise the start defaults to
        // DateUtil.addMonths(now, -1) formatted with sdf, so a first launch shows roughly the last
        // month.
        if(NaNN.isNotNull(getIntent().getStringExtra("startDate"))){
            this.startDate = getIntent().getStringExtra("startDate");
        }else{
            this.startDate = sdf.format(DateUtil.addMonths(currentDate, -1));
        }
        if(NaNN.isNotNull(getIntent().getStringExtra("endDate"))){
            this.endDate = getIntent().getStringExtra("endDate");
        }else{
            this.endDate = sdf.format(currentDate);
        }
        // The first launch has no such extra and opens ONE; reloadActivity supplies the tab that
        // was showing.
        this.currentFragment = getIntent().getIntExtra("currentFragment", ONE);
    }

    /**
     * 初始化页面
     */
    private void initView() {
        this.handler = new Handler(this);

        dataListTextView = (TextView) findViewById(R.id.dataListTextView);
        dataListTextView.setOnClickListener(this);
        tendTextView = (TextView) findViewById(R.id.tendTextView);
        tendTextView.setOnClickListener(this);
        // The order of adding sets the pager positions: the data fragment at 0 and the trend
        // fragment at 1, which ONE and TWO rely on.
        dataFragment = new HealthRecordMaintenanceBPDataFragment();
        tendFragment = new HealthRecordMaintenanceBPTendFragment();
        fragmentList.add(dataFragment);
        fragmentList.add(tendFragment);
        fragmentLayoutViewPager = (ViewPager) findViewById(R.id.fragmentLayoutViewPager);
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        myFrageStatePagerAdapter = new MyFrageStatePagerAdapter(fragmentManager, fragmentList);
        fragmentLayoutViewPager.setAdapter(myFrageStatePagerAdapter);
        fragmentLayoutViewPager.setOnPageChangeListener(this);
        // Tab styling is set directly below, because otherwise it only changes when the pager
        // reaches the settling state. A value other than 0 or 1 leaves both tabs in their layout
        // styling.
        fragmentLayoutViewPager.setCurrentItem(currentFragment);

        switch (currentFragment){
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
            default:
                break;
        }
    }

    /**
     * 初始化标题控件
     */
    private void initTitleInfo() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("血压自我维护");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                morePopup(view);
                break;
            case R.id.add:
                // pop is assigned in morePopup, and the add and delete views exist only inside
                // that popup, so pop is already set when these cases run.
                pop.dismiss();
                Intent intent = new Intent(HealthRecordMaintenanceBPActivity.this, HealthRecordMaintenanceBPAddActivity.class);
                startActivityForResult(intent, ADD_REQUEST_CODE);
                break;
            case R.id.delete:
                pop.dismiss();
                Intent intentDel = new Intent(HealthRecordMaintenanceBPActivity.this, HealthRecordMaintenanceBPDelActivity.class);
                // The delete screen receives the range currently shown, so it works on the same
                // records.
                intentDel.putExtra("startDate", this.startDate);
                intentDel.putExtra("endDate", this.endDate);
                startActivityForResult(intentDel, DEL_REQUEST_CODE);
                break;
            case R.id.dataListTextView:
                fragmentLayoutViewPager.setCurrentItem(ONE);
                break;
            case R.id.tendTextView:
                fragmentLayoutViewPager.setCurrentItem(TWO);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        int what = message.what;
        return false;
    }

    //监听页面变更
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Restyling happens only on SETTLING. After a swipe is released or a tab tap starts a
        // smooth scroll, getCurrentItem already reports the target page, so the tab highlight
        // switches as the page slides.
        if(state == ViewPager.SCROLL_STATE_SETTLING){
            switch (fragmentLayoutViewPager.getCurrentItem()){
                case ONE:
                    dataListTextView.setBackgroundColor(getResources().getColor(R.color.blue_theme_color));
                    tendTextView.setBackgroundColor(getResources().getColor(R.color.white));
                    dataListTextView.setTextAppearance(this, R.style.healthRecordTabSelectedTextStyle);
                    tendTextView.setTextAppearance(this, R.style.healthRecordTabUnSelectedTextStyle);
                    fragmentLayoutViewPager.setCurrentItem(ONE);
                    // Recording the tab here is what lets reloadActivity reopen it after an add or
                    // delete.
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
                default:
                    break;
            }
        }
    }

    private PopupWindow pop;

    private void morePopup(View parent) {
        // 一个自定义的布局，作为显示的内容
        View popupView = LayoutInflater.from(this).inflate(R.layout.health_record_maintenance_menu_popupwindow, null);
        TextView addButton = (TextView) popupView.findViewById(R.id.add);
        TextView delButton = (TextView) popupView.findViewById(R.id.delete);

        addButton.setOnClickListener(this);
        delButton.setOnClickListener(this);

        // The popup is a third of the display width; for example, a 1080 px wide display gives 360
        // px.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        pop = new PopupWindow(popupView, width / 3, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        pop.setContentView(popupView);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // A background drawable is set along with outside-touchable and focusable, so touches
        // outside the popup can dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 70% while the popup is open; the dismiss listener sets
        // it back to 1.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        pop.showAsDropDown(parent);
        // Runs on every dismissal, whether from an outside touch or from the add or delete clicks,
        // so the window never stays dimmed.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                pop.dismiss();
            }
        });


        //点击弹窗外部时关闭弹窗
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch is consumed and closes the popup, which in turn fires the alpha
                // restore above.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pop.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 重新加载Activity
     */
    public void reloadActivity(){
        // The launching intent is reused so its other extras survive; only the range and the tab
        // are overwritten.
        Intent intent = getIntent();
        intent.putExtra("startDate", this.startDate);
        intent.putExtra("endDate", this.endDate);
        intent.putExtra("currentFragment", this.currentFragment);
        // The no-animation flag and overridePendingTransition(0, 0) after both startActivity and
        // finish make the restart look like an in-place refresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
    }
}
