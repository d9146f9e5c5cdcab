/*
 * Binds PhoneSelf records to read-only rows showing a height/weight pair and the record date,
 * reusing row views through a ViewHolder stored as the view tag. setList only swaps the backing
 * list, and the rows on screen change after notifyDataSetChanged is called on this adapter.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean.PhoneSelf;

import java.util.ArrayList;
import java.util.List;

public class HealthRecordMaintenanceHeightAndWeithtListAdapter extends BaseAdapter{
	
	private List<PhoneSelf> list=new ArrayList<PhoneSelf>();
	private LayoutInflater inflater;
	@SuppressWarnings("unused")
	private Context context;
	
	public HealthRecordMaintenanceHeightAndWeithtListAdapter(List<PhoneSelf> list,Context context){
		this.list=list;
		inflater = LayoutInflater.from(context);
		this.context=context;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}
	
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
	public View getView(int position, View convertView,ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.health_record_maintenance_height_weight_item,null);
			holder = new ViewHolder();
			holder.valueTextView=(TextView) convertView.findViewById(R.id.valueTextView);
			holder.dateTextView=(TextView) convertView.findViewById(R.id.dateTextView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		PhoneSelf phoneSelf=list.get(position);
		String value1=String.valueOf(phoneSelf.getPhoneSelfTest1().getParameter());
		String unit1=phoneSelf.getPhoneSelfTest1().getUnit();
		
		String value2=String.valueOf(phoneSelf.getPhoneSelfTest2().getParameter());
		String unit2=phoneSelf.getPhoneSelfTest2().getUnit();
		
		// A null parameter prints as NaN and a null unit as the text null, since both go through
		// string concatenation.
		holder.valueTextView.setText("身高/体重:" + value1 + unit1+"/"+value2+unit2);
		
		// Dates longer than 10 characters are split after the tenth, so a 19-character yyyy-MM-dd
		// HH:mm:ss value becomes the date part, a newline, then the time with its leading space;
		// shorter values show unchanged, and a null date throws NullPointerException.
		if(phoneSelf.getDate().length()>10){
			holder.dateTextView.setText(phoneSelf.getDate().substring(0, 10)+"\n"+
					phoneSelf.getDate().substring(10, phoneSelf.getDate().length()));
		}else{
			holder.dateTextView.setText(phoneSelf.getDate());
		}

		return convertView;
	}

	
	static class ViewHolder {
		TextView valueTextView;
		TextView dateTextView;
	}
}
