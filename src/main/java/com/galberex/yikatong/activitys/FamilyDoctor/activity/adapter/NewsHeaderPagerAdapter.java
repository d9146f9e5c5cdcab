/*
 * Supplies the pages and tab indicators of a banner pager, one page per banner bean with its image
 * and optional title. The page count follows the list size. Tabs are plain inflated views with no
 * per-position data. Images load through Picasso and are resized to a fixed 320 by 170 target for
 * both remote and fallback images.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.bean.PicRecomListBean;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.IndicatorViewPager;

import java.util.List;

public class NewsHeaderPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    private final LayoutInflater inflater;
    private final Context mContext;
    private final List<PicRecomListBean> piclist;
    public static final int PICASSO_IMAGE_WIDTH=320;
    public static final int PICASSO_IMAGE_HEIGHT=170;

    public NewsHeaderPagerAdapter(Context mContext,List<PicRecomListBean> piclist) {
        this.mContext=mContext;
        this.piclist=piclist;
        inflater = LayoutInflater.from(mContext);
    }
    

    @Override
    public int getCount() {
        // A null list yields zero pages, so getViewForPage is never asked to read from it.
        return piclist==null?0:piclist.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // The same layout serves every tab, so a recycled view is returned unchanged.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.newsinfo_tab_guide, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
    	HolderView mHolderView=null;
    	if(convertView==null){
    		convertView = inflater.inflate(R.layout.newsinfo_header_banner_item, container, false);
    		mHolderView=new HolderView();
    		mHolderView.lv_image_title=(ImageView)convertView.findViewById(R.id.lv_image_title);
    		mHolderView.lv_text_title=(TextView)convertView.findViewById(R.id.lv_text_title);
    		convertView.setTag(mHolderView);
    	}else{
    		mHolderView=(HolderView) convertView.getTag();
    	}
    	PicRecomListBean info=piclist.get(position);
    	// An empty or null title hides the text view, and setting the text still clears a title
    	// left over from a recycled page.
    	if(TextUtils.isEmpty(info.title)){
			mHolderView.lv_text_title.setVisibility(View.GONE);
			mHolderView.lv_text_title.setText(info.title);
		}else{
			mHolderView.lv_text_title.setVisibility(View.VISIBLE);
			mHolderView.lv_text_title.setText(info.title);
		}
        // A URL that passes the helper loads remotely, showing the default drawable while loading
        // and on error. Exceptions from building the request are swallowed, so the page is still
        // returned with whatever image it held. Any other URL shows the bundled default.
        if(Utils.isAvailablePicassoUrl(info.picUrl)){
			try {
				Picasso.with(mContext).load(info.picUrl).placeholder(R.drawable.home_info_img).error(R.drawable.home_info_img).resize(PICASSO_IMAGE_WIDTH, PICASSO_IMAGE_HEIGHT).into(mHolderView.lv_image_title);
			}catch (Exception e){

			}
		}else {
			Picasso.with(mContext).load(R.drawable.home_info_img).resize(PICASSO_IMAGE_WIDTH, PICASSO_IMAGE_HEIGHT).into(mHolderView.lv_image_title);
		}
        return convertView;
    }
    
    
    class HolderView{
    	ImageView lv_image_title;
    	TextView lv_text_title;
    }
}
