/*
 * Binds a list of HealthRecordFileBean items to rows of the health_record_file_list_item layout.
 * Each row shows the file name, the file's date string and a department label. getView inflates a
 * row only when no recycled view is passed in; otherwise it reuses the ViewHolder kept in the
 * view's tag. The department text comes from the host MedicalRecordFileList's launching intent,
 * not from the bean, so every row shows the same value.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean.HealthRecordFileBean;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.MedicalRecordFileList;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康档案列表适配器
 */
public class CopyOfHealthRecordFileListAdapter extends BaseAdapter{
	/**
	 * Replaced by the constructor argument, so getCount and getView work directly on the caller's
	 * list; a null argument makes getCount throw.
	 */
	private List<HealthRecordFileBean> files = new ArrayList<HealthRecordFileBean>();
	private LayoutInflater inflater;
	private MedicalRecordFileList context;


	public CopyOfHealthRecordFileListAdapter(List<HealthRecordFileBean> files,
			MedicalRecordFileList context) {
		this.files = files;
		this.context=context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.health_record_file_list_item, null);
			holder = new ViewHolder();
			holder.fileName = (TextView) convertView
					.findViewById(R.id.fileName);
			holder.time=(TextView)convertView.findViewById(R.id.time);
			holder.deptname=(TextView)convertView.findViewById(R.id.deptname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HealthRecordFileBean record = files.get(position);
		holder.fileName.setText(record.getName());
		holder.time.setText(record.getDateStr());
		// Read from the activity's intent on every bind, so rows show whatever the "department"
		// extra holds at that moment.
		holder.deptname.setText(context.getIntent().getStringExtra("department"));
		return convertView;
	}

	static class ViewHolder {
		TextView fileName,time,deptname;
	}
	
}
