/*
 * Shows the instruction for one drug item identified by the itemCode extra. initDatas queries the
 * server with that code and the stored city code. On a "0" flag with non-null data, the same data
 * object is parsed into two beans: the first supplies the item name and the second the other five
 * fields. setView then fills each value view and hides any label and value pair whose text ended
 * up empty. A different flag or null data hides all twelve views through setGone, and a failed
 * call only shows a toast.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean.ZCYDrugInstructionBean;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean.ZCYDrugInstructionBeanTwo;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;

import org.json.JSONException;
import org.json.JSONObject;

public class ZCYDrugInstructionActivity extends ActivitySupport implements
		View.OnClickListener {
	private TextView title;
	private TextView close;
	private ImageView backimg;
	private TextView itemName_txt, itemName, prescroptionComposition_txt,
			prescroptionComposition, indications_txt, indications,
			preparation_txt, preparation, provenance_txt, provenance,
			effect_txt, effect;
	/**
	 * Supplies only itemName to setView; it is replaced by the parsed bean on each successful
	 * reply.
	 */
	private ZCYDrugInstructionBean bean = new ZCYDrugInstructionBean();
	/**
	 * Supplies the five remaining fields; it is replaced in the callback before setView reads it.
	 */
	private ZCYDrugInstructionBeanTwo data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zcy_druginstruction_activity);
		// Created here so data is never null, although setView runs only after the callback
		// replaces it.
		data = new ZCYDrugInstructionBeanTwo();
		data.effect="sdf";
		initView();
		initListener();
		initDatas();
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText("中成药说明书");

		backimg = (ImageView) findViewById(R.id.backImg);
		close = (TextView) findViewById(R.id.function_textview);
		close.setText("关闭");
		itemName = (TextView) findViewById(R.id.itemName);
		prescroptionComposition = (TextView) findViewById(R.id.prescroptionComposition);
		indications = (TextView) findViewById(R.id.indications);
		preparation = (TextView) findViewById(R.id.preparation);
		provenance = (TextView) findViewById(R.id.provenance);
		effect = (TextView) findViewById(R.id.effect);
		// label views next to each value
		itemName_txt = (TextView) findViewById(R.id.itemName_txt);
		prescroptionComposition_txt = (TextView) findViewById(R.id.prescroptionComposition_txt);
		indications_txt = (TextView) findViewById(R.id.indications_txt);
		preparation_txt = (TextView) findViewById(R.id.preparation_txt);
		provenance_txt = (TextView) findViewById(R.id.provenance_txt);
		effect_txt = (TextView) findViewById(R.id.effect_txt);
	}

	/**
	 * Hides all six label and value pairs; used when the reply has no usable data.
	 */
	private void setGone() {
		itemName_txt.setVisibility(View.GONE);
		itemName.setVisibility(View.GONE);
		prescroptionComposition_txt.setVisibility(View.GONE);
		prescroptionComposition.setVisibility(View.GONE);
		indications_txt.setVisibility(View.GONE);
		indications.setVisibility(View.GONE);
		preparation_txt.setVisibility(View.GONE);
		preparation.setVisibility(View.GONE);
		provenance_txt.setVisibility(View.GONE);
		provenance.setVisibility(View.GONE);
		effect_txt.setVisibility(View.GONE);
		effect.setVisibility(View.GONE);
	}

	/**
	 * Values are set first and then read back, so the emptiness test sees what each TextView
	 * holds. TextView shows null as empty text, so a missing field hides its pair just as an empty
	 * string does. Text made only of spaces is not empty and stays visible.
	 */
	private void setView() {
		itemName.setText(bean.itemName);
		prescroptionComposition.setText(data.prescroptionComposition);
		indications.setText(data.indications);
		preparation.setText(data.preparation);
		provenance.setText(data.provenance);
		effect.setText(data.effect);
		// Each label is hidden together with its value, so no caption is left without text beside
		// it.
		if (itemName.getText().toString().equals("")) {
			itemName_txt.setVisibility(View.GONE);
			itemName.setVisibility(View.GONE);
		}
		if (prescroptionComposition.getText().toString().equals("")) {
			prescroptionComposition_txt.setVisibility(View.GONE);
			prescroptionComposition.setVisibility(View.GONE);
		}

		if (indications.getText().toString().equals("")) {
			indications_txt.setVisibility(View.GONE);
			indications.setVisibility(View.GONE);
		}
		if (preparation.getText().toString().equals("")) {
			preparation_txt.setVisibility(View.GONE);
			preparation.setVisibility(View.GONE);
		}
		if (provenance.getText().toString().equals("")) {
			provenance_txt.setVisibility(View.GONE);
			provenance.setVisibility(View.GONE);
		}
		if (effect.getText().toString().equals("")) {
			effect_txt.setVisibility(View.GONE);
			effect.setVisibility(View.GONE);
		}
	}

	private void initListener() {
		backimg.setOnClickListener(this);
		close.setOnClickListener(this);
	}

	private void initDatas(){
		// The itemCode extra comes from the list screens' tap handlers, and the city code from the
		// stored member.
		Retrofit.getApi().QueryZCYDrug(getIntent().getStringExtra("itemCode"), "android", StoreMember.getInstance().getMember(this).getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity obj, String desc) {
				if (success) {
					try {
						JSONObject jsonObject = new JSONObject(obj.getData().toString());
						// isNull is true both for a missing key and for JSON null, so either case
						// takes the setGone branch; flag must also be the string "0".
						if ("0".equals(jsonObject.get("flag")) && !jsonObject.isNull("data")) {
							// Both beans are parsed from the same object, so any field in the
							// reply can reach either bean.
							bean = JsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), ZCYDrugInstructionBean.class);
							data = JsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), ZCYDrugInstructionBeanTwo.class);
							setView();
						} else {
							setGone();
						}
					} catch (JSONException e) {
					}
				} else {
					// On a failed call the views are neither filled nor hidden and keep their
					// layout content.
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
}
