/*
 * Binds year-cost entries to rows that show the year, the cost and a label naming the current
 * expense type. The label is read at bind time from a static TextView in
 * HealthyConsumptionTrendchartActivity. That activity must have created the TextView before the
 * list draws, and a change of type there appears only when rows are bound again.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.activity.HealthyConsumptionTrendchartActivity;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean.TrendchartBean;

import java.util.List;

/**
 * 三年消费趋势图adapter：每年一行，显示年份和当年费用
 */
public class HealthyThreeyearTrendchartAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<TrendchartBean> list;

    public HealthyThreeyearTrendchartAdapter(Context context, List<TrendchartBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Counts list directly, so the list must be non-null before the adapter is attached.
        return list.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.healthy_trendchart_theyearitem, null);
            holder = new ViewHolder();
            holder.hspname = (TextView) convertView.findViewById(R.id.hspname);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            holder.docdate = (TextView) convertView.findViewById(R.id.doc_date_txt);
            holder.type_money = (TextView) convertView.findViewById(R.id.type_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Year and cost are shown as given, each with a unit suffix; for example, a cost of
        // "350.5" shows as "350.5元".
        holder.docdate.setText(list.get(position).getYear() + "年");
        holder.money.setText(list.get(position).getYearCost() + "元");
        // Cleared on every bind so a recycled row shows no leftover text in this field.
        holder.hspname.setText("");
        // Reads the activity's current type label each time a row is bound; for example, a label
        // of "药品" gives "药品费用:".
        holder.type_money.setText(HealthyConsumptionTrendchartActivity.type_txt.getText() + "费用:");
        return convertView;
    }

    class ViewHolder {
        TextView docdate, hspname, money, type_money;
    }
}
