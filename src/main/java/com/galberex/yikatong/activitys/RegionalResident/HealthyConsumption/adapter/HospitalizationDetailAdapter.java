/*
 * Binds the daily charge items of a hospital stay, one row per item, reusing rows through a
 * ViewHolder. Each row shows the name, a price-times-quantity line with the unit, and the amount.
 * The amount is taken from the bean as given, not computed here from price and quantity.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean.HospitalizationDetailBean;

import java.util.List;

/**
 * 住院费用一日清单：每个收费项目一行
 */
public class HospitalizationDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<HospitalizationDetailBean> list;

    public HospitalizationDetailAdapter(Context context, List<HospitalizationDetailBean> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hospitalization_detail_item, null);
            holder = new ViewHolder();
            holder.itemName = (TextView) convertView.findViewById(R.id.hospitalization_item_name);
            holder.itemNum = (TextView) convertView.findViewById(R.id.hospitalization_item_num);
            holder.money = (TextView) convertView.findViewById(R.id.hospitalization_item_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HospitalizationDetailBean bean = list.get(position);
        holder.itemName.setText(bean.itemName);
        // Builds price × quantity, then the unit, which is left out when null. For example,
        // itemPrice 12.5, num 3 and unit "支" give "12.5元 × 3支"; without the null check the text
        // would end in "null".
        holder.itemNum.setText(bean.itemPrice + "元 × " + bean.num + (bean.unit == null ? "" : bean.unit));
        // Shows the bean's own total with a yuan suffix; nothing checks it against price times
        // quantity.
        holder.money.setText(bean.money + "元");
        return convertView;
    }

    class ViewHolder {
        TextView itemName, itemNum, money;
    }
}
