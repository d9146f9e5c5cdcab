/*
 * Binds sign applications to rows with photo, name, sex, id number, a state label and a delete
 * button. The flags string chooses the tab mode: only "0" shows the state label, and setFlags
 * changes it for later binds without redrawing. Every delete button shares the listener passed in
 * and carries its row position as tag, which the listener uses to find the application in the
 * caller's list.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignApplyDataBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Sign applications: photo, name, sex and id number; flags "0" (the all tab) also shows each
 * application's state (status 0 未签约, 1 已签约, 2 已拒绝). The delete button carries its row
 * position as tag.
 */
public class SignApplyListAdapter extends BaseAdapter {

	/**
	 * Compared with "0" in getView, so null hides the state label like any other value.
	 */
	private String flags;
	private Context mContext;
	private List<SignApplyDataBean> list;
	private View.OnClickListener onClickListener;

	public SignApplyListAdapter(String flags, Context context, List<SignApplyDataBean> list,
			View.OnClickListener onClickListener) {
		this.flags = flags;
		this.mContext = context;
		this.list = list;
		this.onClickListener = onClickListener;
	}

	public void setFlags(String flags) {
		this.flags = flags;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.signapply_item, null);
			holder = new ViewHolder();
			holder.head_img = (ImageView) convertView.findViewById(R.id.head_img);
			holder.name_txt = (TextView) convertView.findViewById(R.id.name_txt);
			holder.sex_txt = (TextView) convertView.findViewById(R.id.sex_txt);
			holder.idno_txt = (TextView) convertView.findViewById(R.id.idno_txt);
			holder.status_txt = (TextView) convertView.findViewById(R.id.status_txt);
			holder.deleteBtn = (TextView) convertView.findViewById(R.id.deleteBtn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SignApplyDataBean bean = list.get(position);
		holder.name_txt.setText(bean.name);
		holder.sex_txt.setText(bean.sexName);
		holder.idno_txt.setText(bean.idNo);
		if (!TextUtils.isEmpty(bean.photoUrl)) {
			Picasso.with(mContext).load(bean.photoUrl).into(holder.head_img);
		} else {
			// Cancelling the pending load stops a recycled row from later receiving the previous
			// applicant's photo after it was cleared.
			Picasso.with(mContext).cancelRequest(holder.head_img);
			holder.head_img.setImageDrawable(null);
		}
		if ("0".equals(flags)) {
			holder.status_txt.setVisibility(View.VISIBLE);
			// Status "1" gives 已签约, "2" 已拒绝, and anything else, null included, 未签约.
			holder.status_txt.setText("1".equals(bean.status) ? "已签约" : "2".equals(bean.status) ? "已拒绝" : "未签约");
		} else {
			holder.status_txt.setVisibility(View.GONE);
		}
		// The tag is reset on each bind, so after recycling it points at the row now shown rather
		// than the one first inflated.
		holder.deleteBtn.setTag(position);
		holder.deleteBtn.setOnClickListener(onClickListener);
		return convertView;
	}

	class ViewHolder {
		ImageView head_img;
		TextView name_txt, sex_txt, idno_txt, status_txt, deleteBtn;
	}
}
