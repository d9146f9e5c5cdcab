/*
 * Shows blood sugar records read-only, one row per PhoneSelf with a fixed label, two readings and
 * a date. Readings outside their ranges are wrapped in red font tags, and the markup is rendered
 * with Html.fromHtml. Rows are recycled through a ViewHolder in the view's tag.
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
 * 血糖维护List列表adapter 
 *
 */
public class HealthRecordMaintenanceBGListAdapter extends BaseAdapter {
	private List<PhoneSelf> list = new ArrayList<PhoneSelf>();
	private LayoutInflater inflater;
	private Context context;

	public HealthRecordMaintenanceBGListAdapter(List<PhoneSelf> list,
			Context context) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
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

	/**
	 * Only swaps the reference; the list redraws after the caller invokes notifyDataSetChanged.
	 */
	public void setList(List<PhoneSelf> list) {
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.health_record_maintenance_bg_item, null);
			holder = new ViewHolder();
			holder.valueTextView = (TextView) convertView
					.findViewById(R.id.valueTextView);
			holder.dateTextView = (TextView) convertView
					.findViewById(R.id.dateTextView);
			holder.labelTextView = (TextView)convertView.findViewById(R.id.labelTextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PhoneSelf self = list.get(position);
		StringBuilder valueString = new StringBuilder();
		// First reading red above 10.0 or below 4.5, second above 7 or below 4.5; e.g. 8.0/5.2
		// stays plain, while 12.1/3.8 shows both values in red.
		if (self.getPhoneSelfTest1().getParameter() > 10.0
				|| self.getPhoneSelfTest1().getParameter() < 4.5) {
			valueString.append("<font color='red'>");
			valueString.append(self.getPhoneSelfTest1().getParameter());
			valueString.append("</font>");
		} else {
			valueString.append(self.getPhoneSelfTest1().getParameter());
		}
		valueString.append("/");
		if (self.getPhoneSelfTest2().getParameter() > 7
				|| self.getPhoneSelfTest2().getParameter() < 4.5) {
			valueString.append("<font color='red'>");
			valueString.append(self.getPhoneSelfTest2().getParameter());
			valueString.append("</font>");
		} else {
			valueString.append(self.getPhoneSelfTest2().getParameter());
		}
		// The unit comes from the second test only.
		valueString.append(self.getPhoneSelfTest2().getUnit());
		holder.valueTextView.setText(Html.fromHtml(valueString.toString()));
		holder.labelTextView.setText("餐后/空腹血糖：");
		// Dates longer than 10 characters break after the 10th: a 16-character value becomes its
		// first 10 characters, a newline, then the last 6, which keep any leading space.
		if (self.getDate().length() > 10) {
			holder.dateTextView.setText(self.getDate().substring(0, 10) + "\n"
					+ self.getDate().substring(10, self.getDate().length()));
		} else {
			holder.dateTextView.setText(self.getDate());
		}
		
		return convertView;
	}

	static class ViewHolder {
		TextView labelTextView;
		TextView valueTextView;
		TextView dateTextView;
	}

}
