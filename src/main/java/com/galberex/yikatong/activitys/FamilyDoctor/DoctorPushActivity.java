/*
 * Hosts two tabbed pages for the doctor whose id arrives in the "tag_text" extra, and finishes at
 * once if that id is empty. onCreate looks up the views, wires the back button and then builds an
 * IndicatorViewPager that joins the tab indicator to the pager. The inner adapter gives each tab a
 * label and background and creates each page's fragment, handing every fragment the doctor id
 * under the same "tag_text" key.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.fragment.MessageGroupChatListFragment;
import com.galberex.yikatong.activitys.FamilyDoctor.fragment.NewsRecommendFragment;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.NoScrollViewPager;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.view.FixedIndicatorView;
import com.galberex.yikatong.view.IndicatorViewPager;

/**
 * 医生推荐
 */
public class DoctorPushActivity extends FragmentActivity {
    private TextView                    back_ibt,               //返回按钮
            community_office_title;                                //标题

    private IndicatorViewPager           indicatorViewPager;
    private NoScrollViewPager            messagelog_viewPager;
    private FixedIndicatorView           messagelog_indicator;
    private DoctorPushActivity.FramgmentPagerAdapter mAdapter;
    /**
     * Non-empty once onCreate returns normally; read by the adapter whenever a page fragment is
     * created.
     */
    private String                      doctorId;

    /**
     * 监听
     */
    private View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back://返回按钮
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_push_activity_lay);
        doctorId = getIntent().getStringExtra("tag_text");
        // Both null and empty ids end the screen before any view is set up.
        if (TextUtils.isEmpty(doctorId)) {
            ToastUtil.makeShortToast(this, "数据异常");
            finish();
            return;
        }
        initView();
        initListener();
        initDate();
    }

    private void initView() {
        messagelog_indicator = (FixedIndicatorView) findViewById(R.id.messagelog_indicator);
        messagelog_viewPager = (NoScrollViewPager) findViewById(R.id.messagelog_viewPager);
        back_ibt = (TextView) findViewById(R.id.tv_back);
        community_office_title = (TextView) findViewById(R.id.tv_title);
        community_office_title.setText("医生推荐");
    }

    private void initListener() {
        back_ibt.setOnClickListener(MyOnClickListener);
    }

    //导入viewpager的数据
    private void initDate() {
        // A limit of 2 keeps up to two pages on each side of the current one, so with only two
        // pages both stay alive while switching.
        messagelog_viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(messagelog_indicator, messagelog_viewPager);
        mAdapter = new DoctorPushActivity.FramgmentPagerAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(mAdapter);
    }

    private class FramgmentPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * Tab labels indexed by position; the array length must match getCount.
         */
        private final int[] inticatorText = { R.string.messagelog_tab1,
                R.string.messagelog_tab2 };

        public FramgmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Fixed at two, matching the label array and the two fragment branches below.
            return 2;
        }

        @Override
        public View getViewForTab(int position, View convertView,
                                  ViewGroup container) {
            // A passed-in convertView is reused, so only a missing one is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(DoctorPushActivity.this)
                        .inflate(R.layout.messagelog_tab_view, container, false);
            }
            TextView textView = (TextView) convertView
                    .findViewById(R.id.tab_text);
            // The first tab gets the left tab background and the second the right one.
            if (position == 0) {
                textView.setBackgroundResource(R.drawable.common_tab_left);
            } else if (position == 1) {
                textView.setBackgroundResource(R.drawable.common_tab_right);
            }
            textView.setText(inticatorText[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = null;
            // Each page gets its own bundle carrying the doctor id under "tag_text".
            Bundle bundle = new Bundle();
            bundle.putString("tag_text", doctorId);
            // Only positions 0 and 1 create a fragment, so getCount must not exceed 2 or
            // setArguments would be called on null.
            if (position == 0) {
                fragment = new NewsRecommendFragment();
            } else if (position == 1) {
                fragment = new MessageGroupChatListFragment();
            }
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
