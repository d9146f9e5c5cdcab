/*
 * Binds travel products to RecyclerView cards from travel_city_item2, which adds a buy button to
 * the picture, name, prices, purchase count and two labels. Two callbacks reach the host. Tapping
 * the card passes the position stored in the item view's tag to the ItemClickListener. Tapping the
 * buy button passes the position captured at bind time to the onItemgetPay listener. A new click
 * listener is attached to the button on each bind, so a recycled holder reports its current
 * position.
 */
package com.galberex.yikatong.activitys.Travel.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.bean.TravelBean;
import com.galberex.yikatong.application.MyApplication;

import java.util.List;

public class TravelCityAdapter3 extends RecyclerView.Adapter<TravelCityAdapter3.ViewHolder> {
    private List<TravelBean> travelList;
    private Context context;
    private ItemClickListener mItemClickListener;
    private onItemgetPay mOnItemPayListener;
    /**
     * Holds the ID of whichever bean was bound last; each bind overwrites it.
     */
    int id;
    public interface ItemClickListener {
        void OnItemClick(View v, int pos);
    }
    public interface onItemgetPay{
        void onItemgetPay(int position);
    }
    public TravelCityAdapter3(List<TravelBean>travelList,Context context){
        this.travelList=travelList;
        this.context=context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.travel_city_item2,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        TravelBean travelBean=travelList.get(position);
        // Uses the application context for Glide and shows travel_error if the picture fails to
        // load.
        Glide.with(MyApplication.applicationContext).load(travelBean.SmallPic).error(R.drawable.travel_error).into(holder.travelIv);
        holder.traveName.setText(travelBean.NAME);
        // The original price here comes from OldPriceMax. setFlags below replaces the paint's
        // flags with strike-through only.
        holder.priceTv.setText("原价:"+travelBean.OldPriceMax+"元");
        holder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.nowPrice.setText(travelBean.PriceMin+"");
        id=travelBean.ID;
        holder.buyNum.setText(travelBean.PayTimes+"人已购票");
        // Labels hidden here are made VISIBLE again when a recycled holder is bound to a row
        // that has labels.
        if (travelBean.TargetList.size()==1){
            holder.vipTv.setVisibility(View.VISIBLE);
            holder.vipTv.setText(travelBean.TargetList.get(0));
            holder.levelTv.setVisibility(View.INVISIBLE);

        }else if (travelBean.TargetList.size()==2){
            holder.vipTv.setVisibility(View.VISIBLE);
            holder.levelTv.setVisibility(View.VISIBLE);
            holder.vipTv.setText(travelBean.TargetList.get(0));
            holder.levelTv.setText(travelBean.TargetList.get(1));
        }else {
            holder.vipTv.setVisibility(View.INVISIBLE);
            holder.levelTv.setVisibility(View.INVISIBLE);
        }
        // position is final and captured by this listener, which is replaced on each bind, so the
        // callback gets the position from the latest bind.
        holder.buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so setOnItemPayClickListener has to be set before a
                // buy button is tapped.
                mOnItemPayListener.onItemgetPay(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return travelList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView travelIv;
        TextView traveName;
        TextView vipTv;
        TextView levelTv;
        TextView buyNum;
        TextView nowPrice;
        TextView priceTv;
        TextView buyBtn;
        public ViewHolder(View view) {
            super(view);
            travelIv= (ImageView) view.findViewById(R.id.travel_pic);
            traveName= (TextView) view.findViewById(R.id.travel_name_tv);
            vipTv= (TextView) view.findViewById(R.id.vip_tv);
            levelTv= (TextView) view.findViewById(R.id.level_tv);
            buyNum= (TextView) view.findViewById(R.id.buy_num);
            nowPrice= (TextView) view.findViewById(R.id.nowprice_tv2);
            priceTv= (TextView) view.findViewById(R.id.price_tv2);
            buyBtn= (TextView) view.findViewById(R.id.buy_btn);
            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                mItemClickListener.OnItemClick(view, (Integer) itemView.getTag());
            }
        }
    }
    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    public void setOnItemPayClickListener(onItemgetPay mOnItemPayListener) {
        this.mOnItemPayListener = mOnItemPayListener;
    }
}
