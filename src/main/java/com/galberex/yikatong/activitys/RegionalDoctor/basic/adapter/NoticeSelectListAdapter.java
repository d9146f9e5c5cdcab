/*
 * Shows residents as rows with a name, sex, id number and photo, grouped under letter headers, and
 * gives each row a checkbox image. The checkbox's selected state mirrors membership in dataSelect,
 * which the adapter's own methods only read. Checkbox clicks go to a listener supplied by the
 * caller, which gets the row position from the view's tag. A row shows its header when
 * getSectionForPosition finds that it is the first row with its sortLetters.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.residentmanage.GetManageResidentListResultDataBean;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;
import com.galberex.yikatong.util.Picasso.RoundedTransformationBuilder;
import com.galberex.yikatong.util.StringUtils;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.util.chartutil.BaseUtil;
import com.galberex.yikatong.view.chartview.InjectView;

import java.util.ArrayList;
import java.util.List;

/**
 * listview适配器
 *
 */
public class NoticeSelectListAdapter extends BaseAdapter_T<GetManageResidentListResultDataBean> {
	private final View.OnClickListener listOnClickListener;
	/**
	 * Holds the selected residents. getView tests membership with List.contains, so matching goes
	 * through the bean's equals.
	 */
	public ArrayList<GetManageResidentListResultDataBean> dataSelect=new ArrayList<GetManageResidentListResultDataBean>();
	public NoticeSelectListAdapter(Context mContext, List<GetManageResidentListResultDataBean> listDatas, View.OnClickListener onClickListener) {
		super(mContext, listDatas);
		this.listOnClickListener = onClickListener;
	}

	@Override
	public View getView(int position, View mView, ViewGroup parent) {
		ViewHolder vh = null;
		if (mView == null) {
			mView = LayoutInflater.from(mContext).inflate(
					R.layout.resident_creategroup_item_lay, null);
			vh = new ViewHolder();
			BaseUtil.initInjectedView(vh, ViewHolder.class, mView);
			mView.setTag(vh);
		} else {
			vh = (ViewHolder) mView.getTag();
		}

		final GetManageResidentListResultDataBean mContent = listDatas.get(position);
		// show the letter header only on the first item of its section
		if (position == getSectionForPosition(position)) {
			vh.tvLetter.setVisibility(View.VISIBLE);
			vh.tvLetter.setText(mContent.sortLetters);
		} else {
			vh.tvLetter.setVisibility(View.GONE);
		}

		vh.tvTitle.setText(mContent.name);
		vh.sex.setText(mContent.sexName);
		vh.tvText.setVisibility(View.VISIBLE);
		vh.tvText.setText(mContent.idNo);
		// A URL that passes the check is loaded at 160x160, cut to an oval, with a round
		// placeholder shown while it loads. Any other value shows a fixed default image.
		if (StringUtils.isAvailablePicassoUrl(mContent.photoUrl)) {
			Picasso.with(mContext).load(mContent.photoUrl).resize(160, 160).placeholder(R.mipmap.default_photo_round).transform(new RoundedTransformationBuilder().oval(true).build()).into(vh.ivheader);
		} else {
			Picasso.with(mContext).load(R.mipmap.ykt_man_small).into(vh.ivheader);
		}
		// The checkbox is made visible in both branches, and only its selected state changes. The
		// position tag lets the shared listener find the row.
		if (dataSelect.contains(mContent)) {
			vh.lv_imagecheckbox.setVisibility(View.VISIBLE);
			vh.lv_imagecheckbox.setSelected(true);
		} else if (!dataSelect.contains(mContent)) {
			vh.lv_imagecheckbox.setVisibility(View.VISIBLE);
			vh.lv_imagecheckbox.setSelected(false);
		}
		vh.lv_imagecheckbox.setTag(position);
		vh.lv_imagecheckbox.setOnClickListener(listOnClickListener);

		return mView;
	}

	/**
	 * According to the first letter of the Chinese character to get the position of the letters
	 */
	public int getPositionForSection(String str) {
		// Returns the index of the first row whose sortLetters equals str, or -1 when str is empty
		// or not found. This linear scan runs once for each bound row.
		if (TextUtils.isEmpty(str)) {
			return -1;
		}
		for (int i = 0; i < getCount(); i++) {
			if (str.equals(listDatas.get(i).sortLetters)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * For sortLetters A, A, B, position 1 maps to 0 and position 2 maps to 2, so only positions 0
	 * and 2 show a header. Equal letters must sit next to each other, or a later run of a letter
	 * gets no header.
	 */
	public int getSectionForPosition(int position) {
		String str = listDatas.get(position).sortLetters;
		return getPositionForSection(str);
	}
	public int getSelectNumbers() {
		return Utils.getSize(dataSelect);
	}
	/**
	 * Returns the residentId of the first selected resident only, or an empty string when nothing
	 * is selected.
	 */
	public String getSelectNameValueString(){
		if (dataSelect.size() > 0) {
				return dataSelect.get(0).residentId;
		}
		return "";
	}

	public int getDataSize() {
		return dataSelect.size();
	}

	private class ViewHolder {
		@InjectView(id = R.id.indexTV)
		public TextView tvLetter;

		@InjectView(id = R.id.tvTitle)
		public TextView tvTitle;

		@InjectView(id = R.id.sex)
		public TextView sex;


		@InjectView(id = R.id.tvText)
		public TextView tvText;

		@InjectView(id = R.id.isContract)
		public TextView isContract;

		@InjectView(id = R.id.ivHeader)
		public ImageView ivheader;

		@InjectView(id = R.id.lv_clickContainer)
		public LinearLayout lv_clickContainer;

		@InjectView(id = R.id.lv_imagecheckbox)
		public ImageView lv_imagecheckbox;
	}

	/**
	 * Replaces the rows and redraws. dataSelect is kept, so a selection stays shown for any equal
	 * bean still in the new list.
	 */
	public void updateListView(ArrayList<GetManageResidentListResultDataBean> list) {
		listDatas = list;
		notifyDataSetChanged();
	}

	/**
	 * The cast succeeds only when the held list is an ArrayList.
	 */
	public ArrayList<GetManageResidentListResultDataBean> getDatas() {
		return (ArrayList<GetManageResidentListResultDataBean>) listDatas;

	}
}
