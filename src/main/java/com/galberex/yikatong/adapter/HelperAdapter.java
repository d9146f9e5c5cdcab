/*
 * Shows a list of InfoBean entries, one row per entry with only its title, and uses the Activity
 * as the inflation context.
 */
package com.galberex.yikatong.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.InfoBean;

import java.util.List;

/**
 * 帮助列表：每行显示一条帮助的标题。
 */
public class HelperAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<InfoBean> list;

    public HelperAdapter(Activity activity, List<InfoBean> list) {
        this.mActivity = activity;
        this.list = list;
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
        // Returns the position as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when the list offers none to reuse; the title view is still
        // found on every call.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_helper, null);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_help_title);
        tvTitle.setText(list.get(position).getPUBTITLE());
        return convertView;
    }
}
