/*
 * Shows YlzdBean.rows entries as list_ylzd rows, with a text label prefixed to most fields.
 * ButterKnife fills a ViewHolder when a row is first inflated. The holder is kept in the view's
 * tag, so recycled rows skip the lookups. setDatas swaps the whole list and asks the attached view
 * to redraw.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.YlzdBean;

import java.util.ArrayList;
import java.util.List;

public class YlzderAdapter extends BaseAdapter {
	public Context context;
	/**
	 * The constructor replaces this empty list with its argument, which may be null. getCount then
	 * reports 0, so getView is not asked for rows, but a direct getItem call still throws.
	 */
	private List<YlzdBean.rows> list = new ArrayList<YlzdBean.rows>();

	public YlzderAdapter(Context context, List<YlzdBean.rows> list) {
		this.context = context;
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
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == view) {
			view = LayoutInflater.from(context).inflate(R.layout.list_ylzd, null);

			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		YlzdBean.rows bean = list.get(position);
		viewHolder.jch.setText("检查号："+bean.getStudyid());
		// Only the exact string "0" gives the unpaid text. Any other value, such as "1" or "",
		// shows paid, and null throws.
		if (bean.getIspay().equals("0")) {
			viewHolder.zfzt.setText("未支付");
		}else {
			viewHolder.zfzt.setText("已支付");
		}
		viewHolder.hzmc.setText("患者名称："+bean.getPatientname());
		viewHolder.hzxb.setText("性别："+bean.getPatientsex());
		viewHolder.jcms.setText("检查描述："+bean.getStudydescribe());
		viewHolder.hznl.setText("患者年龄："+bean.getPatientage());
		viewHolder.sqys.setText("申请医生："+bean.getApplydoctor());
		viewHolder.sqsj.setText("申请时间："+bean.getApplytime());
		
		return view;
	}
	
	public void setDatas(List<YlzdBean.rows> list) {
		// The list reference is replaced, not copied. notifyDataSetChanged makes the AdapterView
		// call getCount and getView again.
		this.list = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		@Bind(R.id.jch)
		TextView jch;
		@Bind(R.id.zfzt)
		TextView zfzt;
		@Bind(R.id.hzmc)
		TextView hzmc;
		@Bind(R.id.hzxb)
		TextView hzxb;
		@Bind(R.id.jcms)
		TextView jcms;
		@Bind(R.id.hznl)
		TextView hznl;
		@Bind(R.id.sqys)
		TextView sqys;
		@Bind(R.id.sqsj)
		TextView sqsj;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
