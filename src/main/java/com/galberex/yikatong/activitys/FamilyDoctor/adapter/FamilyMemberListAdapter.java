/*
 * Binds family members to rows showing name, birthday, area and relation, with edit and delete
 * buttons and a clickable row body. All three clickable views report to a single listener from the
 * caller and carry the row position as their tag, so the listener can find the member at that
 * position.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.FamilyMemberBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.BaseAdapter_App;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;

public class FamilyMemberListAdapter extends BaseAdapter_App
{
	/**
	 * Held by reference, not copied; count, items and rows all read straight from it.
	 */
	private final ArrayList<FamilyMemberBean> memberData;
	private final View.OnClickListener mylistener;

	public FamilyMemberListAdapter(Context c, ArrayList<FamilyMemberBean> data, View.OnClickListener listener)
	{
		super(c);
		memberData = data;
		mylistener = listener;
	}

	@Override
	public int getCount()
	{
		return memberData.size();
	}

	@Override
	public Object getItem(int position)
	{
		return memberData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final FamilyMemberBean data = memberData.get(position);
		// A null entry makes getView return null without inflating or reusing a row.
		if (data == null)
		{
			return null;
		}
		ViewHolder holder = null;
		View rowView = convertView;
		if (rowView == null)
		{

			rowView = mInflater.inflate(R.layout.family_member_list_item_lay, null);

			holder = new ViewHolder();
			holder.memberName = (TextView) rowView.findViewById(R.id.memberName);
			holder.memberBirthday = (TextView) rowView.findViewById(R.id.memberBirthday);
			holder.memberAddress = (TextView) rowView.findViewById(R.id.memberAddress);
			holder.memberRelationName = (TextView) rowView.findViewById(R.id.memberRelationName);
			holder.editBtn = (TextView) rowView.findViewById(R.id.editBtn);
			holder.deleteBtn = (TextView) rowView.findViewById(R.id.deleteBtn);
			holder.family_member_lay = (LinearLayout) rowView.findViewById(R.id.family_member_lay);
			rowView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) rowView.getTag();
		}

		if (!TextUtils.isEmpty(data.name))
		{
			holder.memberName.setText(data.name);
		}
		else
		{
			holder.memberName.setText("");
		}
		// This replaces the text set just above, so what is shown is whatever Utils.blankToEmpty
		// gives for the name.
		holder.memberName.setText(Utils.blankToEmpty(data.name));
		holder.memberAddress.setText(Utils.blankToEmpty(data.areaName));
		// The fullwidth brackets are added before blankToEmpty is called, so the text passed
		// always contains them whatever relationName holds.
		holder.memberRelationName.setText(Utils.blankToEmpty("（" + data.relationName + "）"));
		holder.memberBirthday.setText(Utils.parseBirthday(data.birthDay));

		// Tags are reset on every bind since rows are recycled; the listener tells the three views
		// apart by which view it receives and finds the row from its tag.
		holder.editBtn.setTag(position);//TextView上绑定position
		holder.editBtn.setOnClickListener(mylistener);
		holder.deleteBtn.setTag(position);
		holder.deleteBtn.setOnClickListener(mylistener);
		holder.family_member_lay.setTag(position);
		holder.family_member_lay.setOnClickListener(mylistener);
		return rowView;
	}

	class ViewHolder
	{
		TextView memberName;
		TextView memberBirthday;
		TextView memberAddress;
		TextView memberRelationName;
		TextView editBtn;
		TextView deleteBtn;
		LinearLayout family_member_lay;
	}
}
