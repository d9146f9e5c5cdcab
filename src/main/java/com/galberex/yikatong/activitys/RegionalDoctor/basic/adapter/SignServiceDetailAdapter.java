/*
 * Binds each signed service package to a row with its service records listed under it, and
 * rebuilds the record rows on every bind. getView reuses the outer row through a ViewHolder. It
 * then clears records_ll and inflates one child layout per record, so a recycled row never keeps
 * the records of the package it showed before. Every click goes to the one listener passed in,
 * which tells the buttons apart by view and uses the tagged positions to find the package and
 * record in list.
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
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignServiceDeatilsDataRecordsBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignServiceDetailsDataBean;

import java.util.List;

/**
 * Signed service packages of a resident, one row per package with its service records below it.
 * "zhixing" (do a follow-up) carries the package position as tag; each record row ("rl") and its
 * confirm text ("chakan_txt", shown for records still to confirm: submitStatus "0" or "2") carry
 * the package and record positions under R.id.bigposition and R.id.childposition.
 */
public class SignServiceDetailAdapter extends BaseAdapter {

	private Context mContext;
	private List<SignServiceDetailsDataBean> list;
	private View.OnClickListener onClickListener;

	public SignServiceDetailAdapter(Context context, List<SignServiceDetailsDataBean> list,
			View.OnClickListener onClickListener) {
		this.mContext = context;
		this.list = list;
		this.onClickListener = onClickListener;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows. getItem and getView index list directly and are only called
		// for positions below this count.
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.signservicedetail_item, null);
			holder = new ViewHolder();
			holder.dalei_txt = (TextView) convertView.findViewById(R.id.dalei_txt);
			holder.message_txt = (TextView) convertView.findViewById(R.id.message_txt);
			holder.zhixing = (TextView) convertView.findViewById(R.id.zhixing);
			holder.records_ll = (LinearLayout) convertView.findViewById(R.id.records_ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SignServiceDetailsDataBean bean = list.get(position);
		holder.dalei_txt.setText(bean.daleiName);
		holder.message_txt.setText(bean.message);
		// The tag is set on every bind because a recycled row would otherwise still carry the
		// position of the package it last showed.
		holder.zhixing.setTag(position);
		holder.zhixing.setOnClickListener(onClickListener);
		// Clearing first is needed, because otherwise each rebind of a recycled row would add
		// another copy of the records.
		holder.records_ll.removeAllViews();
		if (bean.records != null) {
			for (int i = 0; i < bean.records.size(); i++) {
				SignServiceDeatilsDataRecordsBean record = bean.records.get(i);
				// Inflated with records_ll as parent but not attached, so the child gets
				// LinearLayout layout params; addView attaches it at the end of the loop.
				View child = LayoutInflater.from(mContext).inflate(R.layout.signservicedetail_child_item, holder.records_ll, false);
				TextView content_txt = (TextView) child.findViewById(R.id.content_txt);
				TextView date_txt = (TextView) child.findViewById(R.id.date_txt);
				TextView chakan_txt = (TextView) child.findViewById(R.id.chakan_txt);
				content_txt.setText(record.serverContent);
				long time = TimeUtils.parseTime(record.serverDate);
				// Only a positive parsed time is formatted; any other result leaves the date
				// blank.
				date_txt.setText(time > 0 ? TimeUtils.formatTime(time, TimeUtils.DATE_FORMAT_DATE) : "");
				boolean toConfirm = "0".equals(record.submitStatus) || "2".equals(record.submitStatus);
				chakan_txt.setText(toConfirm ? "确认服务" : "已确认");
				// The row and its confirm text carry the same pair of positions, so the listener
				// gets them whichever one is tapped. For example, the third record of the second
				// package has bigposition 1 and childposition 2.
				child.setTag(R.id.bigposition, position);
				child.setTag(R.id.childposition, i);
				chakan_txt.setTag(R.id.bigposition, position);
				chakan_txt.setTag(R.id.childposition, i);
				child.setOnClickListener(onClickListener);
				chakan_txt.setOnClickListener(onClickListener);
				holder.records_ll.addView(child);
			}
		}
		return convertView;
	}

	/**
	 * Holds only the outer row's views; the record views are looked up per child because they are
	 * rebuilt on each bind.
	 */
	class ViewHolder {
		TextView dalei_txt, message_txt, zhixing;
		LinearLayout records_ll;
	}
}
