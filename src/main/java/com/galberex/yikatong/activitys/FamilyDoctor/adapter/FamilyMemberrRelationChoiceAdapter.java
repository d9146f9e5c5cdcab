/*
 * Lists relation names as single-text rows for picking one, inflating each row once and reusing
 * its cached TextView when the list recycles it.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;

import java.util.ArrayList;

public class FamilyMemberrRelationChoiceAdapter extends BaseAdapter
{
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * The empty list created here is replaced by the constructor's argument, which is held by
	 * reference.
	 */
	private ArrayList<String> mArrayList = new ArrayList<String>();

	public FamilyMemberrRelationChoiceAdapter(Context context, ArrayList<String> arrayList)
	{
		mArrayList = arrayList;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount()
	{
		return mArrayList.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the name string itself, the same text shown in the row.
		return mArrayList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HolderView holder = null;
		View rowView = convertView;
		// Only a fresh row is inflated and tagged; a recycled one supplies its holder through
		// getTag.
		if (rowView == null)
		{

			rowView = mInflater.inflate(R.layout.family_memberr_relation_choice_item, null);
			holder = new HolderView();
			holder.relationNameTv = (TextView) rowView.findViewById(R.id.relationNameTv);
			rowView.setTag(holder);
		}
		else
		{
			holder = (HolderView) rowView.getTag();
		}
		holder.relationNameTv.setText(mArrayList.get(position));

		return rowView;
	}

	class HolderView
	{
		TextView relationNameTv;
	}
}
