/*
 * Shows one saved patient record for editing, lets the user change its mobile number after SMS
 * verification, and can delete the record. The record arrives as a Serializable extra and
 * pre-fills the form. The get-code button asks the server to text a code to the new number, keeps
 * that code and number, and starts a 60-second countdown. Save checks the form and the typed code
 * locally, then sends the record id and new phone number to the server. Delete asks for
 * confirmation first. Every server reply is a JSON string in which flag "0" means success and
 * "err" holds the error text, and a success returns to the patient list.
 */
package com.galberex.yikatong.activitys.RegionalResident.commonpatient.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.commonpatient.bean.CommonPatientBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.UserInfo;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.util.VerifyIdCard;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener for the title bar buttons and the delete button, and Handler.Callback
 * so that `handler` messages arrive in handleMessage on the main thread.
 */
public class CommonPatientModifyActivity extends ActivitySupport implements OnClickListener, Handler.Callback {

	private TextView tvBack, tvTitle, tvRight;

	private EditText common_modify_patient_name_edit;

	private EditText common_modify_patient_idNo_edit;

	private EditText common_modify_patient_phone_edit,verification_code;

	private EditText common_modify_patient_relationship_edit;

	private Button   delete_comm_patient;

	private UserInfo userInfo;

	private Handler  handler;

	private ImageView common_modify_patient_phone_imageview;

	private PopupWindow popupWindow;
	private Button get_varify1,get_varify2;
	private TimerTask task;
	private Timer timer;
	/**
	 * SMS code returned by the server for the last successful send; save compares the typed code
	 * with it, and it stays null until a send succeeds.
	 */
	private String messageyanzheng;
	private RelativeLayout messageStringRelay;
	private View messageStringTv;
	private String phone;
	/**
	 * Replaced in onCreate by the bean from the intent, so this initial empty instance only covers
	 * the time before that.
	 */
	private CommonPatientBean bean = new CommonPatientBean();
	private String phone_user_id;
	User user;
	private TextView complete_common_patient;
	private String authorityId = "";
	private String pid = "";
	/**
	 * Number the last SMS code was sent to; save rejects a code if the phone field no longer
	 * matches it, so a code sent to one number cannot confirm another.
	 */
	private String phonestr;
	private String hspBaseinfoName = "";
	private ImageButton common_patient_modify_back_home;
	private TextView common_patient_modify_title_name;
	private final int HSP_SELECT = R.id.basicinfo_hsp_title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.common_patient_modify);
		// The logged-in member, whose id and city code are used in every server call below.
		user = StoreMember.getInstance().getMember(this);
		//接收intent的bundle传来的bean对象
		 bean = (CommonPatientBean) getIntent().getExtras().getSerializable("relationshipBean");
		initView();
		getApplicationContext().getSharedPreferences("userInfo",Context.MODE_PRIVATE);
		phone_user_id = user.getId();
		// When the record is the account holder's own entry, it cannot be deleted and its phone
		// cannot be changed, so the delete button, phone editing, phone icon and verification row
		// are hidden.
		if(phone_user_id.equals(bean.getId()))
		{
			delete_comm_patient.setVisibility(View.GONE);
			common_modify_patient_phone_edit.setEnabled(false);
			common_modify_patient_phone_imageview.setVisibility(View.GONE);
			messageStringRelay.setVisibility(View.GONE);
			messageStringTv.setVisibility(View.GONE);
		}
		// Built after initView, so the popup and network callbacks that post to `handler` must not
		// run before onCreate finishes.
		handler = new Handler(this);
	}

	private void initView() {
		messageStringTv = findViewById(R.id.messageStringTv);
		messageStringRelay = (RelativeLayout) findViewById(R.id.messageStringRelay);
		tvBack = (TextView)findViewById(R.id.tv_back);
		tvBack.setOnClickListener(this);
		tvTitle = (TextView)findViewById(R.id.tv_title);
		tvTitle.setText(bean.getName());
		tvRight = (TextView)findViewById(R.id.tv_right);
		tvRight.setOnClickListener(this);
		tvRight.setText("保存");
		common_modify_patient_name_edit = (EditText) findViewById(R.id.common_modify_patient_name_edit);
		common_modify_patient_name_edit.setText(bean.getName());
		
		common_modify_patient_idNo_edit = (EditText) findViewById(R.id.common_modify_patient_idNo_edit);
		common_modify_patient_idNo_edit.setText(bean.getIdNo());
		
		common_modify_patient_phone_edit = (EditText) findViewById(R.id.common_modify_patient_phone_edit);
		common_modify_patient_phone_edit.setText(bean.getMobelPhone());
		
		common_modify_patient_relationship_edit = (EditText) findViewById(R.id.common_modify_patient_relationship_edit);
		common_modify_patient_relationship_edit.setText(bean.getRelationshipName());
		
		common_modify_patient_relationship_edit.setOnClickListener(this);
		delete_comm_patient = (Button) findViewById(R.id.delete_comm_patient);
		delete_comm_patient.setOnClickListener(this);
		common_modify_patient_phone_imageview = (ImageView) findViewById(R.id.common_modify_patient_phone_imageview);
		get_varify1 = (Button) findViewById(R.id.get_identifying_code1);
		get_varify2 = (Button) findViewById(R.id.get_identifying_code2);
		verification_code = (EditText) findViewById(R.id.verification_code);
		get_varify1.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {

        // Reads the field when clicked rather than the bean, so the code goes to whatever number
        // is currently typed.
        phone = common_modify_patient_phone_edit.getText().toString();
				if (phone != null && !"".equals(phone))
				{
					if (!isMobileNO(phone)) {
						Utils.show(getApplicationContext(), "手机号码格式不正确");
					} else {
						// A code is only requested for a changed number: if the field still equals
						// the stored phone, the request is refused.
						if (bean.getMobelPhone() != null && !bean.getMobelPhone().equals("") && common_modify_patient_phone_edit.getText().toString().equals(bean.getMobelPhone())) {
							Utils.show(getApplicationContext(), "请修改手机号码，再获取验证码!");
						}else {
							// Passes the platform string, the target number and the user's city
							// code; the callback runs later, once the reply arrives.
							Retrofit.getApi().GetAddCode("android", phone, user.getCITYCODE())
									.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
										@Override
										public void onResult(boolean success, final BaseEntity entity, String errMsg)
										{
											{
												if (success) {
													if (entity.getData().toString() == null || "".equals(entity.getData().toString().trim())) {
														Toast.makeText(CommonPatientModifyActivity.this, "短信发送失败！", Toast.LENGTH_LONG).show();
														Log.i("TAG", "查询失败");
														return;
													}
													ReJson json = JsonUtils.fromJson(entity.getData().toString(), ReJson.class);
													if (json == null || json.getData() == null) {
														Log.i("TAG", "数据为空！");
													}
													try {
														JSONObject object = new JSONObject(entity.getData().toString());
														// A flag of "0" means the SMS was sent: the button
														// is swapped for the countdown button and a fresh
														// timer starts.
														if ("0".equals(object.get("flag"))) {
															get_varify1.setVisibility(View.GONE);
															get_varify2.setVisibility(View.VISIBLE);
															timer = new Timer();
															// Cancels any earlier task before replacing it, so
															// one task at a time drives the countdown from this
															// click.
															if (task != null)
															{
																task.cancel();
															}
															task = new TimerTask() {

																@Override
																public void run() {
																	Message msg = new Message();
																	if (countdownSeconds > 0) {
																		msg.what = 1;
																		timeHandler.sendMessage(msg);
																	} else {
																		countdownSeconds = 60;
																		msg.what = 2;
																		timeHandler.sendMessage(msg);
																	}
																}
															};
															// First tick at once, then one per second, so the
															// label starts at 60 and counts down by one each
															// second until countdownSeconds reaches 0.
															timer.schedule(task, 0, 1000);
															phonestr = phone;

															Toast.makeText(CommonPatientModifyActivity.this, "发送短信成功！", Toast.LENGTH_LONG).show();
															// The expected code is read from
															// data.varificationCode of the reply, together with
															// phonestr just above.
															messageyanzheng = object.getJSONObject("data").getString("varificationCode");
														} else {
													String err = object.getString("err");
														Toast.makeText(CommonPatientModifyActivity.this, err, Toast.LENGTH_LONG).show();
														}

													} catch (JSONException e) {
														Toast.makeText(CommonPatientModifyActivity.this, "发送短信失败！", Toast.LENGTH_LONG).show();
													}
													return;
												}
											}
										}
									}));
						}

					}
				}else
				{
					Utils.show(getApplicationContext(), "请输入手机号码！");
				}

			}
		});
		// Replaces the placeholder created with the field, so ticks update the button on the main
		// thread.
		timeHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// Post-decrement: the label shows the current value, then lowers it, e.g. 60
					// is shown and 59 is stored for the next tick.
					get_varify2.setText("再次获取" + countdownSeconds--);
					break;
				// End of countdown: the timer task has already reset countdownSeconds to 60, so
				// this case only swaps the buttons back and stops and drops the timer.
				case 2:
					get_varify2.setVisibility(View.GONE);
					get_varify1.setVisibility(View.VISIBLE);
					timer.cancel();
					timer.purge();
					timer = null;
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * Checks for 11 digits: one of the listed two- or three-digit prefixes followed by exactly
	 * eight digits. For example "13812345678" passes (13, then 8, then 8 digits), while
	 * "15412345678" fails because the class after 15 excludes 4.
	 */
	private boolean isMobileNO(String mobiles) {
		String telRegex = "^((13[0-9])|(17[0-9])|(15[^4,\\D])|(18[0-9])|(14[5,7])|(17[6-8]))\\d{8}$";
		return Pattern.compile(telRegex).matcher(mobiles).matches();
	}

	/**
	 * Case 1 shows a success toast and returns to the list; case 5 opens the delete confirmation.
	 * Other codes are ignored.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Utils.show(getApplicationContext(), "修改成功!");
			Intent intent = new Intent(this, CommonPatientListActivty.class);
			startActivity(intent);
			finish();
			break;
		case 5:
			doAlertDialog();
			break;

		}
		// Returning false lets the Handler's own handleMessage run too.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		// Checks in a fixed order and stops at the first failure: name, ID number (present and
		// valid per VerifyIdCard), phone (present and 11 digits), code (present, equal to
		// messageyanzheng, and the phone equal to phonestr), then relationship.
		case R.id.tv_right:
			if (StringUtil.empty(common_modify_patient_name_edit.getText().toString().trim())) {
				Utils.show(getApplicationContext(), "姓名不能为空");
				return;
			}
			if (StringUtil.empty(common_modify_patient_idNo_edit.getText().toString().trim())) {
				Utils.show(getApplicationContext(), "身份证号码不能为空");
				return;
			}
			if (!VerifyIdCard.verify(common_modify_patient_idNo_edit.getText().toString().trim())) {
				Utils.show(getApplicationContext(), "身份证号码不正确，请重新输入");
				return;
			}
			if (StringUtil.empty(common_modify_patient_phone_edit.getText().toString().trim())) {
				Utils.show(getApplicationContext(), "手机号不能为空");
				return;
			}
			if (!isPhone(common_modify_patient_phone_edit.getText().toString().trim())) {
				Utils.show(getApplicationContext(), "手机号码不正确，请重新输入");
				return;
			}
			if (verification_code.getText().toString().equals("")) {
				Utils.show(getApplicationContext(), "验证码不能为空！");
				return;
			}
				// Needs a code sent to the exact number now in the field; editing the number after
				// the send makes this check fail.
				if (!verification_code.getText().toString().equals(messageyanzheng)
						|| !common_modify_patient_phone_edit.getText().toString().trim().equals(phonestr)) {
					Utils.show(getApplicationContext(), "验证码不正确,请重新输入");
					return;
			}
			if (StringUtil.empty(common_modify_patient_relationship_edit.getText().toString().trim())) {
				Utils.show(getApplicationContext(), "请选择一种关系");
				return;
			}
			// Only the edited phone number is sent; the name, ID and relationship fields are
			// checked above but are not part of the request.
			this.modifyCommonPatient();
			break;
		case R.id.delete_comm_patient:
			this.doAlertDialog();
			break;
		default:
			break;
		}
	}

	private void modifyCommonPatient() {
		// Identifies the record by the bean id and sends the trimmed phone field with the platform
		// string and city code.
		Retrofit.getApi().ModifyCommonPatient(bean.getId(),"android",common_modify_patient_phone_edit.getText().toString().trim(),user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>()
        {
			@Override
			public void onResult(boolean success, final BaseEntity entity, String errMsg)
			{
				if (success) {
						// An empty data string counts as failure; otherwise the string is parsed
						// as JSON and its flag is checked.
						if(StringUtil.isEmpty(entity.getData().toString()))
						{
							Toast.makeText(CommonPatientModifyActivity.this,"修改常用就诊人失败！",Toast.LENGTH_LONG).show();
							return;
						}
						try {
							JSONObject object = new JSONObject(entity.getData().toString());
							String flag = object.getString("flag");
							if("0".equals(flag))
							{
								startActivity(new Intent(CommonPatientModifyActivity.this,CommonPatientListActivty.class));
								finish();
							}else{
								String err = object.getString("err");
								Utils.show(getApplicationContext(), err);
							}
						} catch (Exception e)
						{
							handler.sendEmptyMessage(3);
							e.printStackTrace();
						}
				}
			}

		}));

	}
	
	/**
	 * Builds a full-screen popup editor for one field. If flag is false, it shows a text box; if
	 * flag is true, it shows the relationship radio group when relationFlag is true, or the sex
	 * radio group otherwise. On confirm it writes the choice into textView.
	 */
	private void initPopupWindow(final boolean flag, String title, String modifiedString, final TextView textView, final Integer intType, String hint, final boolean relationFlag) {
        this.popupWindow = new PopupWindow();
        this.popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        this.popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this).inflate(R.layout.basic_modifypopup_layout, null);
        TextView tvTitle = (TextView)view.findViewById(R.id.title_discrib);
        tvTitle.setText(title);
        final EditText et = (EditText)view.findViewById(R.id.modifiedText);
        final RadioGroup rg = (RadioGroup) view.findViewById(R.id.sex_radiogroup);
        final RadioGroup relationship = (RadioGroup) view.findViewById(R.id.relationship_radiogroup);
        
        if(flag) {
			if (relationFlag) {
				rg.setVisibility(View.GONE);
				et.setVisibility(View.GONE);
				relationship.setVisibility(View.VISIBLE);
			} else {
				rg.setVisibility(View.VISIBLE);
				et.setVisibility(View.GONE);
				relationship.setVisibility(View.GONE);
			}
        } else {
        	et.setVisibility(View.VISIBLE);
        	rg.setVisibility(View.GONE);
			relationship.setVisibility(View.GONE);
        }

        // Null keeps the layout's input type; otherwise it is set before the text, so the
        // prefilled value follows the requested type.
        if(intType != null) {
        	et.setInputType(intType);
        }
        et.setText(StringUtil.isEmpty(modifiedString)? "": modifiedString);
        
        if(hint != null && hint.trim().length() > 0) {
        	et.setHint(hint);
        	et.setHintTextColor(Color.GRAY);
        }

        Button btnCancle = (Button)view.findViewById(R.id.cancle);
        btnCancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				
			}
		});
        
        Button btnSure = (Button)view.findViewById(R.id.sure);
        btnSure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no radio button checked (id -1), message 3 is posted and the popup stays
				// open. Otherwise the checked id is mapped to the label text, with anything
				// unmatched becoming the last choice.
				if(flag) {
					if (relationFlag) {
						int relationId = relationship.getCheckedRadioButtonId();
						if (relationId == -1) {
							handler.sendEmptyMessage(3);
							return;
						}
						textView.setText(relationId == R.id.relationship_relatives ? "亲属"
								:relationId == R.id.relationship_friend ? "朋友": "其他");
					} else {
						int id = rg.getCheckedRadioButtonId();
						if(id == -1) {
							handler.sendEmptyMessage(3);
							return;
						}
						textView.setText(id == R.id.sex_fimal? "女": "男");
					}
				} else {
					textView.setText(et.getText().toString());
				}
				
				if(popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
        
        
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom1);
        // Semi-transparent black backdrop behind the popup content.
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mystyle);
        // Anchored to the activity's root view, so it can only be shown after setContentView.
        popupWindow.showAtLocation((View) this.findViewById(R.id.common_patient_modify), Gravity.CENTER_HORIZONTAL, 0, 0);
    }
	
	private void deleteCommonPatient() {

		// The record is identified only by the bean id, with the platform string and city code.
		Retrofit.getApi().DeleteCommonPatient("android",bean.getId(),user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>()
		{
			@Override
			public void onResult(boolean success, final BaseEntity entity, String errMsg) {
				if (success)
				{
					if(StringUtil.isEmpty(entity.getData().toString()))
					{
						Toast.makeText(CommonPatientModifyActivity.this,"删除常用就诊人失败！",Toast.LENGTH_LONG).show();
						return;
					}else
					try {

						JSONObject object = new JSONObject(entity.getData().toString());
						String flag = object.getString("flag");
						// Only flag "0" counts as deleted and returns to the list; any other flag
						// or a parse failure shows a toast and stays on this screen.
						if ("0".equals(flag)) {
							Utils.show(getApplicationContext(), "删除常用就诊人成功！");
							Intent intent = new Intent(CommonPatientModifyActivity.this, CommonPatientListActivty.class);
							startActivity(intent);
							finish();
						} else {
							Utils.show(getApplicationContext(), "删除常用就诊人失败！");
						}
					} catch (Exception e)
					{
						Utils.show(getApplicationContext(), "程序出现异常");
						return;
					}

				}
			}

		}));
	}

	/**
	 * Only checks for exactly 11 digits, a looser check than isMobileNO, which the get-code button
	 * uses.
	 */
	private boolean isPhone(String s) { //11数字
		return Pattern.matches("^[\\d]{11}$", s);
	}
	/**
	 * Shared between the timer thread, which reads it and resets it to 60, and timeHandler, which
	 * lowers it once per tick.
	 */
	private int countdownSeconds = 60;
	/**
	 * Created when the object is built and replaced in initView by a handler that handles the
	 * countdown messages.
	 */
	private Handler timeHandler = new Handler();
	
	/**
	 * Deletion happens only after the positive button; the negative button just closes the dialog.
	 */
	private void doAlertDialog() {
		AlertDialog.Builder builder = new Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确认删除就诊人?");
		
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				deleteCommonPatient();
				
			}
		});
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.dismiss();
				
			}
		});
		
		builder.create().show();
		
	}
}
