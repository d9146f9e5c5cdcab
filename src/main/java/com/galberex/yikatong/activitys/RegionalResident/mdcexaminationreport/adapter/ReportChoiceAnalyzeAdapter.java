/*
 * Shows examination records from hospitals with a checkmark on each row, letting the user pick
 * records to compare. booleanmap tracks the checked state of each position and decides whether
 * getView draws a blue or a grey checkmark. A tap on the checkmark flips that entry, adds the
 * record to contrastlist or removes it, and then redraws. contrastlist is static, so the picks are
 * shared by every instance of this adapter and live as long as the class does.
 */
package com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.bean.MdcExaminationReportChoiceAnalyzeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 体检报告服务中，分析页面中的listview适配器
 */
public class ReportChoiceAnalyzeAdapter extends BaseAdapter {
    private List<MdcExaminationReportChoiceAnalyzeBean> list;
    private Context mContext = null;
    /**
     * Holds the checked records in the order they were checked; each check adds one record and
     * each uncheck removes one.
     */
    public static List<MdcExaminationReportChoiceAnalyzeBean> contrastlist = new ArrayList<>();
    /**
     * Maps a list position to whether that row is checked. An entry exists for every position
     * in the list.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Boolean> booleanmap = new HashMap<>();

    public ReportChoiceAnalyzeAdapter(List<MdcExaminationReportChoiceAnalyzeBean> list, Context mContext) {
        this.mContext = mContext;
        this.list = list;
        // Must run before any getView, because getView unboxes booleanmap.get(position) and a
        // missing entry would throw a NullPointerException.
        setmap(list.size());
        Log.i("TAG", "boolean集合大小===" + booleanmap.size());
    }

    /**
     * Fills indexes 0 to size-1 with false, so a list of 3 gets keys 0, 1 and 2, all unchecked.
     */
    private void setmap(int size) {
        for (int i = 0; i < size; i++) {
            booleanmap.put(i, false);
            Log.i("TAG", "循环次数");
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.medical_examination_choiceanalyze_item, null);
            holder = new ViewHolder();
            holder.choiceanalyze_item_img = (ImageView) convertView
                    .findViewById(R.id.choiceanalyze_item_img);
            holder.choiceanalyze_hspname = (TextView) convertView
                    .findViewById(R.id.choiceanalyze_hspname);
            holder.choiceanalyze_num = (TextView) convertView
                    .findViewById(R.id.choiceanalyze_num);
            holder.choiceanalyze_time = (TextView) convertView
                    .findViewById(R.id.choiceanalyze_time);
            holder.flag = (TextView) convertView
                    .findViewById(R.id.flag);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.choiceanalyze_hspname
                .setText(list.get(position).getHspName());
        holder.choiceanalyze_num.setText("体检编号：" + list.get(position).getPeId() + "_" + list.get(position).getPeVisitId());
        holder.choiceanalyze_time.setText(list.get(position).getPhysicalExamDate());

        // Both states set the drawable, so a recycled row shows the check state of its own
        // position, not that of the previous one.
        if (booleanmap.get(position)) {
            holder.choiceanalyze_item_img.setBackgroundResource(R.drawable.checkmarkblue);
        } else {
            holder.choiceanalyze_item_img.setBackgroundResource(R.drawable.checkmarkgray);
        }
        holder.choiceanalyze_item_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map entry is flipped together with the change to contrastlist, and
                // notifyDataSetChanged then redraws the checkmark.
                if (booleanmap.get(position)) {
                    booleanmap.put(position, false);
                    if (contrastlist.size() != 0) {
                        // remove the deselected entry itself, not whatever sits at its list index
                        contrastlist.remove(list.get(position));
                    }
                } else {
                    booleanmap.put(position, true);
                    // Adds the bean object itself, so a later remove by object finds this same
                    // entry.
                    contrastlist.add(list.get(position));
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * The list grows here, and each new position gets an unchecked entry in booleanmap.
     */
    public void addItemLast(LinkedList<MdcExaminationReportChoiceAnalyzeBean> list) {
        // For example, with 3 rows and 2 new beans, start is 3 and keys 3 and 4 are added as
        // false; the check states of existing rows are kept.
        int start = this.list.size();
        this.list.addAll(list);
        for (int i = start; i < this.list.size(); i++) {
            booleanmap.put(i, false);
        }
    }

    class ViewHolder {
        ImageView choiceanalyze_item_img;
        TextView choiceanalyze_hspname;
        TextView choiceanalyze_num;
        TextView choiceanalyze_time;
        TextView flag;
    }
}
