/*
 * Binds expense detail items to rows showing name, quantity/unit, spec, unit price and amount,
 * plus an arrow image. The arrow's visibility depends on the classCode extra of the owning
 * MedicalexpensesTotalDetaileActivity, read from its intent on every bind, and on whether the item
 * has an itemCode. setList swaps the whole backing list by reference and leaves refreshing to the
 * caller.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.activity.MedicalexpensesTotalDetaileActivity;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean.MedicalexpensesTotalDetaileBean;

import java.util.List;

/**
 * 医疗费用汇总列表详情页adapter
 */

public class MedicalexpensesTotalDetailAdapter    extends BaseAdapter {

    private Context                                 mContext = null;
    private List<MedicalexpensesTotalDetaileBean> list;
    /**
     * Held so getView can read the launching intent's classCode; nothing else in this adapter uses
     * it.
     */
    private MedicalexpensesTotalDetaileActivity activity;

    public MedicalexpensesTotalDetailAdapter(Context context,
                                             List<MedicalexpensesTotalDetaileBean> list,
                                             MedicalexpensesTotalDetaileActivity activity) {
        this.mContext = context;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, because rows are bound straight from the list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                                   .inflate(R.layout.medicalexpensestotaldetail_item, null);
            holder = new ViewHolder();
            holder.itemName = (TextView)convertView.findViewById(R.id.itemName);
            holder.numandunit = (TextView)convertView.findViewById(R.id.numandunit);
            holder.itemSpec = (TextView)convertView.findViewById(R.id.itemSpec);
            holder.itemPrice = (TextView)convertView.findViewById(R.id.itemPrice);
            holder.money = (TextView)convertView.findViewById(R.id.money);
            convertView.setTag(holder);
            // jiantou is stored after setTag, but the tag is this same holder object, so later
            // binds still see it.
            holder.jiantou = (ImageView)convertView.findViewById(R.id.jiantou);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.itemName.setText(list.get(position).itemName);
        // Quantity and unit are joined by a slash, so num "2" and unit "盒" give "2/盒".
        holder.numandunit.setText(list.get(position).num + "/" +
                                          list.get(position).unit);
        holder.itemPrice.setText("单价：" + list.get(position).itemPrice);
        holder.itemSpec.setText(list.get(position).itemSpec);
        holder.money.setText(list.get(position).money);


        // Read from the activity's intent each time a row is bound, and it is the same value for
        // every row.
        String classCode = activity.getIntent().getStringExtra("classCode");
        // Only classCode 01, 02 or 03 touches the arrow. For any other code, including null, the
        // arrow keeps whatever visibility the row view already has, from the layout or from a
        // previous bind.
        if ("01".equals(classCode) || "03".equals(classCode)|| "02".equals(classCode))
        {
            //如果为空
            if (list.get(position).itemCode == null ||
                        list.get(position).itemCode.equals(""))
            {
                // An item with a null or empty itemCode gets no arrow, and any other itemCode
                // shows it.
                holder.jiantou.setVisibility(View.GONE);
            } else
            {
                holder.jiantou.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView itemName,numandunit, itemSpec,itemPrice,money;
        ImageView jiantou;
    }

    /**
     * Replaces the reference only, so call notifyDataSetChanged afterwards for the ListView to
     * rebind with the new list.
     */
    public void setList(List<MedicalexpensesTotalDetaileBean> list) {
        this.list = list;
    }
}
