/*
 * Shows the totals of one invoice that the list screen passed as a serialized bean: the grand
 * total, four amount fields and a per-class cost list. A row that opens the daily charge list is
 * visible only for one type value. Tapping that row forwards hspId, pid, type and data from this
 * screen's intent, plus the bean's clinicId. If the bean is missing, a message appears and the
 * fields keep their layout text.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.adapter.MedicalexpensesTotalAdapter;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean.InvoiceBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.util.Utils;

public class MedicalexpensesTotalActivity extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView title;
	private TextView close;
	private ImageView backimg;
	private ListView total_listview;
	private TextView totalAmount_txt, ybtczf_txt, grzhzf_txt, qtybzf_txt, grzf_txt;
	private RelativeLayout zhuyuan_detaile_rl;
	private MedicalexpensesTotalAdapter adapter;
	private InvoiceBean data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medicalexpenses_total);
		// Read before initView, which fills the views from it.
		data = (InvoiceBean) this.getIntent().getSerializableExtra("bean");
		initView();
		initListener();
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText(getIntent().getStringExtra("type") + "费用查询");
		backimg = (ImageView) findViewById(R.id.backImg);
		close = (TextView) findViewById(R.id.function_textview);
		close.setText("关闭");
		total_listview = (ListView) findViewById(R.id.total_listview);
		totalAmount_txt = (TextView) findViewById(R.id.totalAmount_txt);
		ybtczf_txt = (TextView) findViewById(R.id.ybtczf_txt);
		grzhzf_txt = (TextView) findViewById(R.id.grzhzf_txt);
		qtybzf_txt = (TextView) findViewById(R.id.qtybzf_txt);
		grzf_txt = (TextView) findViewById(R.id.grzf_txt);
		zhuyuan_detaile_rl = (RelativeLayout) findViewById(R.id.zhuyuan_detaile_rl);
		// Only the exact type text checked here makes the daily-list row visible; any other type
		// hides it with GONE, so its click listener cannot fire.
		if (this.getIntent().getStringExtra("type").equals("住院")) {
			zhuyuan_detaile_rl.setVisibility(View.VISIBLE);
		} else {
			zhuyuan_detaile_rl.setVisibility(View.GONE);
		}
		if (data != null) {
			// classCost feeds the list directly; each amount below gets a 元 suffix, and string
			// concatenation renders a null field as null元.
			adapter = new MedicalexpensesTotalAdapter(this, data.classCost);
			total_listview.setAdapter(adapter);
			totalAmount_txt.setText(data.totalAmount + "元");
			ybtczf_txt.setText(data.ybtczf + "元");
			grzhzf_txt.setText(data.grzhzf + "元");
			qtybzf_txt.setText(data.qtybzf + "元");
			grzf_txt.setText(data.grzf + "元");
		} else {
			Utils.show(this, "明细数据为空!");
		}
	}

	private void initListener() {
		backimg.setOnClickListener(this);
		close.setOnClickListener(this);
		zhuyuan_detaile_rl.setOnClickListener(this);
		total_listview.setOnItemClickListener(this);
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
		case R.id.zhuyuan_detaile_rl:
			Intent i = new Intent(MedicalexpensesTotalActivity.this, HospitalizationDetail.class);
			i.putExtra("hspId", getIntent().getStringExtra("hspId"));
			i.putExtra("pid", getIntent().getStringExtra("pid"));
			i.putExtra("type", getIntent().getStringExtra("type"));
			// clinicId is taken from the bean, not the intent, because the list screen does not
			// forward it as an extra.
			i.putExtra("clinicId", data.clinicId);
			// data holds the invoice date set by the list screen, which HospitalizationDetail uses
			// as its first day.
			i.putExtra("data", getIntent().getStringExtra("data"));
			startActivity(i);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

}
