/*
 * Renders each exam category as a row holding its name, an icon and a nested ListView of the
 * category's items. On every bind it builds a new LookPhysicalPeItemAdapter over the bean's
 * pePackages, then calls Utils.setListViewHeightBasedOnChildren on the inner list.
 */
package com.galberex.yikatong.activitys.RegionalResident.lookphysical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.bean.LookphysicalPePackageBean;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class LookPhysicalPePackageAdapter extends BaseAdapter {
	private List<LookphysicalPePackageBean> list = new ArrayList<LookphysicalPePackageBean>();
	private Context context;
	private LayoutInflater inflater;

	public LookPhysicalPePackageAdapter(List<LookphysicalPePackageBean> list,
			Context context) {
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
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
        // Inflated rows cache the name view, the icon and the inner ListView in a ViewHolder tag,
        // for reuse when the row is recycled.
        if (convertView == null) {  
            convertView = inflater.inflate(R.layout.lookphysical_pe_class_list_item, null);
            holder = new ViewHolder();
            holder.peClassName = (TextView) convertView.findViewById(R.id.peClassName);
            holder.peClassImg = (ImageView) convertView.findViewById(R.id.peClassImg);
            holder.listView = (ListView) convertView.findViewById(R.id.listView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LookphysicalPePackageBean packageBean = list.get(position);

        holder.peClassName.setText(packageBean.getClassifyname());
        // Only the names "普通" and "检验" select an icon. Any other name leaves the ImageView
        // untouched, so a recycled row keeps the icon it last showed.
        if("普通".equals(packageBean.getClassifyname())){
        	holder.peClassImg.setImageResource(R.drawable.pe_class_nomal);
        }else if("检验".equals(packageBean.getClassifyname())){
        	holder.peClassImg.setImageResource(R.drawable.pe_class_labexam);
        }
        // A new item adapter is attached on each bind because the inner list's rows belong to this
        // position's bean. The height helper runs after setAdapter, so it works on the adapter
        // just attached.
        LookPhysicalPeItemAdapter peItemAdapter=new LookPhysicalPeItemAdapter(packageBean.getPePackages(), context);
        holder.listView.setAdapter(peItemAdapter);
        Utils.setListViewHeightBasedOnChildren(holder.listView);
        return convertView;

	}

	static class ViewHolder {
		TextView peClassName;
		ImageView peClassImg;
		ListView listView;
	}
}
