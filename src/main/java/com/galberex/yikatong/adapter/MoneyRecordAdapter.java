/*
 * Renders CustomerCapitalAccount transactions, one row each, with number, time, a type with
 * display names swapped in, and a signed amount. The sign is chosen in getView from keywords in
 * the renamed type text, which are tested in a fixed order. getCount and getItem treat a null list
 * as empty, so the list view never asks for a row.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.PABean.CustomerCapitalAccount;
import com.galberex.yikatong.R;

import java.util.ArrayList;
import java.util.List;

public class MoneyRecordAdapter extends BaseAdapter {
	/**
	 * The empty list set here is always replaced by the constructor argument, which may be null.
	 */
	private List<CustomerCapitalAccount> list = new ArrayList<CustomerCapitalAccount>();
	private Context context;
	
	public MoneyRecordAdapter(Context context,List<CustomerCapitalAccount> list){
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the row positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_money_record, null);
			
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// This runs only for positions below getCount, so a null list reports zero rows and never
		// gets here.
		CustomerCapitalAccount account = list.get(position);
		
		holder.tv_number.setText(account.getTRANSACTIONNUMBER());
		
		// Two internal type codes are swapped for display names before the text is shown and
		// tested. The sign checks below therefore see the renamed text. A null type throws a
		// NullPointerException here.
		String type = account.getTRANSACTIONTYPE().replace("LeHelper", "融行通").replace("chenge", "橙e收银台");
		holder.tv_name .setText(type);
		
		// The order of tests matters: recharge or unfreeze gives "+", payment or freeze gives "-",
		// receipt gives "+" and anything else gives "-". A type containing both 付款 and 收款 shows
		// "-", because the payment test runs first. The amount text is appended unchanged after
		// the sign.
		if (type.contains("充值") || type.contains("解冻")) {
			holder.tv_money.setText("+"+account.getTRANSACTIONAMOUNT());
		} else if (type.contains("付款") || type.contains("冻结")) {
			holder.tv_money.setText("-"+account.getTRANSACTIONAMOUNT());
		} else if (type.contains("收款")) {
			holder.tv_money.setText("+"+account.getTRANSACTIONAMOUNT());
		} else {
			holder.tv_money.setText("-"+account.getTRANSACTIONAMOUNT());
		}
		holder.tv_time.setText(account.getTRANSACTIONTIME());
		
		return convertView;
	}
	
	class ViewHolder {
		private TextView tv_name;
		private TextView tv_time;
		private TextView tv_number;
		private TextView tv_money;
	}

}
