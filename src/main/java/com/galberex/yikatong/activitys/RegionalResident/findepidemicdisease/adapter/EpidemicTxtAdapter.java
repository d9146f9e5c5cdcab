/*
 * Shows search-result rows for a list of strings. A row is visible only when its text contains the
 * search text held in the static EpidemicDiseaseActivity.Inputtxt. Every row is hidden first and
 * then shown on a match. The search text is read again on each getView call, so after it changes
 * the caller must notify the adapter before rows are filtered again.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter;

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

    private List<String> list;
    private Context mContext = null;

    public EpidemicTxtAdapter(Context context, List<String> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Counts every string, matched or not, so rows that do not match still take a position
        // with their contents gone.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.epidemic_searchitem, null);
            vh = new ViewHolder();
            vh.search_name = (TextView) convertView.findViewById(R.id.search_name);
            vh.appoint_search_rl = (RelativeLayout) convertView.findViewById(R.id.appoint_search_rl);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Both views are reset to GONE first because a recycled row may still be visible from an
        // earlier match.
        vh.search_name.setVisibility(View.GONE);
        vh.appoint_search_rl.setVisibility(View.GONE);
        String name = list.get(position);
        Log.i("TAG", "namenamenamename====" + name + "======" + list.get(position));
        // For example, with search text flu the item avian flu is shown and cold stays hidden; an
        // empty search text hides every row.
        if (name != null && name.contains(EpidemicDiseaseActivity.Inputtxt) && !EpidemicDiseaseActivity.Inputtxt.equals("")) {
            vh.search_name.setVisibility(View.VISIBLE);
            vh.appoint_search_rl.setVisibility(View.VISIBLE);
        }
        vh.search_name.setText(list.get(position));
        return convertView;
    }

    /**
     * 将获取到的最新数据，添加到原数据集的末尾
     */
    public void addItemLast(LinkedList<String> newDataList) {
        list.addAll(newDataList);
    }

    class ViewHolder {
        TextView search_name;
        RelativeLayout appoint_search_rl;
    }
}
