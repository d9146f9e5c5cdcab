/*
 * Shows annual-card tickets in item_ticket rows, each with its card picture loaded by Glide, a
 * status text, and left and right shadow images. The type given at construction sets the look of
 * the whole list. Type 1 maps each ticket's status code to a state label and uses the normal
 * shadows. Type 2 marks every row 已失效 and uses the expired left shadow. Rows are recycled through
 * a TicketHolder stored in the view tag.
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

public class TicketAdapter extends BaseAdapter {
    private Context context;
    private List<TicketBean> list;
    /**
     * Compared with equals against "1" and "2", with the literal first, so a null type matches
     * neither branch and does not throw.
     */
    private String type;
    public TicketAdapter(Context context, String type, List<TicketBean> list) {
        this.context = context;
        this.list = list;
        this.type = type;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_ticket, null);
            holder = new TicketHolder();
            holder.ivTicket = (ImageView) convertView.findViewById(R.id.iv_ticket_style);
            holder.tvTicketStyle = (TextView) convertView.findViewById(R.id.tv_ticket_style);
            holder.ivLeft = (ImageView) convertView.findViewById(R.id.iv_my_ticket_shadow_left);
            holder.ivRight = (ImageView) convertView.findViewById(R.id.iv_my_ticket_shadow_right);
            convertView.setTag(holder);
        } else {
            holder = (TicketHolder) convertView.getTag();
        }
        // yearticket_error is shown as a placeholder while the picture loads. No separate error
        // image is set.
        Glide.with(MyApplication.applicationContext).load(list.get(position).getAnnualCardPic()).placeholder(R.drawable.yearticket_error).into(holder.ivTicket);
        if ("1".equals(type)) {
            // Status codes map to labels: 7 gives 已作废, 2 gives 未通过, 3 gives 已通过 and 8 gives 已激活.
            // Any other code, including null, shows 审核中. For example, status "3" shows 已通过.
            if ("7".equals(list.get(position).getStatus())) {
                holder.tvTicketStyle.setText("已作废");
            } else if ("2".equals(list.get(position).getStatus())) {
                holder.tvTicketStyle.setText("未通过");
            } else if ("3".equals(list.get(position).getStatus())) {
                holder.tvTicketStyle.setText("已通过");
            } else if ("8".equals(list.get(position).getStatus())) {
                holder.tvTicketStyle.setText("已激活");
            } else {
                holder.tvTicketStyle.setText("审核中");
            }
            // The shadows are loaded through Glide from drawable resources on every bind, so a
            // recycled row gets the images for the current type.
            Glide.with(MyApplication.applicationContext).load(R.drawable.year_ticket_shadow_left).into(holder.ivLeft);
            Glide.with(MyApplication.applicationContext).load(R.drawable.year_ticket_shadow_right).into(holder.ivRight);
        } else if ("2".equals(type)) {
            Glide.with(MyApplication.applicationContext).load(R.drawable.year_ticket_exipre_left).into(holder.ivLeft);
            Glide.with(MyApplication.applicationContext).load(R.drawable.year_ticket_shadow_right).into(holder.ivRight);
            holder.tvTicketStyle.setText("已失效");
        }
        return convertView;
    }

    class TicketHolder {
        ImageView ivTicket;
        ImageView ivLeft;
        ImageView ivRight;
        TextView tvTicketStyle;
    }
}
