/*
 * Shows a single-choice filter grid of `TypeBean` names with an extra leading row at position 0,
 * so row i displays list item i-1. Selection is a map from row position to Boolean, set up in the
 * constructor and rebuilt by `setMap`. `getView` styles the selected row with a white text and
 * selected background. `getCount` returns `size`, which starts folded to at most 6 rows and is
 * changed by `setSize`.
 */
package com.galberex.yikatong.adapter;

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

public class TypeAdapter extends BaseAdapter {

    // Context
    private Context mContext = null;

    private List<TypeBean> list;

    /**
     * Keys run from 0 to `list.size()`, one per row including the leading row. The constructor,
     * and `setMap` with an in-range position, leave exactly one entry true.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private int size; // 显示的项数

    public TypeAdapter(Context context, List<TypeBean> list2) {
        super();
        this.mContext = context;
        this.list = list2;
        // `size` counts the leading row too. With 10 items it is 6, so only 5 items show; with 3
        // items it is 4, showing all of them.
        if (list2.size() > 6) {
            this.size = 6; // 默认最多显示6项
        } else {

            this.size = list2.size() + 1;
        }

        // Initially the leading row at position 0 is the selected one.
        for (int i = 0; i < list2.size() + 1; i++) {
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
     * 修改被选中的菜单的颜色
     */
    public void setMap(int postion) {
        // The grid is not notified here, so the new selection appears on the next `getView` pass.
        map.clear();
        // 单选选中状态
        for (int i = 0; i < list.size() + 1; i++) {
            if (i == postion) {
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

    @Override
    public Object getItem(int position) {
        // Always null; callers read the data through `getList` instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addItemLast(LinkedList<TypeBean> datas) {
        // Neither `map` nor `size` grows here. `setMap` and `setSize` must run before new rows are
        // shown, or `getView` finds no map entry for them.
        this.list.addAll(datas);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.type_item, null);
            holder = new ViewHolder();
            holder.typeitem_btn = (TextView) convertView.findViewById(R.id.typeitem_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (i == 0) {
            holder.typeitem_btn.setText("不限");
        } else {
            // Row i shows the item at index i-1, because row 0 is the fixed leading row.
            holder.typeitem_btn.setText(list.get(i - 1).itemName);
        }


        Log.e("TAG", "map状态=" + String.valueOf(map.get(i)));
        // Unboxes the stored Boolean; a missing key throws, so the map must cover every row up to
        // `size - 1`.
        if (map.get(i)) {
            holder.typeitem_btn.setBackgroundResource(R.drawable.hspshaixuan_rb_select);
            holder.typeitem_btn.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.typeitem_btn.setBackgroundResource(R.drawable.hspshaixuan_rb_select_false);
            holder.typeitem_btn.setTextColor(mContext.getResources().getColor(R.color.type_hui));
        }


        return convertView;
    }

    /**
     * false expands to every item plus "不限"; true folds back to at most 6 rows, fewer when the
     * list has fewer items.
     */
    public void setSize(boolean bol) {
        if (bol == false) {
            this.size = list.size() + 1;
        } else {
            this.size = Math.min(6, list.size() + 1);
        }
    }

    class ViewHolder {
        TextView typeitem_btn;
    }

}
