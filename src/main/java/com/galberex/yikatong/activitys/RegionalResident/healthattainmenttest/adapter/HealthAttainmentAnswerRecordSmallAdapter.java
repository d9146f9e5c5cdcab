/*
 * Renders one answer record per row: its creation time and an accuracy line built as "准确率：" +
 * accuracy + "%". Each row's clickable layout gets the shared listener and two tags: the outer
 * group position under R.id.attainment_first and the record's own position under
 * R.id.attainment_second. One listener can therefore find the record as the group's answerList
 * entry at the second index.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean.AnswerRecordAnswerListBean;

import java.util.List;

public class HealthAttainmentAnswerRecordSmallAdapter extends BaseAdapter {

	private final Context mContext;
	private List<AnswerRecordAnswerListBean> list;
	private final OnClickListener myListener;
	/**
	 * Position of the outer row this nested list belongs to; the same value is tagged on every
	 * inner row.
	 */
	private int bigposition;
	public HealthAttainmentAnswerRecordSmallAdapter(Context context, List<AnswerRecordAnswerListBean> list,OnClickListener listener,int position) {
		super();
		mContext = context;
		this.list = list;
		myListener = listener;
		bigposition = position;
	}

	/**
	 * Only swaps the list reference; notifyDataSetChanged must follow.
	 */
	public void getList(List<AnswerRecordAnswerListBean> list){
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final AnswerRecordAnswerListBean item = list.get(position);
		if (item == null) {
			return null;
		}
		
		final ViewHolder holder;
		if (convertView == null) {
			
			convertView = LayoutInflater.from(mContext).inflate(R.layout.healthattainmentanswerrecord_smallitem, null);

			holder = new ViewHolder();
			holder.avswersubject_time_tv = (TextView) convertView.findViewById(R.id.avswersubject_time_tv);
			holder.subject_tv = (TextView) convertView.findViewById(R.id.subject_tv);
			holder.subject_rl = (RelativeLayout) convertView.findViewById(R.id.subject_rl);
			
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		
		if(item.createTime != null){
			holder.avswersubject_time_tv.setText(item.createTime);
		}
		
		holder.subject_tv.setText("准确率："+item.accuracy+"%");
		holder.subject_rl.setOnClickListener(myListener);
		// For example, the second record of the third group is tagged 2 under the first key and 1
		// under the second.
		holder.subject_rl.setTag(R.id.attainment_first, bigposition);
		holder.subject_rl.setTag(R.id.attainment_second,position);
		return convertView;
	}
	
	class ViewHolder {
		TextView  avswersubject_time_tv;
		TextView subject_tv;
		RelativeLayout subject_rl;
	}

}
