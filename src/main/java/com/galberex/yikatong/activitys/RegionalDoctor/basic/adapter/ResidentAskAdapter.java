/*
 * Lists residents' questions with the resident name, the ask time, a condition description and a
 * replied or unreplied status, plus a close button on some rows. The button's clicks go to a
 * listener passed in by the caller, which reads the row position from the button's tag.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentAskListDataBean;
import com.galberex.yikatong.util.TimeUtils;

import java.util.List;

public class ResidentAskAdapter extends BaseAdapter {

	private Context mContext = null;
	private List<ResidentAskListDataBean> list;
	private final View.OnClickListener myListener;

	public ResidentAskAdapter(Context context, List<ResidentAskListDataBean> list,
							  View.OnClickListener listener) {
		this.mContext = context;
		this.list = list;
		this.myListener = listener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).
					inflate(R.layout.residentask_item, null);
			vh = new ViewHolder();
			vh.asktime = (TextView) convertView.findViewById(R.id.asktime);
			vh.contenttv = (TextView) convertView.findViewById(R.id.contenttv);
			vh.residentname = (TextView) convertView.findViewById(R.id.residentname);
			vh.statusTv = (TextView) convertView.findViewById(R.id.statusTv);
			vh.deleteBtn = (ImageView) convertView.findViewById(R.id.deleteBtn);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		vh.deleteBtn.setOnClickListener(myListener);
		vh.deleteBtn.setTag(position);
		// Status "0" shows the "not replied" label in the cr1 color. Any other value, null
		// included, shows the "replied" label in c5.
		if ("0".equals(list.get(position).status)) {
			vh.statusTv.setText("未回复");
			vh.statusTv.setTextColor(mContext.getResources().getColor(R.color.cr1));
		} else {
			vh.statusTv.setText("已回复");
			vh.statusTv.setTextColor(mContext.getResources().getColor(R.color.c5));
		}
		// The content is prefixed with a fixed "condition description:" label.
		vh.contenttv.setText("病情描述：" + list.get(position).content);

		// createTime must be a numeric string, or Long.parseLong throws NumberFormatException.
		vh.asktime.setText(TimeUtils.formatTimes(Long.parseLong(list.get(position).createTime)));

		// Only rows whose shutSign is "1" show the button. Visibility is set in both branches
		// because a recycled view may carry the other state.
		if ("1".equals(list.get(position).shutSign)) {
			vh.deleteBtn.setVisibility(View.VISIBLE);
		} else {
			vh.deleteBtn.setVisibility(View.GONE);
		}
		vh.deleteBtn.setOnClickListener(myListener);
		vh.deleteBtn.setTag(position);

		vh.residentname.setText(list.get(position).residentName);

		return convertView;
	}

	class ViewHolder {

		TextView asktime;
		TextView contenttv;
		ImageView deleteBtn;
		TextView residentname;
		TextView statusTv;
	}
}
