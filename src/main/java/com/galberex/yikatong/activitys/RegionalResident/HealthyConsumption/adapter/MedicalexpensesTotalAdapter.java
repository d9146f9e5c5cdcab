/*
 * Binds expense categories to rows, where each row's data is a list of strings: the category name
 * first, then the amount. A ViewHolder reuses rows. Missing entries are shown as blanks instead of
 * failing.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;

import java.util.List;

/**
 * 各类别费用：每行是一个类别，第一项为类别名，第二项为金额
 */
public class MedicalexpensesTotalAdapter extends BaseAdapter {
    private Context mContext;
    private List<List<String>> list;

    public MedicalexpensesTotalAdapter(Context context, List<List<String>> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null outer list gives zero rows.
        return list == null ? 0 : list.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.medicalexpenses_total_item, null);
            holder = new ViewHolder();
            holder.className = (TextView) convertView.findViewById(R.id.total_class_name);
            holder.money = (TextView) convertView.findViewById(R.id.total_class_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        List<String> item = list.get(position);
        // An inner list that is too short leaves the missing fields blank instead of throwing. For
        // example, ["药费"] shows the name with an empty amount, ["药费","120"] shows "120元", and any
        // further entries are ignored.
        holder.className.setText(item.size() > 0 ? item.get(0) : "");
        holder.money.setText(item.size() > 1 ? item.get(1) + "元" : "");
        return convertView;
    }

    class ViewHolder {
        TextView className, money;
    }
}
