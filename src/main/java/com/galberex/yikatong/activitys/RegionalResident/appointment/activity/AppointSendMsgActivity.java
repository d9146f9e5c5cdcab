package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointResult;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.Utils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("Registered") public class AppointSendMsgActivity extends ActivitySupport {
    private Timer timer;
    private TimerTask task;
    private int coutTime = 60;

    private Cursor cursor = null;
    private String smsBody = "";
    private ContentResolver contentResolver = null;
    private MyObserver myobserver;
    private String patternCoder = "(?<!\\d)\\d{6}(?!\\d)";
    private String mobileTel = "";
    private String showMobileTel = "";
    private TextView appoint_send_msg_text;// 向谁发送短信的提示信息
    private TextView appoint_send_message_count;// 计秒例时间
    private TextView appoint_send_message_repeat;// 重新发送
    private EditText appoint_send_message_edit;// 验证码输入框
    private Button appoint_send_message_btn;// 确认按钮
    private ImageButton appoint_send_msg_image_back;// 返回按钮

    private String visitDate = "";
    private String clinicLabel = "";
    private String deptCode = "";
    private String deptName = "";
    private String doctor = "";
    private String hspBasinfoId = "";
    private String hspBaseInfoName = "";
    private String clinicType = "";
    private String visitTimeDesc = "";
    private String clinicFee = "";
    private String tenantId = "";
    private String patientName = "";
    private String verficeCode = "";
    private String userId = "";
    private String idNo = "";
    private String basePath = "";
    private User user;

    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    coutTime--;
                    appoint_send_message_count.setVisibility(View.VISIBLE);
                    appoint_send_message_repeat.setVisibility(View.GONE);
                    appoint_send_message_count.setText(Html.fromHtml("<font color=#619900>"
                            + coutTime + "</font>秒后重新发送"));
                    break;
                case 2:
                    appoint_send_message_count.setVisibility(View.GONE);
                    appoint_send_message_repeat.setVisibility(View.VISIBLE);
                    timer.cancel();
                    timer.purge();
                    timer = null;
                    break;
                case 3:
                    appoint_send_message_edit.setText(smsBody);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_send_message_activity);
        user = StoreMember.getInstance().getMember(this);
        initData();
        initViews();

        timer = new Timer();
        if (task != null) {
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                if (coutTime > 0) {
                    message.what = 1;
                    handler.sendEmptyMessage(1);
                } else {
                    message.what = 2;
                    handler.sendEmptyMessage(2);
                }
            }
        };
        timer.schedule(task, 0, 1000);
        contentResolver = getContentResolver();
        Uri uri = Uri.parse("content://sms/");
        myobserver = new MyObserver(handler);
        this.contentResolver.registerContentObserver(uri, true, myobserver);
    }

    private void initViews() {
        appoint_send_msg_text = (TextView) findViewById(R.id.appoint_send_msg_text);
        appoint_send_msg_text.setText("已经向" + showMobileTel + "发送了短信验证码");
        appoint_send_message_count = (TextView) findViewById(R.id.appoint_send_message_count);
        appoint_send_message_repeat = (TextView) findViewById(R.id.appoint_send_message_repeat);
        appoint_send_message_edit = (EditText) findViewById(R.id.appoint_send_message_edit);
        appoint_send_message_btn = (Button) findViewById(R.id.appoint_send_message_btn);
        appoint_send_msg_image_back = (ImageButton) findViewById(R.id.appoint_send_msg_image_back);

        appoint_send_message_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coutTime = 60;
                timer = new Timer();
                if (task != null) {
                    task.cancel();
                }
                task = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        if (coutTime > 0) {
                            message.what = 1;
                            handler.sendEmptyMessage(1);
                        } else {
                            message.what = 2;
                            handler.sendEmptyMessage(2);
                        }
                    }
                };
                timer.schedule(task, 0, 1000);
                resetMsg();
            }
        });

        appoint_send_message_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String inputCoder = appoint_send_message_edit.getText()
                        .toString().trim();

                if (StringUtil.empty(inputCoder)) {
                    Utils.show(getApplicationContext(), "请先输入验证码");
                } else if (!inputCoder.equals(verficeCode.trim())) {
                    Utils.show(getApplicationContext(), "输入的验证码不正确");
                } else
                    saveAppoint();
            }
        });

        appoint_send_msg_image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        mobileTel = bundle.getString("mobileTel");
        visitDate = bundle.getString("visitDate");
        clinicLabel = bundle.getString("clinicLabel");
        deptCode = bundle.getString("deptCode");
        deptName = bundle.getString("deptName");
        doctor = bundle.getString("doctor");
        hspBasinfoId = bundle.getString("hspBasinfoId");
        hspBaseInfoName = bundle.getString("hspBaseInfoName");
        clinicType = bundle.getString("clinicType");
        visitTimeDesc = bundle.getString("visitTimeDesc");
        clinicFee = bundle.getString("clinicFee");
        patientName = bundle.getString("patientName");
        verficeCode = bundle.getString("verficeCode");
        userId = bundle.getString("userId");
        idNo = bundle.getString("idNo");
        basePath = bundle.getString("basePath");
        tenantId = bundle.getString("tenantId");
        if (StringUtil.notEmpty(mobileTel)) {
            if (mobileTel.trim().length() >= 11) {
                showMobileTel = mobileTel.substring(0, 3) + "****"
                        + mobileTel.substring(7, 11);
            } else {
                showMobileTel = mobileTel.substring(0, 1) + "****"
                        + mobileTel.substring(mobileTel.length() - 1, mobileTel.length());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消监听
        AppointSendMsgActivity.this.getContentResolver().unregisterContentObserver(myobserver);
    }

    /***
     * patternCoder 对收到的短信匹配6位数字
     *
     * @param patternContent 要匹配的字符
     * @return 匹配到的验证码，未匹配到时为 null
     */
    private String patternCode(String patternContent) {
        if (TextUtils.isEmpty(patternContent)) {
            return null;
        }
        Pattern p = Pattern.compile(patternCoder);
        Matcher matcher = p.matcher(patternContent);
        if (matcher.find()) {
            return matcher.group();

        }
        return null;
    }

    private void resetMsg() {
        Retrofit.getApi().GetAddCode("android", mobileTel, user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity data, String message) {
                        if (success) {
                            try {
                                JSONObject obj = new JSONObject(data.getData().toString());
                                if ("0".equals(obj.get("flag"))) {
                                    // 重新发送后以新的验证码为准
                                    verficeCode = obj.getJSONObject("data").getString("varificationCode");
                                    Utils.show(AppointSendMsgActivity.this, "发送短信成功！");
                                } else {
                                    Utils.show(AppointSendMsgActivity.this, obj.getString("err"));
                                }
                            } catch (JSONException e) {
                                Utils.show(AppointSendMsgActivity.this, "发送短信失败！");
                            }
                        }
                    }
                }));
    }

    private class MyObserver extends ContentObserver {
        public MyObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // 读取收件箱中的未读短信
            cursor = managedQuery(Uri.parse("content://sms/inbox"), new String[]{"_id", "address", "read", "body"},
                    " read=? ", new String[]{"0"}, "_id desc");
            if (cursor != null && cursor.getCount() > 0) {
                ContentValues values = new ContentValues();
                values.put("read", "1");
                cursor.moveToNext();
                int smsbodyColumn = cursor.getColumnIndex("body");
                smsBody = patternCode(cursor.getString(smsbodyColumn));
                handler.sendEmptyMessage(3);
            }
            if (Build.VERSION.SDK_INT < 14) {
                cursor.close();
            }
        }
    }

    // 保存预约
    private void saveAppoint() {
        Retrofit.getApi().saveAppoint("android", mobileTel, visitDate, clinicLabel, deptCode, deptName, doctor, hspBasinfoId,
                hspBaseInfoName, clinicType, visitTimeDesc, clinicFee, tenantId, patientName, userId, idNo, user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity json, String message) {
                        if (success) {
                            AppointResult appointResult = JsonUtils.fromJson(json.getData().toString(), AppointResult.class);
                            if ("0".equals(appointResult.getFlag())) {
                                Utils.show(AppointSendMsgActivity.this, "预约成功");
                                finish();
                            } else {
                                Utils.show(AppointSendMsgActivity.this, appointResult.getErr());
                            }
                        }
                    }
                }));
    }

}
