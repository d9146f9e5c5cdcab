/*
 * Feeds a list widget with drug unit rows from a caller-owned list, showing each row's drugsname
 * beside a checkbox. A single int, selected, is the whole selection state: setMap and setMaps both
 * overwrite it, and getView ticks only the row whose position equals it. Neither setter calls
 * notifyDataSetChanged, so the caller must refresh the list after changing the selection.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.DrugsDanweiBean;

import java.util.List;

/**
 * Drug unit choices; the selected row shows a tick.
 */
public class DrugsDanweiAdapter extends BaseAdapter {

	private Context mContext;
	private List<DrugsDanweiBean> list;
	/**
	 * Position of the ticked row; a value outside the list ticks none.
	 */
	private int selected = -1;

	public DrugsDanweiAdapter(Context context, List<DrugsDanweiBean> list) {
		this.mContext = context;
		this.list = list;
	}

	/**
	 * Sets the starting selection.
	 */
	public void setMap(int position) {
		selected = position;
	}

	/**
	 * Moves the selection to the tapped row.
	 */
	public void setMaps(int position) {
		selected = position;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list instead of failing on size().
		return list == null ? 0 : list.size();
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.doctor_check_item, null);
			holder = new ViewHolder();
			holder.item_txt = (TextView) convertView.findViewById(R.id.item_txt);
			holder.item_check = (CheckBox) convertView.findViewById(R.id.item_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.item_txt.setText(list.get(position).drugsname);
		// The check state is written on every bind, so a recycled row that was ticked for another
		// position is unticked here.
		holder.item_check.setChecked(position == selected);
		return convertView;
	}

	class ViewHolder {
		TextView item_txt;
		CheckBox item_check;
	}
}
