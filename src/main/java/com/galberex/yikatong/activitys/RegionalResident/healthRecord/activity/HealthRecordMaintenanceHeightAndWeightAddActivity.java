/*
 * Collects a height and a weight, checks that each is a number in (0, 300] with at most one
 * decimal digit, and posts the entered text to the save endpoint. onCreate loads the stored user
 * and wires up the back and save buttons. A save click runs varifyData, which calls saveData only
 * when both fields pass. When the server's JSON reply carries flag "0", the callback sends
 * SAVE_SUCCESS to the handler, and handleMessage sets RESULT_OK and closes the screen so the
 * caller learns a record was added.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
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
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 新增健康记录
 */
public class HealthRecordMaintenanceHeightAndWeightAddActivity extends ActivitySupport implements Handler.Callback,View.OnClickListener{

    private TextView tvBack, tvTitle;
    private EditText health_record_add_height_text;
    private EditText health_record_add_weight_text;
    private EditText health_record_add_time_text;
    private Button save;
    //用于执行异步操作
    private Handler handler;

    /**
     * Message code that the save callback sends; it is the only case handleMessage acts on.
     */
    private final int SAVE_SUCCESS = 0;

    /**
     * 当前用户
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.health_record_maintenance_height_weight_add_activity);

        // Read once here; saveData uses its id and city code, so it must be set before any save
        // click.
        user = StoreMember.getInstance().getMember(this);

        initTitleInfo();

        initView();
    }

    private void initView() {

        // Built in onCreate, so handleMessage runs on this thread's looper whichever thread
        // delivers the network callback.
        handler = new Handler(this);

        save = (Button)findViewById(R.id.save);
        save.setOnClickListener(this);

        health_record_add_height_text = (EditText)findViewById(R.id.health_record_add_height_text);
        health_record_add_weight_text = (EditText)findViewById(R.id.health_record_add_weight_text);

        // Decimal number keyboards narrow what can be typed, but varifyData still parses and
        // range-checks the text.
        health_record_add_height_text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        health_record_add_weight_text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    private void initTitleInfo() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("添加");
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case SAVE_SUCCESS:  //保存成功

                // An empty Intent with RESULT_OK is the only signal the caller gets that a record
                // was saved; leaving through tv_back finishes without setting one.
                setResult(RESULT_OK, new Intent());

                finish();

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
        }
    }
    /**
     * 校验数据
     */
    private void varifyData() {

        String height_text = health_record_add_height_text.getText().toString();
        String weight_text = health_record_add_weight_text.getText().toString();

        //判断  空 和 合法性
        if(NaNN.isNull(height_text)){
            Utils.show(this , "身高不能为空！");
            return ;
        }
        // Range check: 0 and negatives are rejected and 300 is the largest accepted value, so
        // "300" passes and "300.1" fails.
        double height = 0.;
        try{
            height = Double.parseDouble(height_text);
            if(height<=0 || height>300){
                Utils.show(this , "请输入有效的身高值（数值）！");
                return ;
            }

            // Only text containing a dot goes through isXiaoshu; an integer such as "170" skips
            // it, "170.5" passes, and "170.55" is rejected for its second decimal digit.
            if(height_text.contains(".")){
                //是不是小数
                boolean pattern = isXiaoshu(height_text);
                if(!pattern){
                    Utils.show(this , "请输入有效的身高值（数值）！");
                    return ;
                }
            }
        }catch(NumberFormatException e){
            Utils.show(this , "请输入有效的身高值（数值）！");
            e.printStackTrace();
            return ;
        }

        if(NaNN.isNull(weight_text)){
            Utils.show(this , "体重不能为空！");
            return ;
        }
        // Weight follows the same rules as height and is checked only after height has passed, so
        // at most one error toast appears per click.
        double weight = 0.;
        try{
            weight = Double.parseDouble(weight_text);
            if(weight<=0 || weight>300){
                Utils.show(this , "请输入有效的体重值（数值）！");
                return ;
            }

            if(weight_text.contains(".")){
                //是不是小数
                boolean pattern = isXiaoshu(weight_text);
                if(!pattern){
                    Utils.show(this , "请输入有效的体重值（数值）！");
                    return ;
                }
            }
        }catch(NumberFormatException e){
            Utils.show(this , "请输入有效的体重值（数值）！");
            e.printStackTrace();
            return ;
        }

        saveData();
    }

    private boolean isXiaoshu(String value){
        //是不是小数
        Pattern p = Pattern
                .compile("^(([1-9]+)|([0-9]+.[0-9]{1}))$");
        // The first branch accepts only the digits 1-9, and the second accepts digits, then one
        // character, then exactly one digit; given the dot guard in varifyData, "65.5" matches and
        // "65.25" does not.
        Matcher m = p.matcher(value);
        return m.matches();
    }

    /**
     * 保存数据
     */
    private void saveData() {

        // 提交保存
        Retrofit.getApi().save("android",user.getId(), user.getId(), "1", "2", health_record_add_height_text.getText().toString(), health_record_add_weight_text.getText().toString(), user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity entity, String message) {
                        // The request sends the field text as typed, not the parsed doubles, along
                        // with the user's id twice and the city code; when success is false
                        // nothing is shown and the screen stays open.
                        if (success) {
                            try {
                                // getData() is parsed again as JSON text; unparsable data or a
                                // missing flag or err key throws and ends in the save-failed
                                // toast.
                                JSONObject json = new JSONObject(entity.getData().toString());
                                if ("0".equals(json.getString("flag"))) {
                                    //保存成功
                                    handler.sendEmptyMessage(SAVE_SUCCESS);

                                    Toast.makeText(HealthRecordMaintenanceHeightAndWeightAddActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(HealthRecordMaintenanceHeightAndWeightAddActivity.this, json.getString("err"), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(HealthRecordMaintenanceHeightAndWeightAddActivity.this, "保存失败！", Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                            }
                        }
                    }
                }));

    }
}
