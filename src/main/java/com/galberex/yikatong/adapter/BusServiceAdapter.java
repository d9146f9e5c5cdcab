/*
 * Feeds a ListView with bus card rows. Each BusServiceBean supplies a picture loaded through
 * Glide, a message shown in the range text and a customer name. Inflated rows keep a ViewHolder in
 * their tag, so recycled rows skip the findViewById lookups. getView rebinds all three values on
 * every call, so a reused row never shows the previous item's data.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.BusServiceBean;

import java.util.List;

/**
 * 公交服务页面listview的适配器
 */
public class BusServiceAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied; getCount and getView read it live, so the caller's later
     * changes show once the list is refreshed.
     */
    List<BusServiceBean> busServiceBeanList;
    Context context;

    /**
     * 构造函数
     */
    public BusServiceAdapter(List<BusServiceBean> listItem, Context context){
        this.busServiceBeanList = listItem;
        this.context = context;
    }
    @Override
    public int getCount() {
        return busServiceBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return busServiceBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            // Inflated with a null parent, so the layout root's own layout parameters are not
            // applied and the row takes the list's defaults.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ticket2,null);
            viewHolder = new ViewHolder();
            viewHolder.ivTicket = (ImageView) convertView.findViewById(R.id.iv_ticket_style);
            viewHolder.tvTicketStyle = (TextView) convertView.findViewById(R.id.tv_ticket_style);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvRange = (TextView)convertView.findViewById(R.id.tv_ticket_range);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Glide loads asynchronously into the reused ImageView; binding a new load to the same
        // view replaces any earlier request, so a fast scroll does not leave a stale picture.
        Glide.with(context).load(busServiceBeanList.get(position).getBusCardPic())
                .into(viewHolder.ivTicket);
        viewHolder.tvRange.setText(busServiceBeanList.get(position).getBusCardMsg());
        viewHolder.tvName.setText(busServiceBeanList.get(position).getCustomerName());

        return convertView;
    }

    /**
     * Caches the row's views found at inflation so recycled rows reuse them.
     */
    public class ViewHolder{
        ImageView ivTicket;
        TextView tvTicketStyle;
        TextView tvName,tvRange;
    }
}
