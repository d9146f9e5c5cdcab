/*
 * Lists one project's payment records. Each PayRecordBean becomes an item_payment_record_single
 * row with its update date, a negative amount, the project's icon, and the project's name joined
 * to the record's BILLKEY. The ProjectBean passed at construction supplies the same icon and name
 * for every row. Views are recycled through a ViewHolder stored in the row tag.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.bean.PayRecordBean;
import com.galberex.yikatong.util.AmountUtils;
import com.galberex.yikatong.util.DateTool;

import java.util.List;

/**
 * 缴费记录查看
 */
public class PaytRecordSingleAdapter extends BaseAdapter {
    public Context context;
    public List<PayRecordBean> list;
    /**
     * Never reassigned after construction. getView reads it for every row, so it must be non-null.
     */
    private ProjectBean projectBean;


    public PaytRecordSingleAdapter(Context context, ProjectBean projectBean, List<PayRecordBean> list) {
        this.context = context;
        this.list = list;
        this.projectBean = projectBean;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null here and 0 from getItemId for every position. Callers therefore get no
        // record from the adapter and must index the public list themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.
                    item_payment_record_single, null);
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.iv_payment = (ImageView) convertView.findViewById(R.id.iv_payment);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PayRecordBean bean = list.get(position);
        // The update time and the two patterns yyyy/MM/dd and MM-dd are passed to
        // DateTool.getStringDate, and its result is shown as the day.
        holder.tv_day.setText(DateTool.getStringDate(bean.getUPDATETIME(),"yyyy/MM/dd","MM-dd"));
        // PAYAMOUNT goes through Long.valueOf before AmountUtils.changeF2Y, and the result is
        // shown with a leading minus sign.
        holder.tv_money.setText("-" + AmountUtils.changeF2Y(Long.valueOf(bean.getPAYAMOUNT())));
        holder.iv_payment.setImageResource(projectBean.getDrawableId());
        holder.tv_info.setText(projectBean.getName() + "-缴费号" + bean.getBILLKEY());
        return convertView;
    }

    class ViewHolder {

        private TextView tv_day, tv_info, tv_money, tv_status;
        private ImageView iv_payment;
    }
}
