/*
 * Fills rows of a blood-pressure report with the time and the systolic, diastolic and pulse
 * readings, colouring each number by where it falls against a fixed range via getColor. The bean
 * fields are strings, parsed as integers on every bind. getList only swaps the list reference, so
 * the caller then needs notifyDataSetChanged for the rows to redraw.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.ReportbpBean;

import java.util.ArrayList;
import java.util.List;

public class ReportBPAdatper extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<ReportbpBean> list = new ArrayList<>();

    public ReportBPAdatper(Context context, List<ReportbpBean> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void getList(List<ReportbpBean> list) {
        this.list = list;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final HolderView holder;
        if (convertView == null) {
            holder = new HolderView();
            convertView = mInflater
                    .inflate(R.layout.reportbp_item, null);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.bp_sys_tv = (TextView) convertView.findViewById(R.id.bp_sys_tv);
            holder.bp_dia_tv = (TextView) convertView.findViewById(R.id.bp_dia_tv);
            holder.bp_pul_tv = (TextView) convertView.findViewById(R.id.bp_pul_tv);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        holder.bp_sys_tv.setText(list.get(position).systolic);
        // Systolic is coloured against 90–140 and diastolic against 60–90, with the bounds
        // inclusive: 140 is green and 141 orange. Integer.parseInt throws on a null or non-integer
        // value such as "120.5".
        holder.bp_sys_tv.setTextColor(mContext.getResources().getColor(getColor(Integer.parseInt(list.get(position).systolic),90,140)));
        holder.bp_dia_tv.setText(list.get(position).diastolic);
        holder.bp_dia_tv.setTextColor(mContext.getResources().getColor(getColor(Integer.parseInt(list.get(position).diastolic),60,90)));
        holder.time.setText(list.get(position).createTime);
        // A missing pulse or "0" shows "-" and sets no colour; a present pulse is parsed and
        // coloured against 60–90, like diastolic.
        if (list.get(position).pulse != null && !"0".equals(list.get(position).pulse)) {
            holder.bp_pul_tv.setText(list.get(position).pulse);
            holder.bp_pul_tv.setTextColor(mContext.getResources().getColor(getColor(Integer.parseInt(list.get(position).pulse),60,90)));
        } else {
            holder.bp_pul_tv.setText("-");
        }
        return convertView;
    }

    class HolderView {
        TextView time, bp_sys_tv, bp_dia_tv, bp_pul_tv;
    }

    /** Red below the range, orange above it, green inside. */
    private int getColor(double number, double m, double n) {
        // Returns a colour resource id, not a colour value, so callers resolve it through
        // getResources().getColor. A number equal to m or n fails both comparisons and lands in
        // the last branch.
        int color;
        if (number < m) {
            color = R.color.cr1;
        } else if (number > n) {
            color = R.color.co1;
        } else {
            color = R.color.cg1;
        }
        return color;
    }
}
