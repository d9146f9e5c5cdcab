/*
 * Renders exam item beans as lookphysical_pe_item_list_item rows, each showing a department, an
 * item name and three prices. LookPhysicalPePackageAdapter creates one of these adapters for each
 * category row it binds and sets it on a nested ListView. Unlike the two list adapters above,
 * getItem here returns the bean itself.
 */
package com.galberex.yikatong.activitys.RegionalResident.lookphysical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.bean.LookphysicalPeItemBean;
import com.galberex.yikatong.util.NaNN;

import java.util.ArrayList;
import java.util.List;

/**
* 描述: peitem适配器
*/
public class LookPhysicalPeItemAdapter extends BaseAdapter
{
    /**
     * The constructor replaces this empty initial list with its argument, so the adapter always
     * reads the caller's list.
     */
    private List<LookphysicalPeItemBean> list=new ArrayList<LookphysicalPeItemBean>();
    private Context context;
    private LayoutInflater inflater;
    
    public LookPhysicalPeItemAdapter(List<LookphysicalPeItemBean> list, Context context){
        this.list = list;
        this.context = context;
        // The inflater is created once here and reused for every newly inflated row.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is built only for freshly inflated rows; recycled rows carry it as their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lookphysical_pe_item_list_item, null);
            holder = new ViewHolder();
            holder.deptName = (TextView) convertView.findViewById(R.id.deptName);
            holder.peItemName = (TextView) convertView.findViewById(R.id.peItemName);
            holder.unitPrice = (TextView) convertView.findViewById(R.id.unitPrice);
            holder.personPrice = (TextView) convertView.findViewById(R.id.personPrice);
            holder.discountPrice = (TextView) convertView.findViewById(R.id.discountPrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
            
        LookphysicalPeItemBean peItemBean = list.get(position);

        holder.deptName.setText(peItemBean.getDept());
        holder.peItemName.setText(peItemBean.getAssem());
        // Each price gets a ￥ prefix only when NaNN.isNotNull accepts it and is blank otherwise,
        // so a unit of "30" shows "￥30". Blanking also clears any text a recycled row still holds.
        holder.unitPrice.setText(NaNN.isNotNull(peItemBean.getUnit())?"￥"+peItemBean.getUnit():"");
        holder.personPrice.setText(NaNN.isNotNull(peItemBean.getPerson())?"￥"+peItemBean.getPerson():"");
        holder.discountPrice.setText(NaNN.isNotNull(peItemBean.getDiscount())?"￥"+peItemBean.getDiscount():"");
        return convertView;
    }
    
    static class ViewHolder{
        TextView deptName;
        TextView peItemName;
        TextView unitPrice;
        TextView personPrice;
        TextView discountPrice;
    }

}
