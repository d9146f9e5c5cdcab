/*
 * Shows one row per answer-record group, each with a title and a nested list of that group's
 * records. getView gives every non-empty row a new HealthAttainmentAnswerRecordSmallAdapter
 * carrying the row's position and the shared click listener. It then sizes the nested ListView to
 * its full content height with setListViewHeightBasedOnChildren, so all inner rows lay out inside
 * the outer row.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean.AnswerRecordResultListBean;

import java.util.List;

public class HealthAttainmentAnswerRecordAdapter extends BaseAdapter {

	private final Context mContext;
	private List<AnswerRecordResultListBean> list;
	/**
	 * Holds only the inner adapter created most recently by getView; each row's nested list keeps
	 * its own.
	 */
	private HealthAttainmentAnswerRecordSmallAdapter adapter;
	private final OnClickListener myListener;
	
	public HealthAttainmentAnswerRecordAdapter(Context context, List<AnswerRecordResultListBean> list,OnClickListener listener) {
		super();
		mContext = context;
		this.list = list;
		myListener = listener;
	}

	/**
	 * Only swaps the list reference; the caller must call notifyDataSetChanged to redraw.
	 */
	public void getList(List<AnswerRecordResultListBean> list){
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

		final AnswerRecordResultListBean item = list.get(position);
		if (item == null) {
			return null;
		}
		
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.healthattainmentanswerrecord_item, null);

			holder = new ViewHolder();
			holder.record_type_title_tv = (TextView) convertView.findViewById(R.id.record_type_title_tv);
			holder.record_listview = (ListView) convertView.findViewById(R.id.record_listview);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		if(item.typeName !=null){
			holder.record_type_title_tv.setText(item.typeName);
		}
		// answerList must be non-null. A row whose item has an empty answerList gets no inner
		// adapter and zero height.
		if(item.answerList.size() > 0){
			 // The outer position goes into the inner adapter so each inner row can tag which
			 // group it belongs to.
			 adapter = new HealthAttainmentAnswerRecordSmallAdapter(mContext, item.answerList, myListener,position);
			holder.record_listview.setAdapter(adapter);
			HealthAttainmentAnswerRecordAdapter.setListViewHeightBasedOnChildren(holder.record_listview);
		} else {
			holder.record_listview.setAdapter(null);
			ViewGroup.LayoutParams params = holder.record_listview.getLayoutParams();
			params.height = 0;
			holder.record_listview.setLayoutParams(params);
		}


		return convertView;
	}

	/**
	 * Sums the measured heights of all adapter rows plus the dividers between them and sets that
	 * as the list's height. For example, three rows of 100 px with 2 px dividers give 300 + 2 × 2
	 * = 304 px. Does nothing when the list has no adapter.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {  
	    // 获取ListView对应的Adapter  
	    ListAdapter listAdapter = listView.getAdapter();   
	    if (listAdapter == null) {  
	        return;  
	    }  
	  
	    int totalHeight = 0;  
	    for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目  
	        View listItem = listAdapter.getView(i, null, listView);  
	        // measure(1, 1) passes specs whose mode bits are zero, i.e. UNSPECIFIED, so each row
	        // reports its natural height.
	        listItem.measure(1, 1); // 计算子项View 的宽高  
	        totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度  
	    }  
	  
	    ViewGroup.LayoutParams params = listView.getLayoutParams();  
	    params.height = totalHeight  
	            + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
	    // listView.getDividerHeight()获取子项间分隔符占用的高度  
	    // params.height最后得到整个ListView完整显示需要的高度  
	    listView.setLayoutParams(params);  
	}  
	
	class ViewHolder {
		TextView  record_type_title_tv;
		ListView record_listview;
	}

}
