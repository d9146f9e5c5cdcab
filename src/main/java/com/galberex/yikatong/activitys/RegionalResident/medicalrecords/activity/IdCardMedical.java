/*
 * Collects a name and an ID number, checks them locally, and submits them with the stored user's
 * phone number, token and city code for real-name authentication. On success it writes the name,
 * the ID number and the certified status into the same User object, saves it through StoreMember,
 * and closes. Any failure leaves the stored user unchanged and keeps the screen open so the input
 * can be corrected.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.galberex.yikatong.util.StoreMember;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线医疗实名认证：填写姓名和身份证号提交认证，服务端认证通过后把认证状态记为已认证(2)
 */
public class IdCardMedical extends ActivitySupport implements View.OnClickListener {
    private User user;
    private EditText nameEdit, idNoEdit;
    private Button submitBtn;
    private TextView tvBack, tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcard_medical_activity);
        user = StoreMember.getInstance().getMember(this);
        nameEdit = (EditText) findViewById(R.id.idcard_medical_name);
        idNoEdit = (EditText) findViewById(R.id.idcard_medical_idno);
        submitBtn = (Button) findViewById(R.id.idcard_medical_submit);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("实名认证");
        submitBtn.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.idcard_medical_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Both inputs are trimmed, so spaces around them neither fail the checks nor reach the
        // server.
        final String name = nameEdit.getText().toString().trim();
        final String idNo = idNoEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked: 15 or 18 characters pass whatever they contain, while 17
        // characters are rejected before any request.
        if (idNo.length() != 15 && idNo.length() != 18) {
            Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        showLodingDialog();
        Retrofit.getApi().RealNameAuthentication(user.getCELLPHONENUMBER(), user.getTOKEN(), name, idNo, user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity entity, String message) {
                        // Closed first in the callback, so the dialog shown before the request
                        // goes away on both the success and the failure paths.
                        closeLodingDialog();
                        if (!success) {
                            Toast.makeText(IdCardMedical.this, message, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // With these defaults, a data body that is missing or does not parse
                        // counts as success, since the transport result has already passed.
                        String flag = "0";
                        String err = "";
                        if (entity.getData() != null) {
                            try {
                                JSONObject json = new JSONObject(entity.getData().toString());
                                // The "0" fallback treats a response without a flag as success; a
                                // flag that is present and not "0" fails.
                                flag = json.optString("flag", "0");
                                err = json.optString("err");
                            } catch (JSONException e) {
                                // 非 {flag,err,data} 形式时以 ResponseStatus 为准
                            }
                        }
                        if (!"0".equals(flag)) {
                            // Shows the server's err text when there is one, or else a generic
                            // failure message.
                            Toast.makeText(IdCardMedical.this, TextUtils.isEmpty(err) ? "认证失败" : err, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The entered values go into the user only after the server accepts them,
                        // so a rejected attempt never changes the local user.
                        user.setPORTRAITNAME(name);
                        user.setIDCARDNUMBER(idNo);
                        user.setCERTIFICATIONSTATUS(2);
                        // Saved before finish so the updated name, ID number and status are
                        // persisted and not kept only in this activity's User object.
                        StoreMember.getInstance().saveMember(IdCardMedical.this, user);
                        Toast.makeText(IdCardMedical.this, "认证成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }));
    }
}
