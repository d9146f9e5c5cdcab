/*
 * Lists medication times, each with a cancel button that removes that time and refreshes the list.
 * The times are kept in a static list that the constructor replaces, so every instance and any
 * other code reading the field share the same list.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galberex.yikatong.R;

import java.util.List;

public class UpdateMedicationTimeListAdapter extends BaseAdapter {
	private Context mContext = null;
	/**
	 * Static, so creating another adapter swaps the list seen by all instances.
	 */
	public static List<String> list;

	class ViewHolder {

		TextView item_time_txt;
		Button time_cancel;
	}

	public UpdateMedicationTimeListAdapter(Context mContext, List<String> list) {
		this.mContext = mContext;
		UpdateMedicationTimeListAdapter.list = list;

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		final ViewHolder viewHolder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.addmedication_time_item, null);
			viewHolder = new ViewHolder();
			viewHolder.item_time_txt = (TextView) view.findViewById(R.id.item_time_txt);
			viewHolder.time_cancel = (Button) view.findViewById(R.id.time_cancel);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// stored as "HHmm", shown as "HH:mm"
		String string = list.get(position);
		// Example: "0830" becomes "08:30"; a string shorter than 2 characters makes substring
		// throw.
		String time_str = string.substring(0, 2) +":"+ string.substring(2,string.length() );
		viewHolder.item_time_txt.setText(time_str);
		viewHolder.time_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is the one captured at bind time; after the removal
				// notifyDataSetChanged rebinds the rows, which attaches new handlers with the new
				// positions.
				list.remove(position);
				notifyDataSetChanged();
			}
		});
		return view;
	}

}
