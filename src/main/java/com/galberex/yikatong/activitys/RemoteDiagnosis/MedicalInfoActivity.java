/*
 * Shows the details of one diagnosis request. onCreate sets the layout and binds the views, then
 * initView sets the title and calls initData. initData copies 17 string extras from the launching
 * intent into fields and into the matching text views. OnClick either closes the screen or opens
 * DoctorPaymentConfirmActivity with the request id and the fee converted to a number string.
 * YlzdActivity launches this screen with exactly these extra keys.
 */
package com.galberex.yikatong.activitys.RemoteDiagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;

public class MedicalInfoActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.jczj)
    TextView jczj;
    @Bind(R.id.hzmc)
    TextView hzmc;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.nldy)
    TextView nldy;
    @Bind(R.id.hzsjh)
    TextView hzsjh;
    @Bind(R.id.idcard)
    TextView idcard;
    @Bind(R.id.qqks)
    TextView qqks;
    @Bind(R.id.jch)
    TextView jch;
    @Bind(R.id.jcsb)
    TextView jcsb;
    @Bind(R.id.jcms)
    TextView jcms;
    @Bind(R.id.jczt)
    TextView jczt;
    @Bind(R.id.sqsj)
    TextView sqsj;
    @Bind(R.id.mzh)
    TextView mzh;
    @Bind(R.id.zyh)
    TextView zyh;
    @Bind(R.id.sqys)
    TextView sqys;
    @Bind(R.id.zfje)
    TextView zfje;

    /**
     * These hold the raw extras; after initData only fee and requisitionid are read again, in
     * OnClick.
     */
    private String devicetypename;
    private String
            patientoutpatientid,
            studystatus,
            applydoctor,
            idnumber,
            applydepartment,
            requisitionid,
            studydescribe,
            patientinpatientid,
            patientname,
            studyid,
            applytime,
            patientageunit,
            patientphonenumber,
            patientsex,
            patientage,
            fee;
    private ProjectBean projectBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which finds views in this layout, and
        // bind must come before initView, which writes to them.
        setContentView(R.layout.activity_medicalinfo);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        tvTitle.setText("诊断详情");
        initData();
    }

    private void initData() {

        // Requires the launching intent to carry a bundle, because getExtras returns null when
        // there are no extras and the first getString would then throw.
        Bundle bundle = getIntent().getExtras();
        // getString returns null for a missing key, and TextView.setText(null) shows empty text,
        // so absent values leave blank fields.
        studystatus = bundle.getString("studystatus");                                                                                //检查状态
        applydoctor = bundle.getString("applydoctor");                                                              //    医生
        idnumber = bundle.getString("idnumber");                                                                         // 身份证号
        devicetypename = bundle.getString("devicetypename");                                                              //检查设备
        patientoutpatientid = bundle.getString("patientoutpatientid");                                    //门诊号
        applydepartment = bundle.getString("applydepartment");                                                  //申请科室
        requisitionid = bundle.getString("requisitionid");
        studydescribe = bundle.getString("studydescribe");                                                             //检查描述
        patientinpatientid = bundle.getString("patientinpatientid");                                               //住院号
        patientname = bundle.getString("patientname");                                                                       //患者名称
        studyid = bundle.getString("studyid");                                                                                      // 检查序号
        applytime = bundle.getString("applytime");                                                                            //申请时间
        patientageunit = bundle.getString("patientageunit");                                                                     //年龄单位
        patientphonenumber = bundle.getString("patientphonenumber");                                                                      //患者手机号
        patientsex = bundle.getString("patientsex");                                                                                      //性别
        patientage = bundle.getString("patientage");
        fee = bundle.getString("fee");
        // Each extra goes to one text view, with no formatting or unit joined in; the age value
        // and its unit go to separate views.
        jczj.setText(requisitionid);
        hzmc.setText(patientname);
        sex.setText(patientsex);
        age.setText(patientage);
        nldy.setText(patientageunit);
        hzsjh.setText(patientphonenumber);
        idcard.setText(idnumber);
        qqks.setText(applydepartment);
        jch.setText(studyid);
        jcsb.setText(devicetypename);
        jcms.setText(studydescribe);
        jczt.setText(studystatus);
        sqsj.setText(applytime);
        mzh.setText(patientoutpatientid);
        zyh.setText(patientinpatientid);
        sqys.setText(applydoctor);
        zfje.setText(fee);
    }

    @OnClick({R.id.tv_back, R.id.ckyx})
    public void OnClick(View view) {
        Intent intent ;
        // Both views share this handler, so it dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ckyx:
                // The intent is built before the fee is checked and is simply dropped when the
                // conversion below fails.
                intent = new Intent(getApplicationContext(), DoctorPaymentConfirmActivity.class);
                intent.putExtra("custaccttype","03");
                intent.putExtra("projectBean", projectBean);
                // Normalises the fee text through a double, so "20" becomes "20.0". A null, empty
                // or non-numeric fee leaves the payment screen unopened.
                String feeText;
                try {
                    // Double.valueOf trims surrounding whitespace and accepts exponents, so " 12.5
                    // " gives "12.5" and "1e2" gives "100.0".
                    feeText = String.valueOf(Double.valueOf(fee));
                } catch (NumberFormatException e) {
                    break;
                } catch (NullPointerException e) {
                    break;
                }
                // The payment screen receives the converted text, not the raw extra.
                intent.putExtra("fee",feeText);
                intent.putExtra("requisitionid",requisitionid);
                // This activity is not finished, so leaving the payment screen returns here.
                startActivity(intent);
                break;
        }
    }
}
