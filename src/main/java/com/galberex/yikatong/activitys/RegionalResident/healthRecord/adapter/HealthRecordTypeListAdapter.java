/*
 * Binds each HealthRecordBigBean to a row with its code name, an arrow image and a nested ListView
 * of its child file entries. The public map holds an expanded flag per position: getView shows the
 * nested list with the down arrow when the flag is true and hides it with the small arrow
 * otherwise. Expanding or collapsing a row means setting its entry in map and refreshing the
 * adapter.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter;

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
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean.HealthRecordBigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthRecordTypeListAdapter extends BaseAdapter {
	List<HealthRecordBigBean> list=new ArrayList<HealthRecordBigBean>();
	
	private LayoutInflater inflater;
	
	/**
	 * Keyed by list position; getView unboxes map.get(position), so every position it binds needs
	 * an entry or a NullPointerException follows.
	 */
	public  Map<Integer,Boolean> map=new HashMap<Integer,Boolean>();
	@SuppressWarnings("unused")
	private Context context;
	private Handler healthrecordTypeHandler;

	public HealthRecordTypeListAdapter(List<HealthRecordBigBean> list,
			Context context, Handler healthrecordTypeHandler) {
		this.list = list;
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.healthrecordTypeHandler=healthrecordTypeHandler;
		for (int i = 0; i < list.size(); i++) {
			map.put(i , false);
		}
	}
	
	/**
	 * Resets positions 0 to list.size()-1 to collapsed; it leaves the adapter's own list
	 * unchanged, and keys at or beyond that size keep their values.
	 */
	public void setmap( List<HealthRecordBigBean> list ){
		for (int i = 0; i < list.size(); i++) {
			map.put(i , false);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.health_record_file_type_list_item, null);
			holder = new ViewHolder();
			holder.typeCode = (TextView) convertView.findViewById(R.id.typeCode);
			holder.typeLayout=(RelativeLayout)convertView.findViewById(R.id.typeLayout);
			holder.typeName = (TextView) convertView.findViewById(R.id.typeName);
			holder.typeNameArrowImg = (ImageView) convertView
					.findViewById(R.id.typeNameArrowImg);
			holder.typeNameListView = (ListView) convertView
					.findViewById(R.id.typeNameListView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final HealthRecordBigBean bean = list.get(position);
		if (map.get(position)) {
			holder.typeNameListView.setVisibility(View.VISIBLE);
			holder.typeNameArrowImg.setImageResource(R.drawable.arrowdown);
		} else {
			holder.typeNameListView.setVisibility(View.GONE);
			holder.typeNameArrowImg.setImageResource(R.drawable.arrowsmall);
		}

		holder.typeName.setText(bean.codeName);
		// A fresh nested adapter on each bind makes a recycled row show the current bean's files
		// rather than those of the bean it last displayed.
		HealthRecordFileListAdapter healthRecordFileListAdapter = new HealthRecordFileListAdapter(
				bean.file, context);
		holder.typeNameListView.setAdapter(healthRecordFileListAdapter);
		return convertView;
	}

	static class ViewHolder {
		RelativeLayout typeLayout;
		// 报告类型代码
		TextView typeCode;
		// 报告类型名
		TextView typeName;
		// 文件列表
		ListView typeNameListView;
		//箭头图片
		ImageView typeNameArrowImg;
	}
}
