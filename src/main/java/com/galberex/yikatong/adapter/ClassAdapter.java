/*
 * Lists filter choices in an AdapterView. Position 0 is a fixed "不限" entry, and each later
 * position shows the joined names of list item position-1. Selection lives in a map from position
 * to boolean with a single true entry. setMap rebuilds that map around the chosen position, and
 * getView paints the selected cell with the highlighted background and white text.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.DJBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassAdapter extends BaseAdapter {
	private Context mContext = null;

	private List<DJBean> list;

	/**
	 * Keys run from 0 to list.size(), one per displayed position, including the extra leading
	 * entry.
	 */
	private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();// 判断是否选中的map集合

	public ClassAdapter(Context mContext, List<DJBean> list) {
		this.mContext = mContext;
		this.list = list;

		// Loops to size()+1 because of the leading entry, and position 0 starts selected. With
		// three items, keys 0 to 3 are created and only 0 is true.
		for (int i = 0; i < list.size()+1; i++) {
			if (i == 0){
				map.put(i, true);
			}else{
				map.put(i, false);
			}
		}
	}
	public List<DJBean> getList() {
		return list;
	}
	//设置map
	public void setMap(int i){
		// Clears and refills every key, so an index outside 0..list.size() leaves nothing
		// selected. Nothing is redrawn here; the caller must refresh the adapter afterwards.
		map.clear();
		for (int j = 0; j < list.size()+1; j++) {
			if (j == i){
				map.put(j, true);
			}else{
				map.put(j, false);
			}
		}
	}

	@Override
	public int getCount() {
		return list.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.type_item, null);
			viewHolder = new ViewHolder();
			viewHolder.typeitem_btn = (TextView) convertView
					.findViewById(R.id.typeitem_btn);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Real items are offset by one past the leading entry, so position 3 shows list item 2.
		if(position == 0){
			viewHolder.typeitem_btn.setText("不限");
		}else{
			Log.e("TAG","sldjkslfjskfdfjl==="+position+";;=="+list.get(position-1).jitemName+";;=="+list.get(position-1).ditemName);
			viewHolder.typeitem_btn.setText(list.get(position-1).jitemName+list.get(position-1).ditemName);
		}

		Log.e("TAG","map状态="+map.get(position));
		//判断是否选中
		if(map.get(position)){
			viewHolder.typeitem_btn.setBackgroundResource(R.drawable.hspshaixuan_rb_select);
			viewHolder.typeitem_btn.setTextColor(mContext.getResources().getColor(R.color.white));
		}else {
			viewHolder.typeitem_btn.setBackgroundResource(R.drawable.hspshaixuan_rb_select_false);
			viewHolder.typeitem_btn.setTextColor(mContext.getResources().getColor(R.color.type_hui));
		}

		return convertView;
	}

	class ViewHolder {
		TextView typeitem_btn;
	}

}
