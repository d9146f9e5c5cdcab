/*
 * Shows DJBean items as selectable buttons, like the type list but with no collapse limit.
 * Position 0 is the fixed 不限 entry, and position n shows element n-1. A map from position to
 * boolean marks the one highlighted button. The constructor sizes the map once and setMap rebuilds
 * it; the caller must call notifyDataSetChanged after setMap for the highlight to move.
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

public class YNAdapter extends BaseAdapter {
    private List<DJBean> list;
    /**
     * Keys 0 to list.size(); only key 0 starts true, so the leading entry stays highlighted until
     * setMap picks another.
     */
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    private Context mContext = null;

    public YNAdapter(Context context, List<DJBean> list) {
        mContext = context;
        this.list = list;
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
        // One more than the list, the extra position being the leading entry.
        return list.size() + 1;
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
            Log.e("TAG", "sldjkslfjskfdfjl===" + position + ";;==" + list.get(position-1).jitemName + ";;==" + list.get(position-1).ditemName);

            // The label is jitemName followed directly by ditemName with no separator; string
            // concatenation turns a null part into the text null.
            vh.typeitem_btn.setText(list.get(position-1).jitemName+list.get(position-1).ditemName);
        }
        Log.e("TAG", "map状态=" + map.get(position));
        // Throws on unboxing if the map lacks this position, so the map must cover list.size() + 1
        // keys.
        if (map.get(position)) {
            vh.typeitem_btn.setBackgroundResource(R.drawable.hspshaixuan_rb_select);
            vh.typeitem_btn.setTextColor(mContext.getResources().getColor(R.color.white));

        } else {
            vh.typeitem_btn.setBackgroundResource(R.drawable.hspshaixuan_rb_select_false);
            vh.typeitem_btn.setTextColor(mContext.getResources().getColor(R.color.type_hui));
        }
        return convertView;
    }



    class ViewHolder {
        TextView typeitem_btn;
    }
}
