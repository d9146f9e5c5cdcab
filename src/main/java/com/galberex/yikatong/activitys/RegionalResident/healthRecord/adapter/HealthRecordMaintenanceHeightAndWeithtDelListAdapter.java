/*
 * Binds PhoneSelf records to checkable rows that show a height/weight pair and its date, and
 * records in map which CheckBox currently displays each position. getView keeps that map current
 * as row views are recycled, and tags each box with its record's date string. getCheckedId then
 * walks the map, joins the dates of the checked boxes with commas and unchecks every box, so a
 * second call without new checks returns an empty string.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean.PhoneSelf;
import com.galberex.yikatong.util.NaNN;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthRecordMaintenanceHeightAndWeithtDelListAdapter extends BaseAdapter{
	
	private List<PhoneSelf> list=new ArrayList<PhoneSelf>();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * One entry per box, from a position to the CheckBox last bound to it; positions never bound
	 * are absent, so their rows cannot be reported as checked.
	 */
	private Map<Integer, CheckBox> map=new HashMap<Integer, CheckBox>();
	
	public HealthRecordMaintenanceHeightAndWeithtDelListAdapter(List<PhoneSelf> list,Context context){
		this.list=list;
		inflater = LayoutInflater.from(context);
		this.context=context;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	public Map<Integer, CheckBox> getMap() {
		return map;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.health_record_maintenance_height_weight_del_item,null);
			holder = new ViewHolder();
			holder.valueTextView=(TextView) convertView.findViewById(R.id.valueTextView);
			holder.dateTextView=(TextView) convertView.findViewById(R.id.dateTextView);
			holder.delete=(CheckBox) convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
			// A recycled box leaves its old position and starts unchecked for the new row.
			map.values().remove(holder.delete);
			holder.delete.setChecked(false);
		}
		// This date string is the value getCheckedId reports when the box is checked.
		holder.delete.setTag(list.get(position).getDate());
		map.put(position, holder.delete);
		
		PhoneSelf phoneSelf=list.get(position);
		String value1=String.valueOf(phoneSelf.getPhoneSelfTest1().getParameter());
		String unit1=phoneSelf.getPhoneSelfTest1().getUnit();
		
		String value2=String.valueOf(phoneSelf.getPhoneSelfTest2().getParameter());
		String unit2=phoneSelf.getPhoneSelfTest2().getUnit();
		
		// String.valueOf on a double adds a decimal part, so 170 cm and 65 kg render as
		// 身高/体重:170.0cm/65.0kg.
		holder.valueTextView.setText("身高/体重:" + value1 + unit1+"/"+value2+unit2);
		holder.dateTextView.setText(phoneSelf.getDate().replace(" ", "\n"));
		
		return convertView;
	}

	public String getCheckedId(){
		StringBuilder sb=new StringBuilder();
		if(map!=null && map.size()>0){
			// Output order follows HashMap iteration, which the map contract does not tie to list
			// order; each checked box adds its own tag, even when two rows share a date.
			for (Map.Entry<Integer, CheckBox> entry : map.entrySet()) { 
				if(entry.getValue().isChecked()){
					if(NaNN.isNull(sb.toString())){
						sb.append(entry.getValue().getTag());
					}else {
						sb.append(",");
						sb.append(entry.getValue().getTag());
					}
				}
				entry.getValue().setChecked(false);
			}  
		}
		return sb.toString();
	}
	
	static class ViewHolder {
		TextView valueTextView;
		TextView dateTextView;
		CheckBox delete;
	}
}
