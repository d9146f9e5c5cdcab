/*
 * Binds a list of news beans to rows showing a thumbnail, the title, the creation time, and
 * formatted collection and comment counts. The adapter keeps the caller's list rather than a copy,
 * so AddItem and AddfirstItem change that shared list. Neither method notifies observers, so
 * callers must call notifyDataSetChanged before the list view shows the change. Row views are
 * recycled through ViewHolder tags.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.activity.adapter;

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
import com.galberex.yikatong.activitys.FamilyDoctor.activity.bean.NewsListBean;
import com.galberex.yikatong.util.Utils;

import java.util.List;

/**
 * 类描述：资讯的 adapter
 */
public class NewsInfoAdapter extends BaseAdapter {
    private final List<NewsListBean> newslist;
    private final LayoutInflater inflater;
    private final Context mContext;
    /**
     * The resize target in pixels applies only to remote thumbnails; the fallback drawable is
     * loaded without resizing.
     */
    public static final int PICASSO_IMAGE_WIDTH = 121;
    public static final int PICASSO_IMAGE_HEIGHT = 69;

    public NewsInfoAdapter(Context mContext, List<NewsListBean> newslist) {
        this.newslist = newslist;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return newslist == null ? 0 : newslist.size();
    }

    @Override
    public Object getItem(int position) {
        return newslist.get(position);
    }

    @SuppressLint("InflateParams") @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NewsListBean info = newslist.get(position);
        // A null entry yields a null view instead of a row.
        if (info == null)
            return null;
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.newsinfo_item, null);
            holder = new ViewHolder();
            holder.lv_image_title = (ImageView) convertView.findViewById(R.id.lv_image_title);
            holder.lv_text_title = (TextView) convertView.findViewById(R.id.lv_text_title);

            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.collect_number_tv = (TextView) convertView.findViewById(R.id.collect_number_tv);
            holder.comment_number_tv = (TextView) convertView.findViewById(R.id.comment_number_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A non-empty picUrl loads remotely, with the default drawable as placeholder and error
        // image. Otherwise the default drawable is shown directly.
        if (!TextUtils.isEmpty(info.picUrl)) {
            Picasso.with(mContext).load(info.picUrl).resize(PICASSO_IMAGE_WIDTH, PICASSO_IMAGE_HEIGHT).placeholder(R.drawable.home_info_img).error(R.drawable.home_info_img).into(holder.lv_image_title);
        } else {
            Picasso.with(mContext).load(R.drawable.home_info_img).into(holder.lv_image_title);
        }
        holder.lv_text_title.setText(info.title);
        // Visibility is forced on each bind so a recycled row can't keep a hidden time field.
        holder.time_tv.setVisibility(View.VISIBLE);
        holder.time_tv.setText(info.createTime);
        holder.collect_number_tv.setText(Utils.getNumberStringByKB(info.collections));
        holder.comment_number_tv.setText(Utils.getNumberStringByKB(info.comments));
        return convertView;
    }

    /**
     * The duplicate check compares references, so the same instance added twice is kept once. A
     * different object with equal fields is still appended at the end.
     */
    public void AddItem(NewsListBean info) {
        boolean isNew = true;
        for (int i = 0, lenth = newslist.size(); i < lenth; i++) {
            if (newslist.get(i) == info) {
                isNew = false;
                break;
            }
        }
        if (isNew) {
            newslist.add(info);
        }
    }

    /**
     * It uses the same reference check as AddItem but inserts at index 0. For example, with three
     * items the new one becomes position 0 and the old ones move to 1 through 3.
     */
    public void AddfirstItem(NewsListBean info) {
        boolean isNew = true;
        for (int i = 0, lenth = newslist.size(); i < lenth; i++) {
            if (newslist.get(i) == info) {
                isNew = false;
                break;
            }
        }
        if (isNew) {
            newslist.add(0, info);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so ids shift after AddfirstItem.
        return position;
    }


    /**
     * Holds the views found once per inflated row and stored in its tag, so rebinding skips
     * findViewById.
     */
    class ViewHolder {
        ImageView lv_image_title;
        ImageView lv_image_des;
        TextView lv_text_title;
        TextView time_tv, collect_number_tv, comment_number_tv;
    }
}
