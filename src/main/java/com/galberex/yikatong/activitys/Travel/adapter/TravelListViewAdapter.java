/*
 * Shows travel products in a ListView, using the same travel_city_item layout as the RecyclerView
 * adapters and adding no click callbacks of its own. Views are looked up once per inflated row and
 * kept in a ViewHolder stored as the view's tag. Every getView call rebinds all texts and the
 * picture for position i, so recycled rows carry over only label visibility, which is never
 * changed.
 */
package com.galberex.yikatong.activitys.Travel.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.bean.TravelBean;
import com.galberex.yikatong.application.MyApplication;

import java.util.List;

public class TravelListViewAdapter extends BaseAdapter {
    private List<TravelBean> travelList;
    private Context context;
    /**
     * Set in each getView call to the ID of the bean at that position, so it holds the last row
     * drawn.
     */
    int id;
    public TravelListViewAdapter(List<TravelBean>travelList,Context context){
        this.travelList=travelList;
        this.context=context;
    }
    @Override
    public int getCount() {
        return travelList.size();
    }

    @Override
    public Object getItem(int positon) {
        return travelList.get(positon);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        ViewHolder vh = null;
        if (view == null) {
            vh  = new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.travel_city_item,null);
            vh.travelIv= (ImageView) view.findViewById(R.id.travel_pic);
            vh.traveName= (TextView) view.findViewById(R.id.travel_name_tv);
            vh.vipTv= (TextView) view.findViewById(R.id.vip_tv);
            vh.levelTv= (TextView) view.findViewById(R.id.level_tv);
            vh.buyNum= (TextView) view.findViewById(R.id.buy_num);
            vh.nowPrice= (TextView) view.findViewById(R.id.nowprice_tv2);
            vh.priceTv= (TextView) view.findViewById(R.id.price_tv2);
            view.setTag(vh);
        }else {
            vh=(ViewHolder) view.getTag();
        }
        // The application context is passed to Glide, so the load is not tied to the screen
        // showing the list. travel_error is the fallback image.
        Glide.with(MyApplication.applicationContext).load(travelList.get(i).SmallPic).error(R.drawable.travel_error).into(vh.travelIv);
        vh.traveName.setText(travelList.get(i).NAME);
        vh.priceTv.setText("原价:"+travelList.get(i).PriceMax+"元");
        // setFlags replaces the paint's flags with strike-through only, rather than adding it to
        // the existing ones.
        vh.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        vh.nowPrice.setText(travelList.get(i).PriceMin+"");
        id=travelList.get(i).ID;
        vh.buyNum.setText(travelList.get(i).PayTimes+"人已购票");
        // A label is left empty when TargetList has no entry for it.
        vh.vipTv.setText(travelList.get(i).TargetList.size()>0?travelList.get(i).TargetList.get(0):"");
        vh.levelTv.setText(travelList.get(i).TargetList.size()>1?travelList.get(i).TargetList.get(1):"");
        return view;
    }
    class ViewHolder{
        ImageView travelIv;
        TextView traveName;
        TextView vipTv;
        TextView levelTv;
        TextView buyNum;
        TextView nowPrice;
        TextView priceTv;
    }
}
