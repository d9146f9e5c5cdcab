/*
 * Lists the departments of an examination-result analysis, each with its name and an icon fetched
 * from the API server by department code. One row at a time is marked as selected, and
 * clickposition holds its index. getView paints that row white with its arrow shown, and every
 * other row grey with the arrow gone. A click on a row moves the selection, reports the department
 * code to the owning activity and redraws the list.
 */
package com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.adapter;

import com.galberex.yikatong.application.Constant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.activity.MedicalExaminationReportAnalyze;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.bean.MdcExaminationReportAnalyzeBean;
import com.galberex.yikatong.util.ImageLoaderUtil;
import com.galberex.yikatong.view.RoundImageView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 体检结果分析中科室的listview的适配器
 */
public class ReportAnalyzeAdapter extends BaseAdapter {
    private List<MdcExaminationReportAnalyzeBean> list;
    private Context mContext = null;
    private MedicalExaminationReportAnalyze activity;
    private RelativeLayout rl;
    private Map<Object, RelativeLayout> map = new HashMap<>();

    public ReportAnalyzeAdapter(List<MdcExaminationReportAnalyzeBean> list, Context mContext, MedicalExaminationReportAnalyze activity) {
        this.mContext = mContext;
        this.list = list;
        this.activity = activity;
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

    /**
     * Starts at 0, so before any click the first row is drawn as selected.
     */
    private int clickposition = 0;

    @SuppressLint({"NewApi", "DefaultLocale"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.mdcexamtionanalyze_item, null);
            holder = new ViewHolder();
            holder.deptname = (TextView) convertView
                    .findViewById(R.id.analyze_item_txt);
            holder.analyze_item_rl = (RelativeLayout) convertView
                    .findViewById(R.id.analyze_item_rl);
            holder.mdc_dept_jiantou = (ImageView) convertView.findViewById(R.id.mdc_dept_jiantou);
            holder.dept_img = (RoundImageView) convertView.findViewById(R.id.dept_img);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = list.get(position).getPeDeptName();
        holder.deptname.setText(name);
        //加载科室图标
        String imageUrl = Constant.ApiServer + "img/physicalIcon/" + list.get(position).getPeDeptCode() + ".png";
        // The icon address is ApiServer followed by img/physicalIcon/ and the code, so a
        // department code "K1" gives ApiServer + "img/physicalIcon/K1.png".
        ImageLoaderUtil.loadImage(imageUrl, holder.dept_img, mContext, R.drawable.plugin_camera_no_pictures);
        // A new listener is attached on every bind because a recycled row can be shown at a
        // different position; the listener captures the position of this call.
        holder.analyze_item_rl.setOnClickListener(new myOnClickListener(position, holder));

        // Both branches set the background and the arrow visibility, so a recycled row never keeps
        // the look of the row it showed before.
        if (clickposition == position) {

            holder.analyze_item_rl.setBackgroundColor(mContext.getResources()
                    .getColor(R.color.white));
            holder.mdc_dept_jiantou.setVisibility(View.VISIBLE);

        } else {

            holder.analyze_item_rl.setBackgroundColor(mContext.getResources().getColor(R.color.hui));
            holder.mdc_dept_jiantou.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView deptname;
        RelativeLayout analyze_item_rl;
        ImageView mdc_dept_jiantou;
        RoundImageView dept_img;
    }

    public void addItemLast(LinkedList<MdcExaminationReportAnalyzeBean> list) {
        this.list.addAll(list);
    }

    class myOnClickListener implements View.OnClickListener {
        int posi;
        ViewHolder holder;

        myOnClickListener(int posi, ViewHolder holder) {
            this.posi = posi;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // The listener is only attached to analyze_item_rl, so this case is the one that runs.
            switch (view.getId()) {
                case R.id.analyze_item_rl:
                    // The new index is stored before notifyDataSetChanged, so the redraw paints
                    // this row as selected and turns the previously selected row grey again.
                    clickposition = posi;
                    activity.onClick(list.get(posi).getPeDeptCode());
                    notifyDataSetChanged();
                    break;

            }
        }

    }
}
