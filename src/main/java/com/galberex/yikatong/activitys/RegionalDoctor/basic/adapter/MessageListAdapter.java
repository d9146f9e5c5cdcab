/*
 * Binds ChildMessageDataBean messages to reused rows that show a date, a time, a title and a read
 * state, with a check button on each row for multi-selection. Checked state lives in delemap,
 * keyed by row position and set to false by setmap from the constructor. getView reads delemap to
 * draw the icon, and the button's listener flips the entry and redraws. reflushFlag hides or shows
 * every check button, and getCheckedId turns the checked positions into a comma-joined string of
 * message ids.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ChildMessageDataBean;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.ThemeUtils;
import com.galberex.yikatong.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListAdapter extends BaseAdapter {

	private List<ChildMessageDataBean> listData;
	private Context mContext;
	private boolean deleteFlag=false;
	private boolean reflushFlag=true;
	private List<Integer> delPosition = new ArrayList<Integer>();
	/**
	 * Maps each row position to whether its check button is selected. getView unboxes
	 * delemap.get(position), so every drawn position needs an entry.
	 */
	public Map<Integer,Boolean> delemap=new HashMap<Integer,Boolean>();

	public boolean isReflushFlag() {
		return reflushFlag;
	}

	public boolean isDeleteFlag() {
		return deleteFlag;
	}
	/**
	 * Resets the checked flag to false for positions 0 to li.size()-1. The held list is replaced
	 * only when li is empty, so a non-empty li leaves listData as it was.
	 */
	public void setmap(List<ChildMessageDataBean> li){
		delemap.clear();
		Log.e("TAG","listData大小=="+li.size());
		if(li.size()==0){
			listData=li;
		}
		for (int i=0;i<li.size();i++){
			delemap.put(i, false);
		}
	}

	public List<ChildMessageDataBean> getListData() {
		return listData;
	}

	public MessageListAdapter(List<ChildMessageDataBean> listData, Context context) {
		super();
		this.listData = listData;
		this.mContext = context;
		setmap(listData);
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "UseSparseArrays", "SimpleDateFormat" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The theme is set on the context before inflating, so the row's themed attributes
			// resolve against the current theme.
			mContext.setTheme(ThemeUtils.getThemeId(mContext));
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.doctor_basic_remind_listview_item, null);
			holder.date=(TextView) convertView.findViewById(R.id.date);
			holder.title = (TextView) convertView.findViewById(R.id.remind_title);
			holder.imageButton = (ImageView) convertView.findViewById(R.id.delete);
			holder.new_msg=(TextView) convertView.findViewById(R.id.new_mark);
			holder.subtitle=(TextView) convertView.findViewById(R.id.subtitle);
			holder.hours=(TextView) convertView.findViewById(R.id.hours);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// createDate must be a numeric string, or Long.parseLong throws NumberFormatException. The
		// same value feeds both the date and the 24-hour time.
		holder.date.setText(TimeUtils.formatymd(Long.parseLong(listData.get(position).createDate)));
		holder.hours.setText(TimeUtils.format24ClockTime(Long.parseLong(listData.get(position).createDate)));
		// A new listener is set on every bind because rows are recycled, so it captures this
		// call's position and not the position the view was first built for.
		holder.imageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// toggle the checked state of this row
				if(delemap.get(position)){
					delemap.put(position, false);
				}else{
					delemap.put(position, true);
				}
				notifyDataSetChanged();
			}
		});
		if (delemap.get(position)){
			holder.imageButton.setBackgroundResource(R.mipmap.arrow_check);
		}else{
			holder.imageButton.setBackgroundResource(R.mipmap.arrow_normal);
		}

		holder.imageButton.setVisibility(reflushFlag ? View.GONE : View.VISIBLE);
		holder.imageButton.setTag(listData.get(position).messageId);
		String tit=listData.get(position).messageResult;
		holder.title.setText(tit);
		holder.subtitle.setVisibility(View.GONE);
		// isRead "1" gets the read title style and any other value the unread style. Only "2" also
		// shows the new mark, so a value such as "0" gets the unread style without the mark.
		if("1".equalsIgnoreCase(listData.get(position).isRead))
		{
			holder.title.setTextAppearance(mContext, R.style.msgTitleReadedColorStyle);

		} else{
			holder.title.setTextAppearance(mContext, R.style.msgTitleUnreadColorStyle);
		}
		holder.new_msg.setVisibility("2".equalsIgnoreCase(listData.get(position).isRead) ? View.VISIBLE : View.GONE);
		return convertView;
	}


	class ViewHolder {
		TextView title, subtitle, hours,date;
		ImageView imageButton;
		TextView new_msg;
	}

	public void imageButtonGone() {
		reflushFlag = true;
		this.notifyDataSetChanged();
	}

	public void imageButtonVisible() {
		reflushFlag = false;
		this.notifyDataSetChanged();
	}

	/**
	 * Only swaps the list. delemap keeps its old entries and nothing is redrawn here.
	 */
	public void update(List<ChildMessageDataBean> list) {
		listData=list;
	}

	private void delete(String id, final int position) {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Clears the flags without notifying, so rows already on screen keep their icons until the
	 * next redraw.
	 */
	public void clearCheck() {
		for (int i=0;i<listData.size();i++){
			delemap.put(i, false);
		}

	}
	/**
	 * Walks positions 0 to delemap.size()-1 and appends the messageId of each checked row.
	 * NaNN.isNull on the text built so far decides whether a comma goes first. With rows 0 and 2
	 * checked and holding ids 11 and 13, the result is "11,13".
	 */
	public String getCheckedId() {
		StringBuilder checkedId = new StringBuilder();
		if(delemap!=null&&delemap.size()>0) {
			for (int i = 0; i < delemap.size(); i++) {
				if (delemap.get(i)) {
					if (NaNN.isNull(checkedId.toString())) {
						checkedId.append(listData.get(i).messageId);
					} else {
						checkedId.append(",");
						checkedId.append(listData.get(i).messageId);
					}
				}
			}
		}
		return  checkedId.toString();
	}
	public List<Integer> getDelPosition() {
		return delPosition;
	}

	public void clearDelPos(){
		delPosition.clear();
	}
}
