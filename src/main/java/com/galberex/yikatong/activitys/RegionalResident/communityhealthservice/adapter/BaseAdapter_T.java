/*
 * A generic BaseAdapter base that holds a context, a LayoutInflater built from it and a list of
 * items; subclasses supply getView. getCount treats a null list as empty. getItem returns null for
 * a null list or for a position at or past the end.
 */
package com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseAdapter_T<T> extends BaseAdapter {
	
	protected Context mContext;
	
	protected LayoutInflater mInflater;
	
	protected List<T> listDatas;
	
	public List<T> getListDatas() {
		return listDatas;
	}

	public void setListDatas(List<T> listDatas) {
		this.listDatas = listDatas;
	}

	public BaseAdapter_T(Context mContext, List<T> listDatas)
	{
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.listDatas = listDatas;
	}
	@Override
	public int getCount() {
		return listDatas == null ? 0 : listDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return position >= (listDatas == null ? 0 : listDatas.size()) ? null : (listDatas == null ? null : listDatas.get(position));
	}

	/**
	 * Swaps in the new list before notifying, so observers re-read the count and items from it.
	 */
	public void notifyDataSetChanged(List<T> listDatas)
	{
		this.listDatas = listDatas;
		super.notifyDataSetChanged();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

}
