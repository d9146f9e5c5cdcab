/*
 * Shows each service-type group as one list row with a header and a nested LinearLayout of record
 * rows rebuilt on every bind. Each record row is tagged with its group position under
 * R.id.bigposition and its index within serviceRecords under R.id.childposition. All record rows
 * share the single click listener passed in, which reads those tags to find the record that was
 * tapped.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.TimeUtils;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignResidentDetailDataphsrecordsBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignResidentDetailDataserviceRecordsBean;

import java.util.List;

/**
 * A resident's public health service records (公卫服务), grouped by service type; each record row
 * ("gwfuwu_rl") carries the group and record positions under R.id.bigposition and
 * R.id.childposition.
 */
public class ResidentDetailgwfuAdapter extends BaseAdapter {

	private Context mContext;
	private List<SignResidentDetailDataphsrecordsBean> list;
	private View.OnClickListener onClickListener;

	public ResidentDetailgwfuAdapter(Context context, List<SignResidentDetailDataphsrecordsBean> list,
			View.OnClickListener onClickListener) {
		this.mContext = context;
		this.list = list;
		this.onClickListener = onClickListener;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.residentdetail_gwfu_item, null);
			holder = new ViewHolder();
			holder.type_txt = (TextView) convertView.findViewById(R.id.type_txt);
			holder.records_ll = (LinearLayout) convertView.findViewById(R.id.records_ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SignResidentDetailDataphsrecordsBean bean = list.get(position);
		holder.type_txt.setText(bean.serverType);
		// A recycled group row still holds the previous group's record views; clearing first keeps
		// records from piling up or mixing across groups.
		holder.records_ll.removeAllViews();
		// A null serviceRecords leaves the group with only its header.
		if (bean.serviceRecords != null) {
			for (int i = 0; i < bean.serviceRecords.size(); i++) {
				SignResidentDetailDataserviceRecordsBean record = bean.serviceRecords.get(i);
				// Inflating against the parent with attachToRoot false keeps the item layout's own
				// layout params; addView below attaches it.
				View child = LayoutInflater.from(mContext).inflate(R.layout.residentdetail_gwfu_child_item, holder.records_ll, false);
				TextView content_txt = (TextView) child.findViewById(R.id.content_txt);
				TextView date_txt = (TextView) child.findViewById(R.id.date_txt);
				content_txt.setText(record.serverContent);
				long time = TimeUtils.parseTime(record.serverDate);
				// A date that parses to a non-positive time is left blank.
				date_txt.setText(time > 0 ? TimeUtils.formatTime(time, TimeUtils.DATE_FORMAT_DATE) : "");
				// The shared listener can read both tags back to reach the record; for example the
				// third record of the second group carries 1 and 2.
				child.setTag(R.id.bigposition, position);
				child.setTag(R.id.childposition, i);
				child.setOnClickListener(onClickListener);
				holder.records_ll.addView(child);
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView type_txt;
		LinearLayout records_ll;
	}
}
