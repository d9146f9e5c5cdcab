/*
 * Fills rows of a height-and-weight report with the raw height and weight strings and a body-mass
 * index computed from them. The index is formatted to two decimals and coloured against 18.5–23.9
 * by getColor. The list is held by reference; getList replaces it, and the caller then needs
 * notifyDataSetChanged.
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
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.ReporthwBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReportHWAdatper extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<ReporthwBean> list = new ArrayList<>();

    public ReportHWAdatper(Context context, List<ReporthwBean> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void getList(List<ReporthwBean> list) {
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
                    .inflate(R.layout.reporthw_item, null);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.h_tv = (TextView) convertView.findViewById(R.id.h_tv);
            holder.w_tv = (TextView) convertView.findViewById(R.id.w_tv);
            holder.bmi_tv = (TextView) convertView.findViewById(R.id.bmi_tv);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        holder.h_tv.setText(list.get(position).height);
        holder.w_tv.setText(list.get(position).weight);
        // Only null is checked, so an empty or non-numeric height or weight makes Double.valueOf
        // throw. Height is taken in centimetres and divided by 100.
        if (list.get(position).height != null && list.get(position).weight != null) {
            double height = Double.valueOf(list.get(position).height);
            double weight = Double.valueOf(list.get(position).weight);
            // Locale.ROOT fixes the decimal separator to a dot, so the formatted text parses back
            // with Double.valueOf two lines below; a comma separator would make that parse throw.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
            // BMI: weight in kg over the square of height in metres
            String bmi = df.format((float) weight / ((double) ((float) height / 100)
                    * ((float) height / 100)));
            // Example: height "170" and weight "65" give 65 / (1.7 × 1.7) ≈ 22.491, formatted as
            // "22.49" and shown green. Height over 100 is computed in float before the product is
            // widened to double.
            holder.bmi_tv.setText(bmi + "");
            // The colour is picked from the rounded text, not the raw quotient, so a BMI of 23.904
            // becomes "23.90" and counts as in range.
            holder.bmi_tv.setTextColor(mContext.getResources().getColor(getColor(Double.valueOf(bmi), 18.5, 23.9)));
        } else {
            holder.bmi_tv.setText("-");
        }
        holder.time.setText(list.get(position).createTime);
        return convertView;
    }

    class HolderView {
        TextView time, h_tv, w_tv, bmi_tv;
    }

    /** Red below the range, orange above it, green inside. */
    private int getColor(double number, double m, double n) {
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
