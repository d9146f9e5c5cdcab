/*
 * Shows each sign-up team as a list row with a round leader photo, the team name and a "团长：" line
 * built from teamPrincipal. getView reuses a recycled row when one is passed in, reads the bean at
 * that position from listDatas, and writes every field on each call.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.wheel.wheelstring.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GotoSignDoctorBean;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;
import com.galberex.yikatong.util.Picasso.RoundedTransformationBuilder;
import com.galberex.yikatong.util.Utils;

import java.util.List;

public class GotoSignDoctorAdapter extends BaseAdapter_T<GotoSignDoctorBean> {


	public GotoSignDoctorAdapter(Context context, List<GotoSignDoctorBean> list) {
		super(context, list);

	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		HolderView holder;
		// No recycled row, so inflate one and keep its three child views in a HolderView tag;
		// later reuse reads them from the tag instead of calling findViewById again.
		if (convertView == null) {
			holder = new HolderView();
			view = mInflater.inflate(R.layout.goto_sign_doctor_adapter_item,
					null);
			holder.sign_team_header_photo_iv = (ImageView) view
					.findViewById(R.id.sign_team_header_photo_iv);
			holder.sign_team_header_tv = (TextView) view
					.findViewById(R.id.sign_team_header_tv);
			holder.sign_team_name_tv = (TextView) view
					.findViewById(R.id.sign_team_name_tv);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (HolderView) view.getTag();
		}

		// position indexes listDatas directly, so it must be below the list's size.
		final GotoSignDoctorBean bean = listDatas.get(position);
		// 设置数据
		if (Utils.isAvailablePicassoUrl(bean.leaderHeadUrl)) {
			// The remote photo is scaled to 160 by 160, cut to an oval with a 2-pixel gray border,
			// and replaced by the default drawable if loading fails.
			Picasso.with(mContext).load(bean.leaderHeadUrl)
					.resize(160, 160)
					.error(R.drawable.loginman)
					.transform(
							new RoundedTransformationBuilder().borderWidth(2)
									.borderColor(mContext.getResources().getColor(R.color.text_select_no_gray))
									.oval(true).build())
					.into(holder.sign_team_header_photo_iv);
		} else{
			Picasso.with(mContext).load(R.drawable.loginman).into(holder.sign_team_header_photo_iv);
		}
		// Text comes through Utils.blankToEmpty for both fields, and setText is always called, so
		// a recycled row never keeps the previous team's text.
		holder.sign_team_name_tv.setText(Utils.blankToEmpty(bean
				.teamName));
		holder.sign_team_header_tv.setText("团长："+Utils.blankToEmpty(bean
				.teamPrincipal));

		return view;
	}

	/**
	 * Holds the row's three child views so a recycled row can rebind without searching its layout.
	 */
	class HolderView {
		ImageView sign_team_header_photo_iv;
		TextView sign_team_header_tv, sign_team_name_tv;
	}
}
