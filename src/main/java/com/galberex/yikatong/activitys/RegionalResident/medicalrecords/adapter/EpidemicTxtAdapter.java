/*
 * Backs a search-suggestion list of strings. A row is visible only when its string contains the
 * current text in the static EpidemicDiseaseActivity.Inputtxt and that text is not empty. The
 * filter reads that shared static at bind time, so after Inputtxt changes the list must be redrawn
 * to re-filter. Hidden rows still count in getCount.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity.EpidemicDiseaseActivity;

import java.util.LinkedList;
import java.util.List;

public class EpidemicTxtAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<String> list;

    public EpidemicTxtAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.epidemic_searchitem, null);
            holder = new ViewHolder();

            holder.search_name = (TextView) convertView.findViewById(R.id.search_name);
            holder.appoint_search_rl = (RelativeLayout) convertView.findViewById(R.id.appoint_search_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both views are reset to GONE first because a recycled row may still be visible from an
        // earlier bind.
        holder.search_name.setVisibility(View.GONE);
        holder.appoint_search_rl.setVisibility(View.GONE);
        String name = list.get(position);
        Log.i("TAG", "namenamenamename====" + name + "======" + list.get(position));
        // With Inputtxt "ab", "abc" is shown and "xyz" stays hidden. An empty Inputtxt hides every
        // row even though contains("") matches all. Inputtxt must not be null here, since
        // contains(null) throws.
        if (name != null && name.contains(EpidemicDiseaseActivity.Inputtxt) && !EpidemicDiseaseActivity.Inputtxt.equals("")) {
            holder.search_name.setVisibility(View.VISIBLE);
            holder.appoint_search_rl.setVisibility(View.VISIBLE);
        }
        // The text is set even on hidden rows, so a row shows the right string once it becomes
        // visible.
        holder.search_name.setText(list.get(position));


        return convertView;
    }

    /**
     * Appends to the shared list without notifyDataSetChanged, so the caller must refresh the
     * view.
     */
    public void addItemLast(LinkedList<String> newItems) {
        list.addAll(newItems);
    }

    class ViewHolder {
        RelativeLayout appoint_search_rl;
        TextView search_name;
    }

}
