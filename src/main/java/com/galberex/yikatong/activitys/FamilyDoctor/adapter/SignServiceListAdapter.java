/*
 * Shows service categories, each with a name, a nested list of its entries and an arrow that
 * expands or collapses that list. The open or closed state lives in the bean's clickflag, so
 * getView reads it to draw the row and the arrow's click handler writes it back. Because the state
 * is kept in the data rather than in the view, a recycled row shows the state of its own item.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignServiceListTabBean;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;
import com.galberex.yikatong.util.ListUtils;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.InScrollViewListView;

import java.util.List;

public class SignServiceListAdapter extends
		BaseAdapter_T<SignServiceListTabBean> {

	public SignServiceListAdapter(Context context,
			List<SignServiceListTabBean> listDatas) {
		super(context, listDatas);
	}

	/**
	 * The holder also keeps the child adapter currently set on the nested list.
	 */
	class ViewHolder {
		TextView typename;
		InScrollViewListView listview;
		ImageView arrow_img;
		SignServiceListChildAdapter adapter;
	}

	@Override
	public View getView(final int arg0, View view, ViewGroup arg2) {
		final ViewHolder viewHolder;
		if (view == null) {
			view = mInflater.inflate(R.layout.sign_service_list_adapter_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.typename = (TextView) view.findViewById(R.id.typename);
			viewHolder.listview = (InScrollViewListView) view
					.findViewById(R.id.listview);
			viewHolder.arrow_img = (ImageView) view.findViewById(R.id.arrow_img);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		final SignServiceListTabBean signServiceListTabBean = listDatas
				.get(arg0);
		viewHolder.typename.setText(Utils.blankToEmpty(signServiceListTabBean.itemName));
		// With an empty child list the adapter is cleared, so a recycled row shows no children.
		if (!ListUtils
				.isEmpty(signServiceListTabBean.commuSignSevicedictXcList)) {
			// A fresh child adapter is built on every bind, wrapping this item's child list.
			viewHolder.adapter = new SignServiceListChildAdapter(mContext,signServiceListTabBean.commuSignSevicedictXcList);
			viewHolder.listview.setAdapter(viewHolder.adapter);
		} else {
			viewHolder.adapter = null;
			viewHolder.listview.setAdapter(null);
		}
		// clickflag true means collapsed: the list is hidden and the up arrow is shown; false
		// shows the list and the down arrow.
		viewHolder.listview.setVisibility(signServiceListTabBean.clickflag ? View.GONE : View.VISIBLE);
		viewHolder.arrow_img.setImageDrawable(mContext.getResources().getDrawable(signServiceListTabBean.clickflag ? R.drawable.arrow_up_gray : R.drawable.arrow_down_gray));
		
		// the arrow toggles the child list open and closed
		viewHolder.arrow_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The handler flips the views and the flag together, so the next getView for this
				// item redraws the same state as the click left it.
				if (signServiceListTabBean.clickflag) {
					viewHolder.listview.setVisibility(View.VISIBLE);
					viewHolder.arrow_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.arrow_down_gray));
					signServiceListTabBean.clickflag = false;
				}else{
					viewHolder.listview.setVisibility(View.GONE);
					viewHolder.arrow_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.arrow_up_gray));
					signServiceListTabBean.clickflag = true;
				}
			}
		});
		
		// Both tags are refreshed on each bind to the current position.
		viewHolder.arrow_img.setTag(arg0);		
		viewHolder.listview.setTag(arg0);		
		return view;
	}

}
