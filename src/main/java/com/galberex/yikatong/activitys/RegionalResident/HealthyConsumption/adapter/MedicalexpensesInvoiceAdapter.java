/*
 * Binds invoice beans to rows that show the charging department, the invoice date and the total
 * amount, reusing rows through a ViewHolder. Each value is shown as it comes from the bean, and
 * only the amount gets a unit suffix.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean.InvoiceBean;

import java.util.List;

/**
 * 费用发票列表：收费部门、开票日期、总金额
 */
public class MedicalexpensesInvoiceAdapter extends BaseAdapter {
    private Context mContext;
    private List<InvoiceBean> list;

    public MedicalexpensesInvoiceAdapter(Context context, List<InvoiceBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Counts list directly, so the list must be non-null before the adapter is attached.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.medicalexpenses_invoice_item, null);
            holder = new ViewHolder();
            holder.tollName = (TextView) convertView.findViewById(R.id.invoice_toll_name);
            holder.invoiceDate = (TextView) convertView.findViewById(R.id.invoice_date);
            holder.totalAmount = (TextView) convertView.findViewById(R.id.invoice_total_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InvoiceBean bean = list.get(position);
        holder.tollName.setText(bean.tollName);
        // The date string is shown unchanged, with no parsing or reformatting.
        holder.invoiceDate.setText(bean.invoiceDate);
        // For example, a totalAmount of 86.4 shows as "86.4元".
        holder.totalAmount.setText(bean.totalAmount + "元");
        return convertView;
    }

    class ViewHolder {
        TextView tollName, invoiceDate, totalAmount;
    }
}
