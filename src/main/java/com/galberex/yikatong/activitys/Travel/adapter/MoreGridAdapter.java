/*
 * Shows TravelBean products in grid cells, reading each bean's NAME, PriceMax and SmallPic fields
 * directly. getView inflates more_data_grid_item only for a fresh cell and looks up its views once
 * into a ViewHodler kept as the tag. On every call it overwrites the name, price and image for the
 * current position.
 */
package com.galberex.yikatong.activitys.Travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.bean.TravelBean;
import com.galberex.yikatong.view.RoundRecImageView;

import java.util.List;

public class MoreGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so later changes to the list show only once the grid asks the adapter
     * again, for example after notifyDataSetChanged.
     */
    private List<TravelBean> suggestList;

    public MoreGridAdapter(List<TravelBean> suggestList, Context context) {
        this.suggestList = suggestList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return suggestList.size();
    }

    @Override
    public Object getItem(int i) {
        return suggestList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHodler hodler;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.more_data_grid_item, null);
            hodler = new ViewHodler();
            hodler.travelName=(TextView)view.findViewById(R.id.travel_name);
            hodler.priceTv=(TextView)view.findViewById(R.id.nowprice_tv);
            hodler.buyTv=(TextView)view.findViewById(R.id.buy_btn);
            hodler.roundRecImageView=(RoundRecImageView)view.findViewById(R.id.travel_pic);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }


        //旅游名字
        hodler.travelName.setText(suggestList.get(position).NAME);
        // 旅游价格
        hodler.priceTv.setText(""+suggestList.get(position).PriceMax);
        //旅游产品图片
        Glide.with(context).load(suggestList.get(position).SmallPic).
                error(R.drawable.travel_error).into(hodler.roundRecImageView);


        // The price text comes from concatenation with an empty string, so a PriceMax of 120 shows
        // as "120" with no currency sign. Glide.with(context) ties the image request to that
        // context, and travel_error appears if the load fails.
        return view;
    }

    /**
     * Holder whose views are found by findViewById in getView, not by ButterKnife.
     */
    private class ViewHodler {
        TextView travelName, priceTv;
        RoundRecImageView roundRecImageView;
        TextView buyTv;

    }

}
