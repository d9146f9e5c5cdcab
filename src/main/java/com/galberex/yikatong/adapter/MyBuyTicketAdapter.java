/*
 * Fills a list view with TicketBean entries. Each row holds a card image that Glide fetches over a
 * placeholder, two fixed shadow images and a text label derived from the entry's status code. The
 * constructor takes the caller's list, and every getCount and getView call reads it. The adapter
 * therefore reflects whatever the list holds when the list view next redraws. View lookups are
 * cached in a TicketHolder set as the row's tag, so recycled rows skip findViewById.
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
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.bean.TicketBean;

import java.util.List;

public class MyBuyTicketAdapter extends BaseAdapter {
    private Context context;
    private List<TicketBean> list;

    public MyBuyTicketAdapter(Context context,List<TicketBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Calls size() on the list without a check, so the list passed in must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All positions return id 0, so the id never identifies a row.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketHolder holder;
        // Inflation and the four lookups happen only when no recycled view is offered. Otherwise
        // the cached holder comes back from the tag.
        if (convertView==null){
            convertView = View.inflate(context, R.layout.item_ticket,null);
            holder = new TicketHolder();
            holder.ivTicket = (ImageView) convertView.findViewById(R.id.iv_ticket_style);
            holder.tvTicketStyle = (TextView) convertView.findViewById(R.id.tv_ticket_style);
            holder.ivLeft = (ImageView) convertView.findViewById(R.id.iv_my_ticket_shadow_left);
            holder.ivRight = (ImageView) convertView.findViewById(R.id.iv_my_ticket_shadow_right);
            convertView.setTag(holder);
        }else{
            holder = (TicketHolder) convertView.getTag();
        }
        // The picture request uses the application-wide context instead of context, and the
        // placeholder drawable fills the image until the bitmap arrives.
        Glide.with(MyApplication.applicationContext).load(list.get(position).getAnnualCardPic()).asBitmap().placeholder(R.drawable.year_ticket_bg1).into(holder.ivTicket);
        // The shadow backgrounds are reapplied on each bind, so every row shows the same pair.
        holder.ivLeft.setBackgroundResource(R.drawable.year_ticket_shadow_left);
        holder.ivRight.setBackgroundResource(R.drawable.year_ticket_shadow_right);
        // The status string selects the label: "0" is under review, "1" is not approved, "2" is
        // approved, and anything else, null included, is activated. Comparing from the literal
        // side keeps a null status from throwing.
        if ("0".equals(list.get(position).getStatus())){
            holder.tvTicketStyle.setText("审核中");
        }else if ("1".equals(list.get(position).getStatus())){
            holder.tvTicketStyle.setText("未通过");
        }else if ("2".equals(list.get(position).getStatus())){
            holder.tvTicketStyle.setText("已通过");
        }else{
            holder.tvTicketStyle.setText("已激活");
        }
        return convertView;
    }

    class TicketHolder{
        ImageView ivTicket;
        ImageView ivLeft;
        ImageView ivRight;
        TextView tvTicketStyle;
    }
}
