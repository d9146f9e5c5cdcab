/*
 * Binds CityTicketInfoBean items to rows that show a picture, a title and a time. A fresh row gets
 * an InfoHolder stored as its tag, so a recycled row skips the findViewById lookups and only has
 * its text and image rebound.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.CityTicketInfoBean;

import java.util.List;

/**
 * 城市年票介绍列表：预览图、标题和发布时间。
 */
public class CityTicketInfoAdapter extends BaseAdapter {
    private Context mContext;
    private List<CityTicketInfoBean> list;

    public CityTicketInfoAdapter(Context context, List<CityTicketInfoBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InfoHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_city_ticket_info, null);
            holder = new InfoHolder();
            holder.ivPicture = (ImageView) convertView.findViewById(R.id.iv_info_picture);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_info_title);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_info_time);
            convertView.setTag(holder);
        } else {
            // A recycled row was built by this method, so its tag is the InfoHolder attached when
            // it was inflated.
            holder = (InfoHolder) convertView.getTag();
        }
        CityTicketInfoBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTITLE());
        holder.tvTime.setText(bean.getADDTIME());
        // Glide loads the picture URL asynchronously into the holder's ImageView. Starting a new
        // load on a recycled view replaces the load it held for the previous row.
        Glide.with(mContext).load(bean.getPICTUREURL()).into(holder.ivPicture);
        return convertView;
    }

    /**
     * Caches the three child views of one row so they are looked up only once per inflated view.
     */
    class InfoHolder {
        ImageView ivPicture;
        TextView tvTitle;
        TextView tvTime;
    }
}
