/*
 * Shows one drug's instruction sheet. The item code from the launching intent is sent with the
 * member's city code, and the reply fills seven heading-and-value pairs. onCreate binds the views,
 * then the two click listeners, then sends the request, so the views exist before the reply can
 * touch them. A reply with flag "0" and non-null data fills the pairs and hides each one whose
 * text is empty. Any other flag, or missing data, hides them all, and a failed call shows its
 * description as a toast. Back closes this screen, while close calls backToMain on
 * systemApplcation.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean.DrugInstructionBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;

import org.json.JSONException;
import org.json.JSONObject;

public class DrugInstructionActivity extends ActivitySupport implements View.OnClickListener {

	private TextView title;
	private ImageView backimg;
	private TextView close;
	private TextView commonName;
	private TextView mainIngredients;
	private TextView indications;
	private TextView dosage;
	private TextView sideEffects;
	private TextView contraindication;
	private TextView manufacturerName;
	/**
	 * Set from the reply just before setView reads it; it is null until then.
	 */
	private DrugInstructionBean bean;

	/**
	 * Heading views paired with the value views above; each pair is hidden together.
	 */
	private TextView commonName_txt;
	private TextView mainIngredients_txt;
	private TextView indications_txt;
	private TextView dosage_txt;
	private TextView sideEffects_txt;
	private TextView contraindication_txt;
	private TextView manufacturerName_txt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.druginstruction_activity);

		initView();
		initListener();
		initDatas();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText("西药说明书");
		backimg = (ImageView) findViewById(R.id.backImg);
		close = (TextView) findViewById(R.id.function_textview);
		close.setText("关闭");
		commonName = (TextView) findViewById(R.id.commonName);
		mainIngredients = (TextView) findViewById(R.id.mainIngredients);
		indications = (TextView) findViewById(R.id.indications);
		dosage = (TextView) findViewById(R.id.dosage);
		sideEffects = (TextView) findViewById(R.id.sideEffects);
		contraindication = (TextView) findViewById(R.id.contraindication);
		manufacturerName = (TextView) findViewById(R.id.manufacturerName);


		//各项标题
		commonName_txt = (TextView) findViewById(R.id.commonName_txt);
		mainIngredients_txt = (TextView) findViewById(R.id.mainIngredients_txt);
		indications_txt = (TextView) findViewById(R.id.indications_txt);
		dosage_txt = (TextView) findViewById(R.id.dosage_txt);
		sideEffects_txt = (TextView) findViewById(R.id.sideEffects_txt);
		contraindication_txt = (TextView) findViewById(R.id.contraindication_txt);
		manufacturerName_txt = (TextView) findViewById(R.id.manufacturerName_txt);

	}

	/**
	 * Hides every heading and value, so none of the seven pairs is shown.
	 */
	private void setGone(){
		commonName_txt.setVisibility(View.GONE);
		commonName.setVisibility(View.GONE);
		mainIngredients_txt.setVisibility(View.GONE);
		mainIngredients.setVisibility(View.GONE);
		indications_txt.setVisibility(View.GONE);
		indications.setVisibility(View.GONE);
		dosage_txt.setVisibility(View.GONE);
		dosage.setVisibility(View.GONE);
		sideEffects_txt.setVisibility(View.GONE);
		sideEffects.setVisibility(View.GONE);
		contraindication_txt.setVisibility(View.GONE);
		contraindication.setVisibility(View.GONE);
		manufacturerName_txt.setVisibility(View.GONE);
		manufacturerName.setVisibility(View.GONE);
	}

	private void setView(){
		// A null field sets empty text on the TextView, so the checks below hide missing fields
		// the same way as empty ones.
		commonName.setText(bean.commonName);
		mainIngredients.setText(bean.mainIngredients);
		indications.setText(bean.indications);
		dosage.setText(bean.dosage);
		sideEffects.setText(bean.sideEffects);
		contraindication.setText(bean.contraindication);
		manufacturerName.setText(bean.manufacturerName);


		//内容为空时，隐藏对应的标题和内容
		if(commonName.getText().toString().equals("")){
			// A pair is hidden only when its value is exactly empty; whitespace-only text counts
			// as content and stays shown.
			commonName_txt.setVisibility(View.GONE);
			commonName.setVisibility(View.GONE);
		}


		if(mainIngredients.getText().toString().equals("")){
			mainIngredients_txt.setVisibility(View.GONE);
			mainIngredients.setVisibility(View.GONE);
		}


		if(indications.getText().toString().equals("")){
			indications_txt.setVisibility(View.GONE);
			indications.setVisibility(View.GONE);
		}


		if(dosage.getText().toString().equals("")){
			dosage_txt.setVisibility(View.GONE);
			dosage.setVisibility(View.GONE);
		}


		if(sideEffects.getText().toString().equals("")){
			sideEffects_txt.setVisibility(View.GONE);
			sideEffects.setVisibility(View.GONE);
		}


		if(contraindication.getText().toString().equals("")){
			contraindication_txt.setVisibility(View.GONE);
			contraindication.setVisibility(View.GONE);
		}


		if(manufacturerName.getText().toString().equals("")){
			manufacturerName_txt.setVisibility(View.GONE);
			manufacturerName.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始化listener
	 */
	private void initListener(){
		backimg.setOnClickListener(this);
		close.setOnClickListener(this);
	}

	private void initDatas(){
		// itemCode comes from the launching intent; if the extra is absent, null is sent.
		Retrofit.getApi().QueryXCVD(getIntent().getStringExtra("itemCode"), "android", StoreMember.getInstance().getMember(this).getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity obj, String desc) {
				if (success) {
					try {
						// Reply text that is not valid JSON, or that lacks flag, lands in the
						// empty catch and leaves all views as laid out.
						JSONObject jsonObject = new JSONObject(obj.getData().toString());
						// flag must be the string "0"; a numeric 0 in the JSON does not equal it
						// and hides all pairs, as does a null or missing data field.
						if ("0".equals(jsonObject.get("flag")) && !jsonObject.isNull("data")) {
							bean = JsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), DrugInstructionBean.class);
							setView();
						} else {
							setGone();
						}
					} catch (JSONException e) {
					}
				} else {
					// Only the failure path shows a message; the flag check above hides the pairs
					// silently.
					showShortToast(desc);
				}
			}
		}));
	}
	/**
	 * 监听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backImg://返回

			// Back closes only this screen.
			finish();
					break;
			case R.id.function_textview://关闭

				// Close goes through the application object's backToMain instead of finishing
				// here.
				systemApplcation.backToMain();



				break;


		}
	}
}
