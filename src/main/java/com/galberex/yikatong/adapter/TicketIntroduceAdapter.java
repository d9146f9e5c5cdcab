/*
 * Lists CityEntity items as rows with an annual-card image, a city name and a ticket fare. A
 * CityHolder is made and tagged on a fresh row and read back from the tag on a recycled one. All
 * three views are then rebound from the entity at that position.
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
import com.galberex.yikatong.bean.CityEntity;

import java.util.List;

/**
 * 年票简介的城市列表：年卡图片、城市名和年票价格。
 */
public class TicketIntroduceAdapter extends BaseAdapter {
    private Context mContext;
    private List<CityEntity> list;

    public TicketIntroduceAdapter(Context context, List<CityEntity> list) {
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
        CityHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_ticket_introduce, null);
            holder = new CityHolder();
            holder.ivCard = (ImageView) convertView.findViewById(R.id.iv_introduce_card);
            holder.tvCityName = (TextView) convertView.findViewById(R.id.tv_introduce_city);
            holder.tvFare = (TextView) convertView.findViewById(R.id.tv_introduce_fare);
            convertView.setTag(holder);
        } else {
            holder = (CityHolder) convertView.getTag();
        }
        CityEntity entity = list.get(position);
        holder.tvCityName.setText(entity.getCityName());
        // The fare is turned into text by concatenation, so 80 becomes 80元.
        holder.tvFare.setText(entity.getTicketFare() + "元");
        // Glide fetches the card picture asynchronously. Binding a recycled ImageView cancels the
        // load it held for the previous row.
        Glide.with(mContext).load(entity.getAnnualCardPic()).into(holder.ivCard);
        return convertView;
    }

    /**
     * Caches the card image and the two text views of one inflated row.
     */
    class CityHolder {
        ImageView ivCard;
        TextView tvCityName;
        TextView tvFare;
    }
}
