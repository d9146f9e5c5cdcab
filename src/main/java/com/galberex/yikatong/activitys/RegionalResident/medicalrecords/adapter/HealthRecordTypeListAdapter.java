/*
 * Lists groups of record files by code name. Each row has a nested ListView of the group's files,
 * shown when the map entry for that position is true, with the arrow image switched to match. The
 * map is public and this class installs no click listeners, so the caller toggles entries and
 * refreshes the list. Both the constructor and setmap start every index of the given list as
 * collapsed.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.HealthRecordBigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthRecordTypeListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	List<HealthRecordBigBean> list=new ArrayList<HealthRecordBigBean>();

	/**
	 * Maps each row position to whether its file list is expanded. getView unboxes it, so every
	 * bound position needs a key.
	 */
	public Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
	
	private Handler healthrecordTypeHandler;
	private Context context ;

	public HealthRecordTypeListAdapter(List<HealthRecordBigBean> list,Context context,Handler healthrecordTypeHandler){
		this.list=list;
		inflater=LayoutInflater.from(context);
		this.context=context;
		this.healthrecordTypeHandler=healthrecordTypeHandler;
		// All groups start collapsed.
		for (int i = 0; i <list.size(); i++) {
			map.put(i, false);
		}
	}


	/**
	 * Sets only keys 0 to list.size()-1 of the given list to false, leaving higher keys as they
	 * were. For example, a map with keys 0 to 4 reset with 3 beans keeps keys 3 and 4 unchanged.
	 * It does not notify the adapter.
	 */
	public void setmap(List<HealthRecordBigBean > list) {

		for (int i = 0; i <list.size(); i++) {
			map.put(i, false);
		}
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
	public View getView(final int position, View v, ViewGroup parent){

		ViewHolder holder;
		
		if(v==null){
			v=inflater.inflate(R.layout.health_record_file_type_list_item, null);
			holder=new ViewHolder();
			holder.typeCode=(TextView) v.findViewById(R.id.typeCode);
			holder.typeLayout=(RelativeLayout) v.findViewById(R.id.typeLayout);
			holder.typeName=(TextView) v.findViewById(R.id.typeName);
			holder.typeNameArrowImg=(ImageView) v.findViewById(R.id.typeNameArrowImg);
			holder.typeNameListView=(ListView) v.findViewById(R.id.typeNameListView);
			v.setTag(holder);
		} else {
			holder=(ViewHolder) v.getTag();
		}
		
		final HealthRecordBigBean bean=list.get(position);
		

		// Visibility and arrow are re-derived from the map on each bind, so recycled rows match
		// their new position.
		if(map.get(position)){
			holder.typeNameListView.setVisibility(View.VISIBLE);
			holder.typeNameArrowImg.setImageResource(R.drawable.arrowdown);
		}else{
			holder.typeNameListView.setVisibility(View.GONE);
			holder.typeNameArrowImg.setImageResource(R.drawable.arrowsmall);
		}

		holder.typeName.setText(bean.codeName);
		// A new file adapter is created on every bind from this bean's file list.
		final HealthRecordFileListAdapter adapter=new HealthRecordFileListAdapter(bean.file,context);
		holder.typeNameListView.setAdapter(adapter);	
		

		return v;
	}
	
	static class ViewHolder{
		TextView typeCode;
		RelativeLayout typeLayout;
		TextView typeName;
		ImageView typeNameArrowImg;
		ListView typeNameListView;
	}

}
