/*
 * Feeds a list view with TicketBean rows, each showing the card picture that Glide loads over a
 * placeholder, fixed left and right shadow backgrounds and a review-status label. The caller owns
 * the list given to the constructor, and getCount and getView read it on every call. Changes
 * therefore appear after the list view is refreshed. A new row view looks up its children once and
 * keeps them in a TicketHolder stored as the view's tag, so recycled rows can reuse them.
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

public class MineTicketAdapter extends BaseAdapter {
    private Context context;
    private List<TicketBean> list;

    public MineTicketAdapter(Context context,List<TicketBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is dereferenced directly, so the constructor must receive a non-null list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketHolder holder;
        // Only a freshly inflated row runs findViewById. A recycled row takes its holder back from
        // the tag.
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
        // Glide is bound to the application context rather than to context, and the placeholder
        // shows while the picture loads.
        Glide.with(MyApplication.applicationContext).load(list.get(position).getAnnualCardPic()).asBitmap().placeholder(R.drawable.year_ticket_bg1).into(holder.ivTicket);
        // Both shadows are set again on every bind, so a recycled row always shows the same pair.
        holder.ivLeft.setBackgroundResource(R.drawable.year_ticket_shadow_left);
        holder.ivRight.setBackgroundResource(R.drawable.year_ticket_shadow_right);
        // Status codes map to labels: "0" is under review, "1" is not approved and "2" is
        // approved. Any other value, including null, shows activated. equals is called on the
        // literal, so a null status does not throw.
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
