/*
 * Shows each relation's item name in the platform's one-line list layout. It holds the caller's
 * list by reference, so changes appear after notifyDataSetChanged.
 */
package com.galberex.yikatong.activitys.RegionalResident.commonpatient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.activitys.RegionalResident.commonpatient.bean.CommonRelationBean;

import java.util.List;

/**
 * 就诊人与本人关系的选项列表
 */
public class CommonPatientRelationAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommonRelationBean> list;

    public CommonPatientRelationAdapter(Context context, List<CommonRelationBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, so a click handler can read the chosen relation directly.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when no recycled view is passed. The text view is looked up again on every
        // call because no holder is cached.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getItemName());
        return convertView;
    }
}
