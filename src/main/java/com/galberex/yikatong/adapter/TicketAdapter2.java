/*
 * Binds a list of `TicketBean` rows to `item_ticket2` views, caching each row's child views in a
 * `TicketHolder` stored as the view tag so that recycled rows skip `findViewById`. Each row shows
 * the bean's name and an image loaded through Glide with a placeholder. The bottom text depends on
 * the `type` string given to the constructor. Type "1" turns the bean's status code into a
 * review-state label. Type "2" shows one fixed label, and any other type leaves that text
 * untouched.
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

public class TicketAdapter2 extends BaseAdapter {
    private Context context;
    private List<TicketBean> list;
    /**
     * Selects how `tvRange` is filled in `getView`; only "1" and "2" are acted on.
     */
    private String type = "";

    public TicketAdapter2(Context context, String type, List<TicketBean> list) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TicketHolder holder;
        // Views are inflated only when no recycled view is offered; otherwise the holder saved in
        // the tag is reused.
        if (view == null) {
            view = View.inflate(context, R.layout.item_ticket2, null);
            holder = new TicketHolder();
            holder.ivTicket = (ImageView) view.findViewById(R.id.iv_ticket_style);
            holder.tvTicketStyle = (TextView) view.findViewById(R.id.tv_ticket_style);
            // The style label is hidden once at inflation and never made visible again by this
            // adapter.
            holder.tvTicketStyle.setVisibility(View.INVISIBLE);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvRange = (TextView) view.findViewById(R.id.tv_ticket_range);
            view.setTag(holder);
        } else {
            holder = (TicketHolder) view.getTag();
        }
        holder.tvName.setText(list.get(i).getName());
        // The placeholder shows until the image arrives. Glide is given the application context
        // rather than the adapter's `context`.
        Glide.with(MyApplication.applicationContext).load(list.get(i).getAnnualCardPic()).placeholder(R.drawable.yearticket_error).into(holder.ivTicket);
        // For type "1", status "7", "2", "3" and "8" each pick their own label. Any other status,
        // including null, falls through to the last branch; for example, status "5" shows the
        // in-review label.
        if ("1".equals(type)) {
            if ("7".equals(list.get(i).getStatus())) {
                holder.tvRange.setText("已作废");
            } else if ("2".equals(list.get(i).getStatus())) {
                holder.tvRange.setText("未通过");
            } else if ("3".equals(list.get(i).getStatus())) {
                holder.tvRange.setText("已通过");
            } else if ("8".equals(list.get(i).getStatus())) {
                holder.tvRange.setText("已激活");
            } else {
                holder.tvRange.setText("审核中");
            }
        } else if ("2".equals(type)) {
            holder.tvRange.setText("已失效");
        }
        return view;
    }

    class TicketHolder {
        ImageView ivTicket;
        TextView tvTicketStyle;
        TextView tvName;
        TextView tvRange;

    }
}
