/*
 * Shows each child entry of a service category as one line of text, using the same single-text
 * item layout as the other string list adapter. It is created by the category adapter for each
 * category's nested list.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignServiceListChildTabBean;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;
import com.galberex.yikatong.util.Utils;

import java.util.List;

public class SignServiceListChildAdapter extends BaseAdapter_T<SignServiceListChildTabBean> {

	public SignServiceListChildAdapter(Context context,
			List<SignServiceListChildTabBean> listDatas) {
		super(context, listDatas);
	}

	class ViewHolder{
		TextView typename;
	}

	@Override
	public View getView(int arg0, View view, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (view==null) {
			// Only the text view is looked up; it is found by the shared layout's text id.
			view = mInflater.inflate(R.layout.common_stringadapter_item, null);
			viewHolder = new ViewHolder();
			viewHolder.typename = (TextView) view.findViewById(R.id.stringadapter_listitem_text);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) view.getTag();
		}
		SignServiceListChildTabBean stringsBean = listDatas.get(arg0);
		// Utils.blankToEmpty is applied to the text before it is shown, as for the other text
		// fields.
		viewHolder.typename.setText(
				Utils.blankToEmpty(stringsBean.neirong));

		return view;
	}

}
