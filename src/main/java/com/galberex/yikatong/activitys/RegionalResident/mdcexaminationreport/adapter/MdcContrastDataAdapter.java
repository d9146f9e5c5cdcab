/*
 * Binds blood-pressure comparison rows to a list view. Each bean's combined reading string is
 * split at the slash into a systolic label and a diastolic label, and its date goes into the third
 * label. Rows are inflated once and then reused through a ViewHolder kept in the row's tag.
 * addItemLast appends to the same list object the caller passed in.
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

import java.util.LinkedList;
import java.util.List;

public class MdcContrastDataAdapter extends BaseAdapter {
    private List<MdcExaminationContrastBean> list;
    private Context mContext = null;

    public MdcContrastDataAdapter(List<MdcExaminationContrastBean> list,
                                  Context mContext) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder = null;
        // Only a freshly inflated row runs findViewById; recycled rows get their holder back from
        // the tag set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.mdccontrastdata_item, null);
            holder = new ViewHolder();
            holder.one = (TextView) convertView
                    .findViewById(R.id.one);
            holder.two = (TextView) convertView
                    .findViewById(R.id.two);
            holder.three = (TextView) convertView
                    .findViewById(R.id.three);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A reading without a slash is shown whole in this label. For "120/80", this label gets "120".
        String peResult = list.get(position).getPeResult();
        int slash = peResult.lastIndexOf("/");
        holder.one.setText("收缩压："
                + (slash < 0 ? peResult : peResult.substring(0, slash)));
        // Takes everything after the first slash, so for "120/80" this label gets "80". With no
        // slash, indexOf gives -1 and substring(0) shows the whole reading here as well.
        holder.two.setText(
                "舒张压："+list.get(position).getPeResult().substring(
                        list.get(position).getPeResult().indexOf("/") + 1));
        holder.three.setText(list.get(position).getPeResultDate());
        return convertView;
    }

    class ViewHolder {

        TextView one;
        TextView two;
        TextView three;

    }

    public void addItemLast(LinkedList<MdcExaminationContrastBean> list) {

        // Appends into the list handed to the constructor, so the caller's list grows too;
        // getCount reports the new size once the view is refreshed.
        this.list.addAll(list);

    }
}
