/*
 * Lists body parts by name and, whenever the data changes, rebuilds a static map from part name to
 * part id that other code reads. The constructor and notifyDataSetChanged both call initIdmap, so
 * callers must change the list in place and then notify for the map to follow.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.bean.BodyListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人体部位列表。idmap 以部位名查部位 id，供人体图上的部位按钮使用；列表有数据后才建立
 */
public class BodyListAdapter extends BaseAdapter {
    /**
     * Static, so every instance shares it and it outlives the adapter; it stays null until some
     * list is non-empty, and an empty list leaves the previous map in place.
     */
    public static Map<String, String> idmap;
    /** 当前人体图的性别，“男”或“女” */
    public String sex;
    private Context mContext;
    private List<BodyListBean> list;

    public BodyListAdapter(Context context, List<BodyListBean> list) {
        this.mContext = context;
        this.list = list;
        initIdmap();
    }

    private void initIdmap() {
        if (list.size() > 0) {
            Map<String, String> map = new HashMap<String, String>();
            for (BodyListBean bean : list) {
                // Duplicate names keep the id of the last entry with that name.
                map.put(bean.getName(), bean.getId());
            }
            idmap = map;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Every data change rebuilds the map from the list's current contents before the views
        // refresh.
        initIdmap();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getName());
        return convertView;
    }
}
