/*
 * Binds a list of WorkstatisticsDataBean records into workpushdata_item rows. Each row shows the
 * record's workCount inside a consultation sentence and its createDate, and rows are recycled
 * through a ViewHolder stored as the view tag.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.WorkstatisticsDataBean;

import java.util.List;

public class AskStatisticsPushDataAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<WorkstatisticsDataBean> list;

    public AskStatisticsPushDataAdapter(Context context, List<WorkstatisticsDataBean> list) {
        mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget never asks getView or getItem for a row.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a freshly inflated row looks up its text views; recycled rows reuse the holder kept
        // in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.workpushdata_item, null);
            holder = new ViewHolder();
            holder.push_num = (TextView)convertView.findViewById(R.id.pushnum);
            holder.time_date = (TextView) convertView.findViewById(R.id.time_date);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For a workCount of 5, the label reads 咨询5条.
        holder.push_num.setText("咨询"+list.get(position).workCount+"条");
        holder.time_date.setText(list.get(position).createDate);
     

        return convertView;
    }

    class ViewHolder {
        TextView push_num;
        TextView time_date;
    }

}
