/*
 * Shows one row per contrast result: the item name with a trailing colon, the result followed by
 * its unit, and the result date. The list is kept by reference, and rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.bean.MdcExaminationContrastBean;

import java.util.List;

/**
 * 血压以外项目的对比数据：每行一个结果及其单位和体检日期
 */
public class MdcContrastDataAdaptertwo extends BaseAdapter {
    private List<MdcExaminationContrastBean> list;
    private Context mContext = null;

    public MdcContrastDataAdaptertwo(List<MdcExaminationContrastBean> list, Context mContext) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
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
            // Inflated once per new row; after that the list reuses the row through convertView
            // and only rebinds the texts.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mdccontrastdata_item, null);
            holder = new ViewHolder();
            holder.one = (TextView) convertView.findViewById(R.id.one);
            holder.two = (TextView) convertView.findViewById(R.id.two);
            holder.three = (TextView) convertView.findViewById(R.id.three);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MdcExaminationContrastBean bean = list.get(position);
        holder.one.setText(bean.getPeItemName() + "：");
        // A null unit adds nothing, so result 5.6 with unit mmol/L shows "5.6mmol/L" and with no
        // unit just "5.6"; the two are joined without a space.
        holder.two.setText(bean.getPeResult() + (bean.getUnits() == null ? "" : bean.getUnits()));
        // The date string is shown as received, with no formatting.
        holder.three.setText(bean.getPeResultDate());
        return convertView;
    }

    class ViewHolder {
        TextView one;
        TextView two;
        TextView three;
    }
}
