/*
 * Lists hospital names, one basic_hsp_item row per bean. Each row's TextView carries the bean's
 * authority id as its tag, so code handling a tapped row can read the id back with getTag.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.HspBean;

import java.util.ArrayList;
import java.util.List;

public class HspAdapter extends BaseAdapter {

	private List<HspBean> list=new ArrayList<HspBean>();
	/**
	 * Overwritten on every getView call, so it refers only to the most recently bound row.
	 */
	private ViewHolder holder;
	private Context context;
	private LayoutInflater inflater;
	
	public HspAdapter(List<HspBean> list,Context context){
		this.list=list;
		this.context=context;
		inflater=LayoutInflater.from(context);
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
	public View getView(int position, View v, ViewGroup parent) {
		
		holder=null;

		// A new row is inflated on every call and the offered view is not reused.
		v=inflater.inflate(R.layout.basic_hsp_item, null);
		holder=new ViewHolder();
		holder.hspName=(TextView)v.findViewById(R.id.hspName);
		holder.hspName.setText(list.get(position).getHspName());
		// The authority id is stored on the TextView, not on the row view returned below.
		holder.hspName.setTag(list.get(position).getAuthorityId());
		
		return v;
	}
	
	static class ViewHolder{
		TextView hspName;
	}

}
