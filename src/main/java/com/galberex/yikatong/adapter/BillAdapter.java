/*
 * Shows consumption records in a RecyclerView, each row giving a title, the time, the amount as a
 * deduction and the serial number. onBindViewHolder stores the adapter position as the row view's
 * tag. The ViewHolder's click handler reports that position to the listener set by
 * setOnItemClickListener. The title prefers the product name and falls back to the transaction
 * type.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.CustomerConsumeEntityBean;
import com.galberex.yikatong.util.DateTool;

import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.ViewHolder>{
    private Context context;
    private List<CustomerConsumeEntityBean> customerConsumeEntityBeanList;
    private ItemClickListener mItemClickListener;
    ViewHolder holder;

    public BillAdapter(List<CustomerConsumeEntityBean> customerConsumeEntityBeanList,Context context){
        this.customerConsumeEntityBeanList = customerConsumeEntityBeanList;
        this.context = context;
    }

    /**
     * Receives the clicked row view and the position that was stored in its tag at bind time.
     */
    public interface ItemClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is refreshed on every bind, so a recycled row reports the position it currently
        // shows.
        holder.itemView.setTag(position);
        CustomerConsumeEntityBean bean = customerConsumeEntityBeanList.get(position);
        // The literal text "null" counts as missing too. For example, a record whose product name
        // is "null" shows its transaction type instead.
        if(bean.PRODUCTNAME != null && !bean.PRODUCTNAME.equals("null")){
            holder.titleTv.setText(bean.PRODUCTNAME);
        }else {
            holder.titleTv.setText(bean.TRANSACTIONTYPE);
        }

        holder.timeTv.setText(DateTool.getStringDate(bean.TRANSACTIONTIME,
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
        // A minus sign is always prefixed, so an amount of 12.5 shows as -12.5元; an amount stored
        // already negative would show two signs.
        holder.moneyTv.setText("-"+bean.TRANSACTIONAMOUNT+"元");
        // The serial number follows the 流水号: label.
        holder.idTv.setText("流水号:"+bean.TRANSACTIONNUMBER);
    }

    @Override
    public int getItemCount() {
        return customerConsumeEntityBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView titleTv,timeTv,moneyTv,idTv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            timeTv = (TextView) itemView.findViewById(R.id.tv_time);
            moneyTv = (TextView) itemView.findViewById(R.id.tv_money);
            idTv = (TextView) itemView.findViewById(R.id.id_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored.
            if(mItemClickListener != null){
                mItemClickListener.OnItemClick(v, (int)itemView.getTag());
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener item){
        mItemClickListener = item;
    }

    public long getItemId(int arg0) {
        return arg0;
    }
}
