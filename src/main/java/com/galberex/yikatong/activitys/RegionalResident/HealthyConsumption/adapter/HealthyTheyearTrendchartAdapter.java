/*
 * Binds a list of TheyearTrendchartBean visits to rows showing the visit date, hospital name, cost
 * in yuan and a cost-type label. The list is the caller's own object, stored by reference, so
 * addItemLast and outside changes both alter the rows shown. The adapter never calls
 * notifyDataSetChanged itself.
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
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean.TheyearTrendchartBean;

import java.util.LinkedList;
import java.util.List;

/**
 * 本年度消费趋势图adapter
 */

public class HealthyTheyearTrendchartAdapter    extends BaseAdapter {

    private Context                     mContext = null;
    private List<TheyearTrendchartBean> list;

    public HealthyTheyearTrendchartAdapter(Context context,
                                           List<TheyearTrendchartBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so row data must be read from the list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Each row is inflated once and its four TextViews are cached in a ViewHolder stored as
        // the tag, so reused rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.healthy_trendchart_theyearitem,
                                                                null);
            holder = new ViewHolder();
            holder.hspname = (TextView)convertView.findViewById(R.id.hspname);
            holder.money = (TextView)convertView.findViewById(R.id.money);
            holder.docdate = (TextView)convertView.findViewById(R.id.doc_date_txt);
            holder.type_money = (TextView)convertView.findViewById(R.id.type_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.docdate.setText(list.get(position).getVisitDate());
        // Cost is shown as its text plus the 元 suffix with no number formatting, so "128.5"
        // becomes "128.5元".
        holder.money.setText(list.get(position).getCost() + "元");
        holder.hspname.setText(list.get(position).getHspName());
        // The label reads the static type_txt view of HealthyConsumptionTrendchartActivity when
        // the row is bound, so that view must already exist. If it shows X, every row reads
        // "X费用:".
        holder.type_money.setText(HealthyConsumptionTrendchartActivity.type_txt.getText() +
                                                  "费用:");
        return convertView;
    }

    class ViewHolder {
        TextView docdate, hspname, money, type_money;
    }

    /**
     * Appends to the same list object the caller passed in. The caller must then call
     * notifyDataSetChanged for the ListView to redraw.
     */
    public void addItemLast(LinkedList<TheyearTrendchartBean> data) {
        list.addAll(data);
    }

}
