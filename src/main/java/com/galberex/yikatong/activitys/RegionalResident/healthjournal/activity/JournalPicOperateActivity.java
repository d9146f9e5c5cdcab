/*
 * Full-screen pager that shows a journal entry's daily pictures, one page per picture, starting at
 * the picture that was tapped. onCreate reads the start index and the serialized picture list from
 * the intent and builds an IndicatorViewPager over the ViewPager. It also keeps the title as
 * "current/total" through the page-change listener. Each page loads its image from the server by
 * pictureId with Picasso, using fixed resize dimensions.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity;

import com.galberex.yikatong.application.Constant;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.HealthJournaldailyPicBean;
import com.galberex.yikatong.view.GuideFixedIndicatorView;
import com.galberex.yikatong.view.IndicatorViewPager;

import java.util.List;

public class JournalPicOperateActivity extends ActivitySupport {

    private TextView tvBack, tvTitle;
    /**
     * Zero-based page to open, taken from the intent.
     */
    private int index = 0;
    /**
     * The list screen puts the tapped picture's index under this key.
     */
    public static final String PIC_INDEX_KEY = "PIC_INDEX_KEY";
    private IndicatorViewPager indicatorViewPager;
    /**
     * Read once from the intent, and used for both the title total and the adapter's page count.
     */
    public List<HealthJournaldailyPicBean> dailyPic;

    GuideFixedIndicatorView guide_indicator;
    ViewPager guide_viewPager;

    /**
     * Every picture is resized to 600 by 800 before display.
     */
    public static final int PICASSO_IMAGE_WIDTH = 600;
    public static final int PICASSO_IMAGE_HEIGHT = 800;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_act);
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvBack = (TextView) this.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JournalPicOperateActivity.this.finish();
            }
        });
        tvTitle.setText("");
        guide_viewPager = (ViewPager) findViewById(R.id.guide_viewPager);
        guide_indicator = (GuideFixedIndicatorView) findViewById(R.id.guide_indicator);
        // Falls back to 1 when the extra is absent, which opens the second page.
        index = getIntent().getIntExtra(PIC_INDEX_KEY, 1);
        // The "bean" extra must hold a list of HealthJournaldailyPicBean, because it is cast
        // directly to that type.
        dailyPic = (List<HealthJournaldailyPicBean>) getIntent().getSerializableExtra("bean");
        // The title is one-based, so index 2 with five pictures shows "3/5".
        tvTitle.setText((index + 1) + "/" + dailyPic.size());
        indicatorViewPager = new IndicatorViewPager(guide_indicator, guide_viewPager);
        ImageViewPagerAdapter adapter = new ImageViewPagerAdapter();
        adapter.setRefreshOnChange(true);
        indicatorViewPager.setAdapter(adapter);
        // The tab indicator is hidden, leaving the title as the only position display.
        guide_indicator.setVisibility(View.GONE);
        indicatorViewPager.setCurrentItem(index, false);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // currentItem is zero-based, hence the +1 to match the initial title.
                tvTitle.setText((currentItem + 1) + "/" + dailyPic.size());
            }
        });

    }


    /**
     * Supplies one image page per entry in dailyPic, plus tab views for the hidden indicator.
     */
    private class ImageViewPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

        @Override
        public View getViewForPage(final int position, View convertView, ViewGroup container) {
            // A recycled convertView is reused and only its image is reloaded.
            if (convertView == null) {
                convertView = LayoutInflater.from(JournalPicOperateActivity.this).inflate(R.layout.ask_pic_viewpager_item, container, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.imageView);
            String picIdStr = dailyPic.get(position).pictureId;
            // The image URL is Constant.BaseUrl followed by the FindHealthPicById path, with the
            // pictureId as the id query parameter.
            String url = Constant.BaseUrl + "IntelligentMedical/FindHealthPicById?id="   + picIdStr;
            // The placeholder shows while loading and stays if the load fails.
            Picasso.with(JournalPicOperateActivity.this).load(url)
                    .resize(PICASSO_IMAGE_WIDTH, PICASSO_IMAGE_HEIGHT)
                    .placeholder(R.drawable.list_placeholder)
                    .error(R.drawable.list_placeholder)
                    .into(image);
            return convertView;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Tab views are inflated to satisfy the adapter contract, but they are never seen
                // because the indicator is GONE.
                convertView = LayoutInflater.from(JournalPicOperateActivity.this).inflate(R.layout.tab_guide, container, false);
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return dailyPic.size();
        }
    }
}
