/*
 * Shows one day's itemised charges for a single visit, fetched from the server for a yyyy-MM-dd
 * day and added up into a total. The first day comes from the "data" extra. The two day buttons
 * move Bdate one day back or forward and call initDatas again with the new text, while hspId, pid
 * and clinicId are read again from the launching intent on every request. Each reply clears and
 * refills datalist, the same list the adapter was built with, and then refreshes the total and the
 * rows. Tapping a row whose class code is 01, 02 or 03 and which has an itemCode opens the
 * matching instruction screen.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.adapter.HospitalizationDetailAdapter;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean.HospitalizationDetailBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HospitalizationDetail extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView title;
	private TextView close;
	private ImageView backimg;
	private ListView detail_listview;
	private TextView date, qian_date, hou_date, total_money;
	/**
	 * Handed to the adapter once and afterwards only cleared and refilled in place, so the adapter
	 * keeps working on this same list object.
	 */
	private List<HospitalizationDetailBean> datalist = new ArrayList<HospitalizationDetailBean>();
	private HospitalizationDetailAdapter adapter;
	/**
	 * Bdate is the day now shown; after initView sets it, only the two day buttons change it.
	 */
	private Date dates, Bdate;
	private float money;
	/**
	 * Shared by both day buttons; each use calls setTime first, so nothing carries over from one
	 * tap to the next.
	 */
	private Calendar calendar = new GregorianCalendar();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospitalizationdetail);
		// initView must run before initDatas, because the reply callback writes to total_money and
		// detail_listview.
		initView();
		initListener();
		String dates = getIntent().getStringExtra("data");
		initDatas(dates);
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText("住院费用一日清单");
		backimg = (ImageView) findViewById(R.id.backImg);
		close = (TextView) findViewById(R.id.function_textview);
		close.setText("关闭");
		detail_listview = (ListView) findViewById(R.id.detail_listview);
		date = (TextView) findViewById(R.id.date);
		hou_date = (TextView) findViewById(R.id.hou_date);
		qian_date = (TextView) findViewById(R.id.qian_date);
		total_money = (TextView) findViewById(R.id.total_money);

		String datetime = getIntent().getStringExtra("data");
		// The day buttons get their listeners only when a date was passed, so without one the day
		// cannot be moved and Bdate is never set.
		if (!datetime.equals("")) {
			hou_date.setOnClickListener(this);
			qian_date.setOnClickListener(this);
			date.setText(datetime);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Bdate = formatter.parse(datetime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

	}

	private void initListener() {
		backimg.setOnClickListener(this);
		close.setOnClickListener(this);
		detail_listview.setOnItemClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backImg:
			finish();
			break;
		case R.id.function_textview:
			systemApplcation.backToMain();

			break;
		case R.id.qian_date:
			calendar.setTime(Bdate);
			// Calendar.add carries across months and years, so stepping back from the first of a
			// month lands on the last day of the month before.
			calendar.add(calendar.DATE, -1);
			Bdate = calendar.getTime();
			SimpleDateFormat formatter_1 = new SimpleDateFormat(
					"yyyy-MM-dd");
			String b = formatter_1.format(Bdate);
			date.setText(b);
			// The label and Bdate change at once, before any reply arrives; the rows and total
			// change only when the request succeeds.
			initDatas(b);
			break;
		case R.id.hou_date:
			calendar.setTime(Bdate);
			calendar.add(calendar.DATE, 1);
			Bdate = calendar.getTime();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String s = formatter.format(Bdate);
			date.setText(s);
			initDatas(s);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the tapped position, used directly as the index into datalist.
		String classCode = datalist.get(arg2).classCode;
		if (!"01".equals(classCode) && !"03".equals(classCode)
				&& !"02".equals(classCode)) {
			Utils.show(this, "暂不支持查询此类型!");
		} else {
			if (datalist.get(arg2).itemCode == null
					|| datalist.get(arg2).itemCode.equals("")) {
				Utils.show(this, "暂不支持查询此项目!");
			} else {
				Intent i = null;
				if (classCode.equals("01")) {
					i = new Intent(this, DrugInstructionActivity.class);
				} else if (classCode.equals("02")) {
					i = new Intent(this, ZCYDrugInstructionActivity.class);
				} else if (classCode.equals("03")) {
					i = new Intent(this,
							ZCaoYDrugInstructionActivity.class);
				} else {
					i = new Intent(this, DrugInstructionActivity.class);
				}
				i.putExtra("classcode", classCode);
				i.putExtra("itemCode", datalist.get(arg2).itemCode);
				startActivity(i);
			}
		}
	}

	private void initDatas(String dates) {
		// The city code comes from the stored member; every other identifier except the day is
		// taken from the launching intent.
		Retrofit.getApi().GetHospitalizationDetail(getIntent().getStringExtra("hspId"), getIntent().getStringExtra("pid"),
				getIntent().getStringExtra("clinicId"), dates, "android", StoreMember.getInstance().getMember(this).getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity obj, String desc) {
				if (success) {
					try {
						// A JSONException here, or from reading flag or data, is swallowed; it is
						// thrown before datalist.clear, so the previous rows stay on screen.
						JSONObject jsonObject = new JSONObject(obj.getData().toString());
						// get returns the raw JSON value, so this matches only when flag is the
						// string "0", not the number 0.
						if ("0".equals(jsonObject.get("flag"))) {
							JSONArray jsonarray = jsonObject.getJSONArray("data");
							// 换一天时先清空前一天的清单和合计
							datalist.clear();
							money = 0;
							// Adding in BigDecimal avoids float rounding during the sum; for money
							// values "12.50" and " 3.25", trim gives 12.50 and 3.25, the sum is
							// 15.75 and the label reads 15.75元.
							BigDecimal sum = BigDecimal.ZERO;
							for (int j = 0; j < jsonarray.length(); j++) {
								HospitalizationDetailBean bean = JsonUtils.fromJson(jsonarray.get(j).toString(), HospitalizationDetailBean.class);
								datalist.add(bean);
								sum = sum.add(new BigDecimal(bean.money.trim()));
							}
							money = sum.floatValue();
							total_money.setText(money + "元");
							// The first successful reply creates the adapter; later days reuse it
							// and only notify it.
							if (adapter == null) {
								adapter = new HospitalizationDetailAdapter(HospitalizationDetail.this, datalist);
								detail_listview.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
						} else {
							showShortToast(jsonObject.getString("err"));
						}
					} catch (JSONException e) {
					}
				} else {
					// On a failed call only a toast appears and the list is left as it was.
					showShortToast(desc);
				}
			}
		}));
	}

}
