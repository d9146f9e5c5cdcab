/*
 * Lists blood pressure records for deletion, one row per PhoneSelf with two readings, their unit,
 * the date and a checkbox. Checked state is kept by date in checkedDates rather than on the
 * recycled checkboxes. Each bind clears the old listener before restoring the box from the set,
 * then attaches a fresh listener. getCheckedId joins the checked dates with commas, unticks the
 * boxes recorded in map and empties the set, so each call starts a new selection.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean.PhoneSelf;
import com.galberex.yikatong.util.NaNN;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 血压维护删除时ListView的适配器
 *
 */
public class HealthRecordMaintenanceBPDelListAdapter extends BaseAdapter {
	private List<PhoneSelf> list = new ArrayList<PhoneSelf>();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Position to the checkbox last bound at that position; used only to untick boxes in
	 * getCheckedId.
	 */
	private Map<Integer, CheckBox> map = new HashMap<Integer, CheckBox>();
	/** Dates of the rows that are checked, kept apart from the recycled checkboxes. */
	private Set<String> checkedDates = new HashSet<String>();

	public HealthRecordMaintenanceBPDelListAdapter(List<PhoneSelf> list,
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

	public Map<Integer, CheckBox> getMap() {
		return map;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.health_record_maintenance_bp_del_item, null);
			holder = new ViewHolder();
			holder.valueTextView = (TextView) convertView
					.findViewById(R.id.valueTextView);
			holder.dateTextView = (TextView) convertView
					.findViewById(R.id.dateTextView);
			holder.delete = (CheckBox) convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.delete.setOnCheckedChangeListener(null);
		holder.delete.setTag(list.get(position).getDate());
		// The listener was detached just above, so this restore cannot change the set for
		// whichever row the box showed earlier.
		holder.delete.setChecked(checkedDates.contains(list.get(position).getDate()));
		holder.delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkedDates.add((String) buttonView.getTag());
				} else {
					checkedDates.remove(buttonView.getTag());
				}
			}
		});
		map.put(position, holder.delete);

		PhoneSelf self = list.get(position);
		StringBuilder valueString = new StringBuilder();
		// First reading red above 140 or below 90: 150 and 85 turn red, 120 stays plain; the
		// second reading uses 90 and 60.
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
		//时间中的空格换为回车
		holder.dateTextView.setText(self.getDate().replace(" ", "\n"));
		return convertView;
	}
	//获取被选中的checkbox
	public String getCheckedId(){
		StringBuilder ids = new StringBuilder();
		// The check on the builder decides whether a comma precedes each date; HashSet iteration
		// gives no fixed order.
		for (String date : checkedDates) {
			if(NaNN.isNull(ids.toString())){
				ids.append(date);
			}else {
				ids.append(",");
				ids.append(date);
			}
		}
		// Unticking fires each box's listener, which removes its date from checkedDates; ids is
		// already built, so the result is unchanged.
		if(map != null && map.size() > 0){
			for (Map.Entry<Integer, CheckBox> entry : map.entrySet()) {
				entry.getValue().setChecked(false);
			}
		}
		// Empties dates that unticking did not remove, such as those of rows whose box is no
		// longer stored in map.
		checkedDates.clear();
		return ids.toString();
	}
	static class ViewHolder {
		TextView valueTextView;
		TextView dateTextView;
		CheckBox delete;
	}

}
