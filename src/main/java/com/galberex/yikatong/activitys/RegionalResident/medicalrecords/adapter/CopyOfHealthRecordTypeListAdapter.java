/*
 * Shows record types as an expandable list: each row has a header with the type name and an arrow,
 * plus a nested ListView of that type's files. The nested list is visible only when the bean's
 * isShow flag is set. Every bind gives the nested list a fresh CopyOfHealthRecordFileListAdapter
 * and fresh click listeners. Tapping a file opens SeePDFActivity with the file's uri and name.
 * Tapping a header either hides the nested list at once, or rewrites isShow on all beans and asks
 * the owning screen, through the handler, to refresh so the rows are rebound from those flags.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter;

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
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.MedicalRecordFileList;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.SeePDFActivity;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.HealthRecordBean;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.HealthRecordFileBean;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CopyOfHealthRecordTypeListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Held by reference, so the isShow changes made on header clicks alter the caller's beans
	 * directly.
	 */
	List<HealthRecordBean> list=new ArrayList<HealthRecordBean>();
	
	/**
	 * Receives the REFRESH_TYPE_LIST message after a header click expands a type.
	 */
	private Handler healthrecordTypeHandler;
	private MedicalRecordFileList context ;

	public CopyOfHealthRecordTypeListAdapter(List<HealthRecordBean> list,MedicalRecordFileList context,Handler healthrecordTypeHandler){
		this.list=list;
		inflater=LayoutInflater.from(context);
		this.context=context;
		this.healthrecordTypeHandler=healthrecordTypeHandler;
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
	public View getView(final int position, View v, ViewGroup parent){

		ViewHolder holder;
		
		if(v==null){
			v=inflater.inflate(R.layout.health_record_file_type_list_item, null);
			holder=new ViewHolder();
			holder.typeCode=(TextView) v.findViewById(R.id.typeCode);
			holder.typeLayout=(RelativeLayout) v.findViewById(R.id.typeLayout);
			holder.typeName=(TextView) v.findViewById(R.id.typeName);
			holder.typeNameArrowImg=(ImageView) v.findViewById(R.id.typeNameArrowImg);
			holder.typeNameListView=(ListView) v.findViewById(R.id.typeNameListView);
			v.setTag(holder);
		} else {
			holder=(ViewHolder) v.getTag();
		}
		
		final HealthRecordBean bean=list.get(position);
		
		// Visibility and arrow come from the bean on every bind, so a recycled row never keeps the
		// expanded state of the bean it showed before.
		if(bean.isShow()){
			holder.typeNameListView.setVisibility(View.VISIBLE);
			holder.typeNameArrowImg.setImageResource(R.drawable.arrowdown);
		}else{
			holder.typeNameListView.setVisibility(View.GONE);
			holder.typeNameArrowImg.setImageResource(R.drawable.arrowsmall);
		}

		holder.typeName.setText(bean.getTypeName());
		// A new file adapter is built on each bind from this bean's file list.
		final CopyOfHealthRecordFileListAdapter adapter=new CopyOfHealthRecordFileListAdapter(bean.getFilse(),context);
		holder.typeNameListView.setAdapter(adapter);	
		
		Utils.setListViewHeightBasedOnChildren(holder.typeNameListView);
		
		// The click reads list.get(position) at click time using the captured outer position.
		// position2 indexes that type's files, matching the nested adapter's order.
		holder.typeNameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View itemView, int position2,
					long id) {
				String path=list.get(position).getFilse().get(position2).getUri();
				Intent i=new Intent(context,SeePDFActivity.class);
				i.putExtra("path", path);
				i.putExtra("title", list.get(position).getFilse().get(position2).getName());
				context.startActivity(i);
			}
		});
		
		// A final copy lets the anonymous listener capture the holder.
		final ViewHolder h=holder;
		
		holder.typeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clicked) {
				// Collapsing changes only this row's views and leaves the bean's isShow flag as it
				// is.
				if(h.typeNameListView.getVisibility()==View.VISIBLE){
					h.typeNameListView.setVisibility(View.GONE);
					h.typeNameArrowImg.setImageResource(R.drawable.arrowsmall);
				} else {
					// only the clicked type stays expanded
					for(HealthRecordBean other:list){
						// Matching is by typeName, so every bean sharing the clicked type's name
						// is set to show.
						if(bean.getTypeName().equals(other.getTypeName())){
							other.setShow(true);
						}else{
							other.setShow(false);
						}
					}
					// REFRESH_TYPE_LIST tells the owning screen to refresh, which redraws the rows from
					// the isShow flags just set.
					healthrecordTypeHandler.sendEmptyMessage(MedicalRecordFileList.REFRESH_TYPE_LIST);
				}
			}

		});
		return v;
	}
	
	static class ViewHolder{
		TextView typeCode;
		RelativeLayout typeLayout;
		TextView typeName;
		ImageView typeNameArrowImg;
		ListView typeNameListView;
	}

}
