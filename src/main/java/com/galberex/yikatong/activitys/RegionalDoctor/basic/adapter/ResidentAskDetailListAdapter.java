/*
 * Renders a consultation thread as chat rows, pairing the message list with the ask record held in
 * data. For each row getView decides whether it is the opening question, whose text and picture
 * come from data.ask instead of the item, which side it sits on, whether a time header shows, and
 * which of text, picture and voice are visible. Voice rows call the activity's playMp3 with their
 * URL; setPlayUrl stores the playing clip's URL and redraws so the matching row reads 播放中.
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
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.ResidentAskDetailActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentAskDataBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentAskDatareceiveListBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A consultation as seen by the doctor: the row with receiveId "0" is the resident's question,
 * type "0" rows are the doctor's replies (right side), the others the resident's messages. A
 * voice row plays through the screen; the one playing (setPlayUrl) is marked.
 */
public class ResidentAskDetailListAdapter extends BaseAdapter {

	/**
	 * 5 * 60 * 1000 = 300000 ms; a message gets its own time header only when it came more than
	 * this after the previous one.
	 */
	private static final long TIME_GAP = 5 * 60 * 1000;

	private Context mContext;
	private ResidentAskDetailActivity activity;
	private List<ResidentAskDatareceiveListBean> list;
	private ResidentAskDataBean data;
	/**
	 * URL of the clip now playing; setPlayUrl turns null into an empty string, and rows with an
	 * empty audio URL never reach the comparison, so by default no row is marked.
	 */
	private String playUrl = "";

	public ResidentAskDetailListAdapter(Context context, ResidentAskDetailActivity activity,
			List<ResidentAskDatareceiveListBean> list, ResidentAskDataBean data) {
		this.mContext = context;
		this.activity = activity;
		this.list = list;
		this.data = data;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl == null ? "" : playUrl;
		notifyDataSetChanged();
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
		ResidentAskDatareceiveListBean item = list.get(position);
		// The opening question is recognised by receiveId "0", but only when data.ask exists;
		// without it the row falls back to the item's own fields.
		boolean first = "0".equals(item.receiveId) && data != null && data.ask != null;
		String content = first ? data.ask.content : item.content;
		String picUrl = first ? data.ask.picUrl1 : item.picUrl1;
		// The opening question always sits on the resident's side, whatever its type.
		boolean doctor = !first && "0".equals(item.type);

		long time = TimeUtils.parseTime(item.createTime);
		long before = position > 0 ? TimeUtils.parseTime(list.get(position - 1).createTime) : 0;
		// A row whose parsed time is not positive never shows a header. Example: previous at
		// 10:00, this at 10:06 gives 360000 > 300000, shown; at 10:04 it stays hidden. If the
		// previous row parses to 0, the gap is the whole timestamp and the header shows.
		boolean showTime = time > 0 && (position == 0 || time - before > TIME_GAP);
		holder.chat_time.setVisibility(showTime ? View.VISIBLE : View.GONE);
		holder.chat_time.setText(showTime ? TimeUtils.formatTime(time, TimeUtils.DEFAULT_DATE_FORMAT) : "");

		holder.chat_root.setGravity(doctor ? Gravity.RIGHT : Gravity.LEFT);
		if (doctor) {
			holder.chat_name.setText(data != null && data.ask != null ? data.ask.doctorName : "");
		} else {
			holder.chat_name.setText(data != null && data.ask != null ? data.ask.residentName : "");
		}
		// The photo follows the side: doctor rows use docHeadUrl, the others residentHeadUrl; with
		// data null, getHttpUrl is given null.
		String headUrl = HttpUrlUtil.getHttpUrl(data == null ? null : doctor ? data.docHeadUrl : data.residentHeadUrl);
		if (TextUtils.isEmpty(headUrl)) {
			// Cleared so a recycled row does not keep the previous message's photo.
			holder.chat_head.setImageDrawable(null);
		} else {
			Picasso.with(mContext).load(headUrl).into(holder.chat_head);
		}
		holder.chat_content.setVisibility(content == null || content.trim().length() == 0 ? View.GONE : View.VISIBLE);
		holder.chat_content.setText(content);

		String imageUrl = HttpUrlUtil.getHttpUrl(picUrl);
		if (TextUtils.isEmpty(imageUrl)) {
			holder.chat_image.setVisibility(View.GONE);
		} else {
			holder.chat_image.setVisibility(View.VISIBLE);
			Picasso.with(mContext).load(imageUrl).into(holder.chat_image);
		}

		// The opening question never shows a voice button, even if its item carries an audioUrl.
		final String audioUrl = first ? null : HttpUrlUtil.getHttpUrl(item.audioUrl);
		if (TextUtils.isEmpty(audioUrl)) {
			holder.chat_audio.setVisibility(View.GONE);
			// The listener is removed as well as the view hidden, so a recycled row cannot start
			// the clip of the message it showed before.
			holder.chat_audio.setOnClickListener(null);
		} else {
			holder.chat_audio.setVisibility(View.VISIBLE);
			String length = TextUtils.isEmpty(item.audioTime) ? "" : " " + item.audioTime + "″";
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
