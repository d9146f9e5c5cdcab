/*
 * Shows a list of OrderAllBean orders, one item_order row each, with name, status, amount, remark
 * and an image loaded by Glide. Rows whose status is 待付款 show pay and cancel buttons. A click on
 * either button passes the row position to the listener set through setOnItemPayClickListener or
 * setOnItemCancelClickListener, and the caller maps that position back into its own list. Views
 * are recycled through a ViewHolder that ButterKnife fills and that is kept in the row tag.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.bean.OrderAllBean;
import com.galberex.yikatong.view.RoundRecImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
    public Context context;
    /**
     * The constructor replaces this initial empty ArrayList with its argument, so the adapter
     * reads the caller's list directly.
     */
    private List<OrderAllBean> list = new ArrayList<>();

    public OrderAdapter(Context context, List<OrderAllBean> list) {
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



    /**
     * Set only through setOnItemCancelClickListener. It must be non-null before a pending order's
     * cancel button is clicked, because the click calls it directly.
     */
    private onItemgetCancel mOnItemCancelListener;

    public interface onItemgetCancel {
        void onItemgetCancel(int position);
    }

    /**
     * Set only through setOnItemPayClickListener. The pay button's click calls it without a null
     * check.
     */
    private onItemgetPay mOnItemPayListener;

    public interface onItemgetPay {
        void onItemgetPay(int position);
    }

    static class ViewHolder {
        @Bind(R.id.iv_trapImg)
        RoundRecImageView trapImg;
        @Bind(R.id.tv_name)
        TextView name;
        @Bind(R.id.buy_state)
        TextView state;
        @Bind(R.id.tv_payTotal)
        TextView payTotal;
        @Bind(R.id.buy_num)
        TextView buyNum;
        @Bind(R.id.cancel_tv)
        TextView cancel;
        @Bind(R.id.sure_tv)
        TextView sure;
        @Bind(R.id.divider)
        View divider;
        @Bind(R.id.ll_button)
        LinearLayout llButton;
        ViewHolder(View view) {
            // Fills the annotated fields from the row view through the matching ViewBinder.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderAllBean bean = list.get(position);
        holder.name.setText(bean.getOrderName());
        holder.state.setText(bean.getOrderStatus());
        // The amount is appended after the ￥ sign with no formatting.
        holder.payTotal.setText("￥" + bean.getOrderAmount());
        // For ticket orders (门票订单), every full-width colon is removed from the remark, so 数量：2
        // becomes 数量2. Other order types show the remark unchanged.
        if (list.get(position).getOrderType().equals("门票订单")) {
            holder.buyNum.setText(bean.getOrderRemark().replace("：", ""));
        } else {
            holder.buyNum.setText(bean.getOrderRemark());
        }
        if (list.get(position).getOrderStatus().equals("待付款")) {
            holder.llButton.setVisibility(View.VISIBLE);
            holder.sure.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.sure.setText("付款");
            // A new listener is set on each bind and position is captured as final, so a recycled
            // row reports the position it currently shows.
            holder.sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemPayListener.onItemgetPay(position);
                }
            });
            holder.cancel.setVisibility(View.VISIBLE);
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemCancelListener.onItemgetCancel(position);
                }
            });
        } else {
            holder.divider.setVisibility(View.GONE);
            holder.llButton.setVisibility(View.GONE);
        }
        // Glide is given the application context, so the load is not tied to the hosting screen's
        // lifecycle. list_placeholder is shown only when the image fails to load.
        Glide.with(MyApplication.applicationContext).load(bean.getOrderImg()).error(R.drawable.list_placeholder).into(holder.trapImg);
        return convertView;
    }



    public void setOnItemPayClickListener(onItemgetPay onItemPayClickListener) {
        this.mOnItemPayListener = onItemPayClickListener;
    }


    public void setOnItemCancelClickListener(onItemgetCancel onItemCancelClickListener) {
        this.mOnItemCancelListener = onItemCancelClickListener;
    }

}
