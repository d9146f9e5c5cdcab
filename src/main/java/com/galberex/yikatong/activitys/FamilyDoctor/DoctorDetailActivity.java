/*
 * Shows one doctor's profile, read from the "tag_text" extra, and lets the user phone the doctor's
 * department or open follow-up screens. onCreate builds the views, wires one shared click listener
 * and sends a single detail request, and the response fills the doctor field and the views through
 * loadData. The click handlers read that doctor field, so calling and asking only work once a
 * response with flag "0" has arrived. Each score gets a colour and icon from setTextAndImage, and
 * the service score also drives the rating bar.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.DoctorDetailInfo;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.DoctorDetailResult;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生详情
 */
public class DoctorDetailActivity extends BaseActivity {
    private TextView               back_ibt,               //返回按钮
            community_office_title;                                //标题
    /**
     * Logged-in member loaded in onCreate; its city code is sent with the detail request.
     */
    private User                   user;                                //个人信息
    /**
     * Doctor id from the "tag_text" extra; onCreate finishes when it is null, and it is passed on
     * under the same key to both follow-up screens.
     */
    private String                 doctorId;
    private TextView               doctorName;           //医生名称
    private TextView               doctorDepart;         //医生科室简洁
    private TextView               serviceAttitude;      //服务态度分数
    private TextView               specialty;            //专精度分数
    private TextView               beHelp;               //可能帮助
    private TextView               addressTv;            //地址
    private TextView               beGoodTv;             //擅长
    private TextView               introTv;              //简介
    private ImageView              beHelpIv;                 //文字提示图片
    private ImageView              serviceAttitudeIv;                 //文字提示图片
    private ImageView              specialtyIv;                 //文字提示图片
    private TextView               linkPhone;                //手机号
    private ImageView              doctorLogo;               //医生头像
    private ImageView              callBtn;                //拨号按钮
    private Button                 inqureDoctor;                //提问请教医生按钮
    private Button                 DoctorPush;                //推荐诊疗
    /**
     * Read from the "TAG_BOOLEAN" extra with a default of true; initView uses it to decide whether
     * the ask button is shown.
     */
    private boolean                flag;
    private LinearLayout           inqure_push_lay;
    /**
     * Null until a detail response with flag "0" is parsed; the click handlers check for null
     * before using it.
     */
    private DoctorDetailInfo       doctor;
    private RatingBar              all_attitude;                        //总体评价

    /**
     * 监听
     */
    private View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves the back, call, ask and recommend views, dispatching on the
            // clicked view's id.
            switch (v.getId()) {
                case R.id.tv_back://返回按钮
                    finish();
                    break;
                case R.id.callBtn://拨号按钮
                    // The doctor field is null until the detail request succeeds, so a tap before
                    // that, or a record without a department phone, only shows a toast.
                    if (doctor == null || TextUtils.isEmpty(doctor.deptTelPhone)) {
                        ToastUtil.makeShortToast(DoctorDetailActivity.this, "手机号不能为空");
                        return;
                    }
                    onCall(doctor.deptTelPhone);
                    break;
                case R.id.inqureDoctor://提问请教医生
                    if (doctor == null) {
                        ToastUtil.makeShortToast(DoctorDetailActivity.this, "数据异常");
                        return;
                    }
                    if (TextUtils.isEmpty(doctor.doctorName)) {
                        ToastUtil.makeShortToast(DoctorDetailActivity.this, "数据异常");
                        return;
                    }
                    // AskCreate2Activity receives the doctor id under "tag_text" and the name
                    // under "TAG_TEXT_ONE"; an empty name stops before this point.
                    Intent intent = new Intent(DoctorDetailActivity.this, AskCreate2Activity.class);
                    intent.putExtra("tag_text", doctorId);
                    intent.putExtra("TAG_TEXT_ONE", doctor.doctorName);
                    startActivity(intent);
                    break;
                case R.id.DoctorPush://推荐诊疗
                    // Only the doctor id is passed on; DoctorPushActivity finishes itself if the
                    // id is empty.
                    Intent intentPush = new Intent(DoctorDetailActivity.this, DoctorPushActivity.class);
                    intentPush.putExtra("tag_text", doctorId);
                    startActivity(intentPush);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_detail_activity_lay);
        user = StoreMember.getInstance().getMember(context);
        doctorId = getIntent().getStringExtra("tag_text");
        // Read before initView, which uses it to set button visibility; a missing extra counts as
        // true.
        flag = getIntent().getBooleanExtra("TAG_BOOLEAN", true);
        // Only null is rejected here; an empty id still goes on to the request.
        if (doctorId == null) {
            ToastUtil.makeShortToast(this, "数据异常");
            finish();
            return;
        }
        // Views must be looked up before listeners are attached and before the response can write
        // into them.
        initView();
        initListener();
        getfindDoctorDetail();
    }

    //获取数据
    private void getfindDoctorDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("verbId", "findDoctorDetail");
        map.put("doctorId", doctorId);
        // The request carries the doctor id and the member's city code; the result arrives
        // asynchronously through onResult.
        Retrofit.getApi().FindDoctorDetail(doctorId,user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {

            @Override
            public void onResult(boolean isSuccess, BaseEntity t, String message) throws JSONException {
                // An empty data payload ends the callback without a message, leaving the views
                // empty.
                if (StringUtil.isEmpty(t.getData().toString())) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(t.getData().toString());
                    // getString throws if "flag" is missing; that, like any parse error, is caught
                    // below and only printed.
                    String flag = obj.getString("flag");
                    // Only flag "0" loads data; any other value is ignored without a message.
                    if ("0".equals(flag)) {
                        DoctorDetailResult result = JsonUtils.fromJson(t.getData().toString(), DoctorDetailResult.class);
                        loadData(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    private void loadData(DoctorDetailResult result) {
        // Stored first so the click handlers can use it once the views are filled.
        doctor = result.data;
        // The avatar is always the bundled loginman drawable, not an image from the response.
        Picasso.with(this).load(R.drawable.loginman).into(doctorLogo);
        doctorName.setText(doctor.doctorName);
        // Department name and title are joined with two spaces.
        doctorDepart.setText(doctor.doctorDeptName + "  " + doctor.doctorTitle);
        addressTv.setText(doctor.doctorHspName);
        //服务态度
        setTextAndImage(serviceAttitude, serviceAttitudeIv, doctor.serviceScore);
        //专精度
        setTextAndImage(specialty, specialtyIv, doctor.professionalScore);
        //可能帮助
        setTextAndImage(beHelp, beHelpIv, doctor.helpScore);
        beGoodTv.setText(doctor.doctorBeGood);
        introTv.setText(doctor.synopsis);
        linkPhone.setText(doctor.deptTelPhone);
        // The service score is halved for the rating bar, e.g. a score of 8 sets a rating of 4.0.
        all_attitude.setRating((float) (doctor.serviceScore * 0.5));
    }

    /**
     * 初始化view
     */
    private void initView() {
        back_ibt = (TextView) findViewById(R.id.tv_back);
        community_office_title = (TextView) findViewById(R.id.tv_title);
        community_office_title.setText("医生详情");
        doctorLogo = (ImageView) findViewById(R.id.doctorLogo);
        doctorName = (TextView) findViewById(R.id.doctorName);
        doctorDepart = (TextView) findViewById(R.id.doctorDepart);
        addressTv = (TextView) findViewById(R.id.addressTv);
        callBtn = (ImageView) findViewById(R.id.callBtn);
        serviceAttitude = (TextView) findViewById(R.id.serviceAttitude);
        serviceAttitudeIv = (ImageView) findViewById(R.id.serviceAttitudeIv);
        specialty = (TextView) findViewById(R.id.specialty);
        specialtyIv = (ImageView) findViewById(R.id.specialtyIv);
        beHelp = (TextView) findViewById(R.id.beHelp);
        beHelpIv = (ImageView) findViewById(R.id.beHelpIv);
        beGoodTv = (TextView) findViewById(R.id.beGoodTv);
        introTv = (TextView) findViewById(R.id.introTv);
        linkPhone = (TextView) findViewById(R.id.linkPhone);
        inqureDoctor = (Button) findViewById(R.id.inqureDoctor);
        DoctorPush = (Button) findViewById(R.id.DoctorPush);
        inqure_push_lay = (LinearLayout) findViewById(R.id.inqure_push_lay);

        // DoctorPush is hidden in both branches; the flag only decides whether the ask button
        // shows.
        if (flag) {
            DoctorPush.setVisibility(View.GONE);
            inqureDoctor.setVisibility(View.VISIBLE);
        } else {
            DoctorPush.setVisibility(View.GONE);
            inqureDoctor.setVisibility(View.GONE);
        }

        all_attitude = (RatingBar) findViewById(R.id.all_attitude);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        back_ibt.setOnClickListener(MyOnClickListener);
        callBtn.setOnClickListener(MyOnClickListener);
        inqureDoctor.setOnClickListener(MyOnClickListener);
        DoctorPush.setOnClickListener(MyOnClickListener);
    }

    /**
     * Writes the score as text and picks colour and icon by range: below 4 gives gray and the low
     * icon, 4 up to but not including 8 gives cg1 and the middle icon, 8 or more gives co1 and the
     * high icon. For example 7.5 shows "7.5" with the middle icon, and 8 shows "8.0" with the high
     * icon. Null views are skipped.
     */
    private void setTextAndImage(TextView t, ImageView i, double c) {
        if (t == null || i == null)
            return;
        t.setText(c + "");
        if (c < 4) {
            t.setTextColor(getResources().getColor(R.color.gray));
            i.setImageResource(R.drawable.inquiry_low);
        } else if (c >= 4 && c < 8) {
            t.setTextColor(getResources().getColor(R.color.cg1));
            i.setImageResource(R.drawable.inquiry_middle);
        } else {
            t.setTextColor(getResources().getColor(R.color.co1));
            i.setImageResource(R.drawable.inquiry_high);
        }
    }

    private void onCall(String phone) {
        // From Android 6.0 CALL_PHONE must be granted at run time; older versions place the call
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // When the permission is missing, only the request with code 123 is made; this
                // method does not place the call in that case.
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CALL_PHONE }, 123);
            } else {
                callDirectly(phone);
            }
        } else {// 版本在6.0以下
            callDirectly(phone);
        }
    }

    /***
     * 直接拨打电话
     */
    private void callDirectly(String phone) {
        // ACTION_CALL dials the number at once rather than opening the dialer, which is why
        // CALL_PHONE is checked first.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }
}
