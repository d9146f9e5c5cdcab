/*
 * Feeds a ListView with one row per coupon code in the given list, reusing rows through a
 * ViewHolder stored as the view's tag. Every row shows the same picture URL and name passed to the
 * constructor. Only the code number from each list entry differs, and the check icon is always
 * hidden.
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

import java.util.HashMap;
import java.util.List;

public class TicketUsedAdapter extends BaseAdapter{
    public class ViewHolder {
        TextView travelName;
        RoundRecImageView travelPic;
        ImageView travelCheck;
        TextView travelCardNo;
    }

    /**
     * Filled by getView with the view returned for each position. Because ListView recycles rows,
     * the same view object can end up stored under several positions.
     */
    HashMap<Integer, View> map = new HashMap<Integer, View>();
    List<Boolean> mChecked;
    private Context context;

    private List<TripGoodsCouponCodeData> list;
    private String imgUrl;
    private String name;
    public TicketUsedAdapter(Context context, List<TripGoodsCouponCodeData> list, String imgUrl, String name) {
        super();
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
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder Holder;
        // Views are looked up only once, when a row is first inflated; recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ticket_use, null);
            Holder = new ViewHolder();
            Holder.travelPic = (RoundRecImageView) convertView.findViewById(R.id.travel_pic);
            Holder.travelCardNo = (TextView) convertView.findViewById(R.id.card_no_tv);
            Holder.travelCheck = (ImageView) convertView.findViewById(R.id.ticket_chack);
            Holder.travelName = (TextView) convertView.findViewById(R.id.travel_name_tv);
            convertView.setTag(Holder);
        } else {
            Holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(imgUrl).into(Holder.travelPic);
        Holder.travelName.setText(name);
        Holder.travelCardNo.setText(list.get(position).getCODENO());

        // Set on every bind, so a recycled row never shows the check icon.
        Holder.travelCheck.setVisibility(View.GONE);

        map.put(position, convertView);

        return convertView;
    }

}
