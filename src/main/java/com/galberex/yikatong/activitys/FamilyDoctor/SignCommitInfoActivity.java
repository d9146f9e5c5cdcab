/*
 * Shows the details of one executed signed-service item and lets the user confirm it. All data
 * arrives in the ';'-separated "tag_text" extra, which initData splits into the fields used for
 * display, the PDF link and the confirm request. onCreate also posts an UnReadMessageEvent
 * carrying the message id and starts getIsExistHealthCard. That reply stores the health card in
 * the IsExistHealthCardFlag singleton, and doCommuSignAction reads hspConfigCode from there, so no
 * confirm request goes out while that value is empty. initView must run before initListener and
 * initData, because both use the views it finds.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.CommonResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GetPhsPdfResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.IsExistHealthCardFlag;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.IsExistHealthCardResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.KeyValueResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.UnReadMessageEvent;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.SeePDFActivity;
import com.galberex.yikatong.activitys.updatephoto.util.BaseDialogClickListener;
import com.galberex.yikatong.activitys.updatephoto.util.Common_Dialog_Submit;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.TimeUtils;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SignCommitInfoActivity extends BaseActivity {
	/**
	 * Read from the "userInfo" preferences in onCreate. userId defaults to "" when no id was
	 * stored.
	 */
	private SharedPreferences share;
	private User user;
	private LinearLayout back_lay;
	private TextView commit_title;
	private String userId;
	private SignCommitInfoActivity mActivity;
	private Button commit_bt;
	private String messageContent;
	private String messageResult;
	private String createDate;
	private TextView service_name_tv;
	private TextView service_time_tv;
	private TextView service_content_tv;
	private TextView pdf_info_tv;
	/**
	 * table, column, keyValue and the name and id fields below are copied verbatim from
	 * messageContent and sent back unchanged in the confirm request.
	 */
	private String table;
	private String column;
	private String keyValue;
	private String userName;
	private String doctorId;
	private String doctorName;
	private String itemName;
	private String SIGN_DATE;
	private String id;
	private String pdftype;
	private GetPhsPdfResult getPhsPdfResult;
	private TextView service_reminder_info_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_commit_info_activity_lay);
		mActivity = this;
		user = StoreMember.getInstance().getMember(mActivity);
		share = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		userId = share.getString("userId", "");
		// 通知该消息已读
		UnReadMessageEvent unReadMessageEvent = new UnReadMessageEvent();
		unReadMessageEvent.messageId = getIntent().getStringExtra("TAG_TEXT_THREE");
		EventBus.getDefault().post(unReadMessageEvent);

		// tag_text holds the ';'-separated service record, TAG_TEXT_ONE the result text shown as
		// content, and TAG_TEXT_TWO the creation time as a number string.
		messageContent = getIntent().getStringExtra("tag_text");
		messageResult = getIntent().getStringExtra("TAG_TEXT_ONE");
		createDate = getIntent().getStringExtra("TAG_TEXT_TWO");

		initView();
		initListener();
		initData();
		getIsExistHealthCard();
	}

	private void initView() {
		back_lay = findViewById(R.id.back_lay);
		commit_title = findViewById(R.id.commit_title);
		commit_title.setText("服务执行详情");
		commit_bt = findViewById(R.id.commit_bt);
		service_name_tv = findViewById(R.id.service_name_tv);
		service_time_tv = findViewById(R.id.service_time_tv);
		service_content_tv = findViewById(R.id.service_content_tv);
		pdf_info_tv = findViewById(R.id.pdf_info_tv);
		service_reminder_info_tv = findViewById(R.id.service_reminder_info_tv);

	}

	private void initData() {
		commit_bt.setVisibility(View.VISIBLE);
		// At least 11 fields are needed because index 10 (pdftype) is read below. String.split
		// drops trailing empty strings, so a record whose last field is empty counts one short:
		// "f0;f1;...;f9;" splits into only 10 parts and is rejected.
		if(messageContent.split(";").length>10){
			String jtzsml = Utils.blankToEmpty(messageContent.split(";")[5]);
			service_name_tv.setText(jtzsml);
		}else{
			ToastUtil.makeShortToast(mActivity,"服务类型数据异常");
			// finish() does not end this method. The return keeps the code below from indexing a
			// short array.
			finish();
			return;
		}

		// createDate must be a decimal number string; otherwise Long.valueOf throws
		// NumberFormatException.
		String format12ClockTimeSe = Utils.blankToEmpty(TimeUtils.format12ClockTimeMmDd(Long.valueOf(createDate)));
		service_time_tv.setText(format12ClockTimeSe);
		service_content_tv.setText(Utils.blankToEmpty(messageResult));
		// Field layout: 2 userName, 3 doctorId, 4 doctorName, 5 itemName (also shown as the
		// service name), 6 table, 7 column, 8 keyValue, 9 id, 10 pdftype.
		table = messageContent.split(";")[6];
		column = messageContent.split(";")[7];
		keyValue = messageContent.split(";")[8];
		userName = messageContent.split(";")[2];
		doctorId = messageContent.split(";")[3];
		doctorName = messageContent.split(";")[4];
		itemName = messageContent.split(";")[5];

		// keyValue is a JSON object and only its SIGN_DATE is read here. The whole string is sent
		// to the server on confirm.
		KeyValueResult keyValueResult = JsonUtils.fromJson(keyValue, KeyValueResult.class);
		SIGN_DATE = keyValueResult.SIGN_DATE;

		id = messageContent.split(";")[9];

		pdftype = messageContent.split(";")[10];

		// 签名信息齐全时显示pdf入口，否则显示提醒
		if (TextUtils.isEmpty(SIGN_DATE)||TextUtils.isEmpty(id)||TextUtils.isEmpty(pdftype)) {
			service_reminder_info_tv.setVisibility(View.VISIBLE);
			pdf_info_tv.setVisibility(View.GONE);
		} else {
			service_reminder_info_tv.setVisibility(View.GONE);
			pdf_info_tv.setVisibility(View.VISIBLE);
		}

	}

	private void initListener() {
		back_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		commit_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the dialog's submit button sends the confirmation. Any other button does
				// nothing here.
				Common_Dialog_Submit c_d = new Common_Dialog_Submit(mActivity, "是否确认？", new BaseDialogClickListener() {
					@Override
					public void onDialogItemClick(View v, Object item) {
						switch (v.getId()) {
							case R.id.dialog_submit:
								doCommuSignAction();
								break;
							default:
								break;
						}
					}
				});
				c_d.show();
			}
		});
		pdf_info_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.setClass(mActivity, SeePDFActivity.class);
				// This URL is built from pdftype, id and SIGN_DATE. All three are non-empty here,
				// because the link is GONE otherwise and cannot be clicked.
				String pdfUrl = Utils.getPdfUrl(pdftype, id, SIGN_DATE);

				Log.e("pdf url", pdfUrl);
				mIntent.putExtra("path", pdfUrl);
				mIntent.putExtra("title", "pdf");
				startActivity(mIntent);
			}
		});
	}

	private void doCommuSignAction() {

		// getIsExistHealthCard fills this after a reply with flag "0". While it is empty, the
		// toast is shown and nothing is sent.
		String hspConfigCode = IsExistHealthCardFlag.getInstance().getIsExistFlag().hspConfigCode;
		if (TextUtils.isEmpty(hspConfigCode)) {
			ToastUtil.makeShortToast(mActivity, "数据异常，请稍后再试");
			return;
		}

		Map params = new HashMap();
		params.put("table", table);
		params.put("column", column);
		params.put("keyValue", keyValue);
		params.put("submitType", "1");
		params.put("userId", userId);
		params.put("userName", userName);
		params.put("doctorId", doctorId);
		params.put("doctorName", doctorName);
		params.put("itemName", itemName);
		params.put("hspId", hspConfigCode);

		params.put("verbId", "signCompleteConfirm");

		// Arguments are positional and carry the same values as params above, with "1" as
		// submitType and the city code and userId appended.
		Retrofit.getApi().SignCompleteConfirm(
				table,
				column,
				keyValue,
				"1",
				userName,
				doctorId,
				doctorName,
				itemName,
				hspConfigCode,
				user.getCITYCODE(),
				userId
		).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean ok, BaseEntity response, String value) throws JSONException {
				// An empty data payload gets an error toast; otherwise the flag picks the message.
				if (StringUtil.isEmpty(response.getData().toString())) {
					ToastUtil.makeShortToast(mActivity, "服务器返回数据有误，请稍后再试");
				} else {
					try {
						JSONObject jsonObject = new JSONObject(response.getData().toString());
						String flag = jsonObject.getString("flag");
						CommonResult commonResult = JsonUtils.fromJson(response.getData().toString(), CommonResult.class);
						// Flags "1" and "2" show the server's err text, and any other flag,
						// including "0", is reported as completed. For example,
						// {"flag":"2","err":"busy"} shows "busy".
						if ("1".equals(flag)) {
							ToastUtil.makeShortToast(mActivity, commonResult.err);
						} else if ("2".equals(flag)) {
							ToastUtil.makeShortToast(mActivity, commonResult.err);
						} else {
							ToastUtil.makeShortToast(mActivity, "确认完成");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}));
	}

	/**
	 * 获取是否存在健康卡
	 */
	private void getIsExistHealthCard() {
		Map params = new HashMap();
		params.put("verbId", "isExistHealthCard");
		SharedPreferences share = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String idNo = share.getString("idNo", "");
		params.put("idNo", idNo);

		// Queries by the stored member's id number and city code. An empty reply, or a flag other
		// than "0", leaves the singleton as it was.
		Retrofit.getApi().IsExistHealthCard(
				user.getIdNo(), user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean ok, BaseEntity response, String value) throws JSONException {
				if (StringUtil.isEmpty(response.getData().toString())) {
				} else {
					try {
						JSONObject jsonObject = new JSONObject(response.getData().toString());
						String flag = jsonObject.getString("flag");
						if ("0".equals(flag)) {
							IsExistHealthCardResult isExistHealthCardResult = JsonUtils.fromJson(response.getData().toString(), IsExistHealthCardResult.class);
							// doCommuSignAction later reads its hspConfigCode from this stored
							// value.
							IsExistHealthCardFlag.getInstance().setIsExistFlag(isExistHealthCardResult.data.healthCard);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}));
	}
}
