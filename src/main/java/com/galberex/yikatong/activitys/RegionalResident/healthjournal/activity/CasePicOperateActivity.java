/*
 * Shows a case's pictures as a swipeable full-screen gallery, with one page per
 * HealthJournalmedicalPicBean passed in the launching Intent. onCreate reads the start position
 * and the list from the Intent. It then wires an IndicatorViewPager to an inner adapter that sizes
 * itself from dailyPic, and jumps to the start page. The adapter builds each page on demand and
 * has Picasso fetch the picture by its pictureId, while a page-change listener keeps the
 * "current/total" title in step. The list must be read before the adapter is attached, because
 * getCount uses it.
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
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.HealthJournalmedicalPicBean;
import com.galberex.yikatong.view.GuideFixedIndicatorView;
import com.galberex.yikatong.view.IndicatorViewPager;

import java.util.List;

/**
 * 描述：病例的图片详情
 */
public class CasePicOperateActivity extends ActivitySupport {

    /**
     * 加载图片适配
     */
    public static final int PICASSO_IMAGE_WIDTH = 600;
    /**
     * Keeps a 3:4 portrait ratio: 600 * 4 / 3 = 800 in integer arithmetic.
     */
    public static final int PICASSO_IMAGE_HEIGHT = PICASSO_IMAGE_WIDTH * 4 / 3;

    /**
     * Intent extra key under which callers pass the zero-based page to open.
     */
    public static final String PIC_INDEX_KEY = "PIC_INDEX_KEY";
    private int index = 0;

    GuideFixedIndicatorView guide_indicator;
    ViewPager guide_viewPager;
    public List<HealthJournalmedicalPicBean> dailyPic;
    private IndicatorViewPager indicatorViewPager;

    private TextView tvBack, tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guide_act);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTitle.setText("");
        guide_viewPager = (ViewPager) findViewById(R.id.guide_viewPager);
        guide_indicator = (GuideFixedIndicatorView) findViewById(R.id.guide_indicator);

        // Defaults to 1 when the extra is absent, so the pager then opens on the second picture
        // and the title reads "2/n".
        index = getIntent().getIntExtra(PIC_INDEX_KEY, 1);
        // The list arrives as a Serializable extra under "bean" and is cast unchecked; size() on
        // the next line needs it non-null.
        dailyPic = (List<HealthJournalmedicalPicBean>) getIntent().getSerializableExtra("bean");
        // The title is one-based because index + 1 is added as ints before the string join: index
        // 0 with 5 pictures shows "1/5".
        tvTitle.setText(index + 1 + "/" + dailyPic.size());

        indicatorViewPager = new IndicatorViewPager(guide_indicator, guide_viewPager);
        ImageViewPagerAdapter adapter = new ImageViewPagerAdapter();
        adapter.setRefreshOnChange(true);
        indicatorViewPager.setAdapter(adapter);

        //设置成不显示
        guide_indicator.setVisibility(View.GONE);

        // Jumps only after the adapter is set, so the target page exists; false skips the scroll
        // animation.
        indicatorViewPager.setCurrentItem(index, false);

        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Uses the same one-based format as the first title and is refreshed on every
                // swipe.
                tvTitle.setText((currentItem + 1) + "/" + dailyPic.size());
            }
        });

    }

    /**
     * Backed by dailyPic; tab views are inflated, but the indicator is hidden, so only the page
     * views are ever seen.
     */
    private class ImageViewPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
        @Override
        public int getCount() {
            return dailyPic.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled view when one is given and inflates only on first use.
            if (convertView == null) {
                convertView = LayoutInflater.from(CasePicOperateActivity.this).inflate(R.layout.tab_guide, container, false);
            }
            return convertView;
        }

        @Override
        public View getViewForPage(final int position, View convertView, final ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(CasePicOperateActivity.this).inflate(R.layout.ask_pic_viewpager_item, container, false);
            }

            // The image view is looked up on every call because a recycled view may still hold
            // another position's picture.
            ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
            //加载时压缩图片尺寸
            String url=Constant.BaseUrl + "IntelligentMedical/FindHealthPicById?id="+dailyPic.get(position).pictureId;
            // The URL is built from the server base and the picture's id. Picasso scales the image
            // to 600x800 to limit memory and shows the placeholder both while loading and on
            // failure.
            Picasso.with(CasePicOperateActivity.this).load(url).resize(600, 800)
                    .placeholder(R.drawable.list_placeholder)
                    .error(R.drawable.list_placeholder)
                    .into(imageView);
            return convertView;
        }
    }
}
