/*
 * Backs a single-choice row of filter buttons. Row 0 is a fixed "不限" (no limit) entry, and each
 * row n after it shows list item n-1. A position-to-Boolean map records which row is highlighted:
 * the constructor selects row 0 and setMap moves the selection. getView reads the map to choose
 * the selected or unselected background and text colour. setMap does not redraw, so the caller
 * must call notifyDataSetChanged afterwards.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.DJBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassAdapter extends BaseAdapter {

    private Context mContext = null;
    /**
     * Holds one key per row, list.size()+1 in total, with exactly one key set to true whenever the
     * position given is in range.
     */
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();

    private List<DJBean> list;

    class ViewHolder {
        TextView typeitem_btn;
    }

    public ClassAdapter(Context context, List<DJBean> list) {
        this.mContext = context;
        this.list = list;

        // The bound is size+1 because of the leading extra row. With 3 items, keys 0 to 3 are made
        // and only key 0 is true.
        for (int i = 0; i < list.size() + 1; i++) {
            if (i == 0) {
                map.put(i, true);
            } else {
                map.put(i, false);
            }
        }
    }

    public List<DJBean> getList() {

        return list;
    }

    /**
     * Rebuilds the map with only the given row true. For example, setMap(2) highlights row 2,
     * which is list item 1; a position outside 0..size leaves no row highlighted.
     */
    public void setMap(int position) {
        map.clear();
        for (int i = 0; i < list.size() + 1; i++) {
            if (i == position) {
                map.put(i, true);
            } else {
                map.put(i, false);
            }

        }

    }

    @Override
    public int getCount() {
        // The count includes the leading "不限" row.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Always returns null; callers read items through getList, subtracting one from the row
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.type_item, null);
            viewHolder = new ViewHolder();
            viewHolder.typeitem_btn = (TextView) convertView.findViewById(R.id.typeitem_btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            viewHolder.typeitem_btn.setText("不限");
        } else {
            Log.e("TAG","sldjkslfjskfdfjl==="+position+";;==" + list.get(position-1).jitemName +";;==" +list.get(position-1).ditemName);
            // The label joins jitemName and ditemName with no separator between them.
            viewHolder.typeitem_btn.setText(list.get(position - 1).jitemName+list.get(position - 1).ditemName);
        }

        Log.e("TAG","map状态="+String.valueOf(map.get(position)));
        // The row's Boolean from the map picks the highlighted or plain style.
        if (map.get(position)) {
            viewHolder.typeitem_btn.setBackgroundResource(R.drawable.hspshaixuan_rb_select);
            viewHolder.typeitem_btn.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.typeitem_btn.setBackgroundResource(R.drawable.hspshaixuan_rb_select_false);
            viewHolder.typeitem_btn.setTextColor(mContext.getResources().getColor(R.color.type_hui));
        }
        return convertView;
    }


}
