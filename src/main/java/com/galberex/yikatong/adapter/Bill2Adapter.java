/*
 * Shows consumption records in a RecyclerView, each row giving the transaction type, time and
 * amount in yuan. onBindViewHolder stores the adapter position as the row view's tag. The
 * ViewHolder's click handler reads that tag back and reports the position to the listener set by
 * setOnItemClickListener. The time goes through DateTool.getStringDate with the same pattern for
 * input and output.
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

public class Bill2Adapter extends RecyclerView.Adapter<Bill2Adapter.ViewHolder>{
    private Context context;
    private List<CustomerConsumeEntityBean> customerConsumeEntityBeanList;
    private ItemClickListener mItemClickListener;
    ViewHolder holder;

    public Bill2Adapter(List<CustomerConsumeEntityBean> customerConsumeEntityBeanList,Context context){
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_bill2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is refreshed on every bind, so a recycled row reports the position it currently
        // shows, not the one it was created for.
        holder.itemView.setTag(position);
        CustomerConsumeEntityBean bean = customerConsumeEntityBeanList.get(position);
        holder.titleTv.setText(bean.TRANSACTIONTYPE);
        holder.timeTv.setText(DateTool.getStringDate(bean.TRANSACTIONTIME,
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
        // The amount is printed as stored with 元 appended, with no sign or rounding; for example,
        // an amount of 12.5 shows as 12.5元.
        holder.moneyTv.setText(bean.TRANSACTIONAMOUNT+"元");
    }

    @Override
    public int getItemCount() {
        return customerConsumeEntityBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView titleTv,timeTv,moneyTv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            timeTv = (TextView) itemView.findViewById(R.id.tv_time);
            moneyTv = (TextView) itemView.findViewById(R.id.tv_money);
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
