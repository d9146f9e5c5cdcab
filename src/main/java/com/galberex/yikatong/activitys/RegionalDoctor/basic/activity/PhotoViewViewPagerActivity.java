/*
 * Shows a full-screen pager of images whose paths arrive in the launching intent under
 * IMAGE_PATH_LIST, starting at the position given under IMAGE_PATH_INDEX. initView reads both
 * extras before setting the inner adapter, which uses the piclist field for its page count and for
 * each page's path. Each page loads its image with Picasso into a PhotoView, and tapping the photo
 * closes the activity.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.util.StringUtils;
import com.galberex.yikatong.util.chartutil.CropSquareTransformation;
import com.galberex.yikatong.view.Indicator;
import com.galberex.yikatong.view.IndicatorViewPager;
import com.galberex.yikatong.view.MutipleTouchViewPager;
import com.galberex.yikatong.view.photoview.PhotoView;
import com.galberex.yikatong.view.photoview.PhotoViewAttacher;

import java.util.ArrayList;

public class PhotoViewViewPagerActivity extends ActivitySupport {

	/**
	 * Intent extra keys: callers put an ArrayList of image paths under IMAGE_PATH_LIST and the
	 * start index under IMAGE_PATH_INDEX.
	 */
	public final static String IMAGE_PATH_LIST = "IMAGE_PATH_LIST";
	public final static String IMAGE_PATH_INDEX = "IMAGE_PATH_INDEX";
	MutipleTouchViewPager Imagetab_viewPager;
	Indicator guide_indicator;
	private ArrayList<String> piclist;
	private int index;
	private IndicatorViewPager indicatorViewPager;
	private ImageViewPagerAdapter mBannerAdapter;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photoview_viewpager_act);
		mContext = this.getApplicationContext();
		initView();
	}

	private void initView() {
		Imagetab_viewPager = (MutipleTouchViewPager) findViewById(R.id.Imagetab_viewPager);
		guide_indicator = (Indicator) findViewById(R.id.guide_indicator);
		piclist = getIntent().getStringArrayListExtra(IMAGE_PATH_LIST);
		// A missing index extra opens the first image, index 0.
		index = getIntent().getIntExtra(IMAGE_PATH_INDEX, 0);
		indicatorViewPager = new IndicatorViewPager(guide_indicator, Imagetab_viewPager);
		mBannerAdapter = new ImageViewPagerAdapter();
		indicatorViewPager.setAdapter(mBannerAdapter);
		indicatorViewPager.setCurrentItem(index, false);
	}

	private class ImageViewPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

		@Override
		public int getCount() {
			// One page per path, so paging and the indicator follow the list's length.
			return piclist.size();
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// Tab views are inflated only when no recycled view is given; tabs carry no
			// per-position content.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_guide, container, false);
			}
			return convertView;
		}

		@Override
		public View getViewForPage(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.photoview_viewpager_item, container, false);
			}
			// The image and tap listener are set on every call, so a recycled page view shows the
			// path for its new position.
			PhotoView photoView = (PhotoView) convertView.findViewById(R.id.imageView);
			String url = piclist.get(position);
			// Paths are converted by StringUtils.getPicassoUrl before loading, and the placeholder
			// shows until Picasso finishes.
			String imgurl = StringUtils.getPicassoUrl(url);
			Picasso.with(mContext).load(imgurl).placeholder(R.drawable.list_placeholder)
					.transform(new CropSquareTransformation(600, 800, false)).into(photoView);
			// A tap anywhere on the photo closes the viewer and returns to the caller.
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

				@Override
				public void onPhotoTap(View view, float x, float y) {
					finish();
				}
			});
			return convertView;
		}
	}

}
