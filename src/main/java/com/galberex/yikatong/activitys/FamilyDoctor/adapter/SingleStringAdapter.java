/*
 * Shows area entries as single lines of text, and a flag chooses which field of each entry is
 * shown: the team name when set, the hospital config name otherwise. The flag defaults to false.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.AreaListBean;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;
import com.galberex.yikatong.util.Utils;

import java.util.List;

public class SingleStringAdapter extends BaseAdapter_T<AreaListBean> {
	public SingleStringAdapter(Context context, List<AreaListBean> listDatas) {
		super(context, listDatas);
	}
	//不获取面积，获取小组名称标记
	private boolean flag;
	/**
	 * The flag is read inside getView on each bind.
	 */
	public boolean isFlag() {
		return flag;
	}
	/**
	 * Setting the flag does not redraw rows already shown; they change only when getView runs for
	 * them again.
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	@Override
	public View getView(final int arg0, View view, ViewGroup parent) {
		// The bean is read before the holder, but it is only used after the holder is ready.
		AreaListBean stringsBean = listDatas.get(arg0);
		HolderView holderView = null;
		if (view == null) {
			view = mInflater.inflate(R.layout.common_stringadapter_item, null);
			holderView = new HolderView();

			holderView.dialog_listitem_text = (TextView) view.findViewById(R.id.stringadapter_listitem_text);
			view.setTag(holderView);
		} else {
			holderView = (HolderView) view.getTag();
		}
		if(isFlag()){
			holderView.dialog_listitem_text.setText(Utils.blankToEmpty(stringsBean.teamName));
		}else{
			// hspConfigName is set as is, without the blankToEmpty call used on teamName.
			holderView.dialog_listitem_text.setText(stringsBean.hspConfigName);
		}
		
		return view;
	}

	class HolderView {
		TextView dialog_listitem_text;
	}

}
