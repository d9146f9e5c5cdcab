/*
 * Shows discounted attractions. Each TravelBean becomes a suggest_item row with its NAME, the
 * original price PriceMax struck through, the current price PriceMin, up to two labels from
 * TargetList, and a SmallPic image loaded by Glide. Rows are recycled through a ViewHodler stored
 * in the view tag.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.bean.TravelBean;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.view.RoundRecImageView;

import java.util.List;

/**
 * 景点折扣适配器
 */
public class SuggestAdapter extends BaseAdapter {
    private List<TravelBean> suggestList;
    private Context context;
    /**
     * Takes the list first and the context second. Both are kept by reference.
     */
    public SuggestAdapter(List<TravelBean> suggestList, Context context) {
        this.context = context;
        this.suggestList = suggestList;
    }
    @Override
    public int getCount() {
        return suggestList.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.suggest_item, null);
            hodler = new ViewHodler();
            hodler.levelTv = (TextView) convertView.findViewById(R.id.level_tv);
            hodler.nowPriceTv = (TextView) convertView.findViewById(R.id.nowprice_tv);
            hodler.priceTv = (TextView) convertView.findViewById(R.id.price_tv);
            hodler.roundRecImageView = (RoundRecImageView) convertView.findViewById(R.id.travel_pic);
            hodler.vipTv = (TextView) convertView.findViewById(R.id.vip_tv);
            hodler.travelNameTv = (TextView) convertView.findViewById(R.id.travel_name_tv);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        hodler.travelNameTv.setText(suggestList.get(position).NAME);
        hodler.priceTv.setText("原价：" + suggestList.get(position).PriceMax + "元");
        // Applied on every bind, so recycled rows keep the strike-through. setFlags replaces the
        // paint's whole flag set with STRIKE_THRU_TEXT_FLAG rather than adding to it.
        hodler.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Appending an empty string turns PriceMin into a String, whatever its type, so setText
        // never reads it as a resource id.
        hodler.nowPriceTv.setText(suggestList.get(position).PriceMin + "");
        // A label is left empty when TargetList has no entry for it.
        hodler.vipTv.setText(suggestList.get(position).TargetList.size() > 0 ? suggestList.get(position).TargetList.get(0) : "");
        // Index 1 of TargetList goes to the level label. A TargetList with one entry fills only
        // the VIP label.
        hodler.levelTv.setText(suggestList.get(position).TargetList.size() > 1 ? suggestList.get(position).TargetList.get(1) : "");
        // travel_error replaces the picture only when loading fails. The application context keeps
        // the load independent of the hosting screen.
        Glide.with(MyApplication.applicationContext).load(suggestList.get(position).SmallPic).error(R.drawable.travel_error).into(hodler.roundRecImageView);
        return convertView;
    }

    class ViewHodler {
        RoundRecImageView roundRecImageView;
        TextView travelNameTv, priceTv, nowPriceTv, vipTv, levelTv;
    }
}
