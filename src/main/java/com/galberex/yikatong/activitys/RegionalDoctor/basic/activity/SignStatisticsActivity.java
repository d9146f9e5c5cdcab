/*
 * Shows signed-resident statistics as two pager pages, a trend page at index 0 and a data-list
 * page at index 1, with a horizontal strip of resident tags above them for filtering. onCreate
 * reads the date range and starting page from the launching Intent, defaulting to one month ago
 * through today. It then builds the pager and the tag strip and requests the tag list for the
 * user's city code. Tapping a tag stores it in the static tagChange and asks the visible page's
 * fragment to refresh. When a page swipe settles, the tab styling and currentFragment are updated.
 * reloadActivity restarts the screen with the current dates and page after a
 * WorkStatisticsActivity launched for result returns RESULT_OK.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.HorizontalListViewAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.WorkStatisticsPagerAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.DoctorManageGetlistResidentTagsResult;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentTagsBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment.SignStatisticsPushDataFragment;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment.SignStatisticsPushTendFragment;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment.WorkStatisticsPushTendFragment;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.DateUtil;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.HorizontalListView;
import com.galberex.yikatong.view.ScrollIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 签约居民统计
 */
public class SignStatisticsActivity extends FragmentActivity implements
        View.OnClickListener, Handler.Callback, ViewPager.OnPageChangeListener {
    private FragmentManager fragmentManager;
    private ViewPager fragmentLayoutViewPager;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private WorkStatisticsPagerAdapter WorkStatisticsPagerAdapter;
    private ScrollIndicatorView stab_indicator;
    private TextView dataListTextView;
    private TextView tendTextView;

    private ImageView backimg;
    private TextView title;
    private TextView tvBack, tvTitle;
    /**
     * Default dates are produced in this yyyy-MM-dd form, while dates passed in the Intent are
     * kept exactly as given.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private String startDate;
    private String endDate;
    /**
     * Index of the page whose fragment is refreshed when a tag is picked; it is read from the
     * Intent, updated when a swipe settles, and handed back by reloadActivity.
     */
    private int currentFragment = ONE;
    /**
     * ONE and TWO are pager indices and match the order fragments are added to fragmentList:
     * tendFragment first, then dataFragment.
     */
    private static final int ONE = 0;
    private static final int TWO = 1;
    private HorizontalListView horizontalListView;
    private HorizontalListViewAdapter horizontalListViewAdapter;
    private SignStatisticsPushTendFragment tendFragment;
    private SignStatisticsPushDataFragment dataFragment;

    /**
     * The adapter is built over this same list object, so the tag request clears and refills it in
     * place and then calls notifyDataSetChanged instead of replacing it.
     */
    private final ArrayList<ResidentTagsBean> listTags = new ArrayList<>();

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

    private PopupWindow menuPopup;

    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.signstatistics);
        // user must be loaded before the tag request, which reads its city code.
        user = StoreMember.getInstance().getMember(this);
        initTitleInfo();
        initParam();
        initView();
        // The request comes after initView because its callback updates horizontalListViewAdapter.
        doHttpDoctorManagegetlistResidentTags();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空查询条件
        tagChange = "";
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
        Date today = new Date();
        // Intent extras win over defaults; with no extras, startDate is today moved back one month
        // by DateUtil.addMonths and endDate is today, both formatted by sdf.
        if (NaNN.isNotNull(getIntent().getStringExtra("startDate"))) {
            startDate = getIntent().getStringExtra("startDate");
        } else {
            //一月前的日期
            startDate = sdf.format(DateUtil.addMonths(today, -1));
        }
        if (NaNN.isNotNull(getIntent().getStringExtra("endDate"))) {
            endDate = getIntent().getStringExtra("endDate");
        } else {
            //今日
            endDate = sdf.format(today);
        }
        // Falls back to the trend page when the extra is absent; reloadActivity supplies it on
        // restart.
        currentFragment = getIntent().getIntExtra("currentFragment", ONE);
    }

    private void initView() {
        handler = new Handler(this);

        dataListTextView = (TextView) findViewById(R.id.dataListTextView);
        dataListTextView.setOnClickListener(this);
        tendTextView = (TextView) findViewById(R.id.tendTextView);
        tendTextView.setOnClickListener(this);


        tendFragment = new SignStatisticsPushTendFragment();
        dataFragment = new SignStatisticsPushDataFragment();

        // Adding order fixes the page indices: the trend fragment becomes page 0 and the data
        // fragment page 1.
        fragmentList.add(tendFragment);
        fragmentList.add(dataFragment);

        fragmentLayoutViewPager = (ViewPager) findViewById(R.id.fragmentLayoutViewPager);
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        WorkStatisticsPagerAdapter = new WorkStatisticsPagerAdapter(fragmentManager, fragmentList);
        fragmentLayoutViewPager.setAdapter(WorkStatisticsPagerAdapter);
        fragmentLayoutViewPager.setOnPageChangeListener(this);
        fragmentLayoutViewPager.setCurrentItem(currentFragment);

        // Styles the tabs to match the starting page: the tab of the shown page gets the blue
        // background and the selected text style. tendTextView belongs to ONE and dataListTextView
        // to TWO. Any other value leaves the styling untouched.
        switch (currentFragment) {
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
            default:
                break;
        }

        stab_indicator = (ScrollIndicatorView) findViewById(R.id.stab_indicator);
        horizontalListView = (HorizontalListView) findViewById(R.id.horizontalListView);
        // The adapter starts over the still-empty listTags; selecting position 0 highlights the
        // "全部" entry once the tags arrive.
        horizontalListViewAdapter = new HorizontalListViewAdapter(this, listTags, myOnClickListener);
        horizontalListView.setAdapter(horizontalListViewAdapter);
        horizontalListViewAdapter.setselectedPosition(0);
    }

    private void initTitleInfo() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvBack.setOnClickListener(this);
        tvTitle.setText("签约居民统计");

    }

    private void doHttpDoctorManagegetlistResidentTags() {
        // Asks for all tags with an empty first argument and the user's city code. Only a
        // successful call whose parsed flag is "0" updates the strip; otherwise the server's err
        // text is toasted. Parsing errors are printed and dropped.
        Retrofit.getApi().queryAllTag("", user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity tServiceBean, String msg) {
                if (isSuccess) {
                    try {
                        DoctorManageGetlistResidentTagsResult bean = JsonUtils.fromJson(tServiceBean.getData().toString(), DoctorManageGetlistResidentTagsResult.class);
                        if (bean != null && "0".equals(bean.flag)) {
                            listTags.clear();
                            // A synthetic "全部" entry, with the same text as name and id, is always
                            // placed first so position 0 means "no filter".
                            ResidentTagsBean bean1=new ResidentTagsBean();
                            bean1.tagName="全部";
                            bean1.tagId="全部";
                            listTags.add(bean1);
                            listTags.addAll(bean.data);
                            horizontalListViewAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(SignStatisticsActivity.this, bean.err, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }));

    }
    /**
     * Example: tapping "全部" sets tagChange to "", while any other tag name is stored as is. Then
     * only the fragment of the current page is told to reload.
     */
    private void filterDataByTag(String tag) {
        if ("全部".equals(tag)) {
            tagChange = "";
        } else {
            tagChange = tag;
        }
        if (currentFragment == ONE) {
            tendFragment.setlistdata();
        } else {
            dataFragment.setListdata();
        }
    }

    private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.text) {
                // The view's tag is cast to Integer and used both as the adapter's selected
                // position and as an index into listTags.
                int curSelectedPosition = (Integer) v.getTag();
                horizontalListViewAdapter.setselectedPosition(curSelectedPosition);
                filterDataByTag(listTags.get(curSelectedPosition).tagName);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The tab labels only move the pager; tab styling and currentFragment follow in
        // onPageScrollStateChanged.
        switch (v.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
            // Dismisses the popup when present, then opens WorkStatisticsActivity with the current
            // date range under DEL_REQUEST_CODE; the add branch opens it without extras under
            // ADD_REQUEST_CODE.
            case R.id.delete:
                if (menuPopup != null) {
                    menuPopup.dismiss();
                }
                Intent intentd = new Intent(this, WorkStatisticsActivity.class);
                intentd.putExtra("startDate", startDate);
                intentd.putExtra("endDate", endDate);
                startActivityForResult(intentd, DEL_REQUEST_CODE);
                break;
            case R.id.add:
                if (menuPopup != null) {
                    menuPopup.dismiss();
                }
                startActivityForResult(new Intent(this, WorkStatisticsActivity.class),
                        ADD_REQUEST_CODE);
                break;
            case R.id.dataListTextView:
                fragmentLayoutViewPager.setCurrentItem(TWO);
                break;
            case R.id.tendTextView:
                fragmentLayoutViewPager.setCurrentItem(ONE);
                break;
            default:
                break;
        }
    }

    Handler handler;

    /**
     * No message codes are handled; returning false leaves every message unconsumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

        }
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Acts only on the settling state, when getCurrentItem already names the target page. It
        // restyles both tabs and records currentFragment so later tag filters refresh the right
        // fragment.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            switch (fragmentLayoutViewPager.getCurrentItem()) {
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
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Left empty, so currentFragment changes only through the settling branch above.
     */
    @Override
    public void onPageSelected(int arg0) {
    }

    /**
     * Both codes lead to the same reload in onActivityResult; they differ only in how
     * WorkStatisticsActivity is launched.
     */
    private static final int DEL_REQUEST_CODE = 0;
    private static final int ADD_REQUEST_CODE = 1;

    /**
     * 带上当前日期和页签重新打开本页面
     */
    public void reloadActivity() {
        // Reuses the launching Intent, so its other extras survive while dates and page are
        // overwritten. The no-animation flag and the zero transitions around finish hide the
        // restart.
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

    /**
     * Public and static, so the value outlives this instance; filterDataByTag sets it and
     * onDestroy empties it.
     */
    public static String tagChange = "";
}
