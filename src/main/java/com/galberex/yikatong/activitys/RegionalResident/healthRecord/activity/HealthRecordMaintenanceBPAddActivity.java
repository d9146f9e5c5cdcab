/*
 * Collects a systolic and a diastolic value, checks them, and sends them to the save API with the
 * stored user's id and city code. Tapping save calls varifyData, which stops at the first failed
 * check with a toast and otherwise calls saveData. When the response data has flag "0",
 * SAVE_SUCCESS is posted to the handler, which sets RESULT_OK and finishes so the calling list
 * reloads. Any other outcome leaves the screen open.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

/**
 * 功能描述：新增血压自我维护
 **/
public class HealthRecordMaintenanceBPAddActivity extends ActivitySupport implements Handler.Callback, View.OnClickListener {
    private Button save;
    private TextView tvBack;
    private TextView tvTitle;
    private EditText health_record_add_sbp_text;
    private EditText health_record_add_dbp_text;
    /**
     * Message code posted after a confirmed save; handleMessage turns it into RESULT_OK and closes
     * the screen.
     */
    private final int SAVE_SUCCESS = 0;
    private Handler handler;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_record_maintenance_bp_add_activity);
        // The member is read once here; saveData uses its id and city code.
        this.user = StoreMember.getInstance().getMember(this);
        initTitleInfo();
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        handler = new Handler(this);
        save = (Button) findViewById(R.id.save);
        save.setOnClickListener(this);
        health_record_add_sbp_text = (EditText) findViewById(R.id.health_record_add_sbp_text);
        health_record_add_dbp_text = (EditText) findViewById(R.id.health_record_add_dbp_text);
        health_record_add_sbp_text.setInputType(EditorInfo.TYPE_CLASS_NUMBER|
                    EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        health_record_add_dbp_text.setInputType(EditorInfo.TYPE_CLASS_NUMBER|
                    EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * 初始化标题控件
     */
    private void initTitleInfo() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("添加");
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case SAVE_SUCCESS:
                // The result intent is empty because the caller only checks the result code.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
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
     * 验证数据有效性
     */
    private void varifyData() {
        String sbp = health_record_add_sbp_text.getText().toString();
        String dbp = health_record_add_dbp_text.getText().toString();
        // These defaults never reach the final comparison, since every failed parse or check
        // returns first.
        Double sbpValue= 0.0d;
        Double dbpValue = 0.0d;
        if(NaNN.isNull(sbp)){
            Utils.show(HealthRecordMaintenanceBPAddActivity.this, "收缩压不能为空！");
            return;
        }else{
            try{
                sbpValue = Double.parseDouble(sbp);
            }catch (NumberFormatException e){
                Utils.show(HealthRecordMaintenanceBPAddActivity.this, "请输入有效的收缩压值（数值）！");
                e.printStackTrace();
                return;
            }

            // Values must lie in (0, 200]; for example, "0" and "250" are rejected. Spaces are
            // refused explicitly because parseDouble tolerates surrounding whitespace, so " 120"
            // parses as 120 but still fails here.
            if(sbpValue <= 0 || sbpValue > 200 || sbp.contains(" ")){
                Utils.show(HealthRecordMaintenanceBPAddActivity.this, "请输入有效的收缩压值（数值）！");
                return;
            }
            // Only text containing a dot goes through isXiaoshu; whole numbers such as "120" skip
            // it.
            if(sbp.contains(".") && !isXiaoshu(sbp)){
                Utils.show(HealthRecordMaintenanceBPAddActivity.this, "请输入有效的收缩压值（数值）！");
                return;
            }
        }

        if(NaNN.isNull(dbp)){
            Utils.show(HealthRecordMaintenanceBPAddActivity.this, "舒张压不能为空！");
            return;
        }else{
            try{
                dbpValue = Double.parseDouble(dbp);
            }catch (NumberFormatException e){
                Utils.show(HealthRecordMaintenanceBPAddActivity.this, "请输入有效的舒张压值（数值）！");
                e.printStackTrace();
                return;
            }

            if(dbpValue <= 0 || dbpValue > 200 || dbp.contains(" ")){
                Utils.show(HealthRecordMaintenanceBPAddActivity.this, "请输入有效的舒张压值（数值）！");
                return;
            }
            if(dbp.contains(".") && !isXiaoshu(dbp)){
                Utils.show(HealthRecordMaintenanceBPAddActivity.this, "请输入有效的舒张压值（数值）！");
                return;
            }
        }

        // Equal values pass, and so does 120/80, while 80/120 is rejected.
        if(dbpValue > sbpValue){
            Utils.show(HealthRecordMaintenanceBPAddActivity.this, "舒张压需小于收缩压!");
            return;
        }

        saveData();
    }

    /**
     * 正则表达式判断是否为小数
     */
    private boolean isXiaoshu(String text) {
        // For the dotted input it receives, the second branch decides: one or more digits, any
        // single character, then exactly one digit. So "98.6" and "120.5" match, while "98.65" and
        // ".5" fail.
        Pattern pt = Pattern.compile("^(([1-9]+)|([0-9]+.[0-9]{1}))$");
        Matcher mt = pt.matcher(text);
        return mt.matches();
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // The raw field text is sent, not the parsed doubles; user.getId() fills two parameters,
        // and "3" and "4" are passed as they stand.
        Retrofit.getApi().save("android", user.getId(), user.getId(),
                "3", "4", health_record_add_sbp_text.getText().toString(),
                health_record_add_dbp_text.getText().toString(), user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String message) {
                if (success) {
                    try {
                        // The response data is parsed as JSON. Flag "0" means saved; any other
                        // flag shows the server's "err" text, and bad JSON or missing keys fall
                        // into the catch and show a save-failed toast.
                        JSONObject json = new JSONObject(entity.getData().toString());
                        if ("0".equals(json.getString("flag"))) {
                            // The message is handled after this callback returns, so the success
                            // toast is already queued when the screen finishes.
                            handler.sendEmptyMessage(SAVE_SUCCESS);
                            Toast.makeText(HealthRecordMaintenanceBPAddActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(HealthRecordMaintenanceBPAddActivity.this, json.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(HealthRecordMaintenanceBPAddActivity.this, "保存失败！", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            }
        }));
    }
}
