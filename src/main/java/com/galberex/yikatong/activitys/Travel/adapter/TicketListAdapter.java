/*
 * Fills a list of ticket orders from a list of CardBean. Each row shows the goods picture, name,
 * pay time and unused count. getView inflates item_card_package_ticket only for a new row and
 * keeps its four child views in a TicketHolder stored as the view's tag. On reuse it rebinds those
 * views from the bean at the given position.
 */
package com.galberex.yikatong.activitys.Travel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.bean.CardBean;

import java.util.List;

/**
 * 卡包里的门票订单：商品图片、名称、下单时间和未使用张数。
 */
public class TicketListAdapter extends BaseAdapter {
    private Context context;
    private List<CardBean> list;

    public TicketListAdapter(Context context, List<CardBean> list) {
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
        // The row position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketHolder holder;
        if (convertView == null) {
            // Inflated with no parent; the list view attaches the row itself.
            convertView = View.inflate(context, R.layout.item_card_package_ticket, null);
            holder = new TicketHolder();
            holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_ticket_pic);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_ticket_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_ticket_time);
            holder.tvNotUse = (TextView) convertView.findViewById(R.id.tv_ticket_not_use);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so the findViewById lookups run only for
            // newly inflated rows.
            holder = (TicketHolder) convertView.getTag();
        }
        CardBean bean = list.get(position);
        holder.tvName.setText(bean.getGoodsName());
        holder.tvTime.setText(bean.getPAYTIME());
        // E.g. NOTUSEDCOUNT 2 shows "未使用2张".
        holder.tvNotUse.setText("未使用" + bean.getNOTUSEDCOUNT() + "张");
        // Glide puts this bean's picture into the recycled ImageView, replacing whatever the
        // previous row loaded there.
        Glide.with(context).load(bean.getPIC()).into(holder.ivPic);
        return convertView;
    }

    /**
     * Caches a row's child views so that scrolling doesn't repeat findViewById.
     */
    class TicketHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvTime;
        TextView tvNotUse;
    }
}
