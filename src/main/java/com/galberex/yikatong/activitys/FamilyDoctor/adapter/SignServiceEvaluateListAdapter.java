/*
 * Lists service items with their follow-up date and one of two buttons, one to write an evaluation
 * and one to view it. Which button shows depends on whether the item already has reviews. Both
 * buttons share one listener given by the caller and carry their row position as a tag.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignServiceEvaluateListBean;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;
import com.galberex.yikatong.util.Utils;

import java.util.List;

public class SignServiceEvaluateListAdapter extends BaseAdapter_T<SignServiceEvaluateListBean> {

	private View.OnClickListener MyOnClickListener;

	public SignServiceEvaluateListAdapter(Context context,
			List<SignServiceEvaluateListBean> listDatas, View.OnClickListener onitemclick) {
		super(context, listDatas);
		this.MyOnClickListener = onitemclick;
	}


	@Override
	public View getView(int arg0, View view, ViewGroup parent) {
		HolderView holderView;
		if (view == null) {
			holderView = new HolderView();
			view = mInflater.inflate(
					R.layout.sign_service_evaluate_list_adapter_item, null);
			holderView.title = (TextView) view.findViewById(R.id.title);
			holderView.time = (TextView) view.findViewById(R.id.time);
			holderView.evaluate = (Button) view.findViewById(R.id.evaluate);
			holderView.lookat = (Button) view.findViewById(R.id.lookat);
			view.setTag(holderView);
		} else {
			holderView = (HolderView) view.getTag();
		}

		SignServiceEvaluateListBean listBean = listDatas.get(arg0);
		holderView.title.setText(Utils.blankToEmpty(listBean.itemName));
		holderView.time.setText(Utils.blankToEmpty(listBean.followUpDate));
		// A non-null orderReviews shows only the view button; null shows only the evaluate button.
		// Both are set each time so a recycled row does not keep the other item's state.
		if (listBean.orderReviews != null) {
			holderView.evaluate.setVisibility(View.GONE);
			holderView.lookat.setVisibility(View.VISIBLE);
		}else{
			holderView.evaluate.setVisibility(View.VISIBLE);
			holderView.lookat.setVisibility(View.GONE);
		}

		// The listener receives the clicked button, so it can tell evaluate from view by the view
		// itself and find the row from the tag.
		holderView.evaluate.setTag(arg0);
		holderView.evaluate.setOnClickListener(MyOnClickListener);
		holderView.lookat.setTag(arg0);
		holderView.lookat.setOnClickListener(MyOnClickListener);
		return view;
	}

	class HolderView {
		TextView title;
		TextView time;
		Button evaluate;
		Button lookat;
	}
}
