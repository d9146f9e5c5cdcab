/*
 * Lists answer records, one per row, showing each record's creation time and an accuracy line
 * built as "准确率：" + accuracy + "%". Rows are reused through a ViewHolder stored as the row view's
 * tag. Unlike the nested record adapter, it puts no click listener or position tags on the rows.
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

public class HealthAttainmentResultAdapter extends BaseAdapter {

	private final Context mContext;
	private List<AnswerRecordAnswerListBean> list;
	private final OnClickListener myListener;
	
	public HealthAttainmentResultAdapter(Context context, List<AnswerRecordAnswerListBean> list,OnClickListener listener) {
		super();
		mContext = context;
		this.list = list;
		myListener = listener;
	}

	/**
	 * Only swaps the list reference; call notifyDataSetChanged afterwards to redraw.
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
		// A row is inflated only when the list offers none to reuse; otherwise the ViewHolder in
		// its tag supplies the existing views.
		if (convertView == null) {
			
			convertView = LayoutInflater.from(mContext).inflate(R.layout.healthattainment_result_item, null);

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
		
		// accuracy is joined as it is; a value of 80 gives "准确率：80%".
		holder.subject_tv.setText("准确率："+item.accuracy+"%");
		return convertView;
	}
	
	class ViewHolder {
		TextView  avswersubject_time_tv;
		TextView subject_tv;
		RelativeLayout subject_rl;
	}

}
