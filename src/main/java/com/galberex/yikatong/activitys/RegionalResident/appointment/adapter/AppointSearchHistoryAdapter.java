/*
 * Lists past search terms on the AppointSearch screen. Tapping a term empties the activity's three
 * static result lists (doctors, hospitals and departments) and reruns the search with that term
 * through initsearchDatas. Rows are recycled through a ViewHolder kept in the row tag. setList
 * swaps the backing list but does not call notifyDataSetChanged itself.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.AppointSearch;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.SearchHistoryBean;

import java.util.LinkedList;
import java.util.List;

public class AppointSearchHistoryAdapter extends BaseAdapter {
    private List<SearchHistoryBean> list;
    private Context mContext = null;
    /**
     * Held so a tapped row can start a new search on the hosting activity.
     */
    private AppointSearch activity;

    public AppointSearchHistoryAdapter(Context context, List<SearchHistoryBean> list, AppointSearch activity) {
        this.mContext = context;
        this.list = list;
        this.activity = activity;
    }

    /**
     * Replaces the list reference only; nothing here triggers a redraw.
     */
    public void setList(List<SearchHistoryBean> list) {
        this.list = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.appointsearchhistory_item, null);
            holder = new ViewHolder();
            holder.history_item_txt = (TextView) convertView.findViewById(R.id.history_item_txt);
            holder.history_item_rl = (RelativeLayout) convertView.findViewById(R.id.history_item_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.history_item_txt.setText(list.get(position).getSearchName());

        // The listener reads the term from the row's text view at click time. That text is
        // rewritten on every bind, so it always matches the bean the row currently shows.
        final ViewHolder clickedHolder = holder;
        holder.history_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three static result lists are emptied before the new search starts, so
                // results from the previous term are not left in them.
                AppointSearch.docdatas.clear();
                AppointSearch.hspdatas.clear();
                AppointSearch.hspdeptdatas.clear();
                activity.initsearchDatas(clickedHolder.history_item_txt.getText().toString());
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView history_item_txt;
        RelativeLayout history_item_rl;

    }

    @Override

    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null; the term is taken from the row's text view instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Appends to the current list without calling notifyDataSetChanged.
     */
    public void addItemLast(LinkedList<SearchHistoryBean> datas) {
        list.addAll(datas);
    }
}
