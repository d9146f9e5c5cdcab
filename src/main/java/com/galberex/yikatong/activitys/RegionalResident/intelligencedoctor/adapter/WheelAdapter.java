/*
 * Shows strings as centred TextViews and styles the one at middlePos larger and in a highlight
 * colour, the rest smaller and grey. The wheel's owner calls setMiddlePos and must then refresh
 * the adapter for the styling to move.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 滚轮列表的文字项，位于中间的一项放大并高亮
 */
public class WheelAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> list;
    /**
     * -1 matches no position, so nothing is highlighted until setMiddlePos is called.
     */
    private int middlePos = -1;

    public WheelAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setMiddlePos(int middlePos) {
        this.middlePos = middlePos;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every view this adapter returns is a TextView it created.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 20, 0, 20);
        }
        textView.setText(list.get(position));
        // Size and colour are set in both cases, so a recycled view never keeps the middle style.
        boolean middle = position == middlePos;
        textView.setTextSize(middle ? 18 : 14);
        textView.setTextColor(middle ? Color.parseColor("#1e90ff") : Color.parseColor("#999999"));
        return textView;
    }
}
