/*
 * Shows names from a list of strings, but makes visible only the rows whose name contains the
 * search text held in the static AppointSearch.userInput. Every name still counts toward getCount;
 * non-matching rows are collapsed with GONE rather than dropped from the list. Rows are recycled,
 * so each bind first hides all three views and then shows them only when the row matches.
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

import java.util.LinkedList;
import java.util.List;

public class AppointSearchAdapter extends BaseAdapter {
    private List<String> list;
    private Context mContext = null;


    public AppointSearchAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.appoint_searchitem, null);
            holder = new ViewHolder();
            holder.search_name= (TextView) convertView.findViewById(R.id.search_name);
            holder.appoint_search_rl = (RelativeLayout) convertView.findViewById(R.id.appoint_search_rl);
            holder.search_ll=(RelativeLayout)convertView.findViewById(R.id.search_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // only rows matching the current search input are shown
        holder.search_name.setVisibility(View.GONE);
        holder.search_ll.setVisibility(View.GONE);
        holder.appoint_search_rl.setVisibility(View.GONE);

        String name=list.get(position);
        // The empty-input check is needed because contains("") is true for every string; without
        // it, an empty query would show every row. The match is case-sensitive, so "card" does not
        // match "Cardiology".
        if(name!=null&&name.contains(AppointSearch.userInput)&&!AppointSearch.userInput.equals("")){
            holder.search_name.setVisibility(View.VISIBLE);
            holder.appoint_search_rl.setVisibility(View.VISIBLE);
            holder.search_ll.setVisibility(View.VISIBLE);

        }

        // The text is set even for hidden rows, so a recycled row never carries an earlier name.
        holder.search_name.setText(list.get(position));

        return convertView;
    }

    class ViewHolder {
        TextView search_name;
        RelativeLayout search_ll;
        RelativeLayout appoint_search_rl;

    }

    @Override

    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null; the names are read from the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Appends to the shared list without refreshing the view.
     */
    public void addItemLast(LinkedList<String> datas) {
        list.addAll(datas);
    }
}
