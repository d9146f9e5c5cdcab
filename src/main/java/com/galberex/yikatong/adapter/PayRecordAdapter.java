/*
 * Lists PayRecordBean payment records in item_bill rows. Each row shows a title chosen from the
 * record's PAYTYPE code, plus its ADDTIME, amount and CONTRACTNO. Rows are recycled through a
 * ViewHolder stored in the view tag.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.PayRecordBean;

import java.util.List;

/**
 * 缴费记录
 */
public class PayRecordAdapter extends BaseAdapter {
    private List<PayRecordBean> list;
    public Context context;

    /**
     * Both arguments are kept by reference. Later changes to the list show only after
     * notifyDataSetChanged.
     */
    public PayRecordAdapter(Context context, List<PayRecordBean> list) {
        this.context = context;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill, null);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.id_tv = (TextView) convertView.findViewById(R.id.id_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // PAYTYPE codes map to titles: 0 gives 自来水缴费, 1 gives 燃气缴费, 2 gives 热力缴费 and 3 gives 手机缴费.
        // The four ifs are independent, but at most one can match a given code.
        if (list.get(position).getPAYTYPE() == 0){
            holder.tv_title.setText("自来水缴费");
        }
        if (list.get(position).getPAYTYPE() == 1){
            holder.tv_title.setText("燃气缴费");
        }
        if (list.get(position).getPAYTYPE() == 2){
            holder.tv_title.setText("热力缴费");
        }
        if (list.get(position).getPAYTYPE() == 3){
            holder.tv_title.setText("手机缴费");
        }
        holder.tv_time.setText(list.get(position).getADDTIME());
        // PAYAMOUNT is cast to float and divided by 100 before 元 is appended. For example, 1250
        // shows as 12.5元 and 1200 shows as 12.0元.
        holder.tv_money.setText((float)list.get(position).getPAYAMOUNT()/100+"元");
        holder.id_tv.setText(list.get(position).getCONTRACTNO());
        return convertView;
    }

    class ViewHolder {
        private TextView tv_time, tv_title, tv_money,id_tv;
    }
}
