package com.galberex.yikatong.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Traffic.Model.SubwayBean;
import com.galberex.yikatong.activitys.Traffic.Model.SubwayStationBean;
import com.galberex.yikatong.activitys.Traffic.Subway.SubwayActivity;
import com.galberex.yikatong.activitys.Traffic.Subway.SubwayEntranceActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地铁分组Adapter
 */
public class MyAdapter implements ExpandableListAdapter, View.OnClickListener {
    private Map<Integer, Boolean> map = new HashMap<>();
    //上下文
    private Context mContext;
    //集合
    private List<SubwayBean> mGroupBeanList;
    private Map<String, List<SubwayStationBean>> listMap;

    public MyAdapter(Context context, List<SubwayBean> mGroupBeanList, Map<String, List<SubwayStationBean>> listMap) {
        this.mContext = context;
        this.mGroupBeanList = mGroupBeanList;
        this.listMap = listMap;
    }


    /**
     * getGroupCount（）方法作用： 计算Group列表的长度 = 线路列表的长度
     */
    @Override
    public int getGroupCount() {
        return mGroupBeanList.size();
    }

    /**
     * getChildrenCount（）方法作用： 计算每条线路下站点的数目
     * groupPosition： 每个父列表Item的Position
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition==0) {
            return listMap.get("地铁1号线").size();
        } else if (1 == groupPosition) {
            return listMap.get("地铁2号线").size();
        }else {
            return listMap.get("城郊线").size();
        }
    }


    /**
     * getGroup（）方法作用： 获取参数（group）列表内的数据
     * groupPosition值为每个父列表Item的Position(0,1,2...）
     */
    @Override
    public Object getGroup(int groupPosition) {
        return mGroupBeanList.get(groupPosition);
    }

    /**
     * getChild（）方法作用： 获取参数（group）列表内的子列表数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition must lie within the chosen line's station list. For a line with 10
        // stations, valid values are 0 to 9.
        if (groupPosition==0) {
            return listMap.get("地铁1号线").get(childPosition);
        } else if (1 == groupPosition) {
            return listMap.get("地铁2号线").get(childPosition);
        }else {
            return listMap.get("城郊线").get(childPosition);
        }

    }

    /**
     * getGroupId（）方法作用： 获取GroupItem的ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * getChildId（）方法作用： 获取ChildItem的ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are child positions, so they repeat across groups: the first station of every
        // line has id 0.
        return childPosition;
    }

    /**
     * hasStableIds（）方法作用： 指示底层数据的ID是否稳定。
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * getGroupView（）方法作用： 设置父列表Item的View
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //组的ViewHolder
        GroupViewHolder groupViewHolder;
        // A new header is inflated and its views are looked up once. A recycled header reuses the
        // holder kept in its tag.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            //获取布局文件
            convertView = View.inflate(mContext, R.layout.subway_group_item, null);
            //初始化数据
            groupViewHolder.tvSubway = (TextView) convertView.findViewById(R.id.tv_subway);
            groupViewHolder.tvStationNumber = (TextView) convertView.findViewById(R.id.tv_station_number);
            groupViewHolder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_group_item);
            //设置标记
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        //设置值
        groupViewHolder.tvSubway.setText(mGroupBeanList.get(groupPosition).getName());
        // The empty-string prefix turns the count into a String. setText(int) would treat a bare
        // number as a resource id.
        if (groupPosition == 0) {
            groupViewHolder.tvStationNumber.setText(""+listMap.get("地铁1号线").size());
        } else if (1 == groupPosition) {
            groupViewHolder.tvStationNumber.setText(""+listMap.get("地铁2号线").size());
        }else {
            groupViewHolder.tvStationNumber.setText(""+listMap.get("城郊线").size());
        }
        // A new listener is set on every bind, so a recycled header reports its current
        // groupPosition. The cast requires mContext to be a SubwayActivity, or the click throws
        // ClassCastException.
        groupViewHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SubwayActivity) mContext).OnFlagClickListener(groupPosition);
            }
        });

        return convertView;
    }

    /**
     * getChildView（）方法作用： 设置子列表Item的View
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new station row is inflated and its views are looked up once. A recycled row reuses
        // the holder kept in its tag.
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.subway_child_item, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.mtvName = (TextView) convertView.findViewById(R.id.tv_subway_station_name);
            childViewHolder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_subway_child_item);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Each branch numbers stations from 1, so childPosition 0 shows "1." followed by the name.
        // Each branch also sets a listener that reads the station from listMap again at click
        // time, using the positions captured for this bind.
        if (groupPosition == 0) {
            childViewHolder.mtvName.setText((childPosition + 1) + "." + listMap.get("地铁1号线").get(childPosition).getNAME());
            childViewHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target activity receives the station name and its two coordinates under
                    // the keys stationName, LANGITUDE and LATITUDE.
                    Intent intent = new Intent(mContext,SubwayEntranceActivity.class);
                    intent.putExtra("stationName",listMap.get("地铁1号线").get(childPosition).getNAME());
                    intent.putExtra("LANGITUDE",listMap.get("地铁1号线").get(childPosition).getLANGITUDE());
                    intent.putExtra("LATITUDE",listMap.get("地铁1号线").get(childPosition).getLATITUDE());
                    mContext.startActivity(intent);
                }
            });
        } else if (1 == groupPosition) {
            childViewHolder.mtvName.setText((childPosition + 1) + "." + listMap.get("地铁2号线").get(childPosition).getNAME());
            childViewHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,SubwayEntranceActivity.class);
                    intent.putExtra("stationName",listMap.get("地铁2号线").get(childPosition).getNAME());
                    intent.putExtra("LANGITUDE",listMap.get("地铁2号线").get(childPosition).getLANGITUDE());
                    intent.putExtra("LATITUDE",listMap.get("地铁2号线").get(childPosition).getLATITUDE());
                    mContext.startActivity(intent);
                }
            });
        } else {
            childViewHolder.mtvName.setText((childPosition + 1) + "." + listMap.get("城郊线").get(childPosition).getNAME());
            childViewHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same three extras are sent for every group past position 1, read from
                    // the suburban line list.
                    Intent intent = new Intent(mContext,SubwayEntranceActivity.class);
                    intent.putExtra("stationName",listMap.get("城郊线").get(childPosition).getNAME());
                    intent.putExtra("LANGITUDE",listMap.get("城郊线").get(childPosition).getLANGITUDE());
                    intent.putExtra("LATITUDE",listMap.get("城郊线").get(childPosition).getLATITUDE());
                    mContext.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    /**
     * isChildSelectable（）方法作用： 设置子列表是否可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     *GroupViewHolder类作用：组ViewHolder
     */
    static class GroupViewHolder {
        //线路名称
        private TextView tvSubway;
        //站点数目
        private TextView tvStationNumber;
        //可点击的布局
        private RelativeLayout mRelativeLayout;

    }

    /**
     * ChildViewHolder类作用：子ViewHolder
     */
    static class ChildViewHolder {
        //站点名称
        private TextView mtvName;
        //布局
        private RelativeLayout mRelativeLayout;
    }


    /**
     * isEmpty（）方法作用： 获取列表是否为空，这里始终返回false
     */
    @Override
    public boolean isEmpty() {
        return false;
    }


    /**
     * onGroupExpanded（）方法作用： 组展开时回调，这里不做处理
     */
    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    /**
     * onGroupCollapsed（）方法作用： 组关闭时回调，这里不做处理
     */
    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    /**
     * getCombinedChildId（）方法作用： 这里始终返回0
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    /**
     * getCombinedGroupId（）方法作用： 这里始终返回0
     */
    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * registerDataSetObserver（）方法作用： 注册DataSetObserver，这里不做处理
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    /**
     * unregisterDataSetObserver（）方法作用： 注销DataSetObserver，这里不做处理
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    /**
     * onClick（）方法作用： 点击事件
     */
    @Override
    public void onClick(View view) {

    }


}
