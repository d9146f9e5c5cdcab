/*
 * Backs a popup's option list with plain strings: each row is one TextView set to the string at
 * its position.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;

import java.util.List;

/**
 * "更多"弹窗里的选项列表，每行一个文字。
 */
public class TicketMoreAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> list;

    public TicketMoreAdapter(Context context, List<String> list) {
        this.mContext = context;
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
        // Position is used as the id, so two equal strings still get distinct ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when none can be reused, and the text view is searched for on
        // every call.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_ticket_more, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_more_name);
        tvName.setText(list.get(position));
        return convertView;
    }
}
