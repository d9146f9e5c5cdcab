/*
 * Runs the phone-verification step of an appointment: the code the user types is checked against
 * the one passed in the launching Intent (extra "varificationCode"). onCreate reads userId from
 * preferences, then initViews shows a masked phone number, initParam copies the appointment
 * details from Intent extras into fields, and setListner wires the buttons. A 60-second TimeCount
 * drives the countdown text and, when it ends, swaps the countdown row for the resend link. The
 * Intent must carry "pnone" with at least 11 characters, or the masking in initViews throws.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;

import java.util.HashMap;
import java.util.Map;

public class AppointVerifyPhoneActivity extends ActivitySupport implements AdapterView.OnItemClickListener, View.OnClickListener, Handler.Callback {
    private ImageView backimg;
    private Button appoint_verifyphone_btn;/*完成按钮*/
    private EditText apontment_verifyphone_edit;/*验证码*/
    private TextView timetxt,phoneremind;/*倒计时时间*/
    private TextView title,txt,againtxt;/*标题，再次发送验证码，获取验证码*/
    private LinearLayout ll1,againll;/*ll1 倒计时显示，againll：获取验证码*/
    /**
     * Created and started in onCreate and never restarted here, so the countdown runs once per
     * activity instance.
     */
    private TimeCount time;/*定时器*/
    private String phone_num,userId;/*用户输入的手机号*/
    private String visitDate; //预约时间
    private String clinicLabel;	//标签
    private String deptName; //	科室名称
    private String doctor; //    医生
    private String clinicType;	//出诊类型
    private String visitTimeDesc;	//预约时间段描述
    private String clinicFee;	//挂号金额
    private String patientName;	//病人姓名
    private String idNo;	//身份证号
    private String mobileTel;	//手机号
    private String authorityId;	//卡识别号
    private String deptCode;	//科室代码
    private String hspBasinfoId;	//医院唯一标识码
    private String tenantId;	//租户id
    private String hspname;//医院名称
    private String appointId;//预约id
    /**
     * Expected code, read from the Intent; when that extra is absent it stays null and no typed
     * input can match it in onClick.
     */
    private String messageyanzheng;//验证码
    private String docId;//医生id
    private Handler handler;

    private Map<Object,Object> map = new HashMap<>();

    public void setMap(Object key,Object value){
        this.map.put(key,value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_verifyphone);

        // Reads the "userInfo" private preferences; userId is null when no "userId" entry was
        // saved.
        SharedPreferences toshare = getSharedPreferences("userInfo", MODE_PRIVATE);
        userId = toshare.getString("userId", null);
        // The activity itself is the Handler callback, so messages posted to handler reach
        // handleMessage on the main thread.
        handler=new Handler(this);


        /**获取验证码*/
        messageyanzheng=getIntent().getStringExtra("varificationCode");

        // Views must be found before setListner attaches click listeners to them, and before the
        // timer starts, because onTick writes to timetxt.
        initViews();
        initParam();
        setListner();

        // 60000 ms total with a tick every 1000 ms, so the label counts down from about 59 seconds
        // to 0 before onFinish runs.
        time=new TimeCount(60000, 1000);
        time.start();


    }

    private void initParam() {
        // Phone number comes from the "pnone" extra; initViews reads the same extra separately for
        // the masked display.
        mobileTel = getIntent().getStringExtra("pnone");
        visitDate=getIntent().getStringExtra("visitDate");
        clinicLabel=getIntent().getStringExtra("clinicLabel");
        deptName=getIntent().getStringExtra("doctor_deparment");
        doctor =getIntent().getStringExtra("doctorname");
        clinicType =getIntent().getStringExtra("clinicType");
        visitTimeDesc=getIntent().getStringExtra("visitTimeDesc");
        clinicFee=getIntent().getStringExtra("appointmoney");
        patientName=getIntent().getStringExtra("patientName");
        idNo=getIntent().getStringExtra("idNo");
        authorityId=getIntent().getStringExtra("authorityId");
        deptCode=getIntent().getStringExtra("deparmentId");
        hspBasinfoId=getIntent().getStringExtra("itemCode");
        tenantId=getIntent().getStringExtra("tenantId");
        hspname=getIntent().getStringExtra("hspname");
        Log.e("TAG","医院名称=="+getIntent().getStringExtra("hspname"));
        docId = getIntent().getStringExtra("docid");


    }

    private void initViews() {
        title=(TextView)findViewById(R.id.title);
        title.setText("验证手机");
        backimg=(ImageView) findViewById(R.id.backImg);
        apontment_verifyphone_edit=(EditText)findViewById(R.id.apontment_verifyphone_edit);
        timetxt=(TextView) findViewById(R.id.time_txt);
        txt=(TextView) findViewById(R.id.txt);
        againll=(LinearLayout)findViewById(R.id.againll);
        ll1=(LinearLayout)findViewById(R.id.ll1);
        againtxt=(TextView)findViewById(R.id.againtxt);
        appoint_verifyphone_btn=(Button) findViewById(R.id.appoint_verifyphone_btn);
        phoneremind=(TextView) findViewById(R.id.phone_remind);

        // Masks the middle four digits, e.g. "12345678901" gives "123" + "****" + "8901" =
        // "123****8901"; a null extra or one shorter than 11 characters throws here.
        phone_num=getIntent().getStringExtra("pnone").toString();
        phone_num=phone_num.substring(0, 3)+"****"+phone_num.substring(7,11);

        phoneremind.setText("已经向"+phone_num+"发送了验证码");



    }

    protected void setListner() {
        againtxt.setOnClickListener(this);
        appoint_verifyphone_btn.setOnClickListener(this);
        backimg.setOnClickListener(this);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backImg:
                this.finish();
                break;
            case R.id.appoint_verifyphone_btn://完成
                 // String.equals on the typed text is exact, so surrounding spaces or a null
                 // expected code make the check fail.
                 if(apontment_verifyphone_edit.getText().toString().equals(messageyanzheng)){

                     initDatas();

                 }else{
                     Toast.makeText(this,"验证码错误，请重新输入！",Toast.LENGTH_LONG).show();
                     // A wrong code clears the field so the user retypes from scratch; the
                     // countdown is unaffected.
                     apontment_verifyphone_edit.setText("");
                 }


                break;
            case R.id.againtxt://获取验证码
                initagainDatas();
                break;
        }
    }

    public void initDatas(){

    }
    public void initagainDatas(){

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

        }
        return false;
    }
    public void modifyStatusToProcessing(){

    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔

        }

        @Override
        public void onFinish() {// 计时完毕时触发
        // At the end of the countdown the resend link becomes clickable again and the countdown
        // row is replaced by the resend row.
        againtxt.setClickable(true);
        ll1.setVisibility(View.GONE);
        againll.setVisibility(View.VISIBLE);


        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
        againtxt.setClickable(false);
        // Integer division truncates, so 59500 ms remaining shows as "59秒".
        timetxt.setText(millisUntilFinished / 1000 + "秒");

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
