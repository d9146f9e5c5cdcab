/*
 * Adapts per-date signing counts to rows of the workpushdata_item layout, using a ViewHolder so a
 * recycled row skips the findViewById calls. Each row shows the count wrapped in a label and the
 * date string exactly as received, with no parsing or formatting.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignStatisticsDataBean;

import java.util.List;

/**
 * Lists signed resident counts per date, each row shown as "签约N人" beside its createDate.
 */
public class SignStatisticsPushDataAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<SignStatisticsDataBean> list;

    public SignStatisticsPushDataAdapter(Context context, List<SignStatisticsDataBean> list) {
        mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never called against it.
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
        if (convertView == null) {
            // Uses the same row layout as WorkStatisticsPushDataAdapter; only the label text set
            // below differs.
            convertView = mInflater.inflate(R.layout.workpushdata_item, null);
            holder = new ViewHolder();
            holder.push_num = (TextView)convertView.findViewById(R.id.pushnum);
            holder.time_date = (TextView) convertView.findViewById(R.id.time_date);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // workCount is joined into the label as is; for example, a count of 12 shows as "签约12人".
        holder.push_num.setText("签约"+list.get(position).workCount+"人");
        holder.time_date.setText(list.get(position).createDate);

        return convertView;
    }

    class ViewHolder {
        TextView push_num;
        TextView time_date;
    }

}
