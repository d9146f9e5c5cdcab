/*
 * Shows one appointment's details, fetched by the "appointId" intent extra, and lets the user
 * cancel it, add a chief complaint, modify it or open the booking rules. onCreate binds views and
 * listeners, then initDatas requests the detail. In its callback, initDatas fills the text views,
 * copies the values into fields and picks which action buttons show, based on the status code. For
 * booked or paid appointments, contrastTime then narrows those buttons by comparing the visit date
 * and the current clock against a 15:00 cutoff on the day before the visit. cancelAppoint and the
 * intents built in onClick read the copied fields, so those actions depend on the detail having
 * loaded first.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.VerifyIdCard;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own views and routes every click through one onClick switch
 * keyed on view id.
 */
public class AppointListdetailedActivity extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * find_rule belongs to the cancel popup and is rebound on each newPopup call; doctor_time_nian
     * shows the visit date text that onCreate and contrastTime read back.
     */
    private TextView find_rule,doctor_time_nian;
    // view的创建
    private View view;
    /**
     * The patient and appointment fields below are copied from the detail response in initDatas
     * and stay null until that response is handled; cancelAppoint and the intents in onClick send
     * them on.
     */
    private String name;
    private String idNo; // 就诊人身份证
    private String sex; // 男女
    private String patientAge; // 年龄 详情选取
    private String tenantId;
    private String authorityId;
    private String complaint; // 主诉
    private String complaintId; // 主诉
    /**
     * Shared calendar that contrastTime resets with setTime before shifting it, so nothing from an
     * earlier call carries over.
     */
    private Calendar calendar = new GregorianCalendar();
    /**
     * The visit date minus one day, in yyyy-MM-dd form, written by contrastTime and compared as a
     * string with time.
     */
    private String dateStrs;
    /**
     * Today's date in yyyy-MM-dd form, assigned at the end of onCreate; contrastTime parses it, so
     * it must hold a value by the time the detail callback reaches contrastTime.
     */
    private String time;

    private String appointId;
    /**
     * Hospital id from the detail, passed on to the rule screen when find_rule is tapped.
     */
    private String hspId;
    private String deptName;
    private String visitDate;
    private String phone;
    private String diag;
    //===医院配置参数
    private String hspName;
    /**
     * clinicLabel and clinicFee mirror displayed text; chargeType is sent with the cancel request;
     * status holds the server code that selects buttons; chiefFlag "1" lets existing diagnosis
     * text replace the complaint button.
     */
    private String clinicLabel;
    private String clinicFee;
    private String chargeType;
    private String status;
    private String chiefFlag;
    private TextView title,hosp_name, doctor_department,doctor_name, doctor_type,
            doctor_money, takeno_place,doctor_time_AM, patient_name,phone_num,id_card,status_txt,
            diagnosis,describe;
    /**
     * Shown only when diagnosis or complaint text is present, holding the diagnosis and describe
     * views.
     */
    private LinearLayout complainedLayOut;
    private RelativeLayout modify_rl;
    /**
     * Container of the cancel, pay and complaint buttons; contrastTime hides it once none of the
     * three is visible.
     */
    private RelativeLayout cancelbg;
    private RelativeLayout statusbg;
    private Button illness_btn, cancel_btn;
    private RelativeLayout payMethodLayout;
    private ImageView arrow;
    private User user;
    //===标题
    private TextView closetxt, appointdetailed_back;
    /**
     * Styled prompt text for the popup; rebuilt each time newPopup runs.
     */
    private SpannableString msp = null;
    private Button sure,cancel,topay_btn;
    /**
     * Recreated by newPopup on every tap of the cancel button; sure, cancel and find_rule always
     * point at the newest popup's views.
     */
    private PopupWindow pop;
    /**
     * Dimming overlay shown together with the popup and hidden again on each path that dismisses
     * it.
     */
    public View pop_mengceng;

    private TextView pay_type;
    private ImageView payMethodArrow;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews, because every findViewById call there
        // searches this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_list_detailed);
        //获取用户信息
        user = StoreMember.getInstance().getMember(this);
        // A second, detached inflation of the same layout; its only use is as the anchor view
        // passed to PopupWindow.showAtLocation in onClick.
        view = LayoutInflater.from(this).inflate(R.layout.appoint_list_detailed, null);
        initViews();
        setListner();
        initDatas();

        // Runs right after the request is queued, so it sees whatever text the date view holds at
        // that moment; an empty date hides the cancel button.
        if("".equals(doctor_time_nian.getText())){
            cancel_btn.setVisibility(View.GONE);
        }
        // Gives contrastTime today's date in the same pattern it uses to parse the visit date.
        time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }

    //跟当前对比时间
    private void contrastTime(String doctor_time_nian) {
        // Decides whether cancelling is still allowed; the cutoff is 15:00 on the day before the
        // visit. For a visit tomorrow, dateStrs equals time and the clock decides: at 14:30:00
        // compareTo is negative and cancel shows; at exactly 15:00:00 it is zero and cancel still
        // shows; at 15:00:01 it is positive and the appointment locks. Visits today or earlier
        // lock at once, and visits two or more days away keep cancel.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date doctortime = null;
        Date timestr;
        try {
            doctortime = sdf.parse(doctor_time_nian);
            calendar.setTime(doctortime);
            // Steps back one calendar day, so month and year boundaries roll over correctly;
            // calendar.DATE is the static field reached through the instance.
            calendar.add(calendar.DATE, -1);// 日期减1
            doctortime = calendar.getTime();
            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
            dateStrs = dfs.format(doctortime);
            // Today's string is parsed with the same pattern, so both Date values fall at midnight
            // and compare by day alone.
            timestr = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            timestr = null;
        }
        // True when the day before the visit is earlier than today, which means the visit is today
        // or already past; for a visit today, the day before is yesterday, so islt is true.
        boolean islt = doctortime.before(timestr);
           // Plain string equality of two yyyy-MM-dd values; it holds exactly when the visit is
           // tomorrow.
           if(dateStrs.equals(time)){
               SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
               //现在时间:
               String datestr = format.format(new Date(System.currentTimeMillis()));

               Log.e("TAG","系统时分==="+datestr);
               // 当前时间不晚于15点时才可取消预约
               DateFormat df = new SimpleDateFormat("HH:mm:ss");

               // Both calendars receive only a time of day parsed onto the same default base day,
               // so compareTo weighs clock times alone.
               Calendar c1 = Calendar.getInstance();
               Calendar c2 = Calendar.getInstance();
               try {
                   c1.setTime(df.parse(datestr));
                   c2.setTime(df.parse("15:00:00"));
               } catch (java.text.ParseException e) {
                   System.err.println("格式不正确");
               }
               int result = c1.compareTo(c2);
               if (result == 0)
                   //现在==15点
                  {
                      System.out.println("c1相等c2");
                      cancel_btn.setVisibility(View.VISIBLE);
                  }
               else if (result < 0) {
                   //现在<15点
                   Log.e("TAG","早于15点=="+doctor_time_nian);
                   cancel_btn.setVisibility(View.VISIBLE);
                   System.out.println("c1小于c2");

               } else{
                   //现在>15点
                   System.out.println("c1大于c2");
                   Log.e("TAG","晚于15点=="+doctor_time_nian);
                   // Locking the appointment hides cancel and the complaint button and enables the
                   // modify row with its arrow, which lets the user edit instead.
                   cancel_btn.setVisibility(View.GONE);
                   modify_rl.setEnabled(true);
                   arrow.setVisibility(View.VISIBLE);
                   cancelbg.setVisibility(View.GONE);
                   illness_btn.setVisibility(View.GONE);
               }

           }else if (islt){
               //复诊时间小于今天
               Log.e("TAG","早于今天=="+doctor_time_nian);
               // Same locked state as after the cutoff, applied when the visit day has arrived or
               // passed.
               cancel_btn.setVisibility(View.GONE);
               modify_rl.setEnabled(true);
               arrow.setVisibility(View.VISIBLE);
               cancelbg.setVisibility(View.GONE);
               illness_btn.setVisibility(View.GONE);
           }
           else{
               //时间大于今天
               Log.e("TAG","晚于今天=="+doctor_time_nian);
               // The visit is at least two days ahead, so cancelling stays open regardless of the
               // clock.
               cancel_btn.setVisibility(View.VISIBLE);

           }
           // Recomputes the container's visibility from the three buttons, so an empty bar is
           // hidden and any remaining button keeps it shown.
           if(cancel_btn.getVisibility()==View.GONE && topay_btn.getVisibility()==View.GONE
                   && illness_btn.getVisibility()==View.GONE){
               cancelbg.setVisibility(View.GONE);
           }else{
               cancelbg.setVisibility(View.VISIBLE);
           }

    }
    /**
     * Builds a fresh cancel-confirmation popup on each call and wires sure, cancel and find_rule
     * to onClick.
     */
    private void newPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.cancel_popup,null);
        // Created with focus off, then made focusable before it is shown, so the popup takes input
        // focus.
        pop = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        sure = (Button) view.findViewById(R.id.sure);
        cancel = (Button) view.findViewById(R.id.cancel);
        find_rule = (TextView) view.findViewById(R.id.find_rule);
        find_rule.setOnClickListener(this);
        // The text is 26 characters long: the span 0 to 20 covers the warning up to the words
        // asking the user to check, at 35 pixels; the span 20 to 26 covers the bracketed rule
        // label, at 40 pixels and in blue.
        msp = new SpannableString("过多的取消可能导致您无法预约挂号，请查看【预约规则】");
        msp.setSpan(new AbsoluteSizeSpan(35), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(40), 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.BLUE), 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        find_rule.setText(msp);
        sure.setOnClickListener(this);
        cancel.setOnClickListener(this);
        pop.setFocusable(true);
    }


    /**
     * 获取组件
     */
    private void initViews() {
        // Binds views from the layout set in onCreate; payMethodLayout and topay_btn get their
        // click listener here rather than in setListner.
        payMethodLayout = (RelativeLayout) findViewById(R.id.payMethodLayout);

        arrow = (ImageView) findViewById(R.id.arrow);
        payMethodLayout.setOnClickListener(this);
        payMethodArrow = (ImageView) findViewById(R.id.payMethodArrow);
        complainedLayOut = (LinearLayout) findViewById(R.id.complainedLayOut);

        title = (TextView) findViewById(R.id.tv_title);
        title.setText("预约单明细");
        //关闭保存
        closetxt = (TextView)findViewById(R.id.tv_right);
        closetxt.setVisibility(View.VISIBLE);
        closetxt.setText("关闭");
        //关闭
        appointdetailed_back = (TextView)findViewById(R.id.tv_back);

        modify_rl = (RelativeLayout) findViewById(R.id.modify_rl);
        // 取消预约按钮
        cancel_btn = (Button) findViewById(R.id.cancel_btn);
        // 去就诊
        illness_btn = (Button) findViewById(R.id.illness_btn);
        // 取消挂号背景
        statusbg = (RelativeLayout)findViewById(R.id.statusbg);
        // Button container whose visibility initDatas and contrastTime toggle.
        cancelbg = (RelativeLayout) findViewById(R.id.cancelbg);
        hosp_name = (TextView) findViewById(R.id.hosp_name);
        doctor_department = (TextView)findViewById(R.id.doctor_department);
        doctor_name = (TextView)findViewById(R.id.doctor_name);
        doctor_type = (TextView)findViewById(R.id.doctor_type);
        doctor_money = (TextView)findViewById(R.id.doctor_money);
        takeno_place = (TextView)findViewById(R.id.takeno_place);
        patient_name = (TextView) findViewById(R.id.patient_name);
        phone_num = (TextView)findViewById(R.id.phone_num);
        id_card = (TextView)findViewById(R.id.id_card);
        diagnosis = (TextView)findViewById(R.id.diagnosis); // 临床诊断
        describe = (TextView) findViewById(R.id.describe); // 主诉
        status_txt = (TextView) findViewById(R.id.status_txt); // 预约状态 status statusbg
        doctor_time_AM = (TextView)findViewById(R.id.doctor_time_AM);//时段描述
        doctor_time_nian = (TextView)findViewById(R.id.doctor_time_nian);//日期
        // Overlay view toggled together with the cancel popup.
        pop_mengceng = findViewById(R.id.pop_mengceng);//遮层
        topay_btn = (Button) findViewById(R.id.topay_btn);
        topay_btn.setOnClickListener(this);
        pay_type = (TextView)findViewById(R.id.pay_type);//支付方式



    }

    /**
     * Requests the detail for the appointId extra and the user's city code, and does all the work
     * inside the callback. The payload string is parsed twice: once into ReJson, only to check
     * that data is present, and again as a JSONObject for field access.
     */
    public void initDatas() {
        Retrofit.getApi().GetAppointDetail(getIntent().getStringExtra("appointId"), user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity bean, String error) {
                if(isSuccess){
                    Log.e("TAG","信息详情====="+bean.getData().toString());
                    //得到信息
                    if (null == bean.getData().toString() || "".equals(bean.getData().toString().trim())) {
                        Log.i("TAG","查询失败");
                    }
                    else{
                        ReJson reJson = JsonUtils.fromJson(bean.getData().toString(),ReJson.class);
                        if(reJson !=null && reJson.getData() !=null){
                            try {
                                JSONObject  json = new JSONObject(bean.getData().toString());
                                // "0".equals(flag) matches only when flag is the JSON string "0";
                                // a numeric 0 falls through to the error toast.
                                Object flag = json.get("flag");
                                if("0".equals(flag)){
                                    JSONObject data = json.getJSONObject("data");
                                    // Each getString throws JSONException for a missing key, and
                                    // the empty catch below then stops population partway with no
                                    // message.
                                    hspName = data.getString("hspName");
                                    // An empty hospital name skips all field and button setup.
                                    if(!"".equals(hspName)){
                                        hspId = data.getString("hspId");
                                        hosp_name.setText(hspName);
                                        doctor_department.setText(data.getString("deptName"));
                                        deptName = data.getString("deptName");
                                        doctor_name.setText(data.getString("docName"));
                                        clinicLabel = data.getString("clinicLabel");
                                        doctor_type.setText(data.getString("clinicLabel"));
                                        clinicFee = data.getString("fee");
                                        doctor_money.setText(data.getString("fee")+"元");
                                        doctor_time_nian.setText(data.getString("visitDate"));
                                        visitDate = data.getString("visitDate");
                                        doctor_time_AM.setText(data.getString("timeDesc"));
                                        patient_name.setText(data.getString("name"));
                                        name = data.getString("name");
                                        sex = data.getString("patientSex");
                                        patientAge = data.getString("patientAge");
                                        phone_num.setText(data.getString("phone"));
                                        phone = data.getString("phone");
                                        id_card.setText(data.getString("idNo"));
                                        idNo = data.getString("idNo");
                                        diag = data.getString("diag");
                                        complaint =data.getString("complaint");
                                        complaintId = data.getString("complaintId");
                                        authorityId = data.getString("authorityId");
                                        tenantId = data.getString("tenantId");
                                        chiefFlag = data.getString("chiefFlag");
                                        // Status codes follow the displayed labels: 2 cancelled, 0
                                        // booked, 5 awaiting payment, 6 paid, 7 refunded, 8
                                        // payment timed out; any other code leaves the status text
                                        // and buttons unchanged here.
                                        status = data.getString("status"); //预约状态
                                        if(status.equals("2")){
                                            status_txt.setText("预约状态:已取消");
                                            statusbg.setBackgroundResource(R.drawable.huistaus);
                                            cancelbg.setVisibility(View.GONE);
                                            // A cancelled appointment that still has diagnosis or
                                            // complaint text shows that text and disables the
                                            // modify row.
                                            if(!data.getString("diag").equals("") || !data.getString("complaint").equals("")){
                                                diagnosis.setText(data.getString("diag"));
                                                describe.setText(data.getString("complaint"));
                                                complainedLayOut.setVisibility(View.VISIBLE);
                                                modify_rl.setEnabled(false);
                                                arrow.setVisibility(View.GONE);
                                            }

                                        }else if(status.equals("0")){
                                            status_txt.setText("预约状态:已预约");
                                            statusbg.setBackgroundResource(R.drawable.orange_status);
                                            cancelbg.setVisibility(View.VISIBLE);
                                        }else if(status.equals("5")){
                                            status_txt.setText("预约状态:待缴费");
                                            statusbg.setBackgroundResource(R.drawable.orange_status);
                                            cancelbg.setVisibility(View.VISIBLE);
                                        }else if(status.equals("6")){
                                            status_txt.setText("预约状态:已缴费");
                                            cancelbg.setVisibility(View.VISIBLE);
                                            statusbg.setBackgroundResource(R.drawable.green_status);
                                            // Paid appointments are time-checked here and checked
                                            // again in the 0/6 branch below after its buttons are
                                            // reset; that later call sets the final state.
                                            contrastTime(doctor_time_nian.getText().toString());

                                        }else if(status.equals("7")){
                                            status_txt.setText("预约状态:已退费");
                                            statusbg.setBackgroundResource(R.drawable.huistaus);
                                            cancelbg.setVisibility(View.GONE);
                                        }else if(status.equals("8")){
                                            status_txt.setText("支付超时");
                                            statusbg.setBackgroundResource(R.drawable.huistaus);
                                            cancelbg.setVisibility(View.GONE);
                                        }
                                        //缴费方式
                                        chargeType = data.getString("chargeType");
                                        String paymentBillNo = data.getString("paymentBillNo");

                                        // Booked and paid appointments get the complaint or
                                        // diagnosis display plus cancel, which contrastTime may
                                        // then withdraw.
                                        if(("0".equals(status)) || ("6".equals(status))){
                                            // With chiefFlag "1", the complaint button shows only
                                            // while both diag and complaint are empty; otherwise
                                            // their text is shown instead.
                                            if("1".equals(chiefFlag)){
                                                //判断
                                                if(data.getString("diag").equals("") && data.getString("complaint").equals("")){
                                                    illness_btn.setVisibility(View.VISIBLE); //主诉
                                                }else{
                                                    diagnosis.setText(data.getString("diag"));
                                                    describe.setText(data.getString("complaint"));
                                                    complainedLayOut.setVisibility(View.VISIBLE);
                                                }
                                            }else{
                                                illness_btn.setVisibility(View.VISIBLE); //去就诊
                                            }
                                            // Cancel and its container are made visible first, so
                                            // contrastTime starts from a known state before
                                            // deciding what to hide.
                                            cancel_btn.setVisibility(View.VISIBLE);  //取消预约
                                            cancelbg.setVisibility(View.VISIBLE);   //背景
                                            contrastTime(doctor_time_nian.getText().toString());
                                        }
                                        else if("5".equals(status)){
                                            topay_btn.setVisibility(View.VISIBLE);
                                            cancel_btn.setVisibility(View.VISIBLE);  //取消预约
                                            cancelbg.setVisibility(View.VISIBLE);   //背景
                                            // The payment-method prompt and arrow appear only when
                                            // NaNN.isNotNull accepts paymentBillNo.
                                            if(NaNN.isNotNull(paymentBillNo)){
                                                pay_type.setText("请选择支付方式");
                                                payMethodArrow.setVisibility(View.VISIBLE);
                                            }
                                        }



                                    }
                                }else{
                                    // Any flag other than "0" shows the server's err text.
                                    Toast.makeText(AppointListdetailedActivity.this,json.getString("err"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {

                            }
                        }else{
                            // Reached when ReJson parsing fails or its data is null.
                            Toast.makeText(AppointListdetailedActivity.this,"数据为空！", Toast.LENGTH_LONG).show();
                            Log.i("TAG","数据为空！");
                        }
                    }

                }
            }
        }));
    }


    /**
     * 设置监听事件
     */
    protected void setListner() {
        // Routes these views to onClick; the popup's buttons are wired in newPopup.
        cancel_btn.setOnClickListener(this);
        illness_btn.setOnClickListener(this);
        appointdetailed_back.setOnClickListener(this);
        appointdetailed_back.setOnClickListener(this);
        closetxt.setOnClickListener(this);
        modify_rl.setOnClickListener(this);
    }


        /**
         * 取消预约
         */
    public void cancelAppoint () {

        // Sends the fields filled by initDatas, so it depends on the detail having loaded; before
        // that, every one of them except the appointId extra and the city code is null.
        Retrofit.getApi().CancelAppoint(getIntent().getStringExtra("appointId"), phone, name, hspName, deptName, visitDate, chargeType, user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity bean, String error) {
                // The progress dialog is started inside the callback and stopped right away in
                // both branches.
                startProgressDialog();
                if (isSuccess) {
                    stopProgressDialog();
                    try {
                        JSONObject cjson = new JSONObject(bean.getData().toString());
                        // On flag "0" the screen finishes and then shows a toast; the toast is
                        // created with this activity's context right after finish is called.
                        if(cjson.getString("flag").equals("0"))
                        {
                            finish();
                            Toast.makeText(AppointListdetailedActivity.this, "取消预约成功", Toast.LENGTH_LONG).show();
                        }else
                        {
                            Toast.makeText(AppointListdetailedActivity.this, cjson.getString("err"), Toast.LENGTH_LONG).show();
                            // On a server-side refusal, the popup and overlay are closed so the
                            // cancel button can be tapped again.
                            if(pop.isShowing()){
                                pop.dismiss();
                            }
                            pop_mengceng.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    stopProgressDialog();
                    // Transport failures show the callback's error text with the application
                    // context.
                    Toast.makeText(getApplication(),error ,  Toast.LENGTH_SHORT  ).show();
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; ids with no case, such as the pay method row's, fall to default
        // and do nothing.
        switch (v.getId()) {
            // The back and right title buttons both simply close the screen.
            case R.id.tv_back:
               finish();
                break;
            case R.id.tv_right:
                finish();
                break;
            // Popup's cancel button: closes it and the overlay without contacting the server.
            case R.id.cancel:
                pop.dismiss();
                pop_mengceng.setVisibility(View.GONE);

                break;
            case R.id.sure:
                //点击取消按钮
                cancelAppoint();
                break;
            //修改
            case R.id.modify_rl:
                    // Opens the modify screen with the copied patient fields, then finishes, which
                    // removes this screen from the back stack.
                    Intent intent = new Intent(AppointListdetailedActivity.this , AppointImageModifyActivity.class);
                    Bundle bd = new Bundle();
                    bd.putString("name", name);
                    // Sex code "1" maps to male and "2" to female; any other value leaves the
                    // "sex" key out of the bundle.
                    if("1".equals(sex)){
                        bd.putString("sex", "男");
                    }else if("2".equals(sex)){
                        bd.putString("sex", "女");
                    }
                    bd.putString("age",patientAge);
                    bd.putString("diagnosis",diag);
                    bd.putString("complaint",complaint);
                    bd.putString("complaintId",complaintId);
                    // These three keys are sent as empty strings from this screen.
                    bd.putString("deviceId","");
                    bd.putString("authorityId","");
                    bd.putString("topath","");
                    bd.putString("appointId",getIntent().getStringExtra("appointId"));
                    intent.putExtras(bd);
                    startActivity(intent);
                    finish();

               break;
            //取消预约
            case R.id.cancel_btn:
                // newPopup replaces pop with a new, unshown window just before this check, so the
                // show branch is the one taken.
                newPopup();
                if(pop.isShowing()){
                    pop.dismiss();
                    pop_mengceng.setVisibility(View.GONE);
                }else {
                    // Centres the popup in the window of the anchor view inflated in onCreate.
                    pop.showAtLocation(view,Gravity.CENTER, 0, 0);
                    pop_mengceng.setVisibility(View.VISIBLE);
                }

               break;
            case R.id.illness_btn:
                // Opens the complaint screen; it derives sex and age from the ID number rather
                // than from the detail's patientSex and patientAge fields.
                Intent illness_btn = new Intent(AppointListdetailedActivity.this , AppointImagezhusuAddActivity.class);
                illness_btn.putExtra("idNo",idNo);
                illness_btn.putExtra("name",name);
                // Sex comes from the parity of the second-to-last ID character: for an ID ending
                // in 1234 the digit is 3, which is odd, so the result is male; a non-digit there
                // makes Integer.valueOf throw.
                if(idNo!=null&&idNo.trim().length()>0){
                    illness_btn.putExtra("sex", Integer.valueOf(idNo.substring(idNo.length()-2,idNo.length()-1)) % 2 == 0?"女":"男");
                }else{
                    illness_btn.putExtra("sex","");
                }
                illness_btn.putExtra("appointId",getIntent().getStringExtra("appointId"));
                // Age is computed by VerifyIdCard.getAgeFromCard from the same ID number.
                illness_btn.putExtra("age", VerifyIdCard.getAgeFromCard(idNo));
                // The "detailed" flag marks the caller for the complaint screen.
                illness_btn.putExtra("flag", "detailed");
                startActivity(illness_btn);
                finish();
                break;
            //点击预约规则跳转介绍
            case R.id.find_rule:
                // Opens the booking rules for hspId, which stays null if the detail has not
                // loaded, and closes the popup and overlay behind it.
                Intent find_rule = new Intent(AppointListdetailedActivity.this,AppointRuleActivity.class);
                find_rule.putExtra("hspId",hspId);
                startActivity(find_rule);
                pop.dismiss();
                pop_mengceng.setVisibility(View.GONE);

                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


}
