/*
 * Supplies the inner list of one record type's files: each row shows the file name, its date
 * string and a department name. The department is read from the hosting MedicalRecordFileList's
 * launch intent, so every row shows the same value. CopyOfHealthRecordTypeListAdapter creates one
 * of these for each type row it binds.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.MedicalRecordFileList;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.HealthRecordFileBean;

import java.util.ArrayList;
import java.util.List;

public class CopyOfHealthRecordFileListAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	/**
	 * Typed as MedicalRecordFileList rather than a plain Context because getView calls getIntent
	 * on it.
	 */
	private MedicalRecordFileList context;
	/**
	 * The empty list is replaced by the constructor argument, which is held by reference.
	 */
	private List<HealthRecordFileBean> files=new ArrayList<HealthRecordFileBean>();
	
	public CopyOfHealthRecordFileListAdapter(List<HealthRecordFileBean> files,MedicalRecordFileList context){
		this.files=files;
		this.context=context;
		inflater=LayoutInflater.from(context);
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
	public View getView(final int position, View v, ViewGroup parent) {
		
		ViewHolder holder;
		
		final HealthRecordFileBean healthRecordFileBean;
		
		// Inflates and caches views only for new rows; recycled rows reuse the holder from their
		// tag.
		if(v==null){
			v=inflater.inflate(R.layout.health_record_file_list_item, null);
			holder=new ViewHolder();
			holder.fileName=(TextView) v.findViewById(R.id.fileName);
			holder.time=(TextView) v.findViewById(R.id.time);
			holder.deptname = (TextView) v.findViewById(R.id.deptname);
			v.setTag(holder);
		} else {
			holder=(ViewHolder) v.getTag();
		}
		
		healthRecordFileBean=files.get(position);
		
		holder.fileName.setText(healthRecordFileBean.getName());
		holder.time.setText(healthRecordFileBean.getDateStr());
		// Comes from the "department" intent extra rather than from the bean. getStringExtra
		// yields null when that extra is absent.
		holder.deptname.setText(context.getIntent().getStringExtra("department"));

		return v;
	}
	
	static class ViewHolder{
		TextView fileName;
		TextView time;
		TextView deptname;
	}
	
	

}
