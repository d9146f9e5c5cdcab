/*
 * Shows one ListView row per transaction record: the pay count, the phone number field and the
 * reserve time split across two text views. Rows are reused through a ViewHolder kept in the
 * view's tag.
 */
package com.galberex.yikatong.activitys.Travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.bean.RecordBean;

import java.util.List;

public class TransactionrecordAdapter extends BaseAdapter {
    private Context context;
    private List<RecordBean>recordBeanList;
    public TransactionrecordAdapter(Context context, List<RecordBean> recordBeanList) {
        this.context = context;
        this.recordBeanList = recordBeanList;
    }
    @Override
    public int getCount() {
        return recordBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return recordBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.transaction_record_item,null);
            hodler=new ViewHodler();
            hodler.nameTv= (TextView) convertView.findViewById(R.id.user_name);
            hodler.dateTv= (TextView) convertView.findViewById(R.id.tv_date);
            hodler.timeTv= (TextView) convertView.findViewById(R.id.tv_time);
            hodler.numTv= (TextView) convertView.findViewById(R.id.num_tv);
            convertView.setTag(hodler);
        }else {
            hodler= (ViewHodler) convertView.getTag();
        }
        // Concatenating with an empty string hands setText a String whatever the field's type. An
        // int passed directly would be read as a string resource id.
        hodler.numTv.setText(recordBeanList.get(position).PAYCOUNT+"");
        hodler.nameTv.setText(recordBeanList.get(position).CELLPHONENUMBER+"");
        // RESERVETIME must contain a space. The part before the first space goes to timeTv and the
        // part after it to dateTv, so "a b" shows "a" in timeTv and "b" in dateTv. With no space,
        // ss[1] throws.
        String[]ss= recordBeanList.get(position).RESERVETIME.split(" ");
        hodler.dateTv.setText(ss[1]);
        hodler.timeTv.setText(ss[0]);
        return convertView;
    }
    class ViewHodler{
        TextView nameTv;
        TextView dateTv;
        TextView timeTv;
        TextView numTv;
    }
}
