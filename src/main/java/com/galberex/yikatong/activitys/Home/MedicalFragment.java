/*
 * Builds the medical home screen. After the generated binder fills the view fields, onCreateView
 * registers on EventBus, shows the first remote-consultation section, loads the ad banner and,
 * when someone is logged in, the city list. The first city in that list, or a city picked from a
 * popup, decides which sections show and which city code later requests send. Clicks arrive in one
 * onClick switch, and most targets go through JumpView: a missing user goes to login, a
 * certification status other than 2 goes to ID entry, and everyone else goes to
 * GetVarifyIdNoForUserInfo. The shared user is reloaded from StoreMember in onCreateView, in
 * onResume and on a "login" event, and several replies write fields into it and save it.
 */
package com.galberex.yikatong.activitys.Home;

import com.galberex.yikatong.application.Constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.FamilyDoctorActivity;
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.activitys.MedicalActivity;
import com.galberex.yikatong.activitys.Payment.IdCardActivity;
import com.galberex.yikatong.activitys.Payment.PATrueNameConfirmActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.RegionalDoctorActivity;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.activity.HealthyConsumptionActivity;
import com.galberex.yikatong.activitys.RegionalResident.Myreservation.activity.BindingListActivity;
import com.galberex.yikatong.activitys.RegionalResident.Myreservation.activity.MyreservationActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.AppointActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.WebViewUtilsActivity;
import com.galberex.yikatong.activitys.RegionalResident.commonpatient.activity.CommonPatientListActivty;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.HealthKnowledgeActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity.HealthListActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.activity.HealthAttainmentTestListActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity.HealthJournalActivity;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.activity.MedicalExaminationReport;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.IdCardMedical;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.MedicalRecordsAllActivity;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.SubmitInforActivity;
import com.galberex.yikatong.activitys.RegionalResident.selftest.activity.SelfTestSubjectActivity;
import com.galberex.yikatong.activitys.RemoteDiagnosis.DoctorRegisterActivity;
import com.galberex.yikatong.activitys.RemoteDiagnosis.DoctorRegisterUpdateActivity;
import com.galberex.yikatong.activitys.RemoteDiagnosis.YlzdActivity;
import com.galberex.yikatong.activitys.RemoteDiagnosis.ZflbActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.BindResidentHealthCardActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.ResidentHealthCardActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.SubmitInformationActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.SubmitSuccessActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.HealthCardBean;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.PersonInfoBean;
import com.galberex.yikatong.adapter.CityCollectionAdapter;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.AdvertiseBean;
import com.galberex.yikatong.bean.CityCollectionBean;
import com.galberex.yikatong.bean.MedicalBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.ScreenTool;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing View.OnClickListener lets one onClick serve two sources: the ButterKnife-bound
 * views, which reach it through the generated binder, and the TextViews of the more-popup, which
 * morePopup registers with this.
 */
public class MedicalFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.convenientBanner)
    ConvenientBanner banner_home;//轮播
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.remoteDiagnosis_radioGroup)
    RadioGroup remoteDiagnosisRadioGroup;
    @Bind(R.id.ll_inquiryPerson_radio)
    LinearLayout ll_inquiryPerson_radio;
    @Bind(R.id.ll_doctor_radio)
    LinearLayout ll_doctor_radio;
    @Bind(R.id.ll_artificer_radio)
    LinearLayout ll_artificer_radio;
    @Bind(R.id.appointment)//预约挂号
    ImageView appointment;
    @Bind(R.id.commonpatient)//就诊患者
    ImageView commonpatient;
    @Bind(R.id.ll_patient)//问诊患者登陆
    ImageView llPatient;
    @Bind(R.id.ll_doctor)//问诊大夫登陆
    ImageView llDoctor;
    @Bind(R.id.ll_artificer_jc)//远程诊断
    ImageView llArtificerJc;
    @Bind(R.id.ll_artificer_zf)//远程组方
    ImageView llArtificerZf;
    @Bind(R.id.medicalExpenses)//医疗费用
    ImageView MedicalExpense;
    @Bind(R.id.mdcexaminationreport)//体检
    ImageView mdcexaminationreport;
    @Bind(R.id.healthrecord)//健康档案
    ImageView healthrecord;
    @Bind(R.id.healthattainmenttest)//健康测测
    ImageView healthattainmenttest;
    @Bind(R.id.selftest)//自助测试
    ImageView selftest;
    @Bind(R.id.healthknowledge)//健康知识
    ImageView healthknowledge;
    @Bind(R.id.healthjournal)//健康日记
    ImageView healthjournal;
    @Bind(R.id.healthtools)//健康工具
    ImageView healthtools;
    @Bind(R.id.city_select)
    LinearLayout city_select;
    @Bind(R.id.chooseText)
    TextView chooseText;
    @Bind(R.id.arrow)
    ImageView arrow;
    @Bind(R.id.ZHYL)
    LinearLayout zhyl;
    @Bind(R.id.JY)
    LinearLayout jy;
    @Bind(R.id.YCZD)
    LinearLayout yczd;
    @Bind(R.id.YLBK)
    LinearLayout ylbk;
    /**
     * The banner keeps a reference to this same list, so getAd refills it in place instead of
     * replacing it.
     */
    private List<AdvertiseBean> imgbannerUrl = new ArrayList<>();
    /**
     * Created anew on each morePopup call. The popup-item cases in onClick dismiss it, and those
     * cases only fire from items of that popup, so it is set by then.
     */
    private PopupWindow orderPopupwindow;
    private TextView Residents_Health_Card ,Bound_clinic_number ,Appointment_record ,My_family_members ,My_family_doctor ,my_collection ,My_health_notice;
    private ListView mPopListView;
    /**
     * Filled by ZHYLCityCollection and shared with the city popup's adapter and its item clicks;
     * entry 0 is taken as the default city.
     */
    private List<CityCollectionBean> listcitydata=new ArrayList<>() ;
    private CityCollectionAdapter cityCollectionAdapter;
    /**
     * The logged-in member from StoreMember, or null when nobody is logged in. Nearly every click
     * path checks it first, and several replies write to it and save it back.
     */
    private User user;
    /**
     * Built only on the health-card path and passed on as the "personalInfo" extra.
     */
    private PersonInfoBean bean;
    protected boolean isCreate = false;

    /**
     * Order matters here: views must be bound before initView uses the radio group, and user must
     * be loaded before initData decides whether to fetch cities.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_medical_new, container, false);
        ButterKnife.bind(this, rootView);
        // Registration is what delivers String events to getLogin; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        isCreate = true;
        initView();
        user = StoreMember.getInstance().getMember(context);
        initData();
        return rootView;
    }

    /**
     * At most one of the three section layouts is visible, chosen by the checked radio button. A
     * checked id outside the three cases leaves visibility unchanged.
     */
    private void initView() {
        // 切换远程问诊的三个分区
        remoteDiagnosisRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.inquiryPerson_radio:
                        ll_inquiryPerson_radio.setVisibility(View.VISIBLE);
                        ll_doctor_radio.setVisibility(View.GONE);
                        ll_artificer_radio.setVisibility(View.GONE);
                        break;
                    case R.id.doctor_radio:
                        ll_inquiryPerson_radio.setVisibility(View.GONE);
                        ll_doctor_radio.setVisibility(View.VISIBLE);
                        ll_artificer_radio.setVisibility(View.GONE);
                        break;
                    case R.id.artificer_radio:
                        ll_inquiryPerson_radio.setVisibility(View.GONE);
                        ll_doctor_radio.setVisibility(View.GONE);
                        ll_artificer_radio.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Checking after the listener is set makes the listener run, so the inquiry section starts
        // visible and the other two start gone.
        remoteDiagnosisRadioGroup.check(R.id.inquiryPerson_radio);
    }

    @Override
    @OnClick({R.id.iv_right, R.id.appointment, R.id.commonpatient, R.id.ll_patient, R.id.ll_doctor,  R.id.ll_artificer_zf, R.id.ll_artificer_jc, R.id.city_select, R.id.medicalExpenses, R.id.mdcexaminationreport, R.id.healthrecord, R.id.healthattainmenttest, R.id.selftest, R.id.healthknowledge, R.id.healthjournal, R.id.healthtools,R.id.family_doctor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
               // The popup reads user's status flags, so it opens only for a logged-in user.
               if(user==null){
                   startActivity(new Intent(context,LoginNewActivity.class));
               }else {
                   morePopup(iv_right);
               }
                break;
            case R.id.mdcexaminationreport:
                JumpView(context, MedicalExaminationReport.class);
                break;
            case R.id.appointment:
                JumpView(context, AppointActivity.class);
                break;
            case R.id.Myreservation:
                JumpView(context, MyreservationActivity.class);
                break;
            case R.id.commonpatient:
                JumpView(context, MedicalRecordsAllActivity.class);
                break;

            case R.id.ll_doctor:
                if(user==null){
                    startActivity(new Intent(context,LoginNewActivity.class));
                }else {
                    // The dialog shown here is closed at the start of the reply, before the code
                    // is checked.
                    showLodingDialog();
                    // The server's code chooses the next step: "00" opens the consultation page,
                    // "01" opens doctor registration, "02" only shows the message, and "03" opens
                    // the registration update page. Any other code does nothing. A reply without
                    // data or code is handled like a failed call.
                    Retrofit.getApi().askDoctor( "1",user.getCELLPHONENUMBER(),user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity<User>>((success, entity, message) -> {
                        // For a fragment that is no longer alive, only the dialog is closed and
                        // the reply is otherwise dropped.
                        closeLodingDialog();
                        if (!isAlive()) {
                            return;
                        }
                        if (success && entity.getData() != null && entity.getData().getCode()!=null ) {
                            Log.i("医生状态信息", entity.getData().getCode());
                            if (entity.getData().getCode().equals("00")) {
                                llDoctor();
                            } else if (entity.getData().getCode().equals("01")) {
                                Intent intent = new Intent(context, DoctorRegisterActivity.class);
                                intent.putExtra("doctor", "医生");
                                startActivity(intent);
                            } else if (entity.getData().getCode().equals("02")) {
                                showShortToast(message);
                            } else if (entity.getData().getCode().equals("03")) {
                                startActivity(new Intent(context, DoctorRegisterUpdateActivity.class));
                            }
                        }else {
                            showShortToast(message);
                        }
                    }));
                }
                break;
            case R.id.ll_patient:
                if(user == null){
                    startActivity(new Intent(context,LoginNewActivity.class));
                    return;
                }
                // Certification status 2 is the only value that lets the consultation link load.
                // GetMedical gets "2" as its first argument here, where llDoctor passes "1".
                if(2 == user.getCERTIFICATIONSTATUS()){
                    showLodingDialog();
                    Retrofit.getApi().GetMedical("2",user.getIDCARDNUMBER() , user.getCELLPHONENUMBER(),user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity<MedicalBean>>((success, entity, message) -> {
                        closeLodingDialog();
                        if (!isAlive()) {
                            return;
                        }
                        // A failed call or a reply without data shows the server message;
                        // otherwise the returned url goes to MedicalActivity as "content".
                        if(!success || entity.getData() == null){
                            showShortToast(message);
                            return;
                        }
                        Intent intent=new Intent(context,MedicalActivity.class);
                        intent.putExtra("content",entity.getData().getUrl());
                        startActivity(intent);
                    }));
                }else {
                    // Without certification the user goes to ID card entry, whatever the real-name
                    // status. The real-name confirmation branch cannot match here, as it needs
                    // certification 2.
                    if(!(user.getCERTIFICATIONSTATUS()==2)){
                        startActivity(new Intent(context, IdCardActivity.class));
                    }else if (!(user.getRealNameStatus()==2)&&user.getCERTIFICATIONSTATUS()==2){
                        Intent intent = new Intent(context ,PATrueNameConfirmActivity.class);
                        intent.putExtra("name" , user.getPORTRAITNAME());
                        intent.putExtra("idCard" , user.getIDCARDNUMBER());
                        startActivity(intent);
                    }
                }
                break;
            // The remote diagnosis and prescription pages need only a login, not certification.
            case R.id.ll_artificer_jc:
                if(user==null){
                    startActivity(new Intent(context,LoginNewActivity.class));
                }else  {
                    startActivity(new Intent(context, YlzdActivity.class));
                }
                break;
            case R.id.ll_artificer_zf:
                if(user==null){
                    startActivity(new Intent(context,LoginNewActivity.class));
                }else  {
                    startActivity(new Intent(context, ZflbActivity.class));
                }
                break;
            // Login is needed because choosing a city writes the city fields into user.
            case R.id.city_select:
                if(user==null){
                    startActivity(new Intent(context,LoginNewActivity.class));
                }else  {
                    showPopupWindow();}
                break;

            case R.id.medicalExpenses:
                JumpView(context, HealthyConsumptionActivity.class);
                break;
                //健康档案
            case R.id.healthrecord:
                JumpView(context, HealthListActivity.class);
                break;
                //健康测试
            case R.id.healthattainmenttest:
                JumpView(context, HealthAttainmentTestListActivity.class);
                break;
            case R.id.selftest:
                JumpView(context, SelfTestSubjectActivity.class);
                break;
                //健康知识
            case R.id.healthknowledge:
                JumpView(context, HealthKnowledgeActivity.class);
                break;
                //健康日记
            case R.id.healthjournal:
                JumpView(context, HealthJournalActivity.class);
                break;
            // Unlike JumpView, this path lets a certified user skip the profile lookup and opens
            // the health-tools web page directly.
            case R.id.healthtools:
                if(user==null){
                    startActivity(new Intent(context,LoginNewActivity.class));
                }else  {
                    if(user.getCERTIFICATIONSTATUS()!=2){
                        startActivity(new Intent(context, IdCardMedical.class));
                    }else  if(user.getCERTIFICATIONSTATUS()==2) {
                        Intent intent=new Intent(context, WebViewUtilsActivity.class);
                        // The url is Constant.AreaApiServer followed by a fixed path; deviceType
                        // is empty and tenantId is the literal text "null".
                        intent.putExtra("url",Constant.AreaApiServer + "AreaApp-API/jianKangGongJu/jianKangGongJu.html?deviceType=&tenantId=null");
                        startActivity(intent);
                    }
               }
                break;
            case R.id.family_doctor:
                FamilyMedicineInfoByIdNo();
                break;
            // user is not null here because the popup only opens for a logged-in user. A real-name
            // status other than 2 goes to the confirmation page without any request.
            case R.id.Residents_Health_Card://居民健康卡
                orderPopupwindow.dismiss();
                if (user.getRealNameStatus() == 2) {
                    showLodingDialog();
                    Retrofit.getApi().GetHealthCardInfo(user.getCELLPHONENUMBER(), user.getTOKEN() , user.getCITYCODE(),user.getIDCARDNUMBER())
                            .enqueue(new ApiCallBack<BaseEntity<HealthCardBean>>(new ApiCall<BaseEntity<HealthCardBean>>() {
                                @Override
                                public void onResult(boolean success, BaseEntity<HealthCardBean> entity, String message) throws JSONException {
                                    closeLodingDialog();
                                    if (!isAlive()) {
                                        return;
                                    }
                                    // A failed call and a reply without data both end with the
                                    // dialog closed and no navigation.
                                    if (success) {
                                        if (entity.getData() == null) {

                                        } else if (entity.getData().isHasCard()) {
                                            // The card fields are copied one by one into a new
                                            // PersonInfoBean, kept in bean, which the next page
                                            // receives.
                                            HealthCardBean healthCardBean = entity.getData();
                                            bean = new PersonInfoBean();
                                            bean.setPortraitImg(healthCardBean.getPortraitImg());
                                            bean.setIDCardImg(healthCardBean.getIDCardImg());
                                            bean.setIDCardBackImg(healthCardBean.getIDCardBackImg());
                                            bean.setName(healthCardBean.getName());
                                            bean.setBirthday(healthCardBean.getBirthday());
                                            bean.setSex(healthCardBean.getSex());
                                            bean.setNation(healthCardBean.getNation());
                                            bean.setIDCardNo(healthCardBean.getIDCardNo());
                                            bean.setIDCardValidDate(healthCardBean.getIDCardValidDate());
                                            bean.setCellphoneNumber(healthCardBean.getPhoneNumber());
                                            bean.setBankImg(healthCardBean.getBankPic());
                                            bean.setBankName(healthCardBean.getBankName());
                                            bean.setBankNo(healthCardBean.getBankNo());
                                            bean.setAuditTime(healthCardBean.getAuditTime());
                                            // The card status picks the page: "0" opens the
                                            // submit-success page, "1" the submit page, "2" and
                                            // "4" the binding page, and "3" the card page. Every
                                            // status except "0" also passes bean.
                                            String status = entity.getData().getStatus();
                                            Intent intent = null;
                                            if ("0".equals(status)) {
                                                intent = new Intent(context, SubmitSuccessActivity.class);
                                            } else if ("1".equals(status)) {
                                                intent = new Intent(context, SubmitInformationActivity.class);
                                                intent.putExtra("personalInfo", bean);
                                            } else if ("2".equals(status)) {
                                                intent = new Intent(context, BindResidentHealthCardActivity.class);
                                                intent.putExtra("personalInfo", bean);
                                            } else if ("3".equals(status)) {
                                                intent = new Intent(context, ResidentHealthCardActivity.class);
                                                intent.putExtra("personalInfo", bean);
                                            } else if ("4".equals(status)) {
                                                intent = new Intent(context, BindResidentHealthCardActivity.class);
                                                intent.putExtra("personalInfo", bean);
                                            }
                                            startActivity(intent);
                                        } else {
                                            // 尚未办卡,到提交信息页提交
                                            startActivity(new Intent(context, SubmitInformationActivity.class));
                                        }
                                    }
                                }
                            }));
                } else {
                    // 如果用户实名认证信息不完整,到实名认证页提交
                    startActivity(new Intent(context, PATrueNameConfirmActivity.class));
                }
                break;
            // These popup items still pass through JumpView, so they need login and certification
            // just like the grid buttons.
            case R.id.Bound_clinic_number://门诊就诊人绑定
                orderPopupwindow.dismiss();
                JumpView(context, BindingListActivity.class);
                break;
            case R.id.Appointment_record://预约记录
                orderPopupwindow.dismiss();
                JumpView(context, MyreservationActivity.class);
                break;
            case R.id.My_family_members://家庭成员
                orderPopupwindow.dismiss();
                JumpView(context, CommonPatientListActivty.class);
                break;
        }

    }

    /**
     * A missing user goes to login, a certification status other than 2 goes to ID-card entry, and
     * status 2 goes to the profile check. The last test is the complement of the second, so every
     * logged-in user reaches one of those two. For example, status 1 opens IdCardMedical, and
     * status 2 runs GetVarifyIdNoForUserInfo with the requested page.
     */
    private void JumpView(Context context ,Class<? extends  Activity> activity) {
        if (user==null){
            startActivity(new Intent(context, LoginNewActivity.class));
        }else  if (!(user.getCERTIFICATIONSTATUS()==2)){
             startActivity(new Intent(context, IdCardMedical.class));
        }else  if (user.getCERTIFICATIONSTATUS()==2){
            GetVarifyIdNoForUserInfo(context,activity);
        }
    }
    /**
     * Looks up the family doctor by ID number and city code. The reply's "state" field picks
     * between the signed-doctor page and the family-doctor page, and the user record is updated
     * and saved before either page opens.
     */
    private void FamilyMedicineInfoByIdNo() {
        if (user==null){
            startActivity(new Intent(context, LoginNewActivity.class));
        }else {
            showLodingDialog();
            Retrofit.getApi().familyMedicineInfoByIdNo(user.getIDCARDNUMBER(), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                @Override
                public void onResult(boolean success, BaseEntity entity, String message) {
                    closeLodingDialog();
                    if (!isAlive()) {
                        return;
                    }
                    // responseStatus 1 is success; 0, or a request that got no reply, shows the
                    // message. Any other value is ignored.
                    if (success){
                        try {
                            // The data is re-read from its string form. A missing "state" makes
                            // getInt throw, and the catch below only prints the error, so nothing
                            // opens.
                            JSONObject jsonObject=new JSONObject(entity.getData().toString());
                            // For state 1, getJSONObject and getString throw when "data",
                            // "doctor", "team" or any listed key is missing. A missing key stops
                            // at the throw, after earlier setters have already changed user in
                            // memory but before user is saved or the page opens.
                            if (jsonObject.getInt("state")==1){
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONObject doctor = data.getJSONObject("doctor");
                                JSONObject team = data.getJSONObject("team");
                                user.setDoctorId(doctor.getString("hspStaffBaseinfoId"));
                                user.setTeamId(team.getString("id"));
                                user.setDoctorName(doctor.getString("doctorName"));
                                StoreMember.getInstance().saveMember(getActivity(), user);
                                startActivity(new Intent(context, RegionalDoctorActivity.class));
                            } else if (jsonObject.getInt("state")==2){
                                JSONObject data=jsonObject.getJSONObject("data");
                                user.setUserId(data.optString("userId"));
                                user.setPid(data.optString("pid"));
                                user.setCommConfigSexName(data.optString("commConfigSexName"));
                                user.setCommConfigSexId(data.optString("commConfigSexId"));
                                user.setCreateDate(data.optString("createDate"));
                                user.setMobileTel(data.optString("mobileTel"));
                                user.setName(data.optString("name"));
                                user.setPmi(data.optString("pmi"));
                                user.setIdNo(data.optString("idNo"));
                                user.setSecurityUserBaseinfoId(data.optString("securityUserBaseinfoId"));
                                user.setAreaId(data.optString("areaId"));
                                user.setPid(data.optString("pid"));
                                user.setAreaName(data.optString("areaName"));
                                user.setBirthday(data.optString("birthday"));
                                StoreMember.getInstance().saveMember(getActivity(), user);
                                startActivity(new Intent(context, FamilyDoctorActivity.class));
                            }
                        } catch ( JSONException e) {
                            e.printStackTrace();
                        }
                    }else   if (entity == null || entity.getResponseStatus() == 0){
                         showShortToast(message);
                    }
                }
            }));
        }
    }
    /**
     * unbind nulls the bound view fields, and unregistering stops String events from reaching
     * getLogin.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
    /**
     * Called only from the "00" branch of ll_doctor, after that reply has already closed the
     * dialog. It requests the consultation link with "1" as the first argument and opens
     * MedicalActivity with the url as "content". A failed call or missing data shows the message
     * instead.
     */
    private void llDoctor() {
        Retrofit.getApi().GetMedical("1",user.getIDCARDNUMBER(),user.getCELLPHONENUMBER(),user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity<MedicalBean>>((success, entity, message) -> {
            if (!isAlive()) {
                return;
            }
            if(!success || entity.getData() == null){
                showShortToast(message);
                return;
            }
            closeLodingDialog();
            Intent intent=new Intent(context,MedicalActivity.class);
            intent.putExtra("content",entity.getData().getUrl());
            startActivity(intent);
        }));
    }
    /**
     * The city list needs a user because its reply writes the city code into user; the banner
     * loads whether or not anyone is logged in.
     */
    private void initData() {
        tvTitle.setText("智慧医疗");
        if(user!=null){
            ZHYLCityCollection();
        }
        getAd();
    }/**
     * 获取广告轮播
     */
private void getAd() {
    showLodingDialog();
    Retrofit.getApi().GetAdvertisements("0","3").enqueue(new ApiCallBack<BaseEntity<List<AdvertiseBean>>>(new ApiCall<BaseEntity<List<AdvertiseBean>>>() {
        @Override
        public void onResult(boolean success, BaseEntity<List<AdvertiseBean>> entity, String message) {
            closeLodingDialog();
            if (!isAlive()) {
                return;
            }
            if(success){
                if (entity == null) {
                    showShortToast(context.getString(R.string.no_data));
                    return;
                }
                List<AdvertiseBean> imgbannerUrlList = entity.getData();
                if (imgbannerUrlList != null) {
                    imgbannerUrl.clear();
                    imgbannerUrl.addAll(imgbannerUrlList);
                    initAD();
                }
            }}
    }));
}
    //自定义图片加载类
    public class ImageHolderView implements Holder<AdvertiseBean> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_banner, banner_home,false);
            return imageView;

        }

        @Override
        public void UpdateUI(Context context, int position,AdvertiseBean data) {
            // Glide loads the image as a bitmap into the held ImageView and shows ab_banner until
            // it arrives.
            Glide.with(context).load(data.getURL())
                    .asBitmap()
                    .placeholder(R.drawable.ab_banner)
                    .into(imageView);
        }
    }
    /**
     * The banner height is set to 28 percent of the screen width: for a width of 1080 that is 1080
     * × 0.28 = 302.4, cast down to 302. Pages turn every 5000 ms with a 1000 ms scroll, and the
     * indicator is centred and uses dot_normal and dot_focus.
     */
    private void initAD() {
        ViewGroup.LayoutParams params = banner_home.getLayoutParams();
        params.height = (int) ((double) ScreenTool.getScreenWidth(context) * 0.28);
        banner_home.setPages(new CBViewHolderCreator<ImageHolderView>() {
            @Override
            public ImageHolderView createHolder() {
                return new ImageHolderView();
            }
        }, imgbannerUrl).setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_focus})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(5000);
        banner_home.setScrollDuration(1000);
    }

    /**
     * Re-reading user here picks up a login or logout made on another screen. The page-start name
     * must match the one passed in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        user = StoreMember.getInstance().getMember(context);
        MobclickAgent.onPageStart("融行通智慧医疗界面"); //统计页面
    }
    /**
     * EventBus delivers any posted String here, but only "login" acts: it reloads user and, if
     * someone is logged in, refetches the city list.
     */
    @Subscribe
    public void getLogin(String login){
        if ("login".equals(login)){
            user = StoreMember.getInstance().getMember(context);
            if(user!=null){
                ZHYLCityCollection();
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通智慧医疗界面");
    }
    /**
     * The caller must already have checked that user is not null. The popup is rebuilt on each
     * call and its items follow the status flags: ZHYLSTATUS 0 hides the clinic-binding,
     * family-member and appointment items, and JMJKSTATUS 0 hides the health-card item. For
     * example, ZHYLSTATUS 0 with JMJKSTATUS 1 leaves only the card item of those four visible.
     */
    private void morePopup(View view) {
        // 加载布局
        final View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.medicalredords_self_maintenance_more_popupwindow, null);
        Residents_Health_Card = (TextView) popupView.findViewById(R.id.Residents_Health_Card);
        Bound_clinic_number = (TextView) popupView.findViewById(R.id.Bound_clinic_number);
        Appointment_record = (TextView) popupView.findViewById(R.id.Appointment_record);
        My_family_members = (TextView) popupView.findViewById(R.id.My_family_members);
        My_family_doctor = (TextView) popupView.findViewById(R.id.My_family_doctor);
        my_collection = (TextView) popupView.findViewById(R.id.my_collection);
        My_health_notice = (TextView) popupView.findViewById(R.id.My_health_notice);
        if (user.getZHYLSTATUS() == 0) {
            Bound_clinic_number.setVisibility(View.GONE);
            My_family_members.setVisibility(View.GONE);
            Appointment_record.setVisibility(View.GONE);
        } else {
            Bound_clinic_number.setVisibility(View.VISIBLE);
            My_family_members.setVisibility(View.VISIBLE);
            Appointment_record.setVisibility(View.VISIBLE);
        }
        user.getJYSTATUS();
        if (user.getJMJKSTATUS()==0) {
            Residents_Health_Card.setVisibility(View.GONE);
        } else {
            Residents_Health_Card.setVisibility(View.VISIBLE);
        }
        // iv_right becomes INVISIBLE, keeping its space, only when both flags are 0. With & both
        // sides are evaluated, which makes no difference here.
        if ((user.getZHYLSTATUS() == 0 ? true : false) & (user.getJMJKSTATUS()==0 ? true : false)) {
            iv_right.setVisibility(View.INVISIBLE);
        } else {
            iv_right.setVisibility(View.VISIBLE);
        }
        Residents_Health_Card.setOnClickListener(this);
        Bound_clinic_number.setOnClickListener(this);
        Appointment_record.setOnClickListener(this);
        My_family_members.setOnClickListener(this);
        My_family_doctor.setOnClickListener(this);
        my_collection.setOnClickListener(this);
        My_health_notice.setOnClickListener(this);
        // The popup is focusable, and it is made outside-touchable with a background drawable so
        // that a tap outside it closes it.
        orderPopupwindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        orderPopupwindow.setOutsideTouchable(true);
        orderPopupwindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap)null));
        // 显示在目标控件的下方
        orderPopupwindow.showAsDropDown(view);
    }
    /**
     * A user that already has an id opens the target directly. Otherwise the profile is looked up
     * by ID number and stored, and the target opens. A failed call opens the information submit
     * page instead.
     */
    private void GetVarifyIdNoForUserInfo(final Context context, final Class<? extends Activity> activity) {
        // A non-null id, such as one saved by an earlier successful lookup below, skips the
        // request.
        if (user.getId() != null) {
            startActivity(new Intent(context, activity));
        } else {
            showLodingDialog();
            Retrofit.getApi().GetVarifyIdNoForUserInfo(user.getIDCARDNUMBER(), "android", user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                @Override
                public void onResult(boolean success, BaseEntity entity, String message) {
                    closeLodingDialog();
                    if (!isAlive()) {
                        return;
                    }
                    if (success) {
                        // A successful call with a responseStatus other than 1 only closes the
                        // dialog and opens nothing.
                        if (entity.getResponseStatus() == 1) {
                            try {
                                // getJSONObject throws when "data" is missing, and the catch only
                                // prints the error. Inside "data", optString yields empty strings
                                // for absent keys, so the saved id can be an empty string.
                                JSONObject jsonObject = new JSONObject(entity.getData().toString());
                                JSONObject data = jsonObject.getJSONObject("data");
                                user.setId(data.optString("id"));
                                user.setUserId(data.optString("userId"));
                                user.setCommConfigSexName(data.optString("commConfigSexName"));
                                user.setCommConfigSexId(data.optString("commConfigSexId"));
                                user.setCreateDate(data.optString("createDate"));
                                user.setMobileTel(data.optString("mobileTel"));
                                user.setName(data.optString("name"));
                                user.setPmi(data.optString("pmi"));
                                user.setIdNo(data.optString("idNo"));
                                user.setSecurityUserBaseinfoId(data.optString("securityUserBaseinfoId"));
                                user.setAreaName(data.optString("areaName"));
                                user.setBirthday(data.optString("birthday"));
                                // Saving before navigating stores the id, so a later call that has
                                // reloaded user from StoreMember takes the direct path at the
                                // start of this method.
                                StoreMember.getInstance().saveMember(getActivity(), user);
                                startActivity(new Intent(context, activity));
                                Log.e("保存下来的id", user.getId());
                                Log.e("保存下来的userid", user.getUserId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Intent intent = new Intent(context, SubmitInforActivity.class);
                        startActivity(intent);
                    }
                }
            }));

        }
    }
    /**
     * Fetches the city list, passing an empty string, and makes entry 0 the current city: it sets
     * the label, the section visibility, the more button and the user's city code, which is saved.
     * Unlike a pick in showPopupWindow, only CITYCODE is copied into user here, not the city name
     * or the status flags that morePopup reads.
     */
    public void ZHYLCityCollection() {
        showLodingDialog();
        Retrofit.getApi().ZHYLCityCollection("").enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String message) {
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                if (success) {
                    if (entity.getResponseStatus() == 1) {
                        try {
                            // Parsing happens before clear, so a data string that is not a JSON
                            // array throws and leaves the previous list intact.
                            JSONArray data = new JSONArray(entity.getData().toString());
                            listcitydata.clear();
                            for (int i = 0; i < data.length(); i++) {
                                // Each element is converted to a CityCollectionBean from its own
                                // JSON text.
                                CityCollectionBean cityCollectionBean = JsonUtils.fromJson(data.get(i).toString(), CityCollectionBean.class);
                                listcitydata.add(cityCollectionBean);
                                 cityCollectionAdapter = new CityCollectionAdapter(context, listcitydata,null);
                            }
                            // An empty array leaves the label, the sections and the city code as
                            // they are.
                            if (listcitydata.isEmpty()) {
                                return;
                            }
                            chooseText.setText(listcitydata.get(0).getCITYNAME());
                            // Flag rules: ZHYLSTATUS controls both zhyl and ylbk, JYSTATUS
                            // controls jy, and YCZDSTATUS controls yczd. A value of 0 hides the
                            // section and any other value shows it.
                            if (listcitydata.get(0).getZHYLSTATUS() == 0) {
                                zhyl.setVisibility(View.GONE);
                                ylbk.setVisibility(View.GONE);
                            } else {
                                zhyl.setVisibility(View.VISIBLE);
                                ylbk.setVisibility(View.VISIBLE);
                            }
                            if (listcitydata.get(0).getJYSTATUS() == 0) {
                                jy.setVisibility(View.GONE);
                            } else {
                                jy.setVisibility(View.VISIBLE);
                            }
                            if (listcitydata.get(0).getYCZDSTATUS() == 0) {
                                yczd.setVisibility(View.GONE);
                            } else {
                                yczd.setVisibility(View.VISIBLE);
                            }
                            // Same rule as in morePopup: the more button is hidden only when
                            // ZHYLSTATUS and JMJKSTATUS are both 0.
                            if ((listcitydata.get(0).getZHYLSTATUS() == 0 ? true : false) & (listcitydata.get(0).getJMJKSTATUS()==0 ? true : false)) {
                                iv_right.setVisibility(View.INVISIBLE);
                            } else {
                                iv_right.setVisibility(View.VISIBLE);
                            }
                            // user is not null here because both callers, initData and getLogin,
                            // call this only after checking for a logged-in user.
                            user.setCITYCODE(listcitydata.get(0).getCITYCODE());
                            StoreMember.getInstance().saveMember(getActivity(), user);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Shows listcitydata in a drop-down below city_select. The width is 70 dp converted by dip2px,
     * the x offset is 10 dp, and the y offset is 30 raw pixels. At density 3.0 that gives a width
     * of 210 px and an x offset of 30 px.
     */
    private void showPopupWindow() {
        //设置contentView
        View contentView = View.inflate(context, R.layout.popup_window, null);
        mPopListView = (ListView) contentView
                .findViewById(R.id.pop_list_view);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                MedicalFragment.dip2px(getContext(),70), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        popupWindow.showAsDropDown(city_select,MedicalFragment.dip2px(getContext(),10) , 30);
        // This adapter is given the popup itself, whereas the one built in ZHYLCityCollection is
        // given null.
        cityCollectionAdapter = new CityCollectionAdapter(context, listcitydata,popupWindow);
        mPopListView.setAdapter(cityCollectionAdapter);
        mPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listcitydata directly, which holds because the adapter was
                // given that same list.
                chooseText.setText(listcitydata.get(position).getCITYNAME());
                popupWindow.dismiss();
                // The chosen city's name, code and four status flags are copied into user and
                // saved, so morePopup then reads this city's flags.
                user.setCITYNAME(listcitydata.get(position).getCITYNAME());
                user.setCITYCODE(listcitydata.get(position).getCITYCODE());
                user.setZHYLSTATUS(listcitydata.get(position).getZHYLSTATUS());
                user.setYCZDSTATUS(listcitydata.get(position).getYCZDSTATUS());
                user.setJYSTATUS(listcitydata.get(position).getJYSTATUS());
                user.setJMJKSTATUS(listcitydata.get(position).getJMJKSTATUS());
                StoreMember.getInstance().saveMember(getActivity(), user);
                // Visibility follows the same flag rules as in ZHYLCityCollection, applied to the
                // chosen entry instead of entry 0.
                if (listcitydata.get(position).getZHYLSTATUS() == 0) {
                    zhyl.setVisibility(View.GONE);
                    ylbk.setVisibility(View.GONE);
                } else {
                    zhyl.setVisibility(View.VISIBLE);
                    ylbk.setVisibility(View.VISIBLE);
                }
                if (listcitydata.get(position).getYCZDSTATUS() == 0) {
                    yczd.setVisibility(View.GONE);
                } else {
                    yczd.setVisibility(View.VISIBLE);
                }
                if (listcitydata.get(position).getJYSTATUS() == 0) {
                    jy.setVisibility(View.GONE);
                } else {
                    jy.setVisibility(View.VISIBLE);
                }
                if ((listcitydata.get(position).getZHYLSTATUS() == 0 ? true : false) & (listcitydata.get(position).getJMJKSTATUS()==0 ? true : false)) {
                    iv_right.setVisibility(View.INVISIBLE);
                } else {
                    iv_right.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Converts density-independent pixels to pixels by scaling with the display density and adding
     * 0.5 before truncating, which rounds to the nearest pixel for non-negative values. For
     * example, 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, returned as 26.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
