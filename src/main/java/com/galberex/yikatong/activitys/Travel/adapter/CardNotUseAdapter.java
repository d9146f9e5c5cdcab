/*
 * Lists travel-card orders as rows, one per CardBean, together with their used and unused coupon
 * counts. getView inflates item_travel_card only when no recycled row is given, binds a
 * ButterKnife ViewHolder to it and keeps that holder as the view's tag. Every call then writes the
 * order's name, number, amount, quantity, time and coupon counts into the holder and starts a
 * Glide image load.
 */
package com.galberex.yikatong.activitys.Travel.adapter;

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
import com.galberex.yikatong.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CardNotUseAdapter extends BaseAdapter {

    public Context context;
    /**
     * The empty initial list is always replaced by the constructor argument, so a null argument
     * makes getCount throw NullPointerException.
     */
    private List<CardBean> list = new ArrayList<>();

    public CardNotUseAdapter(Context context, List<CardBean> list) {
        this.context = context;
        this.list = list;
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
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        if (view == null) {
            // Inflating without a parent means the layout_ attributes on the row root are ignored.
            view = LayoutInflater.from(context).inflate(R.layout.item_travel_card,
                    null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Text fields are built by string concatenation: PAYTOTAL 128 gives "￥128", COUNTS 2 gives
        // "x2", and NOTUSEDCOUNT 3 gives "3张". The image falls back to travelcard if the load
        // fails.
        CardBean cardBean = list.get(position);
        // 旅游卡名字
        holder.name.setText(cardBean.getGoodsName());
        // 旅游卡订单编号
        holder.orderNo.setText(cardBean.getORDERNO());
        // 旅游卡支付金额
        holder.payTotal.setText("￥"+cardBean.getPAYTOTAL());
        // 旅游卡支付数量
        holder.buyNum.setText("x"+cardBean.getCOUNTS());
        // 旅游卡支付时间
        holder.payTime.setText(cardBean.getRESERVETIME());
        // 核销的凭证数量
        holder.ticketChecked.setText(cardBean.getUSEDCOUPCODECOUNT()+"张");
        // 剩余使用的凭证数量
        holder.ticketNotUse.setText(cardBean.getNOTUSEDCOUNT()+"张");

        // 旅游卡图片
        Glide.with(MyApplication.applicationContext).load(cardBean.getPIC()).
                error(R.drawable.travelcard).into(holder.trapImg);

        return view;
    }
    /**
     * Field names, types and ids must match the ones CardNotUseAdapter$ViewHolder$$ViewBinder
     * assigns, because that binder writes these fields directly.
     */
    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView name;
        @Bind(R.id.tv_orderNo)
        TextView orderNo;
        @Bind(R.id.tv_payTotal)
        TextView payTotal;
        @Bind(R.id.iv_trapImg)
        CircleImageView trapImg;
        @Bind(R.id.buy_num)
        TextView buyNum;
        @Bind(R.id.tv_payTime)
        TextView payTime;
        @Bind(R.id.ticket_not_use)
        TextView ticketNotUse;
        @Bind(R.id.ticket_checked_num)
        TextView ticketChecked;

        /**
         * Binding happens once per inflated row; a recycled row reuses the holder taken from its
         * tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
