/*
 * Supplies an IndicatorViewPager with one indicator tab and one banner page for each
 * PicRecomListBean. The count is the list size, or 0 for a null list. Tab views are only inflated
 * or reused and are never bound to a position, so every tab looks the same. Pages use a holder
 * stored in the view tag and are bound to the bean's title and image. Images load through Picasso
 * at a fixed 320x170 size.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.PicRecomListBean;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.IndicatorViewPager;

import java.util.List;

/**
 * Tab头部adapter
 */
@SuppressWarnings("unchecked")
public class NewsHeaderPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    /**
     * Pixel size passed to Picasso resize, so every banner bitmap is decoded at 320x170 whatever
     * the source size.
     */
    public final static int PICASSO_IMAGE_WIDTH = 320;
    public final static int PICASSO_IMAGE_HEIGHT = 170;
    private final LayoutInflater inflater;
    private final Context mContext;
    /**
     * Holds the caller's list reference, so getCount and getViewForPage see the same list the
     * caller mutates.
     */
    private final List<PicRecomListBean> piclist ;

    public NewsHeaderPagerAdapter(Context context, List<PicRecomListBean> piclists) {
        mContext = context;
        piclist = piclists ;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return piclist == null ? 0 : piclist.size() ;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        View view = null;
        // Reuses the supplied tab view as is; only a missing one is inflated, attached to no
        // parent.
        if (convertView == null) {
            view = inflater.inflate(R.layout.newsinfo_tab_guide, container, false);
        }else {
            view = convertView;
        }
        return view;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        View view = null;
        HolderView viewHolder = null;
        // A new page is inflated and its holder cached in the tag; a reused page takes the holder
        // back.
        if (convertView == null) {
            view = inflater.inflate(R.layout.newsinfo_header_banner_item, container, false);
            viewHolder = new HolderView();
            viewHolder.lv_image_title = (ImageView) view.findViewById(R.id.lv_image_title);
            viewHolder.lv_text_title = (TextView)view.findViewById(R.id.lv_text_title);
            view.setTag(viewHolder);
        }else {
            view = convertView ;
            viewHolder = (HolderView) view.getTag();
        }
        // Position must be below getCount, or List.get throws IndexOutOfBoundsException.
        PicRecomListBean info = piclist.get(position);
        // A null or empty title hides the caption, so the image is shown alone.
        if (TextUtils.isEmpty(info.title)){
            viewHolder.lv_text_title.setVisibility(View.GONE);
            viewHolder.lv_text_title.setText(info.title);
        }else {
            viewHolder.lv_text_title.setVisibility(View.VISIBLE);
            viewHolder.lv_text_title.setText(info.title);
        }
        // Only a URL that passes Utils.isAvailablePicassoUrl is fetched, with the bundled image as
        // placeholder and error image.
        if (Utils.isAvailablePicassoUrl(info.picUrl)) {
            // Exceptions thrown while building the Picasso request are caught, so the page is
            // still returned.
            try {
                Picasso.with(mContext).load(info.picUrl).placeholder(R.drawable.home_info_img).error(R.drawable.home_info_img)
                        .resize(PICASSO_IMAGE_WIDTH, PICASSO_IMAGE_HEIGHT).into(viewHolder.lv_image_title);
            }catch (Exception e){

            }
        }else {
            // Without a usable URL, the bundled image is shown at the same 320x170 size.
            Picasso.with(mContext).load(R.drawable.home_info_img).resize(PICASSO_IMAGE_WIDTH, PICASSO_IMAGE_HEIGHT).into(viewHolder.lv_image_title);;
        }
        return view;
    }

    class HolderView{
        ImageView lv_image_title ;
        TextView lv_text_title ;
    }
}
