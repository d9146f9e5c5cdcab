/*
 * Feeds a ListView with one row per coupon code; all rows share the picture URL and name from the
 * constructor, and Picasso loads the picture. Each row also has a status label. Entries whose
 * ISCHECK flag is set get a fixed status text and a gray name, code and status. Other entries get
 * back the layout's own text and colors. Those originals are read from the views when a row is
 * first inflated and kept in its ViewHolder, so a reused row can switch either way.
 */
package com.galberex.yikatong.activitys.Travel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.bean.TripGoodsCouponCodeData;
import com.galberex.yikatong.view.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class TicketUsedAdapter2 extends BaseAdapter {

    public class ViewHolder {
        TextView travelName;
        CircleImageView travelPic;
        public ImageView travelCheck;
        public TextView travelCardNo;
        TextView checkStatus;
        /**
         * Snapshots of the layout's text and colors, taken before any binding changes them; the
         * else branch in getView writes them back.
         */
        CharSequence defaultStatusText;
        ColorStateList defaultStatusColor;
        ColorStateList defaultNameColor;
        ColorStateList defaultCardNoColor;
    }

    private Context context;

    private List<TripGoodsCouponCodeData> list;
    private String imgUrl;
    private String name;

    public TicketUsedAdapter2(Context context, List<TripGoodsCouponCodeData> list, String imgUrl, String name) {
        super();
        this.context = context;
        this.list = list;
        this.imgUrl = imgUrl;
        this.name = name;
        isSelected = new HashMap<Integer, Boolean>();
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

    /**
     * Static, so every adapter shares one map, and each constructor call replaces it with a new
     * empty one.
     */
    private static HashMap<Integer, Boolean> isSelected;

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_ticket_used, null);
            holder.travelPic = (CircleImageView) convertView.findViewById(R.id.travel_pic);
            holder.travelCardNo = (TextView) convertView.findViewById(R.id.card_no_tv);
            holder.travelCheck = (ImageView) convertView.findViewById(R.id.ticket_chack);
            holder.travelName = (TextView) convertView.findViewById(R.id.travel_name_tv);
            holder.checkStatus = (TextView) convertView.findViewById(R.id.check_status);
            // Read here, on a freshly inflated row, these are the layout's own values. Read after
            // a bind, they could capture the gray redeemed look instead.
            holder.defaultStatusText = holder.checkStatus.getText();
            holder.defaultStatusColor = holder.checkStatus.getTextColors();
            holder.defaultNameColor = holder.travelName.getTextColors();
            holder.defaultCardNoColor = holder.travelCardNo.getTextColors();

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // The picture is requested again on each bind, recycled rows included, with the same URL
        // for every position.
        Picasso.with(context).load(imgUrl).into(holder.travelPic);
        holder.travelName.setText(name);
        holder.travelCardNo.setText(list.get(position).getCODENO());

        // When isISCHECK is false the layout's original colors and status text are restored, so a
        // recycled view does not keep the redeemed look from an earlier row.
        if (list.get(position).isISCHECK()){
            // getColor resolves the resource id to an actual color value before it is applied;
            // colors are looked up on each bind rather than stored in the holder.
            holder.checkStatus.setText("已核销");
            holder.checkStatus.setTextColor(context.getResources().getColor(R.color.check_gray));
            holder.travelName.setTextColor(context.getResources().getColor(R.color.check_gray));
            holder.travelCardNo.setTextColor(context.getResources().getColor(R.color.check_gray));

        } else {
            holder.checkStatus.setText(holder.defaultStatusText);
            holder.checkStatus.setTextColor(holder.defaultStatusColor);
            holder.travelName.setTextColor(holder.defaultNameColor);
            holder.travelCardNo.setTextColor(holder.defaultCardNoColor);
        }


        return convertView;
    }
}
