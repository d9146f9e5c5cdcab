/*
 * Binds team member beans to rows that show a photo, name, title and department, reusing rows
 * through a ViewHolder. The text fields are set straight from the bean getters. The photo is
 * loaded by Picasso from the member's URL into the row's ImageView.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.TeamIntroducelistBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Team members: photo, name, title and department.
 */
public class TeamIntroduceAdapter extends BaseAdapter {

	private Context mContext;
	private List<TeamIntroducelistBean> list;

	public TeamIntroduceAdapter(Context context, List<TeamIntroducelistBean> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the adapter can be attached before the member list
		// arrives.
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.teamintroduce_item, null);
			holder = new ViewHolder();
			holder.head_img = (ImageView) convertView.findViewById(R.id.head_img);
			holder.name_txt = (TextView) convertView.findViewById(R.id.name_txt);
			holder.title_txt = (TextView) convertView.findViewById(R.id.title_txt);
			holder.dept_txt = (TextView) convertView.findViewById(R.id.dept_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TeamIntroducelistBean bean = list.get(position);
		holder.name_txt.setText(bean.getDoctorName());
		holder.title_txt.setText(bean.getPositiontitle());
		holder.dept_txt.setText(bean.getDeptName());
		// TextUtils.isEmpty treats both null and "" as no URL. The else branch clears the image so
		// that a recycled row does not keep the photo of an earlier member.
		if (!TextUtils.isEmpty(bean.getHeadUrl())) {
			Picasso.with(mContext).load(bean.getHeadUrl()).into(holder.head_img);
		} else {
			holder.head_img.setImageDrawable(null);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView head_img;
		TextView name_txt, title_txt, dept_txt;
	}
}
