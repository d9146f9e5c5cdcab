/*
 * Shows the files of one health-record category as rows of name and date. A tapped row opens that
 * file in SeePDFActivity, passing its url as "path" and its code name as "title". The caller's
 * list is kept as given, not copied, so later changes to it show after notifyDataSetChanged.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.HealthRecordChildBean;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.SeePDFActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一类档案下的文件列表，点一行用 SeePDFActivity 打开该文件
 */
public class HealthRecordFileListAdapter extends BaseAdapter {
	/**
	 * Starts as an empty list, so a null list from the caller gives zero rows instead of failing
	 * in getCount.
	 */
	private List<HealthRecordChildBean> files = new ArrayList<HealthRecordChildBean>();
	private LayoutInflater inflater;
	private Context context;

	public HealthRecordFileListAdapter(List<HealthRecordChildBean> files, Context context) {
		if (files != null) {
			this.files = files;
		}
		this.context = context;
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
			convertView = inflater.inflate(R.layout.health_record_file_list_item, null);
			holder = new ViewHolder();
			holder.fileName = (TextView) convertView.findViewById(R.id.fileName);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final HealthRecordChildBean file = files.get(position);
		holder.fileName.setText(file.codeName);
		holder.time.setText(file.date);
		// The listener is set on every bind, not once at inflation. A recycled row must open the
		// file now at this position, not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SeePDFActivity.class);
				intent.putExtra("path", file.url);
				intent.putExtra("title", file.codeName);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView fileName, time;
	}
}
