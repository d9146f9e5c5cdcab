/*
 * Shows two ticket lists in a ViewPager, with two tab views above it. onCreate inflates and binds
 * the views, then attaches listeners, then builds the adapter. Tab clicks move the pager, and page
 * changes flip the tabs' selected state, so both paths keep the tabs and the page in step.
 * indicatorWidth is the screen width split evenly across the pages, and the scroll callback uses
 * it.
 */
package com.galberex.yikatong.activitys.Travel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.adapter.MainAdapter;
import com.galberex.yikatong.activitys.Travel.fragment.TicketNotUseFragment;
import com.galberex.yikatong.activitys.Travel.fragment.TicketUsedFragment;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.util.ScreenUtil;

import java.util.ArrayList;

/** 卡券列表 */
public class TicketUseActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_back)
    TextView backTv;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.tv_notUse)
    RadioButton notUse;
    @Bind(R.id.tv_use)
    RadioButton use;
    @Bind(R.id.view_pager_card)
    ViewPager viewPager;
    private int indicatorWidth;

    private ArrayList<Fragment> fragments;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ticket_use);
        ButterKnife.bind(this);
        title.setText("卡券列表");

        // Listeners are attached before the adapter exists; initListener touches only views, not
        // fragments, which initData creates afterwards.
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
                // Page 0 is the not-used tab, so any other index selects the used tab; with two
                // pages, index 1 leads to changeTitleState(false).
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
        // this screen has no indicator view, so the offset is not applied
        float toTranslationX = indicatorWidth * position + indicatorWidth * positionOffset;
    }

    public void initData() {

        fragments = new ArrayList<Fragment>();

        // The order of this list fixes the page indices: 0 is TicketNotUseFragment and 1 is
        // TicketUsedFragment, as onClick and onPageSelected expect.
        fragments.add(new TicketNotUseFragment());
        fragments.add(new TicketUsedFragment());

        MainAdapter mainAdapter =
                new MainAdapter(getSupportFragmentManager(), fragments, new String[] { "已使用", "未使用" });
        viewPager.setAdapter(mainAdapter);

        initIndicatorView();
    }

    private void initIndicatorView() {
        // Integer division: a width of 1080 over two fragments gives 540, and a width of 1081 also
        // gives 540 because the remainder is dropped.
        indicatorWidth = ScreenUtil.getScreenWidth(context) / fragments.size();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_notUse:
                // Backgrounds change only on tab clicks; after a swipe, only the selected state
                // set by changeTitleState follows the page.
                notUse.setBackground(getResources().getDrawable(R.drawable.ticket_chack_bg));
                use.setBackground(getResources().getDrawable(R.drawable.ticket_unchack_bg));
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_use:
                notUse.setBackground(getResources().getDrawable(R.drawable.ticket_unchack_bg));
                use.setBackground(getResources().getDrawable(R.drawable.ticket_chack_bg));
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
