/*
 * Lists subway entrances, one two-text row per SubwayEntranceBean giving its name and its bus info
 * text. A holder is created on first inflation and read back from the view's tag afterwards. Both
 * texts are set on every bind, so recycled rows never keep old values.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Traffic.Model.SubwayEntranceBean;

import java.util.List;

public class EntranceInfoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; its size drives getCount, and its beans are read by position in getView.
     */
    private List<SubwayEntranceBean> entranceBeanList;

    public EntranceInfoAdapter(Context context, List<SubwayEntranceBean> entranceBeanList) {
        this.context = context;
        this.entranceBeanList = entranceBeanList;
    }

    @Override
    public int getCount() {
        return entranceBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EntranceHolder holder = null;
        if (convertView == null) {
            // View.inflate with a null root, like inflating without a parent, drops the layout
            // root's own layout parameters.
            convertView = View.inflate(context, R.layout.subway_entrance_item, null);
            holder = new EntranceHolder();
            holder.tvEntranceName = (TextView) convertView.findViewById(R.id.tv_entrance_name);
            holder.tvBusInfo = (TextView) convertView.findViewById(R.id.tv_bus_info);
            convertView.setTag(holder);
        } else {
            holder = (EntranceHolder) convertView.getTag();
        }
        holder.tvEntranceName.setText(entranceBeanList.get(position).getNAME());
        holder.tvBusInfo.setText(entranceBeanList.get(position).getBUSINFO());
        return convertView;
    }
    private class EntranceHolder {
        private TextView tvEntranceName;
        private TextView tvBusInfo;
    }
}
