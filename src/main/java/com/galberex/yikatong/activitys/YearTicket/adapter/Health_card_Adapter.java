/*
 * Lists HealthCardBean items in rows built from item_ticket2, with a holder cached as each row's
 * tag so that only newly inflated rows look up their views. Each getView call fills the row's city
 * range text, name, card picture and status label from the item at that position. The list passed
 * to the constructor is kept by reference, so the owning screen fills it and then calls
 * notifyDataSetChanged.
 */
package com.galberex.yikatong.activitys.YearTicket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.HealthCardBean;

import java.util.List;

public class Health_card_Adapter extends BaseAdapter {
    List<HealthCardBean> healthCardBeanList;
    Context context;

    public Health_card_Adapter(List<HealthCardBean> healthCardBeanList, Context context) {
        this.healthCardBeanList = healthCardBeanList;
        this.context=context;
    }

    @Override
    public int getCount() {
        return healthCardBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return healthCardBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position itself serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Health_card_Adapter.ViewHolder holder = null;
        if (convertView == null) {
            // No parent is passed, so the layout is inflated on its own and attached later by the
            // list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ticket2, null);
            holder = new Health_card_Adapter.ViewHolder();
            holder.ivTicket = (ImageView) convertView.findViewById(R.id.iv_ticket_style);
            holder.tvTicketStyle = (TextView) convertView.findViewById(R.id.tv_ticket_style);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvRange = (TextView) convertView.findViewById(R.id.tv_ticket_range);
            convertView.setTag(holder);
        }
        else {
            holder = (Health_card_Adapter.ViewHolder) convertView.getTag();
        }
        // Builds 仅限<city>使用. Through string concatenation, a null city becomes the word null
        // inside the text.
        holder.tvRange.setText("仅限"+healthCardBeanList.get(position).getHeathCardCity()+"使用");
        holder.tvName.setText(healthCardBeanList.get(position).getName());
        // Glide is bound to the adapter's context, so when that context is an activity the load
        // follows the activity's lifecycle. No placeholder is set here.
        Glide.with(context).load(healthCardBeanList.get(position).getHeathCardPic()).into(holder.ivTicket);
        // Status "0" to "4" map in order to 审核中, 未通过, 已通过, 已激活 and 已解绑. Any other value, null
        // included, sets no label text.
        if("0".equals(healthCardBeanList.get(position).getStatus())){
            holder.tvTicketStyle.setText("审核中");
        } else if("1".equals(healthCardBeanList.get(position).getStatus())){
            holder.tvTicketStyle.setText("未通过");
        }else if("2".equals(healthCardBeanList.get(position).getStatus())){
            holder.tvTicketStyle.setText("已通过");
        }
        else if("3".equals(healthCardBeanList.get(position).getStatus())){
            holder.tvTicketStyle.setText("已激活");
        }
        else if("4".equals(healthCardBeanList.get(position).getStatus())){
            holder.tvTicketStyle.setText("已解绑");
        }
        return convertView;
    }

    public class ViewHolder {
        ImageView ivTicket;
        TextView tvTicketStyle,tvName,tvRange;
    }
}
