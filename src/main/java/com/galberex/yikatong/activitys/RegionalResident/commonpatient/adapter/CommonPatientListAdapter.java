/*
 * Binds a list of CommonPatientBean items to list rows that show name, ID number, mobile phone and
 * sex. getView reuses recycled rows through a ViewHolder stored as the row's tag and reads each
 * field from the bean at that position. Blank text fields become an empty string or "暂无". The list
 * passed to the constructor backs getCount and getItem directly, so it must not be null.
 */
package com.galberex.yikatong.activitys.RegionalResident.commonpatient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.commonpatient.bean.CommonPatientBean;

import java.util.List;

/**
 * Count and items come straight from the given list, with no null check.
 */
public class CommonPatientListAdapter extends BaseAdapter {

	private Context context;
	private List<CommonPatientBean> list;
	private LayoutInflater inflater;
	public CommonPatientListAdapter(Context context,
			List<CommonPatientBean> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		// A row is inflated and its four TextViews looked up only when there is no recycled view;
		// the holder is stored as the tag so a recycled row skips findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.common_patient_list_item,
					null);
			holder = new ViewHolder();
			holder.common_patient_name = convertView
					.findViewById(R.id.common_patient_name);
			holder.common_patient_idNo = convertView
					.findViewById(R.id.common_patient_idNo);
			holder.common_mobel = convertView.findViewById(R.id.common_mobel);
			holder.common_patient_sex = convertView
					.findViewById(R.id.common_patient_sex);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 姓名
		 
		if (list.get(position).getName() != null 
				&& list.get(position).getName().trim().length() > 0) {
			// The name is shown only when it is non-null and not just whitespace, and the
			// relationship is appended in full-width parentheses only when it is also non-blank;
			// for example name "Li" with relationship "self" shows "Li（self）".
			if (list.get(position).getRelationshipName() != null 
					&& list.get(position).getRelationshipName().trim().length() > 0) {
				holder.common_patient_name.setText(list.get(position).getName()+"（"+list.get(position).getRelationshipName()+"）");
			} else {
				holder.common_patient_name.setText(list.get(position).getName());
			}
			
		} else {
			holder.common_patient_name.setText("");
		}
		// 证件号码
		StringBuilder sb_idNo = new StringBuilder();
		// A null or whitespace-only ID number shows "暂无". The check trims, but a non-blank value
		// is appended untrimmed; the phone number below follows the same rule.
		if (list.get(position).getIdNo() != null
				&& list.get(position).getIdNo().trim().length() > 0) {
			sb_idNo.append(list.get(position).getIdNo());
		} else {
			sb_idNo.append("暂无");
		}
		holder.common_patient_idNo.setText(sb_idNo.toString());
		//手机号
		StringBuilder sb_mobel = new StringBuilder();
		if (list.get(position).getMobelPhone() != null
				&& list.get(position).getMobelPhone().trim().length() > 0) {
			sb_mobel.append(list.get(position).getMobelPhone());
		} else {
			sb_mobel.append("暂无");
		}
		holder.common_mobel.setText(sb_mobel.toString());
		//性别
		if (list.get(position).getSexName() != null
				&& list.get(position).getSexName().trim().length() > 0) {
			// A blank sex name clears the field rather than showing "暂无".
			holder.common_patient_sex.setText(list.get(position).getSexName());
		} else {
			holder.common_patient_sex.setText("");
		}
		return convertView;
	}

	/**
	 * Holds the four TextViews of one inflated row so they are looked up once.
	 */
	static class ViewHolder {
		TextView common_patient_name;
		TextView common_patient_idNo;
		TextView common_mobel;
		TextView common_patient_sex;
	}

}
