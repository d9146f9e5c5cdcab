/*
 * Binds NewsListBean items to list rows that show a thumbnail, title, creation time and formatted
 * collection and comment counts. Rows are recycled through a ViewHolder kept in the view tag.
 * AddItem appends and AddfirstItem prepends, and both skip a bean whose exact instance is already
 * in the list. Neither calls notifyDataSetChanged, so the ListView shows the change only after
 * that is called.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.NewsListBean;
import com.galberex.yikatong.util.Utils;

import java.util.List;

public class NewsInfoAdapter extends BaseAdapter {
    /**
     * Pixel size Picasso resizes remote thumbnails to; the bundled fallback is loaded without
     * resizing.
     */
    public final static int PICASSO_IMAGE_WIDTH = 121;
    public final static int PICASSO_IMAGE_HEIGHT = 69;
    /**
     * The caller's list, mutated in place by the add methods, so it must support add or they throw
     * UnsupportedOperationException.
     */
    private final List<NewsListBean> newslist ;
    private final LayoutInflater inflater;
    private final Context mContext;

    public NewsInfoAdapter(Context context, List<NewsListBean> newslists) {
        newslist = newslists;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list is reported as empty, so getItem and getView are never asked for a row.
        return newslist==null ? 0 : newslist.size();
    }

    @Override
    public Object getItem(int position) {
        return newslist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift by one for every existing row after
        // AddfirstItem.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsListBean newsinfo = newslist.get(position);
        if (newsinfo != null) {
            View view = null;
            ViewHolder viewHolder = null;
            // On first use the row is inflated and its five views are cached in the holder; a
            // recycled row reuses the cached holder.
            if (convertView == null) {
                view = inflater.inflate(R.layout.newsinfo_item, null);
                viewHolder = new ViewHolder();
                viewHolder.lv_image_title = (ImageView) view.findViewById(R.id.lv_image_title);
                viewHolder.lv_text_title = (TextView) view.findViewById(R.id.lv_text_title);
                viewHolder.time_tv = (TextView) view.findViewById(R.id.time_tv);
                viewHolder.collect_number_tv = (TextView) view.findViewById(R.id.collect_number_tv);
                viewHolder.comment_number_tv = (TextView) view.findViewById(R.id.comment_number_tv);
                view.setTag(viewHolder);
            }else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            // A non-empty picUrl is fetched with placeholder and error images; otherwise the
            // bundled image is shown directly.
            if (!TextUtils.isEmpty(newsinfo.picUrl)){
                Picasso.with(mContext).load(newsinfo.picUrl).resize(PICASSO_IMAGE_WIDTH, PICASSO_IMAGE_HEIGHT).placeholder(R.drawable.home_info_img).error(R.drawable.home_info_img).into(viewHolder.lv_image_title);
            }else {
                Picasso.with(mContext).load(R.drawable.home_info_img).into(viewHolder.lv_image_title);
            }
            viewHolder.lv_text_title.setText(newsinfo.title);
            viewHolder.time_tv.setVisibility(View.VISIBLE);
            viewHolder.time_tv.setText(newsinfo.createTime);
            // Counts are ints formatted by Utils.getNumberStringByKB before display.
            viewHolder.collect_number_tv.setText(Utils.getNumberStringByKB(newsinfo.collections));
            viewHolder.comment_number_tv.setText(Utils.getNumberStringByKB(newsinfo.comments));

            return view;
        }else {
            return null;
        }
    }

    /**
     * Linear scan comparing references with ==, O(n) per call: with list [a, b], adding a changes
     * nothing, but a distinct bean with identical fields is appended, giving [a, b, a'].
     */
    public void AddItem(NewsListBean newsListBean) {
        boolean state = true;
        int size = newslist.size();
        for (int i = 0; i < size; i++) {
            if (newslist.get(i) == newsListBean) {
                state = false;
                break;
            }

        }
        if (state) {
            newslist.add(newsListBean);
        }
    }

    /**
     * Same identity check as AddItem, but the new bean goes to index 0 and shifts the rest, so [a,
     * b] plus c becomes [c, a, b].
     */
    public void AddfirstItem(NewsListBean newsListBean) {
        boolean state = true;
        int size = newslist.size();
        for (int i = 0; i < size; i++) {
            if (newslist.get(i) == newsListBean) {
                state = false;
                break;
            }

        }
        if (state) {
            newslist.add(0, newsListBean);
        }
    }

    class ViewHolder {
        ImageView lv_image_title;
        TextView lv_text_title;
        ImageView lv_image_des;
        TextView time_tv ;
        TextView collect_number_tv ;
        TextView comment_number_tv ;
    }
}
