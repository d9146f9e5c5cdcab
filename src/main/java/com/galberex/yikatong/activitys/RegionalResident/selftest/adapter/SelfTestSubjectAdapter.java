/*
 * Binds self-test categories to rows showing the name, the description and how many people have
 * taken the test. Every row's clickable area shares the single listener passed to the constructor.
 * Each area carries its row index as its tag, so the listener must read that tag to know which
 * entry was tapped.
 */
package com.galberex.yikatong.activitys.RegionalResident.selftest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.selftest.bean.SelfTestSubjectBean;

import java.util.List;

/**
 * 自测题目分类列表。每行的 selftest_rl 以行号为 tag，点击交给调用者的监听
 */
public class SelfTestSubjectAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept as given and never null-checked, so getCount needs a non-null list.
     */
    private List<SelfTestSubjectBean> list;
    private View.OnClickListener onClickListener;

    public SelfTestSubjectAdapter(Context context, List<SelfTestSubjectBean> list, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.list = list;
        this.onClickListener = onClickListener;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.selftest_subject_item, null);
            holder = new ViewHolder();
            holder.selftest_rl = convertView.findViewById(R.id.selftest_rl);
            holder.name = (TextView) convertView.findViewById(R.id.selftest_subject_name);
            holder.describe = (TextView) convertView.findViewById(R.id.selftest_subject_describe);
            holder.count = (TextView) convertView.findViewById(R.id.selftest_subject_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SelfTestSubjectBean bean = list.get(position);
        holder.name.setText(bean.typeName);
        holder.describe.setText(bean.describe);
        // A null answerCount is shown as 0. For example, "12" gives "12人已测".
        holder.count.setText((bean.answerCount == null ? "0" : bean.answerCount) + "人已测");
        // The tag is set again on every bind because recycled rows move to new positions. A stale
        // tag would send the click to the wrong entry.
        holder.selftest_rl.setTag(position);
        holder.selftest_rl.setOnClickListener(onClickListener);
        return convertView;
    }

    class ViewHolder {
        View selftest_rl;
        TextView name, describe, count;
    }
}
