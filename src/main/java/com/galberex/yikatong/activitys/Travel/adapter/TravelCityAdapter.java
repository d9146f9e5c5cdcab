/*
 * Binds travel products to a RecyclerView, one card per TravelBean. Each card shows a picture, a
 * name, a struck-through original price, the current price, a purchase count and up to two labels
 * from TargetList. Each bind stores the row position as the item view's tag. The ViewHolder's
 * click handler reads the tag back and passes it to the listener set through
 * setOnItemClickListener, if one is set.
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

import java.util.List;

public class TravelCityAdapter extends RecyclerView.Adapter<TravelCityAdapter.ViewHolder> {
    private List<TravelBean> travelList;
    private Context context;
    private ItemClickListener mItemClickListener;
    /**
     * Overwritten on every bind with the ID of the bean just bound, so it holds the last bound
     * row's ID, not a selected one.
     */
    int id;
    public interface ItemClickListener {
        void OnItemClick(View v, int pos);
    }
    public TravelCityAdapter(List<TravelBean>travelList,Context context){
        this.travelList=travelList;
        this.context=context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.travel_city_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set on every bind, so a recycled holder reports its current position when clicked.
        holder.itemView.setTag(position);
        TravelBean travelBean=travelList.get(position);
        // Falls back to the travel_error drawable when the picture fails to load.
        Glide.with(context).load(travelBean.SmallPic).error(R.drawable.travel_error).into(holder.travelIv);
        holder.traveName.setText(travelBean.NAME);
        holder.priceTv.setText("原价:"+travelBean.OldPriceMin);
        // setFlags replaces the paint's whole flag set, leaving strike-through as the only flag on
        // this text view's paint.
        holder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.nowPrice.setText(travelBean.PriceMin+"");
        id=travelBean.ID;
        holder.buyNum.setText(travelBean.PayTimes+"人已购票");
        // Every branch sets the visibility of both labels, so nothing is left over from a
        // recycled view.
        if (travelBean.TargetList.size()==0){
            holder.vipTv.setVisibility(View.GONE);
            holder.levelTv.setVisibility(View.GONE);
        }else if (travelBean.TargetList.size()==1){
            holder.vipTv.setVisibility(View.VISIBLE);
            holder.levelTv.setVisibility(View.GONE);
            holder.vipTv.setText(travelBean.TargetList.get(0));
        }else {
            holder.vipTv.setVisibility(View.VISIBLE);
            holder.levelTv.setVisibility(View.VISIBLE);
            holder.vipTv.setText(travelBean.TargetList.get(0));
            holder.levelTv.setText(travelBean.TargetList.get(1));
        }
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
        public ViewHolder(View view) {
            super(view);
            travelIv= (ImageView) view.findViewById(R.id.travel_pic);
            traveName= (TextView) view.findViewById(R.id.travel_name_tv);
            vipTv= (TextView) view.findViewById(R.id.vip_tv);
            levelTv= (TextView) view.findViewById(R.id.level_tv);
            buyNum= (TextView) view.findViewById(R.id.buy_num);
            nowPrice= (TextView) view.findViewById(R.id.nowprice_tv2);
            priceTv= (TextView) view.findViewById(R.id.price_tv2);
            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            // Without a listener, clicks are ignored.
            if (mItemClickListener != null) {
                mItemClickListener.OnItemClick(view, (Integer) itemView.getTag());
            }
        }
    }
    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
