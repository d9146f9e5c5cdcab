/*
 * Binds past drug deliveries to rows with the resident's name, the delivery date, a one-line
 * summary of the drugs and a confirmation label. The summary is rebuilt on every bind from the
 * record's drugList, so recycled rows never keep another record's text.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.TimeUtils;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SendDrugsRecordDataBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SendDrugsRecordDruglistBean;

import java.util.List;

/**
 * Deliveries the doctor sent: resident, date, drugs ("2盒阿司匹林、1瓶…") and whether the resident
 * confirmed.
 */
public class SendDrugsRecordAdapter extends BaseAdapter {

	private Context mContext;
	private List<SendDrugsRecordDataBean> list;

	public SendDrugsRecordAdapter(Context context, List<SendDrugsRecordDataBean> list) {
		this.mContext = context;
		this.list = list;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.senddrugsrecord_item, null);
			holder = new ViewHolder();
			holder.name_txt = (TextView) convertView.findViewById(R.id.name_txt);
			holder.time_txt = (TextView) convertView.findViewById(R.id.time_txt);
			holder.drugs_txt = (TextView) convertView.findViewById(R.id.drugs_txt);
			holder.status_txt = (TextView) convertView.findViewById(R.id.status_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SendDrugsRecordDataBean bean = list.get(position);
		holder.name_txt.setText(bean.residentName);
		long time = TimeUtils.parseTime(bean.createDate);
		// Only the date part is shown, and only when createDate parses to a positive time;
		// otherwise blank.
		holder.time_txt.setText(time > 0 ? TimeUtils.formatTime(time, TimeUtils.DATE_FORMAT_DATE) : "");
		StringBuilder drugs = new StringBuilder();
		if (bean.drugList != null) {
			for (SendDrugsRecordDruglistBean drug : bean.drugList) {
				// The separator goes before every drug but the first, so no trailing 、 appears.
				if (drugs.length() > 0) {
					drugs.append("、");
				}
				// Each entry reads amount, unit, then name: (2, 盒, X) and (1, 瓶, Y) give 2盒X、1瓶Y;
				// a null or empty drugList gives an empty line.
				drugs.append(drug.getAmount()).append(drug.getUnit()).append(drug.getDrugName());
			}
		}
		holder.drugs_txt.setText(drugs.toString());
		// Only status "1" counts as confirmed; any other value, null included, shows 待确认.
		holder.status_txt.setText("1".equals(bean.status) ? "已确认" : "待确认");
		return convertView;
	}

	class ViewHolder {
		TextView name_txt, time_txt, drugs_txt, status_txt;
	}
}
