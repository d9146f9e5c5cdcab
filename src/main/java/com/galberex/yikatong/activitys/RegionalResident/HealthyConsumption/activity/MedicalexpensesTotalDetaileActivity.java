/*
 * Shows a titled list of one class's items and opens a drug instruction screen for a tapped item.
 * The class code comes from the intent and applies to every row, while each row supplies its own
 * itemCode. Codes 01, 02 and 03 map to three different instruction screens; any other code, or a
 * row without an itemCode, only shows a message. The two extras it sends, classcode and itemCode,
 * are the ones those screens read.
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
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.adapter.MedicalexpensesTotalDetailAdapter;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean.MedicalexpensesTotalDetaileBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MedicalexpensesTotalDetaileActivity extends ActivitySupport implements View.OnClickListener,AdapterView.OnItemClickListener{
	private TextView title ;
	private TextView close ;
	private ImageView backimg;
	private ListView detail_listview;
	/**
	 * Indexed by tap position; it starts empty, and rows are taken from it when tapped.
	 */
	private List<MedicalexpensesTotalDetaileBean> list=new ArrayList<MedicalexpensesTotalDetaileBean>();
	private MedicalexpensesTotalDetailAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medicalexpenses_totaldetail);
		initView();
		initListener();
		initDatas();
	}
	private void initView() {
		title= (TextView) findViewById(R.id.title);
		// The title is a fixed prefix plus the classname extra.
		title.setText("门诊费用-"+getIntent().getStringExtra("classname"));
		backimg = (ImageView) findViewById(R.id.backImg);
		close = (TextView) findViewById(R.id.function_textview);
		close.setText("关闭");
		detail_listview= (ListView) findViewById(R.id.detail_listview);
	}
	private void initListener() {
		backimg.setOnClickListener(this);
		close.setOnClickListener(this);
		detail_listview.setOnItemClickListener(this);
	}
	
	private void initDatas(){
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
		// The class code belongs to the whole screen, so every row is checked against the same
		// value.
		String classCode = getIntent().getStringExtra("classCode");
		if (!"01".equals(classCode) && !"03".equals(classCode)
				&& !"02".equals(classCode)) {
			Utils.show(this, "暂不支持查询此类型!");
		} else {
			// A null or empty itemCode cannot be looked up, so only a message is shown.
			if (list.get(arg2).itemCode == null
					|| list.get(arg2).itemCode
							.equals("")) {
				Utils.show(this, "暂不支持查询此项目!");
			} else {
				Intent i = null;
				// 01 opens DrugInstructionActivity, 02 ZCYDrugInstructionActivity and 03
				// ZCaoYDrugInstructionActivity; the final else repeats the first target.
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
				i.putExtra("itemCode", list
						.get(arg2).itemCode);
				startActivity(i);
			}
		}
	}

}
