/*
 * Lays out resident tags as clickable labels in a horizontal list and colors the label at
 * selectedPosition differently from the rest. Clicks go to a listener supplied by the caller,
 * which reads the clicked position from the label's tag. setselectedPosition moves the highlight
 * and redraws.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentTagsBean;

import java.util.ArrayList;

public class HorizontalListViewAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ResidentTagsBean> listTags;
	private LayoutInflater inflater;
	/**
	 * -1 matches no position, so no label is highlighted until setselectedPosition is called.
	 */
	private int selectedPosition = -1;
	private boolean flag = true;

	private View.OnClickListener myOnClickListener;

	public HorizontalListViewAdapter(Context mContext,
			ArrayList<ResidentTagsBean> listTags, View.OnClickListener myOnClickListener) {
		super();
		this.mContext = mContext;
		this.listTags = listTags;
		inflater = LayoutInflater.from(mContext);
		this.myOnClickListener = myOnClickListener;
	}

	@Override
	public int getCount() {
		return listTags.size();
	}

	@Override
	public Object getItem(int position) {
		return listTags.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call and convertView is ignored, so no state carries
		// over between rows.
		convertView = inflater.inflate(R.layout.health_tab_text2, null);
		TextView textView = (TextView) convertView.findViewById(R.id.text);
		if (this.selectedPosition == position) {
			textView.setTextColor(mContext.getResources().getColor(R.color.resident_manager_textcolor));
		} else {
			textView.setTextColor(mContext.getResources().getColor(R.color.wheel_color_little));
		}
		textView.setText(listTags.get(position).tagName);
		textView.setTag(position);

		textView.setOnClickListener(myOnClickListener);
		return convertView;
	}

	public void setselectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		// Notifying the change makes the list rebind its visible labels, so the highlight moves at
		// once.
		this.notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
