/*
 * Shows blood pressure records read-only, one row per PhoneSelf with two readings and a date.
 * Out-of-range readings are wrapped in red font tags and rendered with Html.fromHtml. Rows are
 * recycled through a ViewHolder in the view's tag.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean.PhoneSelf;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压维护列表页面的adapter
 *
 */
public class HealthRecordMaintenanceBPListAdapter extends BaseAdapter {
	private List<PhoneSelf> list = new ArrayList<PhoneSelf>();
	private LayoutInflater inflater;
	private Context context;

	public HealthRecordMaintenanceBPListAdapter(List<PhoneSelf> list,
			Context context) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Only swaps the reference; the list redraws after the caller invokes notifyDataSetChanged.
	 */
	public void setList(List<PhoneSelf> list) {
		this.list = list;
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
			// Reuses the blood sugar item layout; unlike the blood sugar list, no label view is
			// looked up or set here.
			convertView = inflater.inflate(
					R.layout.health_record_maintenance_bg_item, null);
			holder = new ViewHolder();
			holder.valueTextView = (TextView) convertView
					.findViewById(R.id.valueTextView);
			holder.dateTextView = (TextView) convertView
					.findViewById(R.id.dateTextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PhoneSelf self = list.get(position);
		StringBuilder valueString = new StringBuilder();
		// First reading red above 140 or below 90, second above 90 or below 60; e.g. 130/80 stays
		// plain, while 160/95 shows both values in red.
		if (self.getPhoneSelfTest1().getParameter() > 140
				|| self.getPhoneSelfTest1().getParameter() < 90) {
			valueString.append("<font color='red'>");
			valueString.append(self.getPhoneSelfTest1().getParameter());
			valueString.append("</font>");
		} else {
			valueString.append(self.getPhoneSelfTest1().getParameter());
		}
		valueString.append("/");
		if (self.getPhoneSelfTest2().getParameter() > 90
				|| self.getPhoneSelfTest2().getParameter() < 60) {
			valueString.append("<font color='red'>");
			valueString.append(self.getPhoneSelfTest2().getParameter());
			valueString.append("</font>");
		} else {
			valueString.append(self.getPhoneSelfTest2().getParameter());
		}
		valueString.append(self.getPhoneSelfTest2().getUnit());
		holder.valueTextView.setText(Html.fromHtml(valueString.toString()));

		// Dates longer than 10 characters break after the 10th: a 16-character value becomes its
		// first 10 characters, a newline, then the last 6.
		if (self.getDate().length() > 10) {
			holder.dateTextView.setText(self.getDate().substring(0, 10) + "\n"
					+ self.getDate().substring(10, self.getDate().length()));
		} else {
			holder.dateTextView.setText(self.getDate());
		}

		return convertView;
	}

	static class ViewHolder {
		TextView valueTextView;
		TextView dateTextView;
	}

}
