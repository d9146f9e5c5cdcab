/*
 * Renders TicketRenewRecordBean.RecordBean entries as rows with user name, fare, pay date and
 * status. New rows are inflated once and carry a RecordHolder tag. Recycled rows reuse that holder
 * and only have their four texts overwritten, so every field must be set on each call to avoid
 * showing the previous record's values.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.TicketRenewRecordBean;

import java.util.List;

/**
 * 年票续费记录：持卡人、金额、续费时间和状态。
 */
public class RenewalRecordsAdapter extends BaseAdapter {
    private Context mContext;
    private List<TicketRenewRecordBean.RecordBean> list;

    public RenewalRecordsAdapter(Context context, List<TicketRenewRecordBean.RecordBean> list) {
        this.mContext = context;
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
        RecordHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_renewal_record, null);
            holder = new RecordHolder();
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_renew_user_name);
            holder.tvFare = (TextView) convertView.findViewById(R.id.tv_renew_fare);
            holder.tvPayDate = (TextView) convertView.findViewById(R.id.tv_renew_pay_date);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_renew_status);
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }
        TicketRenewRecordBean.RecordBean bean = list.get(position);
        holder.tvUserName.setText(bean.getUserName());
        // The fare is joined to the yuan sign as plain text, so a fare of 120 shows as 120元. No
        // formatting or rounding happens here.
        holder.tvFare.setText(bean.getTicketFare() + "元");
        holder.tvPayDate.setText(bean.getPayDate());
        holder.tvStatus.setText(bean.getStatus());
        return convertView;
    }

    /**
     * Holds the four TextViews of one row, found once when the row is inflated.
     */
    class RecordHolder {
        TextView tvUserName;
        TextView tvFare;
        TextView tvPayDate;
        TextView tvStatus;
    }
}
