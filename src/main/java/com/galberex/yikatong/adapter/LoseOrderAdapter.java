/*
 * Shows canceled orders from a list of CardBean as item_order rows. getView inflates a row only
 * when no convertView is offered, and the ViewHolder constructor has ButterKnife fill its seven
 * views from that row; the holder is kept in the view's tag for reuse. Each call writes the goods
 * name, amount, count and picture from the bean, puts fixed texts on the state and cancel labels,
 * and hides the confirm view.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.bean.CardBean;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.view.RoundRecImageView;

import java.util.ArrayList;
import java.util.List;

public class LoseOrderAdapter extends BaseAdapter {

    /**
     * This empty list is replaced in the constructor by the caller's list, so the adapter reads
     * the caller's list directly.
     */
    private List<CardBean> list = new ArrayList<>();
    public Context context;

    public LoseOrderAdapter(Context context, List<CardBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            // The constructor binds all seven @Bind fields at once, so the holder is complete
            // before it is tagged.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CardBean cardBean = list.get(position);

        holder.name.setText(cardBean.getGoodsName());
        holder.state.setText("待付款");
        // Values are joined to their labels by string concatenation, so for example a count of 3
        // shows as "3张".
        holder.payTotal.setText("金额：" + cardBean.getPAYTOTAL());
        holder.buyNum.setText(cardBean.getCOUNTS() + "张");
        holder.cancel.setText("已取消");
        // The sure view is hidden on every bind, so a recycled row never shows it.
        holder.sure.setVisibility(View.GONE);

        // Binding to the application context lets the load outlive the adapter's context; on
        // failure the travelcard drawable is shown.
        Glide.with(MyApplication.applicationContext)
                .load(cardBean.getPIC()).error(R.drawable.travelcard)
                .into(holder.trapImg);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.buy_num)
        TextView buyNum;
        @Bind(R.id.tv_name)
        TextView name;
        @Bind(R.id.buy_state)
        TextView state;
        @Bind(R.id.tv_payTotal)
        TextView payTotal;
        @Bind(R.id.iv_trapImg)
        RoundRecImageView trapImg;
        @Bind(R.id.cancel_tv)
        TextView cancel;
        @Bind(R.id.sure_tv)
        TextView sure;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
