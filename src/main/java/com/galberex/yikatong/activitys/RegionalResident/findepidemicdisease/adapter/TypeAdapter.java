/*
 * Drives a set of selectable type buttons. Position 0 is a fixed 不限 entry, and position n shows
 * the itemName of list element n-1. A map from position to boolean marks the single highlighted
 * entry, and size caps how many positions are reported so the set can be collapsed. setMap and
 * setSize only change state, so the caller must call notifyDataSetChanged afterwards.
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
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.TypeBean;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TypeAdapter extends BaseAdapter {

    private List<TypeBean> list;
    /**
     * Key i is true when position i is highlighted; keys run from 0 to list.size(), one more than
     * the list because of the leading entry.
     */
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    private Context mContext = null;
    /**
     * Number of positions that getCount reports: 6 when collapsed, otherwise list.size() + 1.
     */
    private int size;

    public TypeAdapter(Context context, List<TypeBean> list) {
        mContext = context;
        this.list = list;
        // For example, 3 types give size 4 (the leading entry plus all three). 10 types give 6:
        // the leading entry and the first five types.
        if (list.size() > 6) {
            size = 6;
        } else {
            size = list.size() + 1;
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
     * Rebuilds the map so that only key post is true; a post outside 0..list.size() leaves nothing
     * highlighted.
     */
    public void setMap(int post) {
        map.clear();
        for (int i = 0; i < list.size() + 1; i++) {
            if (i == post) {
                map.put(i, true);
            } else {
                map.put(i, false);
            }

        }
    }



    @Override
    public int getCount() {
        return size;
    }

    public void setSize(boolean status) {
        if(!status){
            this.size=list.size() + 1;
        }else{
            this.size=6;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.type_item, null);
            vh = new ViewHolder();
            vh.typeitem_btn = (TextView) convertView.findViewById(R.id.typeitem_btn);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        if (position == 0) {
            vh.typeitem_btn.setText("不限");
        } else {
            vh.typeitem_btn.setText(list.get(position-1).itemName);
        }
        Log.e("TAG", "map状态=" + map.get(position));
        // Unboxing needs a map key for every drawn position, so after addItemLast grows the list,
        // setMap must run before the new positions are drawn.
        if (map.get(position)) {
            vh.typeitem_btn.setBackgroundResource(R.drawable.hspshaixuan_rb_select);
            vh.typeitem_btn.setTextColor(mContext.getResources().getColor(R.color.white));

        } else {
            vh.typeitem_btn.setBackgroundResource(R.drawable.hspshaixuan_rb_select_false);
            vh.typeitem_btn.setTextColor(mContext.getResources().getColor(R.color.type_hui));
        }
        return convertView;
    }

    /**
     * 将获取到的最新数据，添加到原数据集的末尾
     */
    public void addItemLast(LinkedList<TypeBean> newDataList) {
        list.addAll(newDataList);
    }

    class ViewHolder {
        TextView typeitem_btn;
    }
}
