/*
 * Binds FollowupRemindDataBean records into follow-up reminder rows showing the resident name,
 * follow-up date and follow-up type. Row views are recycled through a ViewHolder stored as each
 * view's tag.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.FollowupRemindDataBean;

import java.util.List;

public class FollowupRemindAdapter extends BaseAdapter{

	private Context mContext = null;
	private List<FollowupRemindDataBean> list;
	private String flags;

 

	public FollowupRemindAdapter(Context mContext,
			List<FollowupRemindDataBean> list) {
		super();
		this.mContext = mContext;
		this.list = list;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Only a new row inflates the layout and looks up its three text views; recycled rows take
		// the holder from their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.followupremind_item_layout, null);
			holder = new ViewHolder();
			holder.name_txt = (TextView) convertView.findViewById(R.id.name_txt);
			holder.time_txt = (TextView) convertView.findViewById(R.id.time_txt);
			holder.followup_txt = (TextView) convertView.findViewById(R.id.followup_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name_txt.setText(list.get(position).getResidentName());
		holder.time_txt.setText(list.get(position).getFollowDate());
		holder.followup_txt.setText(list.get(position).getFollowType());
		return convertView;
	}

	class ViewHolder {
		TextView name_txt, time_txt, followup_txt;

	}

	/**
	 * The list must be non-null because its size is read directly. getItem returns null, so
	 * callers have to read entries from their own list.
	 */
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

}
