/*
 * Shows each news channel type as a tappable label whose colors and background come from the
 * bean's display flag, with one click listener shared by every label. getView reuses rows through
 * the holder and tags each label with its position so that listener can find the tapped item.
 * changeTextStytle restyles an existing label for a given bean outside the list binding.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.bean.NewsChanneleBean;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;

import java.util.List;

public class NewTypesAdapter extends BaseAdapter_T<NewsChanneleBean> {
	private OnClickListener MyOnClickListener;

    public NewTypesAdapter(Context context, List<NewsChanneleBean> dataLists, OnClickListener MyOnClickListener) {
        super(context, dataLists);
        this.MyOnClickListener=MyOnClickListener;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

    	HolderView holderView=null;
		if(convertView==null){
			convertView = mInflater.inflate(
					R.layout.new_types_adapter_item, null);
			holderView = new HolderView();
			holderView.new_type_name = (TextView) convertView
					.findViewById(R.id.new_type_name);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		NewsChanneleBean info=(NewsChanneleBean) getItem(position);
		// Display 1 gives black text on the plain background for the hard-coded type name and
		// white text on the selected background for any other name. Display 0 gives main-color
		// text on the normal background. Any other value leaves the styling a recycled row already
		// had. A null typeName with display 1 throws here.
		if(info.display==1){
			if(info.typeName.equals("推荐"))
			{
				holderView.new_type_name.setTextColor(mContext.getResources().getColor(R.color.black));
				holderView.new_type_name.setBackgroundResource(R.drawable.appoint_allnormol_nod1);
			}else{
				holderView.new_type_name.setTextColor(mContext.getResources().getColor(R.color.white));
				holderView.new_type_name.setBackgroundResource(R.drawable.appoint_allselect_nod);
			}

		}else if(info.display==0){

			holderView.new_type_name.setTextColor(mContext.getResources().getColor(R.color.main));
			holderView.new_type_name.setBackgroundResource(R.drawable.appoint_allnormol_nod);
		}
		holderView.new_type_name.setText(info.typeName);
		// The shared listener has no other link to the row, so it reads this position back through
		// getTag.
		holderView.new_type_name.setTag(position);
		holderView.new_type_name.setOnClickListener(MyOnClickListener);
		return convertView;
    }


	/**
	 * Display 0 gives white text on the selected background. Display 1 gives black text, plus the
	 * normal background when the name differs from the hard-coded one; a matching name keeps its
	 * current background.
	 */
	public void changeTextStytle(NewsChanneleBean info, TextView mTextView) {
		if(info.display==1){
			if(info.typeName.equals("推荐"))
			{
				mTextView.setTextColor(mContext.getResources().getColor(R.color.black));
			}else{
				mTextView.setTextColor(mContext.getResources().getColor(R.color.black));
				mTextView.setBackgroundResource(R.drawable.appoint_allnormol_nod);
			}

		}else if(info.display==0){

			mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
			mTextView.setBackgroundResource(R.drawable.appoint_allselect_nod);
		}

	}


	class HolderView {
		TextView new_type_name;
	}
}
