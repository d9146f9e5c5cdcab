/*
 * Shows disease names as search results. A row is visible only when its name contains the current
 * search text, held in the static EpidemicDiseaseActivity.Inputtxt. Every row starts hidden and is
 * shown only on a non-empty match, so changing that text and refreshing the adapter refilters the
 * display without touching the list. addItemLast appends more names to the same list.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity.EpidemicDiseaseActivity;

import java.util.LinkedList;
import java.util.List;

public class EpidemicTxtAdapter extends BaseAdapter {

	private Context mContext = null;

	private List<String> list;


	public EpidemicTxtAdapter(Context mContext, List<String> list) {
		this.mContext = mContext;
		this.list = list;
		
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.epidemic_searchitem, null);
			viewHolder = new ViewHolder();
			viewHolder.search_name = (TextView) convertView
					.findViewById(R.id.search_name);
			viewHolder.appoint_search_rl = (RelativeLayout) convertView
					.findViewById(R.id.appoint_search_rl);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}


		// Hidden first because rows are recycled; without this, a row that matched earlier would
		// stay visible for a name that does not match.
		viewHolder.search_name.setVisibility(View.GONE);
		viewHolder.appoint_search_rl.setVisibility(View.GONE);

		//搜索
		String name = list.get(position);
		Log.i("TAG","namenamenamename===="+name+"======"+list.get(position));
		// An empty input would match every name through contains, so it is excluded. With input
		// "flu", "influenza" shows and "measles" stays hidden.
		if (name != null && name.contains(EpidemicDiseaseActivity.Inputtxt) && !EpidemicDiseaseActivity.Inputtxt.equals("")) {
			viewHolder.search_name.setVisibility(View.VISIBLE);
			viewHolder.appoint_search_rl.setVisibility(View.VISIBLE);
		}

		viewHolder.search_name.setText(list.get(position));

		return convertView;
	}

	class ViewHolder {
        TextView search_name;
        RelativeLayout appoint_search_rl;
	}

	/**
	 * Appends to the same list instance the constructor received, so getCount reports the new
	 * names once the adapter is refreshed.
	 */
	public void addItemLast(LinkedList<String> datas) {
		list.addAll(datas);
	}
}
