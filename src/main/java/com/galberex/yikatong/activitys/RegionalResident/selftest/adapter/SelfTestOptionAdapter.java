/*
 * Shows the answer options of one self-test question as rows, each giving the option label and its
 * text. Taps on any row go to the one click listener the caller supplies, which can tell rows
 * apart by the option's score, stored as an Integer in the row's tag. getList swaps in a new list
 * without notifying, so the caller must refresh the adapter afterwards.
 */
package com.galberex.yikatong.activitys.RegionalResident.selftest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.selftest.bean.SelfTestOptionListBean;

import java.util.List;

/**
 * 评估问题选项适配器
 */
public class SelfTestOptionAdapter extends BaseAdapter {
    private final Context mContext;
    private List<SelfTestOptionListBean> list;
    private final View.OnClickListener myListener;

    public SelfTestOptionAdapter(Context context, List<SelfTestOptionListBean> list, View.OnClickListener myListener) {
        this.mContext = context;
        this.list = list;
        this.myListener = myListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }
    public void getList(List<SelfTestOptionListBean> list){
        this.list = list;
    }
    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not tied to the option data.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SelfTestOptionListBean bean = list.get(i);
        if (bean == null){
            return null;
        }
        ViewHolder viewHolder = null;
        // A recycled row already holds its ViewHolder in its tag, so findViewById runs only when a
        // new row is inflated.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.selftestoptionitem, null);
            viewHolder = new ViewHolder();

            viewHolder.optioncontent = (TextView) view.findViewById(R.id.optioncontent);
            viewHolder.optionbtn = (TextView) view.findViewById(R.id.optionbtn);
            viewHolder.optionitem_rl = (RelativeLayout) view.findViewById(R.id.optionitem_rl);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Listener and tag are set on every bind because a recycled row still carries the previous
        // option's score.
        viewHolder.optionitem_rl.setOnClickListener(myListener);
        // The score string is parsed here, e.g. "3" becomes the Integer 3 that the listener reads
        // back from the view.
        viewHolder.optionitem_rl.setTag(Integer.valueOf(bean.optionScore));
        viewHolder.optionbtn.setText(bean.option);
        viewHolder.optioncontent.setText(bean.optionContent);
        return view;
    }
    class ViewHolder{
        TextView optioncontent,optionbtn;
        RelativeLayout optionitem_rl;
    }
}
