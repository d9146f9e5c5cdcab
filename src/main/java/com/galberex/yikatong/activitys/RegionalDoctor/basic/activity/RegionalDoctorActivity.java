/*
 * Shows the doctor home screen. onCreate sets the layout, reads the stored member, binds the views
 * and titles the screen, then asks the server for three sign ratios and draws them as ring
 * progress values. Every tile click arrives in onClick, which starts the activity chosen by the
 * view id. The right-hand icon opens a small popup, and its one entry also goes back through
 * onClick. When no member is stored, no ratio request is made and the icon opens the login screen.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.HomeDocInfoDataTeamBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignRatioBean;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.SubmitInforActivity;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.DoctorRoundProgress;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 区域医生的入口、基本信息
 */
public class RegionalDoctorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Fields bound by id are package-private so the binder in this package can assign them; they
     * are null before ButterKnife.bind and after unbind.
     */
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.sign_application)
    ImageView sign_application;
    @Bind(R.id.sign_residents)
    ImageView sign_residents;
    @Bind(R.id.resident_consultation)
    ImageView resident_consultation;
    @Bind(R.id.service_rate)
    ImageView service_rate;
    @Bind(R.id.residents_notice)
    LinearLayout residents_notice;
    @Bind(R.id.drug_delivery)
    LinearLayout drug_delivery;
    @Bind(R.id.followup_reminder)
    LinearLayout followup_reminder;
    @Bind(R.id.sign_statistics)
    LinearLayout sign_statistics;
    @Bind(R.id.number_of_consultations)
    LinearLayout number_of_consultations;
    @Bind(R.id.recommended_times)
    LinearLayout recommended_times;
    @Bind(R.id.team_member)
    LinearLayout team_member;
    @Bind(R.id.zhogndian_bar)
    DoctorRoundProgress zhogndian_bar;
    @Bind(R.id.quanbu_bar)
    DoctorRoundProgress quanbu_bar;
    @Bind(R.id.pinkun_bar)
    DoctorRoundProgress pinkun_bar;
    /**
     * 消息提醒
     */
    private TextView messageNotice;
    /**
     * 更多按钮的下拉popupwindow
     */
    private PopupWindow orderPopupwindow;
    /**人员信息
     */
    User user;
    public static HomeDocInfoDataTeamBean team;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView because each bound id is looked up in the inflated
        // layout, and initView and getGailv come after binding because both touch bound views.
        setContentView(R.layout.activity_regional_doctor);
        // The member is read before binding and before the request in getGailv, which needs it.
        user = StoreMember.getInstance().getMember(this);
        ButterKnife.bind(this);
        initView();
        getGailv();
    }

    private void initView() {
        tvTitle.setText("医生端");
    }

    /**
     * Clicks reach this method from the binder's listeners for the 13 listed ids and from the
     * popup entry, which registers this activity as its listener in morePopup.
     */
    @Override
    @OnClick({R.id.tv_back, R.id.iv_right, R.id.sign_application, R.id.sign_residents,
            R.id.resident_consultation, R.id.service_rate, R.id.residents_notice, R.id.drug_delivery,
            R.id.followup_reminder, R.id.sign_statistics, R.id.number_of_consultations, R.id.team_member, R.id.recommended_times})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_right://更多内容

                // Without a stored member the icon opens the login screen instead of the popup.
                if (user == null) {
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    startActivity(intent);
                } else {
                    morePopup(iv_right);
                }
                break;
            case R.id.sign_application://签约申请
                JumpView(context, SignApplyListActivity.class);
                break;
            case R.id.sign_residents://签约居民
                JumpView(context, ResidentManagerActivity.class);

                break;
            case R.id.resident_consultation://居民咨询

                JumpView(context, ResidentAskActivity.class);

                break;
            case R.id.service_rate://服务评价
                JumpView(context, FollowupEvaluatelistActivity.class);
                break;
            case R.id.residents_notice://居民通知
                JumpView(context, ResidentNoticeActivity.class);
                break;
            case R.id.drug_delivery://配药发药
                JumpView(context, SendDrugsRecordActivity.class);
                break;
            case R.id.followup_reminder://随访提醒
                JumpView(context, FollowupRemindActivity.class);
                break;
            case R.id.sign_statistics://签约率
                JumpView(context, SignStatisticsActivity.class);
                break;
            case R.id.number_of_consultations://会诊次数
                JumpView(context, AskStatisticsActivity.class);
                break;
            case R.id.team_member://团队成员
                JumpView(context, TeamIntroduceActivity.class);
                break;
            case R.id.recommended_times://工作统计
                JumpView(context, WorkStatisticsActivity.class);
                break;
            // This id exists only in the popup layout, so the case runs only after morePopup has
            // assigned orderPopupwindow; the popup is dismissed before the next screen opens.
            case R.id.message_notice:
                orderPopupwindow.dismiss();
                JumpView(context, NewRemActivity.class);
                break;
        }
    }

    /**
     * The intent is built from the given context and class and carries no extras.
     */
    private void JumpView(Context context, Class<? extends Activity> go) {
        Intent intent = new Intent(context, go);

        startActivity(intent);
    }

    /**
     * 此方法暂时不用了
     * 通过身份证号
     *
     * @param context
     */
    private void GetVarifyIdNoForUserInfo(Context context, Class<? extends Activity> go) {
        // A non-null id means the platform record was already copied into user, so the target
        // opens at once; otherwise the record is fetched first by ID card number and city code.
        if (user.getId() != null) {
            Intent intent = new Intent(context, go);
            startActivity(intent);
        } else {
            //显示loding
            showLodingDialog();
            Retrofit.getApi().GetVarifyIdNoForUserInfo(user.getIDCARDNUMBER(),
                    "android", user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                @Override
                public void onResult(boolean success, BaseEntity any, String err) {
                    //隐藏loading..
                    closeLodingDialog();
                    // A successful call with a status other than 1 does nothing; on failure,
                    // status 0 shows the error text and any other status opens
                    // SubmitInforActivity.
                    if (success) {
                        if (any.getResponseStatus() == 1) {
                            try {
                                // The payload is parsed again from its string form. getJSONObject
                                // throws when the "data" key is absent, which lands in the catch
                                // below and leaves user unchanged.
                                JSONObject jsonData = new JSONObject(any.getData().toString());
                                JSONObject json = jsonData.getJSONObject("data");
                                /**
                                 * 保存平台返回的用户信息
                                 */
                                user.setId(json.optString("id"));
                                user.setCommConfigSexName(json.optString("commConfigSexName"));
                                user.setCommConfigSexId(json.optString("commConfigSexId"));
                                user.setCreateDate(json.optString("createDate"));
                                user.setMobileTel(json.optString("mobileTel"));
                                user.setName(json.optString("name"));
                                user.setPmi(json.optString("pmi"));
                                user.setIdNo(json.optString("idNo"));
                                // Saving after every setter makes the fetched id persist, so a
                                // later call takes the direct branch above.
                                StoreMember.getInstance().saveMember(context, user);
                                Log.e("保存下来的id", user.getId());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (any.getResponseStatus() == 0) {
                        //其他错误
                        showShortToast(err);
                    } else {
                        Intent intent = new Intent(context, SubmitInforActivity.class);
                        startActivity(intent);
                    }
                }
            }));
        }
    }


    /**
     * 初始化更多按钮对应的popupwindow
     */
    private void morePopup(View container) {
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(context).inflate(R.layout.message_more_popupwindow, null);
        // Each call inflates a fresh layout and replaces orderPopupwindow, so the dismiss in
        // onClick always targets the popup shown last.
        messageNotice = (TextView) contentView.findViewById(R.id.message_notice);
        messageNotice.setOnClickListener(this);
        // The focusable flag lets the popup take touch and key events while it is open.
        orderPopupwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置点击屏幕其他地方消失
        orderPopupwindow.setOutsideTouchable(true);
        // A background drawable, even an empty one, lets outside touches dismiss the popup on
        // older Android versions.
        orderPopupwindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // 显示PopupWindow
        orderPopupwindow.showAsDropDown(container);
    }


    private void getGailv() {

        // The first argument is a fixed code; only the city code comes from the stored user.
        // Without a stored member no request is made, and the rings keep their initial state.
        if (user == null) {
            return;
        }
        Retrofit.getApi().getDocHomeSignRatio("411002007", user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity any, String err) {
                // On a failed call nothing changes and the rings keep their current values.
                if (isSuccess) {
                    try {
                        String per = any.getData().toString();
                        SignRatioBean signRatioBean = JsonUtils.fromJson(per, SignRatioBean.class);
                        // A null bean or a flag other than "0" goes to the zero-filling branch
                        // below.
                        if (signRatioBean != null && "0".equals(signRatioBean.flag)) {
                            Log.e("TAG", "json==");

                            // Ratios above 1 are capped so that no ring is set above 100.
                            if (signRatioBean.data.keyGroupSignRatio > 1) {
                                signRatioBean.data.keyGroupSignRatio = 1;
                            }
                            if (signRatioBean.data.provertySignRatio > 1) {
                                signRatioBean.data.provertySignRatio = 1;
                            }
                            if (signRatioBean.data.signRatio > 1) {
                                signRatioBean.data.signRatio = 1;
                            }
                            // The ratio is rounded to four places, scaled to a percentage and
                            // truncated by the int cast, e.g. 0.87656 becomes 0.8766, then 87.66,
                            // and the ring is set to 87.
                            double current = RegionalDoctorActivity.formatDouble2(signRatioBean.data.keyGroupSignRatio) * 100;
                            zhogndian_bar.setProgress((int) current);
                            double current1 = RegionalDoctorActivity.formatDouble2(signRatioBean.data.provertySignRatio) * 100;
                            pinkun_bar.setProgress((int) current1);
                            double current2 = RegionalDoctorActivity.formatDouble2(signRatioBean.data.signRatio) * 100;
                            quanbu_bar.setProgress((int) current2);
                        } else {//为了异常(没有数据)
                            zhogndian_bar.setProgress(0);
                            pinkun_bar.setProgress(0);
                            quanbu_bar.setProgress(0);
                            if (signRatioBean != null)
                                Utils.show(getApplicationContext(), signRatioBean.err);
                        }
                    } catch (Exception e) {
                        Log.e("TAG", "被catch了");
                        e.printStackTrace();
                    }
                }
            }
        }));
    }


    //保留四位小数
    public static double formatDouble2(double d) {
        // Rounds by formatting to four decimal places and parsing the text back, e.g. 0.87656
        // gives "0.8766" and then 0.8766.
        return Double.parseDouble(String.format("%.4f", d));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lookup below reads the member's ID card number and city code, so it is skipped when
        // no member was stored.
        if (user == null) {
            return;
        }
        Retrofit.getApi().GetVarifyIdNoForUserInfo(user.getIDCARDNUMBER(),
                "android", user.getCITYCODE()).cancel();
    }
}
