/*
 * Binds the drugs added to a delivery to rows showing each drug's name and its amount followed
 * directly by its unit. The list belongs to the caller, which adds or removes entries and
 * refreshes the adapter; a null list shows as empty.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SendDrugsRecordDruglistBean;

import java.util.List;

/**
 * Drugs added to the delivery being prepared: name and amount with unit.
 */
public class SendDrugsAdapter extends BaseAdapter {

	private Context mContext;
	private List<SendDrugsRecordDruglistBean> list;

	public SendDrugsAdapter(Context context, List<SendDrugsRecordDruglistBean> list) {
		this.mContext = context;
		this.list = list;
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
			// With the holder cached in the tag, findViewById runs only on first inflation and
			// later binds reuse the views.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.senddrugs_item, null);
			holder = new ViewHolder();
			holder.drugname_txt = (TextView) convertView.findViewById(R.id.drugname_txt);
			holder.amount_txt = (TextView) convertView.findViewById(R.id.amount_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SendDrugsRecordDruglistBean bean = list.get(position);
		holder.drugname_txt.setText(bean.getDrugName());
		// Amount and unit are joined with no separator, so an amount of 2 with unit 盒 shows 2盒.
		holder.amount_txt.setText(bean.getAmount() + bean.getUnit());
		return convertView;
	}

	class ViewHolder {
		TextView drugname_txt, amount_txt;
	}
}
