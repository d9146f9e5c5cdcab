/*
 * Adds one blood-glucose record: the user types a post-meal and a fasting value, and tapping save
 * runs varifyData, which checks both fields and only then calls saveData. saveData sends both
 * field strings with the signed-in user's id and city code through the Retrofit api, and reads the
 * reply in an ApiCall callback. When the reply's flag is "0", the callback posts SAVE_SUCCESS to
 * this activity's Handler. handleMessage then sets RESULT_OK and closes the screen. The user
 * loaded in onCreate must be set before save is tapped, because saveData reads it directly.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * 血糖维护新增
 */
public class HealthRecordMaintenanceBGAddActivity extends ActivitySupport
		implements Callback, OnClickListener {
	/**
	 * Created in initView with this activity as its Callback, so the SAVE_SUCCESS message from the
	 * save reply is delivered to handleMessage.
	 */
	private Handler handler; 
	private final int SAVE_SUCCESS = 0;
	
	private TextView tvBack,tvTitle;
	private EditText health_record_add_pbg_text,
							 health_record_add_fbgt_text,
							 health_record_add_time_text;
	
	private Button save;
	private User user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_record_maintenance_bg_add_activity);
		//用户信息
		user = StoreMember.getInstance().getMember(this);
		initTitleInfo();
		initView();
	}
	
	
	private void initView(){
		handler = new Handler(this);
		save = (Button) findViewById(R.id.save);
		save.setOnClickListener(this);
		health_record_add_pbg_text = (EditText) findViewById(R.id.health_record_add_pbg_text);
		health_record_add_fbgt_text = (EditText) findViewById(R.id.health_record_add_fbgt_text);	
		// The keyboard is limited to digits and a decimal point, but varifyData still parses and
		// range-checks the text before anything is sent.
		health_record_add_pbg_text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		health_record_add_fbgt_text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		
	}

	
	private void initTitleInfo() {
		tvBack = (TextView) findViewById(R.id.tv_back);
		tvBack.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("添加");
	}


	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case SAVE_SUCCESS:
			setResult(Activity.RESULT_OK, new Intent());
			finish();
			break;

		default:
			break;
		}
		// Returning false means the Handler's own handleMessage also runs after this callback.
		return false;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.save:
			varifyData();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks the post-meal field first, then the fasting field, with the same steps for each: it
	 * must be non-empty, parse as a double, lie above 0 and at most 20, and, if it contains a dot,
	 * pass isXiaoshu. The first failure shows a message and returns, so saveData runs only when
	 * both fields pass. For example, "20" passes, "0" and "20.5" fail the range check, and "7.125"
	 * fails the decimal check.
	 */
	private void varifyData() {
		String health_record_add_pbg=health_record_add_pbg_text.getText().toString();
		String health_record_add_fbgt=health_record_add_fbgt_text.getText().toString();
		double tempt = 0;
		boolean j;
		if(NaNN.isNull(health_record_add_pbg)){
			Utils.show(HealthRecordMaintenanceBGAddActivity.this, "餐后血糖不能为空！");
			return;
		}
		try {
			tempt = Double.parseDouble(health_record_add_pbg);
		} catch (NumberFormatException e) {
			Utils.show(HealthRecordMaintenanceBGAddActivity.this, "请输入有效的餐后血糖值（数值）！");
			e.printStackTrace();
			return;
		}
		if((tempt<=0||tempt>20)){
			Utils.show(HealthRecordMaintenanceBGAddActivity.this, "请输入有效的餐后血糖值（数值）！");
			return;
		}
		if(health_record_add_pbg.contains(".")){
			j=isXiaoshu(health_record_add_pbg);
			if(j){
				
			}else{
				Utils.show(HealthRecordMaintenanceBGAddActivity.this, "请输入有效的餐后血糖值（数值）！");
				return;
			}
		}
		if(NaNN.isNull(health_record_add_fbgt)){
			Utils.show(HealthRecordMaintenanceBGAddActivity.this, "空腹血糖不能为空！");
			return;
		}
		
		try {
			tempt = Double.parseDouble(health_record_add_fbgt);
		} catch (NumberFormatException e) {
			Utils.show(HealthRecordMaintenanceBGAddActivity.this, "请输入有效的空腹血糖值（数值）！");
			e.printStackTrace();
			return;
		}
		if((tempt<=0||tempt>20)){
			Utils.show(HealthRecordMaintenanceBGAddActivity.this, "请输入有效的空腹血糖值（数值）！");
			return;
		}
		if(health_record_add_fbgt.contains(".")){
			j=isXiaoshu(health_record_add_fbgt);
			if(j){
				
			}else{
				Utils.show(HealthRecordMaintenanceBGAddActivity.this, "请输入有效的空腹血糖值（数值）！");
				return;
			}
		}
		saveData();
	}
	
	/**
	 * The second alternative requires one or two digits after the point: "7.25" matches, but
	 * "7.125" does not, because three digits follow.
	 */
	private boolean isXiaoshu(String a){
		boolean isnum=true;//小数是否有效
		Pattern p=Pattern.compile("^(([1-9]+)|([0-9]+.[0-9]{1,2}))$");
		Matcher m = p.matcher(a);
		isnum = m.matches();
		return isnum;
	}
	
	//保存
	private void saveData(){
		 ApiCall<BaseEntity> apiCall = new ApiCall<BaseEntity>() {

			@Override
			public void onResult(boolean isSuccess,
					BaseEntity entity, String msg) {
				// Only a successful call is handled here. If the "flag" key or the data is
				// missing, JSONObject throws, and the catch shows the save-failed toast.
				if(isSuccess){
					try {
						JSONObject jsonObj = new JSONObject(entity.getData().toString());
						if("0".equals(jsonObj.getString("flag"))){
							handler.sendEmptyMessage(SAVE_SUCCESS);
							Toast.makeText(HealthRecordMaintenanceBGAddActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
						}else{
							Toast.makeText(HealthRecordMaintenanceBGAddActivity.this, jsonObj.getString("err"), Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						Toast.makeText(HealthRecordMaintenanceBGAddActivity.this, "保存失败！", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				}
				
			}
		};
		// Sends the text as typed, not the parsed doubles, and passes the user id in two argument
		// positions.
		Call<BaseEntity> call = Retrofit.getApi().save("android",
				user.getId(), user.getId(), "5", "6",
				health_record_add_pbg_text.getText().toString(),
				health_record_add_fbgt_text.getText().toString(),
				user.getCITYCODE());
		  call.enqueue(new ApiCallBack<BaseEntity>(apiCall));
	}
}
