/*
 * Shows ZflbBean records as list_zflb rows, filling labelled text fields from each bean. Rows are
 * recycled: the first inflate builds a ViewHolder that ButterKnife fills, and it is stored in the
 * tag and read back on later reuses. The list is held by reference and can be swapped through
 * setDatas, which triggers a redraw.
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
import com.galberex.yikatong.bean.ZflbBean;

import java.util.ArrayList;
import java.util.List;

public class ZflbAdapter extends BaseAdapter {
	public Context context;
	private List<ZflbBean> list = new ArrayList<ZflbBean>();

	public ZflbAdapter(Context context, List<ZflbBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the AdapterView never calls getView. Calling getItem
		// directly on a null list still throws.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when setDatas supplies a differently ordered
		// list.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == view) {
			view = LayoutInflater.from(context).inflate(R.layout.list_zflb, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		ZflbBean bean = list.get(position);
		// Each label is a fixed prefix joined to the bean value. A null value prints as the text
		// null rather than throwing.
		viewHolder.jch.setText("检查号："+bean.getStudyid());
		// Paid text is written when the value is "1", otherwise the text is cleared. A null value throws here.
		if (bean.getIspay().equals("1")) {
			viewHolder.zfzt.setText("已支付");
		} else {
			viewHolder.zfzt.setText("");
		}
		viewHolder.hzmc.setText("患者名称："+bean.getPatientname());
		viewHolder.hzxb.setText("性别："+bean.getPatientsex());
		viewHolder.jcms.setText("检查描述："+bean.getStudydescribe());
		viewHolder.hznl.setText("患者年龄："+bean.getPatientage());
		viewHolder.sqys.setText("申请医生："+bean.getApplydoctor());
		viewHolder.jcfy.setText("申请时间："+bean.getApplytime());
		
		return view;
	}
	
	public void setDatas(List<ZflbBean> list) {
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
		@Bind(R.id.jcfy)
		TextView jcfy;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
