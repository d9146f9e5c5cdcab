/*
 * Lays out filter choices as buttons, with position 0 always showing "不限" and position n showing
 * the list item at n - 1. A map from position to Boolean records which button is highlighted; it
 * starts with position 0 selected, and setMap moves the selection to one position. getCount is
 * capped at six entries in compact mode and covers every item plus "不限" when expanded through
 * setSize(false).
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.TypeBean;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 分类适配器
 */
public class TypeAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<TypeBean> list;
    /**
     * Holds an entry for each index from 0 through list.size() as it was when the map was last
     * built; getView unboxes map.get(position), so every shown position needs an entry.
     */
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    private int size;

    public TypeAdapter(Context mContext, List<TypeBean> list) {
        this.mContext = mContext;
        this.list = list;
        // Example: 10 types give size 6 ("不限" plus the first five), and 4 types give size 5 ("不限"
        // plus all four).
        if (list.size() > 6) {
            size = 6;
        } else {
            size = list.size() +1;
        }
        for (int i = 0; i < list.size() + 1; i++) {
            if (i == 0) {
                map.put(i, true);
            } else {
                map.put(i, false);
            }
        }
    }

    public List<TypeBean> getList() {
        return list;
    }

    /**
     * Rebuilds all entries so that exactly one position is true; the caller must redraw to show
     * the change.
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

    class ViewHolder {
        TextView typeitem_btn;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.type_item, null);
            holder = new ViewHolder();
            holder.typeitem_btn = (TextView) convertView
                    .findViewById(R.id.typeitem_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            holder.typeitem_btn.setText("不限");
        } else {
            // Offset by one because position 0 is taken by "不限".
            holder.typeitem_btn.setText(list.get(position - 1).itemName);
        }
        Log.e("TAG", "map状态="+String.valueOf(map.get(position)));
        if (map.get(position)) {
            holder.typeitem_btn.setBackgroundResource(R.drawable.hspshaixuan_rb_select);
            holder.typeitem_btn.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.typeitem_btn.setBackgroundResource(R.drawable.hspshaixuan_rb_select_false);
            holder.typeitem_btn.setTextColor(mContext.getResources().getColor(R.color.type_hui));
        }

        return convertView;
    }

    /**
     * Appends without touching size or the map; size changes only through setSize, and map entries
     * for the new positions appear only after setMap.
     */
    public void addItemLast(LinkedList<TypeBean> datas) {
        list.addAll(datas);
    }

    @Override
    public int getCount() {
        return size;
    }
    /**
     * With isSmall true the count is capped at six; with false it shows every item plus "不限", so
     * 10 types give 11.
     */
    public void setSize(boolean isSmall){
        if(!isSmall){
            size=list.size()+1;
        }else{
            size=6;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
