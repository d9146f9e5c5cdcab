/*
 * Checks whether a city has medical services turned on, then sends the user to the screen for the
 * requested feature. getMedicalServiceStatus fetches the city list and keeps the entries whose
 * name equals the given city. It stores the first match's code on the User and saves it. It then
 * branches to one of three flows: the resident health card (getJMJKStatus), the family doctor
 * (FamilyMedicineInfoByIdNo) or online medical identity checking (GetVarifyIdNoForUserInfo). Each
 * flow makes its own request, copies response fields onto the same User, saves it through
 * StoreMember and starts an activity from the shared context. The follow-up requests send the
 * user's CITYCODE, which is set before they are called.
 */
package com.galberex.yikatong.util;

import com.galberex.yikatong.application.Constant;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galberex.yikatong.activitys.FamilyDoctor.FamilyDoctorActivity;
import com.galberex.yikatong.activitys.Payment.IdCardActivity;
import com.galberex.yikatong.activitys.Payment.PATrueNameConfirmActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.RegionalDoctorActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.WebViewUtilsActivity;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.IdCardMedical;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.SubmitInforActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.BindResidentHealthCardActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.ResidentHealthCardActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.SubmitInformationActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.SubmitSuccessActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.HealthCardBean;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.PersonInfoBean;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.CityCollectionBean;
import com.galberex.yikatong.bean.TrueNameEndity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.view.LodingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicalUtils {
  
    /**
     * Scratch holder for the entry most recently parsed in the city loop; it has no meaning after
     * the loop ends.
     */
    private CityCollectionBean cityCollectionBean;
    /**
     * Entries whose CITYNAME matches the requested city, rebuilt on every successful status-1
     * response; only index 0 is ever read.
     */
    private List<CityCollectionBean> cityCollectionBeanList;
    /**
     * Used for the loading dialog, toasts, StoreMember saves and every startActivity call, so it
     * must be able to start activities.
     */
    private Context context;
    /**
     * Filled from the health card response in getJMJKStatus and sent as the "personalInfo" extra
     * to the card screens.
     */
    private PersonInfoBean bean;

    public MedicalUtils(Context context){
        this.context=context;
    }

    /**
     * 查询城市开通状态，按功能跳转对应页面
     */
    public void getMedicalServiceStatus(final User user, final String city, final ProjectBean projectBean, final String functionName){
        // The dialog opened here is closed as the first step of the callback, so every response
        // path dismisses it.
        LodingDialog.showprogress(context,true);
        Retrofit
                .getApi()
                .ZHYLCityCollection("")
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity datas, String errors) throws JSONException {
                        // Dismissing before any branching means the JSON-error path also closes
                        // the dialog, even though it shows no message.
                        LodingDialog.dismissprogress();
                        if(isSuccess)
                        {
                            // Only responseStatus 1 is processed; a successful call with any other
                            // status returns silently with no toast.
                            if(datas.getResponseStatus()==1){
                                cityCollectionBeanList = new ArrayList<>();
                                try {
                                    // The payload is turned back into text and reparsed as a JSON
                                    // array, and each element is converted to a CityCollectionBean
                                    // through JsonUtils.
                                    JSONArray jsonArray=new JSONArray(datas.getData().toString());
                                    for(int i=0;i<jsonArray.length();i++){
                                        cityCollectionBean= JsonUtils.fromJson(jsonArray.get(i).toString(), CityCollectionBean.class);
                                        // This is an exact, case-sensitive match on the city name.
                                        // If two entries share the name, both are kept but only
                                        // the first decides the code and the service flags.
                                        if(cityCollectionBean.getCITYNAME().equals(city)){
                                            cityCollectionBeanList.add(cityCollectionBean);
                                        }
                                    }
                                    if(cityCollectionBeanList.size()>0){

                                        // The code is saved with the user before any branch,
                                        // because every follow-up request reads
                                        // user.getCITYCODE().
                                        user.setCITYCODE(cityCollectionBeanList.get(0).getCITYCODE());
                                        //保存城市code
                                        StoreMember.getInstance().saveMember(context, user);

                                        // With no projectBean the caller passed a function name
                                        // instead; only the two names tested below are served, and
                                        // both go to the health card flow.
                                        if(projectBean==null){
                                            if(functionName.equals("刷码就诊") | functionName.equals("居民健康卡")){
                                                // The flow goes ahead only when JMJKSTATUS is
                                                // exactly 1; any other value shows the same
                                                // not-opened toast as an unknown function name.
                                                if(cityCollectionBeanList.get(0).getJMJKSTATUS()==1){
                                                    getJMJKStatus(user,PATrueNameConfirmActivity.class);
                                                }else
                                                {
                                                    ToastUtil.makeShortToast(context,"该城市未开通此功能");
                                                }
                                            }else{
                                                ToastUtil.makeShortToast(context,"该城市未开通此功能");
                                            }
                                        }else{
                                            // Projects are dispatched by display name. The health
                                            // card needs JMJKSTATUS 1 and the family doctor needs
                                            // JYSTATUS 1; every other project falls into the
                                            // online medical branch, which needs ZHYLSTATUS 1.
                                            if(projectBean.getName().equals("居民健康卡")){
                                                if(cityCollectionBeanList.get(0).getJMJKSTATUS()==1){
                                                    getJMJKStatus(user, PATrueNameConfirmActivity.class);
                                                }else
                                                {
                                                    ToastUtil.makeShortToast(context,"该城市未开通此功能");
                                                }
                                            }else if(projectBean.getName().equals("家庭医生")){
                                                if(cityCollectionBeanList.get(0).getJYSTATUS()==1) {
                                                    FamilyMedicineInfoByIdNo(user);
                                                }else
                                                {
                                                    ToastUtil.makeShortToast(context,"该城市未开通此功能");
                                                }
                                            }else{
                                                //在线医疗功能模块处理认证
                                                if(cityCollectionBeanList.get(0).getZHYLSTATUS()==1){
                                                    // Certification status 2 is the only value treated
                                                    // as verified; any other value sends the user to
                                                    // IdCardMedical before the project can open.
                                                    if(user.getCERTIFICATIONSTATUS() != 2 ) {
                                                        Intent intent = new Intent(context, IdCardMedical.class);
                                                        context.startActivity(intent);
                                                    } else if(user.getCERTIFICATIONSTATUS() == 2){
                                                        // The health tools project skips the ID lookup and
                                                        // opens a web view at a fixed path under
                                                        // Constant.AreaApiServer. Other projects are
                                                        // verified through GetVarifyIdNoForUserInfo, which
                                                        // opens projectBean.getCls() on success.
                                                        if(projectBean.getName().equals("健康工具")){
                                                            Intent intent=new Intent(context, WebViewUtilsActivity.class);
                                                            intent.putExtra("url",Constant.AreaApiServer + "AreaApp-API/jianKangGongJu/jianKangGongJu.html?deviceType=&tenantId=null");
                                                            context.startActivity(intent);
                                                        }else
                                                            GetVarifyIdNoForUserInfo(projectBean.getCls(), user);
                                                    }

                                                }else{
                                                    ToastUtil.makeShortToast(context,"该城市未开通此功能");
                                                }
                                            }

                                        }


                                    }else{
                                        // No list entry carried this city's name, so it is treated
                                        // as not opened.
                                        ToastUtil.makeShortToast(context,"该城市未开通此功能");

                                    }
                                } catch (JSONException e) {
                                    // A parse failure is only printed; the dialog is already
                                    // closed and the user sees nothing.
                                    e.printStackTrace();
                                }

                            }
                        }else
                        {
                            // A failed request shows the same not-opened toast, so a network error
                            // looks the same as an unsupported city.
                            ToastUtil.makeShortToast(context,"该城市未开通此功能");
                        }
                    }
                }));
    }

    /**
     * 获取居民健康卡状态
     */
    private void getJMJKStatus(final User user,final Class<PATrueNameConfirmActivity> c) {
        // Real-name status 2 goes straight to the health card lookup. Any other status first
        // refreshes the certification data and routes to a confirmation or ID-card screen. The c
        // parameter is not read in either branch.
        if(user.getRealNameStatus()==2) {
            LodingDialog.showprogress(context, true);
            Retrofit
                    .getApi()
                    .GetHealthCardInfo(user.getCELLPHONENUMBER(), user.getTOKEN(), user.getCITYCODE(), user.getIDCARDNUMBER())
                    .enqueue(new ApiCallBack<BaseEntity<HealthCardBean>>(new ApiCall<BaseEntity<HealthCardBean>>() {
                        @Override
                        public void onResult(boolean isSuccess, BaseEntity<HealthCardBean> datas, String errors) throws JSONException {
                            LodingDialog.dismissprogress();
                            // On success with a null data payload, nothing is started and no
                            // message is shown.
                            if (isSuccess) {
                                if (datas.getData() != null) {
                                    // An existing card is copied field by field into the shared
                                    // PersonInfoBean so the next screen can show it without
                                    // another request.
                                    if (datas.getData().isHasCard()) {
                                        //已有居民健康卡，按卡状态跳转
                                        HealthCardBean healthCardBean = datas.getData();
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
                                        Intent intent = null;
                                        // Status strings map to screens as follows: "0" goes to
                                        // the submit-success page with no extras, "1" to the
                                        // submission form and "3" to the card view. Both "2" and
                                        // "4" go to the binding screen. Every screen except "0"
                                        // receives the bean.
                                        String status = datas.getData().getStatus();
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
                                        context.startActivity(intent);
                                    } else {
                                        // With no card yet, the submission form opens empty, with
                                        // no personalInfo extra.
                                        context.startActivity(new Intent(context, SubmitInformationActivity.class));
                                    }
                                }
                            } else {
                                // A failed lookup also opens the empty submission form rather than
                                // showing the error text.
                                context.startActivity(new Intent(context, SubmitInformationActivity.class));
                            }
                        }
                    }));
        }else{
            // This branch shows no loading dialog. It copies the certification fields, including
            // the new realNameStatus, onto the user and saves it, but it does not retry the health
            // card lookup.
            Retrofit
                    .getApi()
                    .CustomerCertificationStatus(user.getCELLPHONENUMBER(), user.getCUSTOMERID(),user.getTOKEN())
                    .enqueue(new ApiCallBack(new ApiCall<BaseEntity>() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void onResult(boolean isSuccess, BaseEntity datas, String errors) throws JSONException {
                            if(isSuccess) {
                                // The payload is cast to TrueNameEndity on every read; the raw
                                // ApiCallBack type is why the unchecked warning is suppressed.
                                int certificationStatus =((TrueNameEndity)datas.getData()).getCertificationStatus();
                                user.setPORTRAITNAME( ((TrueNameEndity)datas.getData()).getName());
                                user.setIDCARDNUMBER( ((TrueNameEndity)datas.getData()).getIDCardNumber());
                                user.setIDCARDPHOTOURL( ((TrueNameEndity)datas.getData()).getIDCardPhotoUrl());
                                user.setCERTIFICATIONSTATUS(certificationStatus);
                                user.setRealName(((TrueNameEndity)datas.getData()).getRealName());
                                user.setRealNameID(((TrueNameEndity)datas.getData()).getRealNameID());
                                user.setRealNameStatus(((TrueNameEndity)datas.getData()).getRealNameStatus());
                                StoreMember.getInstance().saveMember(context, user);
                                // Verified users (status 2) get the real-name confirmation screen,
                                // prefilled with the name and ID number just saved; everyone else
                                // is sent to IdCardActivity.
                                if(user.getCERTIFICATIONSTATUS() == 2)//已认证
                                {
                                    Intent intent = new Intent(context, PATrueNameConfirmActivity.class);
                                    intent.putExtra("name", user.getPORTRAITNAME());//姓名
                                    intent.putExtra("idCard", user.getIDCARDNUMBER());
                                    context.startActivity(intent);
                                }else{
                                    context.startActivity(new Intent(context, IdCardActivity.class));
                                }

                            }else
                            {
                                // Failure shows the server's error text directly as the toast
                                // message.
                                ToastUtil.makeShortToast(context,errors);
                            }

                        }
                    }));
        }

    }

    /**
     * 在线医疗校验身份证号并获取用户信息
     */
    public void GetVarifyIdNoForUserInfo(final Class<?> c, final User user){
        LodingDialog.showprogress(context, true);
        // The lookup sends the user's ID card number, the literal platform string "android" and
        // the city code saved by getMedicalServiceStatus.
        Retrofit.getApi().GetVarifyIdNoForUserInfo(user.getIDCARDNUMBER(),"android",user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(
                new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity datas, String errors) {
                        LodingDialog.dismissprogress();
                        if (isSuccess) {
                            // Only responseStatus 1 updates the user; a successful call with any
                            // other status returns silently.
                            if(datas.getResponseStatus()==1){
                                try {
                                    // The payload wraps the profile in a nested "data" object; if
                                    // that key is missing, getJSONObject throws, the catch below
                                    // swallows it, and no activity starts.
                                    JSONObject jsonObject = new JSONObject(datas.getData().toString());
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // optString returns an empty string for absent keys, so a
                                    // missing field overwrites the stored value with "" rather
                                    // than keeping it.
                                    user.setId(data.optString("id"));// --主键
                                    user.setUserId(data.optString("userId"));// --用户ID
                                    user.setCommConfigSexName( data.optString("commConfigSexName"));//--性别名称
                                    user.setCommConfigSexId(data.optString("commConfigSexId"));// --性别ID
                                    user.setCreateDate(data.optString("createDate"));// --创建时间
                                    user.setMobileTel(data.optString("mobileTel"));//--用户联系电话
                                    user.setName(data.optString("name"));// --用户姓名
                                    user.setPmi(data.optString("pmi"));// --PMI编号
                                    user.setIdNo(data.optString("idNo"));//--用户身份证号
                                    user.setSecurityUserBaseinfoId(data.optString("securityUserBaseinfoId"));// --安全用户ID
                                    user.setAreaName(data.optString("areaName"));//--地区名称
                                    user.setBirthday(data.optString("birthday"));//--出生日期
                                    // The user is saved before the target activity starts, so the
                                    // new screen can read the refreshed profile from StoreMember.
                                    StoreMember.getInstance().saveMember(context, user);
                                    context.startActivity(new Intent(context,c));
                                    Log.e("保存下来的id",user.getId());
                                    Log.e("保存下来的userid",user.getUserId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            // On failure, status 0 shows the error text, while any other status
                            // sends the user to SubmitInforActivity to enter their details.
                            if (datas.getResponseStatus() == 0) {
                                ToastUtil.makeShortToast(context, errors);
                            } else {
                                Intent intent = new Intent(context, SubmitInforActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
        ));
    }

    /**
     * 根据身份证号查询家庭医生信息
     */

    public void FamilyMedicineInfoByIdNo(final User user) {
        LodingDialog.showprogress(context, true);
        // The family doctor lookup is keyed by the user's ID card number and the saved city code.
        Retrofit.getApi().familyMedicineInfoByIdNo(user.getIDCARDNUMBER(),user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity datas, String errors) {
                LodingDialog.dismissprogress();
                // The branch reads responseStatus without checking isSuccess; status 1 is parsed,
                // status 0 toasts the error, and any other status does nothing after the dialog
                // closes.
                if(datas.getResponseStatus()==1){
                    try {
                        JSONObject jsonObject = new JSONObject(datas.getData().toString());
                        //        state 1: 有签约 2：没有签约
                        if (jsonObject.getInt("state") == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject doctor = data.getJSONObject("doctor");
                            JSONObject team = data.getJSONObject("team");
                            // The doctor's staff id, team id and doctor name are saved so
                            // RegionalDoctorActivity can load the signed team.
                            user.setDoctorId(doctor.getString("hspStaffBaseinfoId"));
                            user.setTeamId(team.getString("id"));
                            user.setDoctorName(doctor.getString("doctorName"));
                            StoreMember.getInstance().saveMember(context, user);
                            context.startActivity(new Intent(context,RegionalDoctorActivity.class));
                        } else if (jsonObject.getInt("state") == 2) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            user.setUserId(data.optString("userId"));// --用户ID
                            user.setPid(data.optString("pid"));
                            user.setCommConfigSexName( data.optString("commConfigSexName"));//--性别名称
                            user.setCommConfigSexId(data.optString("commConfigSexId"));// --性别ID
                            user.setCreateDate(data.optString("createDate"));// --创建时间
                            user.setMobileTel(data.optString("mobileTel"));//--用户联系电话
                            user.setName(data.optString("name"));// --用户姓名
                            user.setPmi(data.optString("pmi"));// --PMI编号
                            user.setIdNo(data.optString("idNo"));//--用户身份证号
                            user.setSecurityUserBaseinfoId(data.optString("securityUserBaseinfoId"));// --安全用户ID
                            user.setAreaId(data.optString("areaId"));//--地区id
                            user.setPid(data.optString("pid"));
                            user.setAreaName(data.optString("areaName"));//--地区名称
                            user.setBirthday(data.optString("birthday"));//--出生日期
                            StoreMember.getInstance().saveMember(context, user);
                            context.startActivity(new Intent(context,FamilyDoctorActivity.class));
                        }
                    } catch (JSONException e) {
                        // JSON errors are only printed, and the dialog is already dismissed.
                        e.printStackTrace();
                    }
                }else if(datas.getResponseStatus()==0){
                    ToastUtil.makeShortToast(context,errors);
                }
            }
        }));
    }
}
