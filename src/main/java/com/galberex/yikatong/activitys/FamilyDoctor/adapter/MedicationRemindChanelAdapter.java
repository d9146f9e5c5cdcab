/*
 * Adapts a list of route names for an Android list: the count comes from the list, the item id is
 * the row position, and each row shows one name. Row views are recycled through a tagged holder,
 * so each view is inflated once.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;

import java.util.List;

/**
 * One row per route of administration on the medication reminder form.
 */
public class MedicationRemindChanelAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> list;

	public MedicationRemindChanelAdapter(Context context, List<String> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing on size().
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
			// A new row is inflated and its text view is looked up once only when no recycled view
			// is passed in. The holder stored as the tag lets later calls skip findViewById.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.medicationremind_chanel_item, null);
			holder = new ViewHolder();
			holder.chanel_txt = (TextView) convertView.findViewById(R.id.chanel_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Always set the text, even on a recycled row, because the view may still show the name of
		// an earlier position.
		holder.chanel_txt.setText(list.get(position));
		return convertView;
	}

	class ViewHolder {
		TextView chanel_txt;
	}
}
