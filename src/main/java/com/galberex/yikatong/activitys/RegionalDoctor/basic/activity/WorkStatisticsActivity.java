/*
 * Shows a two-page statistics screen in a ViewPager. Page 0 holds a WorkStatisticsPushTendFragment
 * reached through tendTextView, and page 1 holds a WorkStatisticsPushDataFragment reached through
 * dataListTextView. onCreate loads the stored user and sets the title, then initParam reads the
 * date range and starting page from the launching intent before initView builds the pager, so that
 * order matters. Tab clicks move the pager, and onPageScrollStateChanged restyles the tabs and
 * records the page. When a child launch of this same screen returns RESULT_OK, reloadActivity
 * restarts it with the current dates and page carried in its intent.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.WorkStatisticsPagerAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment.WorkStatisticsPushDataFragment;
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

/**
 * 推荐统计页面
 */
public class WorkStatisticsActivity extends FragmentActivitySupport implements
        View.OnClickListener, Handler.Callback, ViewPager.OnPageChangeListener {
    private PopupWindow menuPopup;
    private TextView tvBack;
    private TextView tvTitle;

    /**
     * Request codes for the two ways onClick relaunches this screen; onActivityResult treats both
     * the same and reloads on RESULT_OK.
     */
    private static final int DEL_REQUEST_CODE = 0, ADD_REQUEST_CODE = 1;

    /**
     * Pager indices: ONE is position 0, the tend fragment added first to fragmentList, and TWO is
     * position 1, the data fragment. Changing the add order in initView would swap which page each
     * tab styling block describes.
     */
    private static final int ONE = 0, TWO = 1;

    private TextView tendTextView, dataListTextView;
    private ViewPager fragmentLayoutViewPager;
    private Handler handler;
    User user;

    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private WorkStatisticsPagerAdapter WorkStatisticsPagerAdapter;
    private FragmentManager fragmentManager;

    private WorkStatisticsPushDataFragment dataFragment;
    private WorkStatisticsPushTendFragment tendFragment;
    /**
     * Range bounds as yyyy-MM-dd strings produced by sdf; exposed through the accessors below and
     * written back into the intent extras on reload.
     */
    private String startDate;
    private String endDate;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Page shown first and restored by reloadActivity; after start-up it is updated only when a
     * scroll settles.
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
        setContentView(R.layout.workstatistics);
        user = StoreMember.getInstance().getMember(this);
        initTitleInfo();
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

    /**
     * Takes startDate and endDate from the intent when NaNN.isNotNull accepts them; otherwise the
     * range runs from one month before now up to now, both formatted with sdf. A missing
     * currentFragment extra falls back to ONE, the tend page.
     */
    private void initParam() {
        Date date = new Date();
        if (NaNN.isNotNull(getIntent().getStringExtra("startDate"))) {
            startDate = getIntent().getStringExtra("startDate");
        } else {
            startDate = sdf.format(DateUtil.addMonths(date, -1));// 开始时间一个月前
        }
        if (NaNN.isNotNull(getIntent().getStringExtra("endDate"))) {
            endDate = getIntent().getStringExtra("endDate");
        } else {
            endDate = sdf.format(date);
        }
        currentFragment = getIntent().getIntExtra("currentFragment", ONE);
    }

    private void initView() {
        // The handler uses this activity as its callback, and handleMessage handles no message
        // types.
        handler = new Handler(this);

        dataListTextView = (TextView) findViewById(R.id.dataListTextView);
        dataListTextView.setOnClickListener(this);
        tendTextView = (TextView) findViewById(R.id.tendTextView);
        tendTextView.setOnClickListener(this);
        dataFragment = new WorkStatisticsPushDataFragment();
        tendFragment = new WorkStatisticsPushTendFragment();
        fragmentList.add(tendFragment);
        fragmentList.add(dataFragment);

        fragmentLayoutViewPager = (ViewPager) findViewById(R.id.fragmentLayoutViewPager);
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        WorkStatisticsPagerAdapter = new WorkStatisticsPagerAdapter(
                fragmentManager, fragmentList);
        fragmentLayoutViewPager.setAdapter(WorkStatisticsPagerAdapter);
        fragmentLayoutViewPager.setOnPageChangeListener(this);
        // The starting page is selected first. The switch then paints the matching tab blue with
        // the selected text style and the other tab white; a value other than ONE or TWO leaves
        // the tabs unstyled.
        fragmentLayoutViewPager.setCurrentItem(currentFragment);
        switch (currentFragment) {
        case ONE:
            dataListTextView.setBackgroundColor(getResources().getColor(
                    R.color.white));
            tendTextView.setBackgroundColor(getResources().getColor(
                    R.color.blue_theme_color));
            dataListTextView.setTextAppearance(this,
                    R.style.healthRecordTabUnSelectedTextStyle);
            tendTextView.setTextAppearance(this,
                    R.style.healthRecordTabSelectedTextStyle);
            fragmentLayoutViewPager.setCurrentItem(ONE);
            break;
        case TWO:
            dataListTextView.setBackgroundColor((getResources().getColor(
                    R.color.blue_theme_color)));
            tendTextView.setBackgroundColor(getResources().getColor(
                    R.color.white));
            dataListTextView.setTextAppearance(this,
                    R.style.healthRecordTabSelectedTextStyle);
            tendTextView.setTextAppearance(this,
                    R.style.healthRecordTabUnSelectedTextStyle);
            fragmentLayoutViewPager.setCurrentItem(TWO);
            break;

        default:
            break;
        }
    }

    private void initTitleInfo() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvBack.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        tvTitle.setText("推荐统计");
    }

    /**
     * The add and delete cases both dismiss the menu popup if one exists and start this same
     * activity for a result; only delete forwards the current date range. The two tab labels only
     * move the pager and leave restyling to onPageScrollStateChanged.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.add:
            if (menuPopup != null) {
                menuPopup.dismiss();
            }
            WorkStatisticsActivity.this.startActivityForResult(new Intent(
                    WorkStatisticsActivity.this,
                    WorkStatisticsActivity.class), ADD_REQUEST_CODE);
            break;
        case R.id.tv_back:
            finish();
            break;
        case R.id.delete:
            if (menuPopup != null) {
                menuPopup.dismiss();
            }
            Intent intent = new Intent(WorkStatisticsActivity.this,
                    WorkStatisticsActivity.class);
            intent.putExtra("startDate", startDate);
            intent.putExtra("endDate", endDate);
            startActivityForResult(intent, DEL_REQUEST_CODE);
            break;
        case R.id.dataListTextView:
            fragmentLayoutViewPager.setCurrentItem(TWO);
            break;
        case R.id.tendTextView:
            fragmentLayoutViewPager.setCurrentItem(ONE);
            break;

        }

    }

    /**
     * Returning false reports every message as not consumed.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
        }
        return false;

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Restyles only when a scroll enters the settling state, by which point getCurrentItem
        // already reports the destination page.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            switch (fragmentLayoutViewPager.getCurrentItem()) {
            case ONE:
                dataListTextView.setBackgroundColor(getResources().getColor(
                        R.color.white));
                tendTextView.setBackgroundColor(getResources().getColor(
                        R.color.blue_theme_color));
                dataListTextView
                        .setTextAppearance(this,
                                R.style.healthRecordTabUnSelectedTextStyle);
                tendTextView.setTextAppearance(this,
                        R.style.healthRecordTabSelectedTextStyle);
                fragmentLayoutViewPager.setCurrentItem(ONE);
                currentFragment = ONE;
                break;
            case TWO:
                dataListTextView.setBackgroundColor((getResources().getColor(
                        R.color.blue_theme_color)));
                tendTextView.setBackgroundColor(getResources().getColor(
                        R.color.white));
                dataListTextView.setTextAppearance(this,
                        R.style.healthRecordTabSelectedTextStyle
                        );
                tendTextView.setTextAppearance(this,
                        R.style.healthRecordTabUnSelectedTextStyle);
                fragmentLayoutViewPager.setCurrentItem(TWO);               
                currentFragment =TWO;
                // Each time the pager settles on the data page, dataFragment is asked to load its
                // data again.
                dataFragment.setdata();
                Log.e("TAG", "调用");
                break;

            }

        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Restarts this screen in place. The current intent is reused with the dates and page written
     * back as extras so that initParam restores them. Animations are suppressed for the new start
     * through the no-animation flag and the first overridePendingTransition, and for finishing
     * this instance through the second.
     */
    public void reloadActivity() {
        Intent intent = getIntent();
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("currentFragment", currentFragment);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
    }
}
