/*
 * Supplies a BaseAdapter over a list of TicketBean in which every row has the same expired look.
 * getView inflates item_ticket only when no row is offered for reuse, keeps its four views in a
 * TicketHolder stored as the row's tag, and on each call loads the ticket's card picture through
 * Glide. It then sets the label and both side shadows to their expired values. The list is held by
 * reference, so the caller's later changes appear only after the adapter is told to refresh.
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

/**
 * 我的票券失效适配器
 */
public class ExpireTicketAdapter extends BaseAdapter {

    private List<TicketBean> list;
    private Context context;

    public ExpireTicketAdapter(Context context, List<TicketBean> list) {
        this.context = context;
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
        // Every row reports id 0, so rows carry no distinct ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TicketHolder holder;
        // Only a newly inflated row pays for the findViewById lookups; a recycled convertView
        // already carries its holder in its tag, which the else branch reads back.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_ticket, null);

            holder = new TicketHolder();
            holder.ivTicket = (ImageView) convertView.findViewById(R.id.iv_ticket_style);
            holder.tvTicketStyle = (TextView) convertView.findViewById(R.id.tv_ticket_style);
            holder.ivLeft = (ImageView) convertView.findViewById(R.id.iv_my_ticket_shadow_left);
            holder.ivRight = (ImageView) convertView.findViewById(R.id.iv_my_ticket_shadow_right);

            convertView.setTag(holder);
        } else holder = (TicketHolder) convertView.getTag();

        // Glide is bound to the application context, not the adapter's context, so the request
        // follows the application's lifetime; my_ticket_expire_bg shows until the bitmap arrives.
        Glide.with(MyApplication.applicationContext)
                .load(list.get(position).getAnnualCardPic())
                .asBitmap()
                .placeholder(R.drawable.my_ticket_expire_bg)
                .into(holder.ivTicket);

        // Label and shadows are written on every call, so a recycled row always ends up in the
        // expired state.
        holder.tvTicketStyle.setText("已失效");
        holder.ivLeft.setBackgroundResource(R.drawable.my_ticket_expire_left);
        holder.ivRight.setBackgroundResource(R.drawable.my_ticket_expire_right);

        return convertView;
    }

    class TicketHolder {
        ImageView ivTicket, ivLeft, ivRight;
        TextView tvTicketStyle;
    }
}
