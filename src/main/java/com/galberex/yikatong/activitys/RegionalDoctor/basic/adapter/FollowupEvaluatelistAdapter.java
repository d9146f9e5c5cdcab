/*
 * Binds FollowupEvaluateListDataBean records into follow-up evaluation rows. Each row shows a
 * round resident photo loaded with Picasso, the resident name, the review date, and the follow-up
 * service name and date. Views are recycled through a ViewHolder kept in the row tag. Every row's
 * view-evaluation area shares one click listener supplied by the caller, which can find the row
 * through the position stored as that area's tag.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.FollowupEvaluateListDataBean;
import com.galberex.yikatong.util.Picasso.RoundedTransformationBuilder;

import java.util.List;

public class FollowupEvaluatelistAdapter extends BaseAdapter{

	private Context mContext = null;
	private List<FollowupEvaluateListDataBean> list;
	private android.view.View.OnClickListener listener;

 

	public FollowupEvaluatelistAdapter(Context mContext,
			List<FollowupEvaluateListDataBean> list,
			android.view.View.OnClickListener listener) {
		super();
		this.mContext = mContext;
		this.list = list;
		this.listener = listener;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.followupevaluatelist_item_layout, null);
			holder = new ViewHolder();
			holder.head_img = (ImageView) convertView
					.findViewById(R.id.head_img);
			holder.name_txt = (TextView) convertView
					.findViewById(R.id.name_txt);
			holder.evaluatetime_txt = (TextView) convertView
					.findViewById(R.id.evaluatetime_txt);
			holder.followupname_txt = (TextView) convertView
					.findViewById(R.id.followupname_txt);
			holder.followuptime_txt = (TextView) convertView
					.findViewById(R.id.followuptime_txt);
			holder.chakanpj_rl= (RelativeLayout) convertView
					.findViewById(R.id.chakanpj_rl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A blank or whitespace-only URL becomes null because Picasso rejects an empty path but
		// accepts null by skipping the request. In either case the default photo is shown as
		// placeholder or error image.
		String picUrl = list.get(position).getResidentPicUrl();
		Picasso.with(mContext).load(picUrl != null && picUrl.trim().length() == 0 ? null : picUrl)
				.resize(160, 160)
				.transform(new RoundedTransformationBuilder().oval(true).build()).placeholder(R.mipmap.sex_man_default)
				.error(R.mipmap.sex_man_default).into(holder.head_img);
		holder.name_txt.setText(list.get(position).getResidentName());
		// A review date longer than ten characters keeps only its first ten, so a yyyy-MM-dd
		// HH:mm:ss value shows as its yyyy-MM-dd part. Null clears the text so a recycled row
		// doesn't keep an earlier row's date.
		if (list.get(position).getReviewDate()!=null) {
			if ((list.get(position).getReviewDate()).length()>10) {
				holder.evaluatetime_txt.setText((list.get(position).getReviewDate()).substring(0, 10));
			}else {
				holder.evaluatetime_txt.setText((list.get(position).getReviewDate()));
			}
			
		}else {
			holder.evaluatetime_txt.setText("");
			
		}
		
		
		holder.followupname_txt.setText((list.get(position).getServiceName()));
		holder.followuptime_txt.setText((list.get(position).getServiceDate()));
		holder.chakanpj_rl.setOnClickListener(listener);
		// The position tag is rewritten on every bind because recycled rows move to new positions.
		holder.chakanpj_rl.setTag(Integer.valueOf(position));
		return convertView;
	}

	class ViewHolder {
		ImageView head_img;
		TextView name_txt, evaluatetime_txt, followupname_txt, followuptime_txt;
		RelativeLayout chakanpj_rl;

	}

	/**
	 * The list is read without a null check, so it must be non-null while the adapter is in use;
	 * getItem returns null rather than the bean.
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
