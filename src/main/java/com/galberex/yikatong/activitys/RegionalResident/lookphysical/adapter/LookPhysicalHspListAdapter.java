/*
 * Binds hospital beans to hospital_list_item rows, showing the name, a grade-and-type label, exam
 * volume, distance and a photo. The adapter reads the caller's list by reference. setList swaps in
 * a new list and refreshes, addItemLast appends to the current list in place, and getView reads
 * the bean at each position again on every bind.
 */
package com.galberex.yikatong.activitys.RegionalResident.lookphysical.adapter;

import com.galberex.yikatong.application.Constant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.bean.LookPhysicalHspListBean;
import com.galberex.yikatong.util.ImageLoaderUtil;

import java.util.LinkedList;
import java.util.List;

public class LookPhysicalHspListAdapter extends BaseAdapter {
	private Context mContext = null;
	private List<LookPhysicalHspListBean> list = null;

	public LookPhysicalHspListAdapter(Context context,
			List<LookPhysicalHspListBean> list) {
		this.mContext = context;
		this.list = list;
	}

	/**
	 * Replacing the list and then notifying makes the view call getCount again and rebind the
	 * visible rows.
	 */
	public void setList(List<LookPhysicalHspListBean> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// When no recycled row is passed in, the layout is inflated and its child views are cached
		// in a ViewHolder set as the view's tag; recycled rows reuse that holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.hospital_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.hosptil_class = (TextView) convertView
					.findViewById(R.id.hospil_class);
			viewHolder.hosptil_name = (TextView) convertView
					.findViewById(R.id.hospil_name);
			viewHolder.menzhenliang = (TextView) convertView
					.findViewById(R.id.menzhenliang);
			viewHolder.distance = (TextView) convertView
					.findViewById(R.id.distance);
			viewHolder.hosptil_img = (ImageView) convertView
					.findViewById(R.id.hosptil_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 医院的名字
		viewHolder.hosptil_name.setText(list.get(position).getItemName());
		// 医院的类型；
		if (list.get(position).getCommConfigUnittypeName() != null) {
			// A null type gives a blank label, and the grade "未评" is shown alone. Otherwise grade
			// and type are joined with no separator, and a null grade counts as empty. For
			// example, grade "G" with type "T" gives "GT", and a null grade with type "T" gives
			// "T".
			if ("未评".equals(list.get(position).getCommConfigUnitgradeName())) {
				viewHolder.hosptil_class.setText(list.get(position)
						.getCommConfigUnitgradeName());
			} else
				viewHolder.hosptil_class.setText((list.get(position)
						.getCommConfigUnitgradeName() != null ? list.get(position)
						.getCommConfigUnitgradeName() : "")
						+ list.get(position).getCommConfigUnittypeName());
		} else {
			viewHolder.hosptil_class.setText("");
		}

		// 体检量
		if (list.get(position).getMedicalNum() != null) {
			viewHolder.menzhenliang.setText("体检量：" + list.get(position).getMedicalNum()
					+ "/天");
		} else {
			viewHolder.menzhenliang.setText("体检量：体检量暂无");
		}
		// 距离
		if (list.get(position).getDistance().equals("-1")) {
			viewHolder.distance.setText("暂时无距离显示");
		} else {
			viewHolder.distance.setText(list.get(position).getDistance() + "km");
		}
		// 图片
		ImageLoaderUtil.loadImage(
				Constant.BaseUrl + "IntelligentMedical/GetHspPhoto?hspId="
						+ list.get(position).getId(), viewHolder.hosptil_img,
				mContext, R.drawable.plugin_camera_no_pictures);

		return convertView;
	}

	/**
	 * Appends to the shared list without calling notifyDataSetChanged, so the new rows are drawn
	 * only after a later notify or setList call.
	 */
	public void addItemLast(LinkedList<LookPhysicalHspListBean> datas) {
		list.addAll(datas);
	}

	class ViewHolder {
		TextView hosptil_class;
		TextView hosptil_name;
		TextView menzhenliang;
		TextView distance;
		ImageView hosptil_img;
	}

}
