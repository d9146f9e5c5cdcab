/*
 * Feeds a list view with one row per TicketBean, built from the item_buy_card layout, and fills
 * the row's name, picture and status label on each getView call. Each row's child views are looked
 * up once and kept in a holder stored as the row's tag. The list is held by reference, so the
 * owner edits it and then asks the adapter to redraw. Rows are recycled, so every status branch
 * sets both the label and the overdue marker.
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

public class BuyCardAdapter extends BaseAdapter {
    private Context context;
    private List<TicketBean> list;
    /**
     * Keeps the caller's list itself rather than a copy, so the count and the items follow later
     * edits made to that list.
     */
    public BuyCardAdapter(Context context, List<TicketBean> list){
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
        // A new row is inflated and its four child views are looked up once. A recycled row gets
        // the same holder back from its tag, which saves repeating the findViewById calls.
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
        holder.tvName.setText(list.get(position).getName());
        // The picture is loaded through the application context, and the yearticket_error drawable
        // shows until the load finishes.
        Glide.with(MyApplication.applicationContext).load(list.get(position).getAnnualCardPic()).placeholder(R.drawable.yearticket_error).into(holder.ivTicket);
        // Status "7" shows 已过期 and the overdue image. "2", "3" and "8" show 未通过, 已通过 and 已激活. Any
        // other value, null included, falls to 审核中. Every branch sets the overdue image's
        // visibility, because a recycled row may still show it from an expired ticket.
        if("7".equals(list.get(position).getStatus())){
            holder.tvTicketStyle.setText("已过期");
            holder.ivOverdue.setVisibility(View.VISIBLE);
        }else if("2".equals(list.get(position).getStatus())){
            holder.tvTicketStyle.setText("未通过");
            holder.ivOverdue.setVisibility(View.GONE);
        }else if("3".equals(list.get(position).getStatus())){
            holder.tvTicketStyle.setText("已通过");
            holder.ivOverdue.setVisibility(View.GONE);
        }else if("8".equals(list.get(position).getStatus())){
            holder.tvTicketStyle.setText("已激活");
            holder.ivOverdue.setVisibility(View.GONE);
        }else{
            holder.tvTicketStyle.setText("审核中");
            holder.ivOverdue.setVisibility(View.GONE);
        }
        return convertView;
    }

    class TicketHolder{
        ImageView ivTicket,ivOverdue;
        TextView tvTicketStyle ,tvName;
    }
}
