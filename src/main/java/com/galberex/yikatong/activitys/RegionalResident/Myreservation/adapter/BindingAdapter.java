/*
 * Renders each BindingBean as one row showing its hospital name and its pid, using a list and
 * context the caller supplies.
 */
package com.galberex.yikatong.activitys.RegionalResident.Myreservation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.Myreservation.bean.BindingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定列表adapter，显示医院名称和病人ID
 */
public class BindingAdapter extends BaseAdapter {
	  
	private LayoutInflater inflater;
	private ViewHolder holder;
	private Context context;
	private List<BindingBean> list = new ArrayList<BindingBean>();
	
	/**
	 * Keeps the caller's list itself, so the default empty list is discarded and later changes the
	 * caller makes to that list show up after notifyDataSetChanged.
	 */
	public BindingAdapter(List<BindingBean> list, Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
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
		// Row ids are the positions themselves, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView,	ViewGroup parent) {
		holder = null;
		convertView = inflater.inflate(R.layout.basic_binding_item, null);
		holder = new ViewHolder();
		holder.hspName = (TextView) convertView.findViewById(R.id.hspName);
		holder.hspName.setText(list.get(position).getHspName());
		
		holder.pid = (TextView) convertView.findViewById(R.id.bindingPid);
		holder.pid.setText(list.get(position).getPid());
		
		return convertView;
	}
	
	static class ViewHolder{
		TextView hspName,pid;
		TextView btn;
	}
}
