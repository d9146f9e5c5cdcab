/*
 * Adapts a list of CityEntity to hot_item rows, each showing the city's advise picture in a
 * RoundRecImageView and the city name beneath it. The row is inflated and its two views found
 * once, then the ViewHolder rides on the view's tag for later reuse. Item ids are the positions,
 * and the caller keeps ownership of the list.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.CityEntity;
import com.galberex.yikatong.view.RoundRecImageView;

import java.util.List;

public class HotAdapter extends BaseAdapter {
    private List<CityEntity> hotBeanList;
    private Context context;

    public HotAdapter(List<CityEntity> hotBeanList, Context context) {
        this.hotBeanList = hotBeanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return hotBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return hotBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView=LayoutInflater.from(context).inflate(R.layout.hot_item,null);
            holder = new ViewHolder();
            holder.imageView = (RoundRecImageView) convertView.findViewById(R.id.rond_iv);
            holder.cityTv = (TextView)convertView.findViewById(R.id.tv_city);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder cached at inflation instead of searching the view
            // tree again.
            holder = (ViewHolder) convertView.getTag();
        }
        // Unlike loads bound to the application context, this one is bound to the adapter's
        // context; when the load fails, the travel_error drawable is shown instead.
        Glide.with(context).load(hotBeanList.get(position).getAdvisePic()).error(R.drawable.travel_error).into(holder.imageView);
        holder.cityTv.setText(hotBeanList.get(position).getCityName());
        return convertView;
    }

    class ViewHolder {
        RoundRecImageView imageView;
        TextView cityTv;
    }
}
