/*
 * Renders the messages of a newly sent notice as chat rows, with the time headers worked out ahead
 * of time. setPublishTime walks the whole list once and stores one show-or-hide flag per position
 * in showTimes; getView only looks that flag up. The caller must therefore call setPublishTime
 * whenever the list changes and before refreshing, or the flags belong to the old rows. Doctor
 * rows use the headUrl from construction or setHeadurl; voice rows call the activity's playMp3,
 * and setPlayUrl redraws with the playing row marked.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.HttpUrlUtil;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.TimeUtils;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.ResidentNoticeFirstDetailActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentNoticeListDataReceiveBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of a new notice: userType "0" rows are the doctor's (right side, with the doctor's
 * photo from setHeadurl), the others the residents'. setPublishTime decides which rows show
 * their time: the first one and any sent more than five minutes after the row before.
 */
public class ResidentNoticeFirstDetailAdapter extends BaseAdapter {

	private static final long TIME_GAP = 5 * 60 * 1000;

	private Context mContext;
	private ResidentNoticeFirstDetailActivity activity;
	private List<ResidentNoticeListDataReceiveBean> list;
	private String headUrl;
	private String playUrl = "";
	/**
	 * One flag per list position, filled only by setPublishTime; empty until it is first called.
	 */
	private final List<Boolean> showTimes = new ArrayList<Boolean>();

	public ResidentNoticeFirstDetailAdapter(Context context, ResidentNoticeFirstDetailActivity activity,
			List<ResidentNoticeListDataReceiveBean> list, String headUrl) {
		this.mContext = context;
		this.activity = activity;
		this.list = list;
		this.headUrl = headUrl;
	}

	public void setHeadurl(String headUrl) {
		// Does not redraw; the new photo appears on rows bound after this, or after the next
		// refresh.
		this.headUrl = headUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl == null ? "" : playUrl;
		notifyDataSetChanged();
	}

	public void setPublishTime() {
		showTimes.clear();
		long before = 0;
		for (int i = 0; list != null && i < list.size(); i++) {
			long time = TimeUtils.parseTime(list.get(i).createTime);
			// First row or gap over five minutes, and the row's own time must parse. Example:
			// 09:00, 09:02, 09:10 give true, false, true, since 120000 ms is under 300000 and
			// 480000 is over.
			showTimes.add(time > 0 && (i == 0 || time - before > TIME_GAP));
			// before takes every row's parsed time, even one that parsed to 0, so the row after an
			// unparsable one compares against 0 and shows its header.
			before = time;
		}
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.doctor_chat_item, null);
			holder = new ViewHolder();
			holder.chat_root = (LinearLayout) convertView.findViewById(R.id.chat_root);
			holder.chat_time = (TextView) convertView.findViewById(R.id.chat_time);
			holder.chat_head = (ImageView) convertView.findViewById(R.id.chat_head);
			holder.chat_name = (TextView) convertView.findViewById(R.id.chat_name);
			holder.chat_content = (TextView) convertView.findViewById(R.id.chat_content);
			holder.chat_image = (ImageView) convertView.findViewById(R.id.chat_image);
			holder.chat_audio = (TextView) convertView.findViewById(R.id.chat_audio);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ResidentNoticeListDataReceiveBean item = list.get(position);
		boolean doctor = "0".equals(item.userType);
		// Positions beyond the stored flags, when setPublishTime was not called or rows were added
		// since, fall back to a header on the first row only.
		boolean showTime = position < showTimes.size() ? showTimes.get(position) : position == 0;
		long time = TimeUtils.parseTime(item.createTime);
		// The time check is needed for the fallback path, whose flag does not look at the time.
		holder.chat_time.setVisibility(showTime && time > 0 ? View.VISIBLE : View.GONE);
		holder.chat_time.setText(time > 0 ? TimeUtils.formatTime(time, TimeUtils.DEFAULT_DATE_FORMAT) : "");
		holder.chat_root.setGravity(doctor ? Gravity.RIGHT : Gravity.LEFT);
		holder.chat_name.setText(doctor ? item.doctorName : item.name);
		// Doctor rows share the one headUrl; resident rows use each item's residentHeadUrl.
		String head = HttpUrlUtil.getHttpUrl(doctor ? headUrl : item.residentHeadUrl);
		if (TextUtils.isEmpty(head)) {
			// Cleared so a recycled row drops the previous sender's photo.
			holder.chat_head.setImageDrawable(null);
		} else {
			Picasso.with(mContext).load(head).into(holder.chat_head);
		}
		holder.chat_content.setVisibility(item.content == null || item.content.trim().length() == 0 ? View.GONE : View.VISIBLE);
		holder.chat_content.setText(item.content);
		String imageUrl = HttpUrlUtil.getHttpUrl(item.picUrl1);
		if (TextUtils.isEmpty(imageUrl)) {
			holder.chat_image.setVisibility(View.GONE);
		} else {
			holder.chat_image.setVisibility(View.VISIBLE);
			Picasso.with(mContext).load(imageUrl).into(holder.chat_image);
		}
		final String audioUrl = HttpUrlUtil.getHttpUrl(item.audioUrl);
		if (TextUtils.isEmpty(audioUrl)) {
			// Hidden and unhooked so a recycled row cannot play an older message's clip.
			holder.chat_audio.setVisibility(View.GONE);
			holder.chat_audio.setOnClickListener(null);
		} else {
			holder.chat_audio.setVisibility(View.VISIBLE);
			String length = TextUtils.isEmpty(item.audioTime) ? "" : " " + item.audioTime + "″";
			// 播放中 marks the clip equal to playUrl; audioTime "12" appends 12″.
			holder.chat_audio.setText((audioUrl.equals(playUrl) ? "播放中" : "语音") + length);
			holder.chat_audio.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.playMp3(audioUrl);
				}
			});
		}
		return convertView;
	}

	class ViewHolder {
		LinearLayout chat_root;
		TextView chat_time, chat_name, chat_content, chat_audio;
		ImageView chat_head, chat_image;
	}
}
