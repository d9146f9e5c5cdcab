/*
 * Shows family members as rows of name, sex and age, inflating each row once and caching its views
 * in a holder that is reused when the list recycles the row.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.FamilyMemberBean;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;
import com.galberex.yikatong.util.Utils;

import java.util.List;

public class AskCreateMemberAdapter extends BaseAdapter_T<FamilyMemberBean>
{

	public AskCreateMemberAdapter(Context c, List<FamilyMemberBean> list)
	{
		super(c, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HolderView holder = null;
		View rowView = convertView;
		// A null convertView means no recycled row is available, so a new one is inflated and
		// tagged with its holder.
		if (rowView == null)
		{
			holder = new HolderView();
			rowView = mInflater.inflate(R.layout.ask_create_member_item, null);
			holder.lv_text_name = (TextView) rowView.findViewById(R.id.lv_text_name);
			holder.lv_text_age = (TextView) rowView.findViewById(R.id.lv_text_age);
			holder.lv_text_sex = (TextView) rowView.findViewById(R.id.lv_text_sex);
			rowView.setTag(holder);
		}
		else
		{
			holder = (HolderView) rowView.getTag();
		}

		final FamilyMemberBean data = listDatas.get(position);

		holder.lv_text_name.setText(data.name);
		// The sex field goes through Utils.parseUserSex together with the text 保密; the age comes
		// from Utils.getAgeByYear on the birth date, with 岁 appended.
		holder.lv_text_sex.setText(Utils.parseUserSex(data.sex, "保密"));
		holder.lv_text_age.setText(Utils.getAgeByYear(data.birthDay) + "岁");
		return rowView;
	}

	class HolderView
	{
		TextView lv_text_name;
		TextView lv_text_age;
		TextView lv_text_sex;
	}
}
