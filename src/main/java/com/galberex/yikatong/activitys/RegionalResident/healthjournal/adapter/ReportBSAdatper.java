/*
 * Fills rows of a blood-sugar report with the reading time, the blood-sugar value coloured by
 * range, and a label for when in the day the test was taken. Values arrive as strings on the bean.
 * getList replaces the list held by reference, and the caller then needs notifyDataSetChanged for
 * the rows to redraw. getColor maps a value to a colour resource id, which getView resolves
 * through the context's resources.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.ReportbsBean;

import java.util.ArrayList;
import java.util.List;

public class ReportBSAdatper extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<ReportbsBean> list = new ArrayList<>();

    public ReportBSAdatper(Context context, List<ReportbsBean> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void getList(List<ReportbsBean> list) {
        this.list = list;
    }

    @Override
    public Object getItem(int i) {
        // Always null; callers keep their own list to look up beans by position.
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
                    .inflate(R.layout.reportbs_item, null);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.bs_tv = (TextView) convertView.findViewById(R.id.bs_tv);
            holder.test_time = (TextView) convertView.findViewById(R.id.test_time);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // setText runs before the emptiness check, so an empty value still replaces whatever text
        // a recycled row showed.
        holder.bs_tv.setText(list.get(position).bloodSugar);
        // Blood sugar is parsed as a decimal and coloured against 4.5–10, so 4.4 is red and 10.0
        // green; a null or empty value sets no colour, and a non-numeric value throws.
        if (!TextUtils.isEmpty(list.get(position).bloodSugar)) {
            holder.bs_tv.setTextColor(mContext.getResources().getColor(getColor(Double.valueOf(list.get(position).bloodSugar), 4.5, 10)));
        }
        holder.time.setText(list.get(position).createTime);
        // timeQuantum codes "0" to "7" pick a Chinese label for the measuring moment. The labels
        // run from the small hours, through before and after each of the three meals, to bedtime.
        // A null or any other code sets no text.
        if (list.get(position).timeQuantum != null) {
            if ("0".equals(list.get(position).timeQuantum)) {
                holder.test_time.setText("凌晨");
            }else if ("1".equals(list.get(position).timeQuantum)) {
                holder.test_time.setText("早餐前");
            }else if ("2".equals(list.get(position).timeQuantum)) {
                holder.test_time.setText("早餐后");
            }else if ("3".equals(list.get(position).timeQuantum)) {
                holder.test_time.setText("午餐前");
            }else if ("4".equals(list.get(position).timeQuantum)) {
                holder.test_time.setText("午餐后");
            }else if ("5".equals(list.get(position).timeQuantum)) {
                holder.test_time.setText("晚餐前");
            }else if ("6".equals(list.get(position).timeQuantum)) {
                holder.test_time.setText("晚餐后");
            }else if ("7".equals(list.get(position).timeQuantum)) {
                holder.test_time.setText("睡前");
            }
        }
        return convertView;
    }

    class HolderView {
        TextView time, bs_tv, test_time;
    }

    /** Red below the range, orange above it, green inside. */
    private int getColor(double number, double m, double n) {
        // With m at 4.5, exactly 4.5 fails the first test and ends in the final branch, while 10.1
        // exceeds n and takes co1.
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
