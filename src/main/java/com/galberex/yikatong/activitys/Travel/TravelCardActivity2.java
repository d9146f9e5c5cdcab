/*
 * Ticket order screen with two tab views over a two-page ViewPager and an indicator view that
 * follows scrolling. Tab clicks set the current page. The page listener both flips the tabs'
 * selected state and translates the indicator, so clicks and swipes keep the tabs, the page and
 * the indicator aligned. initData sets indicatorWidth, and both the indicator's layout width and
 * its translation use that value.
 */
package com.galberex.yikatong.activitys.Travel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.adapter.MainAdapter;
import com.galberex.yikatong.activitys.Travel.fragment.CardNotUseFragment;
import com.galberex.yikatong.activitys.Travel.fragment.CardUsedFragment;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.util.ScreenUtil;

import java.util.ArrayList;

public class TravelCardActivity2 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_back)
    TextView backTv;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.tv_notUse)
    TextView notUse;
    @Bind(R.id.tv_use)
    TextView use;
    @Bind(R.id.view_pager_card)
    ViewPager viewPager;
    @Bind(R.id.view_indicator)
    View view_indicator;
    private int indicatorWidth;

    private ArrayList<Fragment> fragments;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_travel_card);
        ButterKnife.bind(this);
        title.setText("门票订单");

        initListener();
        initData();
    }

    public void initListener() {

        notUse.setOnClickListener(this);
        use.setOnClickListener(this);

        backTv.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollIndicator(position, positionOffset);
            }

            @Override public void onPageSelected(int position) {
                changeTitleState(0 == position);
            }
        });

        // default select unuse
        changeTitleState(true);
    }

    private void changeTitleState(boolean isNotUse) {
        notUse.setSelected(isNotUse);
        use.setSelected(!isNotUse);
    }

    private void scrollIndicator(int position, float positionOffset) {
        //  process indicator effects
        float toTranslationX = indicatorWidth * position + indicatorWidth * positionOffset;
        ViewCompat.setTranslationX(view_indicator, toTranslationX);
    }

    public void initData() {

        fragments = new ArrayList<Fragment>();

        fragments.add(new CardNotUseFragment());
        fragments.add(new CardUsedFragment());

        // The order of this list fixes the page indices that onClick and onPageSelected use: 0 is
        // CardNotUseFragment and 1 is CardUsedFragment.
        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), fragments, new String[] { "待使用", "已核销" });
        viewPager.setAdapter(mainAdapter);

        initIndicatorView();
    }

    private void initIndicatorView() {
        // Integer division: a screen width of 1080 over two fragments gives 540 per page.
        indicatorWidth = ScreenUtil.getScreenWidth(context) / fragments.size();

        ViewGroup.LayoutParams layoutParams = view_indicator.getLayoutParams();
        // Changing the width on the existing params takes effect only after requestLayout asks for
        // a new layout pass.
        layoutParams.width = indicatorWidth;

        view_indicator.requestLayout();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_notUse:
                // When the page changes, the pager calls onPageSelected, which updates the tabs'
                // selection, so this handler does not set it directly.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_use:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
