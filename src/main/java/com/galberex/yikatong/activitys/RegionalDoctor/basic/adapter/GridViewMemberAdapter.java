/*
 * Feeds a signed resident's family members into a grid, one photo and name per cell. getView
 * recycles cells through an annotated ViewHolder. It loads a round photo when StringUtils accepts
 * the URL and otherwise falls back to the icon chosen by getResdientDefaultPicRes.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignResidentDetailDataFamilyBean;
import com.galberex.yikatong.util.Picasso.RoundedTransformationBuilder;
import com.galberex.yikatong.util.StringUtils;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.util.chartutil.BaseUtil;
import com.galberex.yikatong.view.chartview.InjectView;

import java.util.List;

public class GridViewMemberAdapter extends BaseAdapter {

	private Context mContext;
	private List<SignResidentDetailDataFamilyBean> familyList;
	private LayoutInflater inflater;

	public GridViewMemberAdapter(Context mContext,
			List<SignResidentDetailDataFamilyBean> familyList) {
		super();
		this.mContext = mContext;
		this.familyList = familyList;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return familyList.size();
	}

	@Override
	public Object getItem(int position) {
		return familyList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SignResidentDetailDataFamilyBean bean = familyList.get(position);
		ViewHolder mViewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_member_item, null);
			mViewHolder = new ViewHolder();
			// Nothing here assigns the holder's fields, so the cell relies on
			// BaseUtil.initInjectAll to bind them from the @InjectView ids against the new view.
			BaseUtil.initInjectAll(mViewHolder, ViewHolder.class, convertView);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// Accepted URLs are resized to 160 by 160 and clipped to an oval, with the round default
		// photo as placeholder. Otherwise a fixed sex and birth pair picks the fallback icon.
		if (StringUtils.isAvailablePicassoUrl(bean.photoUrl))
			Picasso.with(mContext).load(bean.photoUrl).resize(160, 160)
					.placeholder(R.mipmap.default_photo_round)
					.transform(new RoundedTransformationBuilder().oval(true).build())
					.into(mViewHolder.member_img);
		else
			Picasso.with(mContext).load(getResdientDefaultPicRes("1", "23")).into(mViewHolder.member_img);

		mViewHolder.name_tv.setText(bean.name);

		return convertView;
	}

	/**
	 * Picks a default avatar by age first and sex second. A negative age from Utils.getUserAge
	 * gives the woman icon, and an age of 0 to 6 gives the baby icon whatever the sex. After that,
	 * sex "0" gives the woman icon and anything else, null included, gives the man icon. For
	 * example, sex "1" with age 30 yields ykt_man_small, and sex "0" with age 3 yields
	 * ykt_baby_small.
	 */
	public static int getResdientDefaultPicRes(String sex,
			String birth) {
		int age = Utils.getUserAge(birth);

		if (age < 0) {
			return R.mipmap.ykt_woman_small;
		}
		if (age <= 6) {
			return R.mipmap.ykt_baby_small;
		}

		if ("0".equals(sex)) {
			return R.mipmap.ykt_woman_small;
		}
		return R.mipmap.ykt_man_small;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		@InjectView(id = R.id.member_img)
		ImageView member_img;
		@InjectView(id = R.id.member_tag_tv)
		TextView member_tag_tv;
		@InjectView(id = R.id.name_tv)
		TextView name_tv;
	}

}
