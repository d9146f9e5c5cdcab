/*
 * Shows group chat entries, each row with the entry's create time, doctor name and content. The
 * inflater comes from the base class. The icon and the top and bottom spacer views are looked up
 * and held, but they are not set here.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GroupAskItem;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.BaseAdapter_App;

import java.util.List;

/**
 * 群聊
 */
public class MessageGroupChatAdapter extends BaseAdapter_App {
	/** 数据源 **/
	private final List<GroupAskItem> notifyData;
	/**
	 * The caller's list is kept as given, not copied. Changes the caller makes to it show after
	 * notifyDataSetChanged.
	 */
	public MessageGroupChatAdapter(Context context, List<GroupAskItem> notifyData){
		super(context);
		this.notifyData = notifyData;
	}

	@Override
	public int getCount() {
		return notifyData.size();
	}

	@Override
	public Object getItem(int position) {
		return notifyData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The item is read before any view is inflated, so position must be within the list even
		// when the item itself is null.
		GroupAskItem tItem = notifyData.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.messagenotify_item_layout, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.lv_text_title);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.lv_text_content);
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.lv_text_time);
			holder.iv_icon =(ImageView)convertView.findViewById(R.id.lv_icon);
			holder.view_spacetop  = convertView.findViewById(R.id.lv_view_spacetop);
			holder.view_spacebottom =convertView.findViewById(R.id.lv_view_spacebottom);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null item gets a blank row so the ListView still has a view for that row.
		if (tItem == null) {
			holder.tv_time.setText("");
			holder.tv_title.setText("");
			holder.tv_content.setText("");
			return convertView;
		}
		holder.tv_time.setText(tItem.createTime);
		holder.tv_title.setText(tItem.doctorName);
		holder.tv_content.setText(tItem.content);
		return convertView;
	}

	class ViewHolder {
		TextView tv_title,tv_content,tv_time;
		View view_spacetop,view_spacebottom;
		ImageView iv_icon;
	}
}
