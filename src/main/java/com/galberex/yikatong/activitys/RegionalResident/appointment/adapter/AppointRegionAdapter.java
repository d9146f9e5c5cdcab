/*
 * Adapts a region list to a list view with the platform's one-line item layout, caching a holder
 * in each row's tag. The list is held by reference, so its owner must call notifyDataSetChanged
 * after changing it.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointRegionlist;

import java.util.List;

/**
 * 地区列表：第一行为“全部”，其后为各地区，所以列表位置 position 对应 list.get(position - 1)
 */
public class AppointRegionAdapter extends BaseAdapter {
    protected Context mContext;
    protected List<AppointRegionlist> list;

    public AppointRegionAdapter(Context context, List<AppointRegionlist> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // One more row than there are regions: 3 regions give 4 rows.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Row 0 has no region object and returns null, so callers must check before casting.
        return position == 0 ? null : list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 第 position 行显示的地区名 */
    public String getRegionName(int position) {
        // Row 2, for example, reads list.get(1).getItemName().
        return position == 0 ? "全部" : list.get(position - 1).getItemName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated only when no recycled view is given; recycled rows reuse the holder stored
            // in their tag.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
            holder = new ViewHolder();
            holder.regionName = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.regionName.setText(getRegionName(position));
        return convertView;
    }

    protected static class ViewHolder {
        public TextView regionName;
    }
}
