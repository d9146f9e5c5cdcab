/*
 * Shows the bill-record screen as two swipeable pages, BillWalletFragment and BillConsumeFragment,
 * under a SlidingTabLayout whose tab labels come from titles. The adapter reads pages and labels
 * by the same index, so mFragments and titles must keep the same length and order.
 */
package com.galberex.yikatong.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseFragment;

import java.util.ArrayList;

public class AllBillActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.all_bill_slidingtablayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.all_bill_viewpager)
    ViewPager viewPager;

    /**
     * Index 0 labels BillWalletFragment and index 1 labels BillConsumeFragment; adding a fragment
     * without a title makes getPageTitle throw.
     */
    String[] titles = {"钱包账单", "消费记录"};
    private ArrayList<BaseFragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_bill);
        ButterKnife.bind(this);

        initView();
    }


    private void initView() {
        title.setText("账单记录");
        mFragments = new ArrayList<>();
        mFragments.add(new BillWalletFragment());
        mFragments.add(new BillConsumeFragment());
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The adapter is set first because setViewPager builds its tabs from the pager's adapter
        // and fails if none is set.
        slidingTabLayout.setViewPager(viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFragments.clear();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when the fragment manager holds none for
            // that position, so the stored instance is used the first time each page is shown.
            return mFragments.get(position);
        }
    }

    @OnClick(R.id.tv_back)
    public void returnLeft(View view) {
        finish();
    }
}
