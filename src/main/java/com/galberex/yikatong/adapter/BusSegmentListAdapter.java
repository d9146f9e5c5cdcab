/*
 * Shows one transit plan step by step, one row per BusStep with an optional walking line and an
 * optional ride line. Distances go through BusResultListAdapter.getFriendlyLength so the figures
 * match the plan list. Both text views are shown or hidden on every bind because rows are
 * recycled.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.galberex.yikatong.R;

import java.util.List;

/**
 * 一条公交方案的分段说明：每段先步行，再乘车（线路、上车站、下车站和经过站数）。
 */
public class BusSegmentListAdapter extends BaseAdapter {
    private Context mContext;
    private List<BusStep> mBusStepList;

    public BusSegmentListAdapter(Context context, List<BusStep> steps) {
        this.mContext = context;
        this.mBusStepList = steps;
    }

    @Override
    public int getCount() {
        return mBusStepList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBusStepList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SegmentHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_bus_segment, null);
            holder = new SegmentHolder();
            holder.tvWalk = (TextView) convertView.findViewById(R.id.bus_segment_walk);
            holder.tvLine = (TextView) convertView.findViewById(R.id.bus_segment_line);
            convertView.setTag(holder);
        } else {
            holder = (SegmentHolder) convertView.getTag();
        }
        BusStep step = mBusStepList.get(position);

        RouteBusWalkItem walk = step.getWalk();
        // A zero-distance walk is hidden just like a missing one.
        if (walk != null && walk.getDistance() > 0) {
            holder.tvWalk.setVisibility(View.VISIBLE);
            holder.tvWalk.setText("步行" + BusResultListAdapter.getFriendlyLength(walk.getDistance()));
        } else {
            holder.tvWalk.setVisibility(View.GONE);
        }

        List<RouteBusLineItem> lines = step.getBusLines();
        RouteRailwayItem railway = step.getRailway();
        if (lines != null && !lines.isEmpty()) {
            // Only the first line is described when a step offers alternatives, unlike the plan
            // title, which lists them all.
            RouteBusLineItem line = lines.get(0);
            holder.tvLine.setVisibility(View.VISIBLE);
            // The shown count is getPassStationNum plus one, so 3 passed stations read as 经过4站.
            holder.tvLine.setText("乘坐" + line.getBusLineName()
                    + "\n" + line.getDepartureBusStation().getBusStationName() + "上车"
                    + "，经过" + (line.getPassStationNum() + 1) + "站，"
                    + line.getArrivalBusStation().getBusStationName() + "下车");
        } else if (railway != null) {
            holder.tvLine.setVisibility(View.VISIBLE);
            holder.tvLine.setText("乘坐" + railway.getTrip() + "，"
                    + railway.getDeparturestop().getName() + " - " + railway.getArrivalstop().getName());
        } else {
            // A step with neither bus lines nor railway shows at most the walking text.
            holder.tvLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    class SegmentHolder {
        TextView tvWalk;
        TextView tvLine;
    }
}
