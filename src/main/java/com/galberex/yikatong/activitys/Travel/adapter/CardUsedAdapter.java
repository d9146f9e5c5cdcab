/*
 * Shows travel-card orders from a list of CardBean as rows of item_travel_usedcard, recycling rows
 * through a ButterKnife holder kept in the view's tag. Each call to getView writes the name, order
 * number, amount, used-coupon count and time for the position and starts a Glide image load.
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

public class CardUsedAdapter extends BaseAdapter {

    public Context context;
    /**
     * The empty initial list is always replaced by the constructor argument, so a null argument
     * makes getCount throw NullPointerException.
     */
    private List<CardBean> list = new ArrayList<>();

    public CardUsedAdapter(Context context, List<CardBean> list) {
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
        // A holder is made only for a freshly inflated row; its tag carries it across recycling so
        // later calls skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_travel_usedcard,
                    null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Here the buyNum view shows USEDCOUPCODECOUNT rather than COUNTS, so 4 used coupons give
        // "x4". The amount shows as "￥" plus PAYTOTAL, and a failed image load shows travelcard.
        CardBean cardBean = list.get(position);
        // 旅游卡名字
        holder.name.setText(cardBean.getGoodsName());
        // 旅游卡订单编号
        holder.orderNo.setText(cardBean.getORDERNO());
        // 旅游卡支付金额
        holder.payTotal.setText("￥"+cardBean.getPAYTOTAL());
        // 已使用的凭证数量
        holder.buyNum.setText("x"+cardBean.getUSEDCOUPCODECOUNT());
        // 旅游卡支付时间
        holder.payTime.setText(cardBean.getRESERVETIME());

        // 旅游卡图片
        Glide.with(MyApplication.applicationContext).load(cardBean.getPIC()).
                error(R.drawable.travelcard).into(holder.trapImg);

        return view;
    }
    /**
     * Must keep the six fields that CardUsedAdapter$ViewHolder$$ViewBinder writes, with the same
     * names and types.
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
