/*
 * Backs a row of filter buttons whose first position is a fixed "不限" entry; every later position n
 * shows bean n-1 as jitemName followed by ditemName. Selection lives in a map from position to
 * flag. The constructor selects position 0, and setMap(i) moves the single selection to i. Binding
 * reads that map to pick the highlighted or plain background and text colour. setMap does not
 * redraw, so the caller must notify the adapter afterwards.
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
import com.galberex.yikatong.bean.DJBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassAdapter extends BaseAdapter {
    private Context mContext = null;

    private List<DJBean> list;

    /**
     * Has one key per row, 0 to list.size() inclusive, counting the extra leading entry.
     */
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();

    public ClassAdapter(Context mContext, List<DJBean> list) {

        this.mContext = mContext;
        this.list = list;

        // Runs list.size()+1 times so the leading entry gets a key too. With 3 beans, the keys are
        // 0 to 3 and only key 0 is true.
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
     * Rebuilds every flag so only key i is true. An i outside 0 to list.size() leaves all flags
     * false.
     */
    public void setMap(int i) {

        map.clear();
        for (int j = 0; j < list.size() + 1; j++) {
            if (j == i) {
                map.put(j, true);
            } else {
                map.put(j, false);
            }

        }

    }

    @Override
    public int getCount() {
        // The +1 accounts for the "不限" entry at position 0.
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

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.type_item, null);
            holder = new ViewHolder();
            holder.typeitem_btn = (TextView) convertView.findViewById(R.id.typeitem_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position == 0) {
            holder.typeitem_btn.setText("不限");
        } else {
            Log.e("TAG", "sldjkslfjskfdfjl===" + position + ";;==" + list.get(position - 1).jitemName + ";;==" + list.get(position - 1).ditemName);
            // Positions are shifted by one against the list, so position 1 shows bean 0.
            holder.typeitem_btn.setText(list.get(position - 1).jitemName + list.get(position - 1).ditemName);
        }
        Log.e("TAG", "map状态=" + map.get(position));

        // The flag is unboxed, so the map must hold a key for every position. The constructor and
        // setMap build one for 0 to list.size().
        if (map.get(position)) {
            holder.typeitem_btn.setBackgroundResource(R.drawable.hspshaixuan_rb_select);
            holder.typeitem_btn.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.typeitem_btn.setBackgroundResource(R.drawable.hspshaixuan_rb_select_false);
            holder.typeitem_btn.setTextColor(mContext.getResources().getColor(R.color.type_hui));
        }


        return convertView;
    }

    class ViewHolder {
        TextView typeitem_btn;
    }

}
