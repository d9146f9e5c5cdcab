/*
 * Hosts two card pages, available and expired, in a ViewPager with two tab labels and a sliding
 * indicator under them. initListener wires the tabs and the page listener. initData creates the
 * two fragments, sets the adapter and sizes the indicator to the screen width divided by the page
 * count. While swiping, the indicator moves by page position plus fraction and the matching tab is
 * marked selected. Tapping a tab selects its page, back closes the screen, and the buy button
 * opens BuyCardListActivity.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.adapter.MainAdapter;
import com.galberex.yikatong.activitys.YearTicket.fragment.CardAvailableFragment;
import com.galberex.yikatong.activitys.YearTicket.fragment.CardOverDueFragment;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.util.ScreenUtil;

import java.util.ArrayList;

/**
 * 我的卡包界面
 */
public class MyTicketActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_back)
    TextView backTv;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.tv_notUse)
    TextView notUse;
    @Bind(R.id.tv_use)
    TextView use;
    @Bind(R.id.view_indicator)
    View view_indicator;
    @Bind(R.id.view_pager_card)
    ViewPager viewPager;
    //界面容器集合
    private ArrayList<Fragment> fragments;

    //指示器移动的宽度
    private int indicatorWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ticket);
        ButterKnife.bind(this);
        // initListener runs before initData, so indicatorWidth is still 0 at that point; page
        // events only begin once initData has set the adapter.
        initListener();
        initData();
    }

    public void initListener() {
        // These calls replace the debouncing listeners set during ButterKnife.bind, so clicks on
        // these three views reach onClick directly; tv_buy_card keeps its debounced listener.
        notUse.setOnClickListener(this);
        use.setOnClickListener(this);
        backTv.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeTitleState(position == 0);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                //指示器位置和偏移量
                scrollIndicator(position, positionOffset);
            }
        });
        // Page 0 shows first, so the not-used tab starts out selected before any page event
        // arrives.
        changeTitleState(true);
    }

    private void changeTitleState(boolean flag) {
        // Exactly one of the two tabs is selected at any time.
        notUse.setSelected(flag);
        use.setSelected(!flag);
    }

    private void scrollIndicator(int position, float positionOffset) {
        // For example, on a 1080 px screen with two pages indicatorWidth is 540, so position 0
        // with offset 0.5 puts the indicator at 0 + 270 = 270 px, and position 1 with offset 0
        // puts it at 540 px.
        float startPos = indicatorWidth * position;
        float offPos = indicatorWidth * positionOffset;
        float indicatorX = startPos + offPos;
        ViewCompat.setTranslationX(view_indicator, indicatorX);
    }

    public void initData() {
        fragments = new ArrayList<>();
        fragments.add(new CardAvailableFragment());
        fragments.add(new CardOverDueFragment());
        // The titles follow the page order: index 0 holds available cards and index 1 holds
        // expired cards.
        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), fragments, new String[]{"可用卡片", "过期卡片"});
        viewPager.setAdapter(mainAdapter);

        // fragments must be filled before this call, since the width is divided by its size.
        initIndicatorView();
    }

    private void initIndicatorView() {
        // This is integer division, so on a 1081 px screen two pages give 540 px each.
        indicatorWidth = ScreenUtil.getScreenWidth(context) / fragments.size();
        view_indicator.getLayoutParams().width = indicatorWidth;
        // requestLayout makes the changed width take effect.
        view_indicator.requestLayout();
    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_notUse, R.id.tv_use, R.id.tv_buy_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_notUse:
                // Page indices follow the fragments order; if the page changes, onPageSelected
                // then updates the tab selection.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_use:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_buy_card:
                Intent intent = new Intent(context, BuyCardListActivity.class);
                startActivity(intent);
                break;
        }
    }
}
