/*
 * Shows TicketBean items using the same item_buy_card row layout and holder-in-tag pattern as the
 * purchase card list. Each row fills only the name and the card picture, with no status handling.
 * The list is kept by reference, so changes the owner makes to it appear after a data-change
 * notice.
 */
package com.galberex.yikatong.activitys.YearTicket.adapter;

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

public class OverDueAdapter extends BaseAdapter {
    private Context context;
    private List<TicketBean> list;
    /**
     * Stores the given list itself, so the count and the items always reflect the caller's current
     * contents.
     */
    public OverDueAdapter(Context context, List<TicketBean> list){
        this.context =context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketHolder holder;
        // Only a newly inflated row looks up its child views. A recycled row reuses the holder
        // stored in its tag.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_buy_card,null);
            holder = new TicketHolder();
            holder.ivTicket = (ImageView)convertView.findViewById(R.id.iv_ticket_style);
            holder.ivOverdue = (ImageView)convertView.findViewById(R.id.iv_overdue);
            holder.tvTicketStyle = (TextView)convertView.findViewById(R.id.tv_ticket_style);
            holder.tvName = (TextView)convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }else{
            holder = (TicketHolder)convertView.getTag();
        }
        // Name and picture are set on every call, including for recycled rows, so no row keeps
        // text or images from the item it showed before.
        holder.tvName.setText(list.get(position).getName());
        // Loaded through the application context, with yearticket_error shown until the image
        // arrives.
        Glide.with(MyApplication.applicationContext).load(list.get(position).getAnnualCardPic()).placeholder(R.drawable.yearticket_error).into(holder.ivTicket);
        return convertView;
    }

    class TicketHolder{
        ImageView ivTicket,ivOverdue;
        TextView tvTicketStyle ,tvName;
    }
}
