/*
 * Binds the doctor's sent notices to rows showing receiver name, notice text, send time and a read
 * counter. Each bind writes every field, so recycled rows carry nothing over; the caller owns the
 * list and must refresh the adapter after changing it.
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
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentNoticeListDataBeans;

import java.util.List;

/**
 * The doctor's notices: receiver, text, send time and how many have read it.
 */
public class ResidentNoticeAdapter extends BaseAdapter {

	private Context mContext;
	private List<ResidentNoticeListDataBeans> list;

	public ResidentNoticeAdapter(Context context, List<ResidentNoticeListDataBeans> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.residentnotice_item, null);
			holder = new ViewHolder();
			holder.name_txt = (TextView) convertView.findViewById(R.id.name_txt);
			holder.content_txt = (TextView) convertView.findViewById(R.id.content_txt);
			holder.time_txt = (TextView) convertView.findViewById(R.id.time_txt);
			holder.read_txt = (TextView) convertView.findViewById(R.id.read_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ResidentNoticeListDataBeans bean = list.get(position);
		holder.name_txt.setText(bean.name);
		holder.content_txt.setText(bean.content);
		long time = TimeUtils.parseTime(bean.createTime);
		// The send time is shown in the default date format only when createTime parses to a
		// positive value; otherwise the field is left empty.
		holder.time_txt.setText(time > 0 ? TimeUtils.formatTime(time, TimeUtils.DEFAULT_DATE_FORMAT) : "");
		// A missing readCount shows as zero: null renders 已读0人, a count of 5 renders 已读5人.
		holder.read_txt.setText("已读" + (bean.readCount == null ? "0" : bean.readCount) + "人");
		return convertView;
	}

	class ViewHolder {
		TextView name_txt, content_txt, time_txt, read_txt;
	}
}
