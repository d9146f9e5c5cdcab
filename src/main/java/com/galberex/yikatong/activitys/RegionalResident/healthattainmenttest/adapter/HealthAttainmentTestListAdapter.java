/*
 * Lists the health literacy test types, showing each type's name, how many times it has been taken
 * and a status icon. getView binds rows through a ViewHolder. All row clicks go to the listener
 * passed in, which finds the clicked row from the position stored as the clicked layout's tag.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean.SelfTestSubjectBean;

import java.util.List;

/**
 * 健康素养问卷测试
 */
public class HealthAttainmentTestListAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * 数据源
     */
    private List<SelfTestSubjectBean> list;
    private final View.OnClickListener myListener;

    public HealthAttainmentTestListAdapter(Context mContext, List<SelfTestSubjectBean> list, View.OnClickListener myListener) {
        this.mContext = mContext;
        this.list = list;
        this.myListener = myListener;

    }


    /**
     * 重新设置数据源
     */
    public void getList(List<SelfTestSubjectBean> list) {
        // Only swaps the reference, so the caller must call notifyDataSetChanged afterwards for
        // the list to redraw.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SelfTestSubjectBean bean = list.get(position);
        if (bean == null) {
            return null;
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.healthattainmenttest_item, null);
            holder = new ViewHolder();
            holder.test_title_tv = (TextView) convertView.findViewById(R.id.test_title_tv);
            holder.test_num_tv = (TextView) convertView.findViewById(R.id.test_num_tv);
            holder.state_img = (ImageView) convertView.findViewById(R.id.state_img);
            holder.attainmenttest_rl = (RelativeLayout) convertView.findViewById(R.id.attainmenttest_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (bean.typeName != null) {
            holder.test_title_tv.setText(bean.typeName);
        }
        // With a null count, neither the text nor the icon is set for this bind.
        if (bean.answerCount != null) {
            holder.test_num_tv.setText("已测试" + bean.answerCount + "次");
            // Compared as a string: "0" shows attainment_nodo, while "3" or any other value shows
            // attainment_duigou.
            if ("0".equals(bean.answerCount)) {
                holder.state_img.setBackgroundResource(R.drawable.attainment_nodo);
            } else {
                holder.state_img.setBackgroundResource(R.drawable.attainment_duigou);
            }
        }
        // Every row shares one listener, so the position tag set next is what tells it which row
        // was clicked.
        holder.attainmenttest_rl.setOnClickListener(myListener);
        // The tag goes on the inner layout, so it does not replace the ViewHolder stored as
        // convertView's tag.
        holder.attainmenttest_rl.setTag(position);

        return convertView;
    }


    class ViewHolder {
        TextView test_title_tv;
        TextView test_num_tv;
        ImageView state_img;
        RelativeLayout attainmenttest_rl;
    }
}
