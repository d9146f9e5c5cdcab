/*
 * Lists the transit plans of one BusRouteResult. Each row's title joins the lines ridden per step,
 * and its summary formats duration, distance and walking distance with static helpers that
 * BusSegmentListAdapter also uses. A tap starts BusRouteDetailActivity with the path, the whole
 * result and the row index.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Traffic.BusRouteDetailActivity;

import java.util.List;

/**
 * 公交换乘方案列表：每行是一条方案（乘坐的线路、用时、距离和步行距离），点击打开该方案的详情地图。
 */
public class BusResultListAdapter extends BaseAdapter {
    private Context mContext;
    private BusRouteResult mBusRouteResult;
    private List<BusPath> mBusPathList;

    public BusResultListAdapter(Context context, BusRouteResult busRouteResult) {
        this.mContext = context;
        this.mBusRouteResult = busRouteResult;
        // Taken once here; getCount calls size on it, so the result and its path list must not be
        // null.
        this.mBusPathList = busRouteResult.getPaths();
    }

    @Override
    public int getCount() {
        return mBusPathList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBusPathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ResultHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_bus_result, null);
            holder = new ResultHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.bus_path_title);
            holder.tvDes = (TextView) convertView.findViewById(R.id.bus_path_des);
            convertView.setTag(holder);
        } else {
            holder = (ResultHolder) convertView.getTag();
        }
        final BusPath busPath = mBusPathList.get(position);
        holder.tvTitle.setText(getBusPathTitle(busPath));
        holder.tvDes.setText(getFriendlyTime(busPath.getDuration()) + " | "
                + getFriendlyLength(busPath.getDistance()) + " | 步行"
                + getFriendlyLength(busPath.getWalkDistance()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BusRouteDetailActivity.class);
                intent.putExtra("bus_path", busPath);
                intent.putExtra("bus_result", mBusRouteResult);
                intent.putExtra("position", position);
                // NEW_TASK lets the start succeed when mContext is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    private String getBusPathTitle(BusPath busPath) {
        StringBuilder title = new StringBuilder();
        for (BusStep step : busPath.getSteps()) {
            List<RouteBusLineItem> lines = step.getBusLines();
            // Steps with no bus lines, such as walking-only steps, add nothing to the title.
            if (lines == null || lines.isEmpty()) {
                continue;
            }
            StringBuilder names = new StringBuilder();
            for (RouteBusLineItem line : lines) {
                // Alternative lines within one step are joined with '/' and steps with ' > ', for
                // example 1路/3路 > 25路.
                if (names.length() > 0) {
                    names.append("/");
                }
                names.append(simpleLineName(line.getBusLineName()));
            }
            if (title.length() > 0) {
                title.append(" > ");
            }
            title.append(names);
        }
        // A plan with no bus step at all is titled 步行.
        return title.length() > 0 ? title.toString() : "步行";
    }

    /**
     * "1路(火车站--体育中心)" 只留 "1路"。
     */
    private String simpleLineName(String name) {
        if (name == null) {
            return "";
        }
        int index = name.indexOf('(');
        // Using index > 0 rather than >= 0 keeps a name that starts with '(' whole instead of
        // emptying it.
        return index > 0 ? name.substring(0, index) : name;
    }

    static String getFriendlyTime(long second) {
        // Only strictly over an hour shows hours and minutes, dropping seconds: 3725 s gives
        // 1小时2分钟, while exactly 3600 s falls through to 60分钟.
        if (second > 3600) {
            return second / 3600 + "小时" + second % 3600 / 60 + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        // Under a minute, seconds are shown as they are, for example 45秒.
        return second + "秒";
    }

    static String getFriendlyLength(float meters) {
        // Truncates to whole metres, then shows kilometres with one truncated decimal: 2468 m
        // gives 2.4公里, and 999.9 m gives 999米.
        int length = (int) meters;
        if (length >= 1000) {
            return length / 1000 + "." + length % 1000 / 100 + "公里";
        }
        return length + "米";
    }

    class ResultHolder {
        TextView tvTitle;
        TextView tvDes;
    }
}
