/*
 * Builds an expandable list of health record types. Each row shows a type name with an arrow and
 * holds a nested ListView of that type's files, backed by CopyOfHealthRecordFileListAdapter.
 * Expansion state lives in each HealthRecordBean's show flag. Tapping a collapsed header marks
 * only beans with the same type name as shown and posts REFRESH_TYPE_LIST to the handler so the
 * host redraws. Tapping an expanded header hides it directly on the views. Tapping a file in a
 * nested list opens SeePDFActivity with that file's URI as "path" and its name as "title".
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean.HealthRecordBean;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean.HealthRecordFileBean;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.MedicalRecordFileList;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.SeePDFActivity;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CopyOfHealthRecordTypeListAdapter extends BaseAdapter{
	List<HealthRecordBean> list = new ArrayList<HealthRecordBean>();
	private LayoutInflater inflater;
	private MedicalRecordFileList context;
	private Handler healthrecordTypeHandler;
	
	public CopyOfHealthRecordTypeListAdapter(
			List<HealthRecordBean> list,
			MedicalRecordFileList context, Handler healthrecordTypeHandler) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		this.context=context;
		this.healthrecordTypeHandler = healthrecordTypeHandler;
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.health_record_file_type_list_item, null);
			holder = new ViewHolder();
			holder.typeCode = (TextView) convertView
					.findViewById(R.id.typeCode);
			holder.typeLayout = (RelativeLayout) convertView
					.findViewById(R.id.typeLayout);
			holder.typeName = (TextView) convertView
					.findViewById(R.id.typeName);
			holder.typeNameArrowImg = (ImageView) convertView
					.findViewById(R.id.typeNameArrowImg);
			holder.typeNameListView = (ListView) convertView
					.findViewById(R.id.typeNameListView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		 // position and bean are final so both listeners below refer to this row's index and bean.
		 final HealthRecordBean bean = list.get(position);
		 if(bean.isShow()){
			 holder.typeNameListView.setVisibility(View.VISIBLE);
			 holder.typeNameArrowImg.setImageResource(R.drawable.arrowdown);
		 }else{
			 holder.typeNameListView.setVisibility(View.GONE);
			 holder.typeNameArrowImg.setImageResource(R.drawable.arrowsmall);
		 }
		 holder.typeName.setText(bean.getTypeName());
		 // A new nested adapter is built on every bind, so a recycled row never keeps the previous
		 // row's files.
		 CopyOfHealthRecordFileListAdapter adapter = new CopyOfHealthRecordFileListAdapter(bean.getFilse(),context);
		 holder.typeNameListView.setAdapter(adapter);
		 Utils.setListViewHeightBasedOnChildren(holder.typeNameListView);
		 holder.typeNameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View itemView, int filePosition,
					long id) {
				// position picks the type row and filePosition the tapped file; both are looked up
				// in list at click time rather than taken from the bean captured at bind time.
				String url = list.get(position).getFilse().get(filePosition).getUri();
				Intent intent = new Intent(context,SeePDFActivity.class);
				intent.putExtra("path", url);
				intent.putExtra("title",list.get(position).getFilse().get(filePosition).getName());
				context.startActivity(intent);
			}
		});
		 // A final copy lets the anonymous click listener reach this row's views.
		 final ViewHolder boundHolder = holder;
		 boundHolder.typeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collapsing changes only the views; the bean's show flag keeps its value and no
				// refresh message is sent.
				if(boundHolder.typeNameListView.getVisibility() == View.VISIBLE){
					boundHolder.typeNameListView.setVisibility(View.GONE);
					boundHolder.typeNameArrowImg.setImageResource(R.drawable.arrowsmall);
				}else {
					// Beans are matched by type name, so every bean sharing the tapped name is
					// marked shown and all others hidden.
					for (HealthRecordBean item : list) {
						if(bean.getTypeName().equals(item.getTypeName())){
							item.setShow(true);
						}else {
							item.setShow(false);
						}
					}
					// REFRESH_TYPE_LIST asks the host to redraw so getView applies the new isShow flags.
					healthrecordTypeHandler.sendEmptyMessage(MedicalRecordFileList.REFRESH_TYPE_LIST);
				}
			}
		 });
		return convertView;
	}
	
	static class ViewHolder {
		TextView typeCode;
		RelativeLayout typeLayout;
		TextView typeName;
		ImageView typeNameArrowImg;
		ListView typeNameListView;
	}
}
