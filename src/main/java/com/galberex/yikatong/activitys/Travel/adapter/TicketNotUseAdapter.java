/*
 * Lists the coupon codes of one travel product, one row per TripGoodsCouponCodeData. The image URL
 * and name given to the constructor are the same for every row. getView fills each recycled or
 * newly inflated item_ticket_use row with that shared picture and name, so only the code number
 * differs by position.
 */
package com.galberex.yikatong.activitys.Travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.bean.TripGoodsCouponCodeData;
import com.galberex.yikatong.view.RoundRecImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 待使用景点票
 */
public class TicketNotUseAdapter extends BaseAdapter {
    /**
     * Static, so one map is shared by every instance of this class.
     */
    public static HashMap<Integer, Boolean> map = new HashMap<>();
    private Context context;
    /**
     * One URL shared by all rows; Glide loads it into each row's picture view.
     */
    private String imgUrl;
    private String name;
    public List<String> checkBoxIDList = new ArrayList<>();
    private List<TripGoodsCouponCodeData> list;

    public TicketNotUseAdapter(Context context,
                               List<TripGoodsCouponCodeData> list, String imgUrl, String name) {
        this.context = context;
        this.list = list;
        this.imgUrl = imgUrl;
        this.name = name;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            // Inflated only when no recycled row is given; the ViewHolder in the tag spares later
            // calls the findViewById lookups.
            view = LayoutInflater.from(context).inflate(R.layout.item_ticket_use, null);
            holder = new ViewHolder();
            holder.travelPic = (RoundRecImageView) view.findViewById(R.id.travel_pic);
            holder.travelCardNo = (TextView) view.findViewById(R.id.card_no_tv);
            holder.travelCheck = (ImageView) view.findViewById(R.id.ticket_chack);
            holder.travelName = (TextView) view.findViewById(R.id.travel_name_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // 旅游图片
        Glide.with(context).load(imgUrl).into(holder.travelPic);
        holder.travelName.setText(name);

        // getCODENO of the element at this position is the only per-row value, so position 2 shows
        // the code of list.get(2).
        holder.travelCardNo.setText(list.get(position).getCODENO());
        return view;
    }

    public class ViewHolder {

        RoundRecImageView travelPic;
        TextView travelName, travelCardNo;

        ImageView travelCheck;

    }
}
