/*
 * Binds follow-up choices to rows that show each item's name and a checkbox mirroring its ischeck
 * flag. The adapter keeps no selection of its own: the beans hold the checked state, so the caller
 * toggles ischeck and refreshes the list to change what is ticked.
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
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.FollowupBean;

import java.util.List;

/**
 * Choices of one follow-up form field; each row shows its name and whether it is checked.
 */
public class FollowupListpopAdapter extends BaseAdapter {

	private Context mContext;
	private List<FollowupBean> list;

	public FollowupListpopAdapter(Context context, List<FollowupBean> list) {
		this.mContext = context;
		this.list = list;
	}

	public void setList(List<FollowupBean> list) {
		// Swaps the backing list without notifying; the caller must call notifyDataSetChanged
		// afterwards for the rows to redraw.
		this.list = list;
	}

	@Override
	public int getCount() {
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
		holder.item_txt.setText(list.get(position).name);
		// Written on every bind so a recycled row never keeps the previous item's tick.
		holder.item_check.setChecked(list.get(position).ischeck);
		return convertView;
	}

	class ViewHolder {
		TextView item_txt;
		CheckBox item_check;
	}
}
