/*
 * Binds package beans to lookphysicalpackage_item rows, writing each package's name, age limit,
 * men's price and women's price as raw strings. The list is shared by reference with the caller,
 * and addItemLast appends to it in place.
 */
package com.galberex.yikatong.activitys.RegionalResident.lookphysical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.bean.LookPhysicalPackageBean;

import java.util.LinkedList;
import java.util.List;

public class LookPhysicalPackageAdapter extends BaseAdapter {

	private Context mContext = null;
	private List<LookPhysicalPackageBean> list = null;

	public LookPhysicalPackageAdapter(Context context,
			List<LookPhysicalPackageBean> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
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
		// The four text views are inflated and cached in a ViewHolder tag only when no recycled
		// row is passed in; otherwise the cached holder is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.lookphysicalpackage_item, null);
			viewHolder = new ViewHolder();
			viewHolder.packagename = (TextView) convertView
					.findViewById(R.id.package_name);
			viewHolder.limit = (TextView) convertView.findViewById(R.id.limit);
			viewHolder.manPrice = (TextView) convertView
					.findViewById(R.id.manPrice);
			viewHolder.womenPrice = (TextView) convertView
					.findViewById(R.id.womenPrice);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Values are set as they are, with no null check; a null field leaves the TextView showing
		// empty text.
		viewHolder.packagename.setText(list.get(position).getSetName());
		viewHolder.limit.setText(list.get(position).getLimit());
		viewHolder.manPrice.setText(list.get(position).getManPrice());
		viewHolder.womenPrice.setText(list.get(position).getWomenPrice());

		return convertView;
	}

	/**
	 * Appends without notifying the adapter, so notifyDataSetChanged must follow before the new
	 * rows are drawn.
	 */
	public void addItemLast(LinkedList<LookPhysicalPackageBean> datas) {
		list.addAll(datas);
	}

	class ViewHolder {
		TextView packagename;
		TextView limit;
		TextView manPrice;
		TextView womenPrice;
	}

}
