/*
 * Fetches the invoice list for the stored user and for the hospital, patient, type and date passed
 * in the intent, shows it, and passes a tapped invoice on to the totals screen. The list is filled
 * once, from onCreate. Tapping a row sends that row's bean as a serialized extra together with the
 * forwarded hspId, pid and type. It also sets the row's invoiceDate as the next screen's "data"
 * extra, which later becomes the starting day of the daily charge list.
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
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.adapter.MedicalexpensesInvoiceAdapter;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean.InvoiceBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.bean.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicalexpensesInvoiceListActivity extends ActivitySupport implements View.OnClickListener,AdapterView.OnItemClickListener{
	private TextView title;
	private TextView close;
	private ImageView backimg;
	private ListView invoce_listview;
	/**
	 * Rows are only appended, never cleared; this holds up because initDatas runs once per
	 * activity instance.
	 */
	private List<InvoiceBean> datalist=new ArrayList<InvoiceBean>();
	private MedicalexpensesInvoiceAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medicalexpensesinvoce_list);
		initView();
		initListener();
		initDatas();
	}
	private void initView(){
		title= (TextView) findViewById(R.id.title);
		// The title is the type extra followed by a fixed suffix; a missing extra shows as the
		// text null.
		title.setText(getIntent().getStringExtra("type")+"费用明细");
		backimg = (ImageView) findViewById(R.id.backImg);
		close = (TextView) findViewById(R.id.function_textview);
		close.setText("关闭");
		invoce_listview= (ListView) findViewById(R.id.invoce_listview);
	}
	private void initListener(){
		backimg.setOnClickListener(this);
		close.setOnClickListener(this);
		invoce_listview.setOnItemClickListener(this);
	}
	
	private void initDatas(){
		// The stored member supplies both the user id and the city code for the request.
		User user = StoreMember.getInstance().getMember(this);
		Retrofit.getApi().GetInvoiceList(user.getId(), getIntent().getStringExtra("hspId"), getIntent().getStringExtra("pid"),
				getIntent().getStringExtra("type"), getIntent().getStringExtra("data"), "android", user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity obj, String desc) {
				if (success) {
					try {
						JSONObject jsonObject = new JSONObject(obj.getData().toString());
						// Matches only when flag is the JSON string "0"; any other flag shows the
						// server's err text.
						if ("0".equals(jsonObject.get("flag"))) {
							JSONArray jsonarray = jsonObject.getJSONArray("data");
							for (int j = 0; j < jsonarray.length(); j++) {
								datalist.add(JsonUtils.fromJson(jsonarray.get(j).toString(), InvoiceBean.class));
							}
							// The adapter is built after every row is parsed, so the whole list
							// appears in one step.
							adapter = new MedicalexpensesInvoiceAdapter(MedicalexpensesInvoiceListActivity.this, datalist);
							invoce_listview.setAdapter(adapter);
						} else {
							showShortToast(jsonObject.getString("err"));
						}
					} catch (JSONException e) {
					}
				} else {
					// On a failed call only a toast appears and the list stays empty.
					showShortToast(desc);
				}
			}
		}));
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
		default:
			break;
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent i=new Intent(MedicalexpensesInvoiceListActivity.this,MedicalexpensesTotalActivity.class);
		Bundle bundle=new  Bundle();
		// putSerializable accepts only Serializable values, so InvoiceBean must implement it; the
		// totals screen reads it back under the key bean.
		bundle.putSerializable("bean", datalist.get(arg2));
		i.putExtras(bundle);
		i.putExtra("hspId", getIntent().getStringExtra("hspId"));
		i.putExtra("pid", getIntent().getStringExtra("pid"));
		i.putExtra("type", getIntent().getStringExtra("type"));
		// The invoice date replaces this screen's own data extra, so the screens further on work
		// on the tapped invoice's day.
		i.putExtra("data", datalist.get(arg2).invoiceDate);
		startActivity(i);
	}

}
