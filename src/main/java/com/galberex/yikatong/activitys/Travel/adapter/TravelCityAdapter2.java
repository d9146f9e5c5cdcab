/*
 * Binds travel products to a RecyclerView card showing a picture, name, struck-through original
 * price, current price, purchase count and two label texts. The row position is written into the
 * item view's tag on each bind. The ViewHolder's click handler reads it back and passes it to the
 * listener from setOnItemClickListener when one is set.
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

/**
 * Same layout as TravelCityAdapter, but the original price comes from PriceMax and both labels are
 * filled from TargetList.
 */
public class TravelCityAdapter2 extends RecyclerView.Adapter<TravelCityAdapter2.ViewHolder> {
    private List<TravelBean> travelList;
    private Context context;
    private ItemClickListener mItemClickListener;
    /**
     * Reassigned in every bind with that bean's ID, so it ends up holding the most recently bound
     * row's ID.
     */
    int id;
    public interface ItemClickListener {
        void OnItemClick(View v, int pos);
    }
    public TravelCityAdapter2(List<TravelBean>travelList,Context context){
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
        holder.itemView.setTag(position);
        TravelBean travelBean=travelList.get(position);
        // Glide is given the application context, so the request follows the application's
        // lifecycle rather than that of the screen holding this list. travel_error is shown if
        // loading fails.
        Glide.with(MyApplication.applicationContext).load(travelBean.SmallPic).error(R.drawable.travel_error).into(holder.travelIv);
        holder.traveName.setText(travelBean.NAME);
        // PriceMax is shown between the original-price prefix and the yuan suffix. setFlags on the
        // next line replaces the paint's flags with strike-through only.
        holder.priceTv.setText("原价:"+travelBean.PriceMax+"元");
        holder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.nowPrice.setText(travelBean.PriceMin+"");
        id=travelBean.ID;
        holder.buyNum.setText(travelBean.PayTimes+"人已购票");
        // A label whose TargetList entry is missing is left empty.
        holder.vipTv.setText(travelBean.TargetList.size() > 0 ? travelBean.TargetList.get(0) : "");
        holder.levelTv.setText(travelBean.TargetList.size() > 1 ? travelBean.TargetList.get(1) : "");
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
            if (mItemClickListener != null) {
                // The tag read here is the position from this holder's latest bind.
                mItemClickListener.OnItemClick(view, (Integer) itemView.getTag());
            }
        }
    }
    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
