/*
 * Shows a family-doctor team's signing application form, loads the current user's existing
 * application from the server, and lets the user submit a new one or cancel the one on file.
 * onCreate reads the saved user and the team passed in the intent, then runs initView,
 * initListener, initData and loadData in that order. The loadData callback fills the form through
 * setSignData and switches buttons and editable fields through setViewBySignState. appointDate and
 * signApplyId come from the loaded application and feed the cancel path, while the sign_* strings
 * are captured on the submit tap and read later by loadCommitData. Every server callback closes
 * the activity once it has shown its message.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignCommitDataResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignDoctorInfoBean;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.BirthdayPopup;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.Sign_Mode_Dialog;
import com.galberex.yikatong.activitys.updatephoto.util.BaseDialogClickListener;
import com.galberex.yikatong.activitys.updatephoto.util.Common_Dialog_Submit;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.Picasso.RoundedTransformationBuilder;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.TimeUtils;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignServiceApplyActivity extends BaseActivity {

    /**
     * Holds this activity so the anonymous listeners and callbacks can pass it as a Context.
     */
    private SignServiceApplyActivity mActivity;

    private ImageButton sign_service_apply_back_ibt;
    private TextView sign_service_apply_title;
    private ImageView sign_team_header_photo_iv;
    private TextView sign_team_name_tv;
    private TextView sign_team_header_tv;
    private TextView sign_time_tv;//选择签约时间
    /**
     * Prefilled with teamHeader.hspName; every state handled by setViewBySignState disables it, so
     * the user never edits it directly.
     */
    private EditText sign_address_tv;
    private TextView sign_mode_tv;

    private Button commit_bt;
    private TextView sign_phone_tv;
    private Button cancel_bt;
    private RelativeLayout status_rl;
    private TextView state;
    /**
     * Comes from StoreMember and supplies the user id, name and city code sent with each request.
     */
    private User user;
    private SharedPreferences share;
    /**
     * Read from the "userInfo" preferences; no request in this class uses it.
     */
    private String userId;
    private String photo;
    /**
     * Passed in the intent under "TAG_CLASS"; provides the team id, head photo, leader name and
     * institution name.
     */
    private SignDoctorInfoBean teamHeader;
    private String teamName;
    /**
     * Stays null until setSignData copies the loaded application's id; cancelSign sends it as the
     * request id.
     */
    private String signApplyId;

    /**
     * Captured from the form when commit is tapped, so the confirm dialog's later call to
     * loadCommitData sends exactly what was validated.
     */
    private String sign_time;
    private String sign_mode;
    private String sign_address;
    private String sign_phone;

    /**
     * Set only by setSignData; the cancel handler treats an empty value as no application loaded.
     */
    private String appointDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_service_apply_activity_lay);
        mActivity = this;

        // Mode 0 is Context.MODE_PRIVATE.
        share = mActivity.getSharedPreferences("userInfo", 0);
        user = StoreMember.getInstance().getMember(this);
        userId = share.getString("userId", "");
        photo = share.getString("photo", "");

        teamHeader = (SignDoctorInfoBean) getIntent().getSerializableExtra("TAG_CLASS");
        teamName = getIntent().getStringExtra("tag_text");

        // A missing team or team name returns before any view is bound, so the screen gets no
        // listeners and no data request.
        if (teamHeader == null) {
            ToastUtil.makeShortToast(mActivity, "数据异常");
            return;
        }
        if (TextUtils.isEmpty(teamName)) {
            ToastUtil.makeShortToast(mActivity, "数据异常");
            return;
        }

        // initView must run first because the other three methods dereference the view fields;
        // loadData runs last because its callback writes into views that initData has already set
        // up.
        initView();
        initListener();
        initData();
        loadData();
    }

    private void initView() {
        sign_service_apply_back_ibt = (ImageButton) findViewById(R.id.sign_service_apply_back_ibt);
        sign_service_apply_title = (TextView) findViewById(R.id.sign_service_apply_title);
        sign_team_header_photo_iv = (ImageView) findViewById(R.id.sign_team_header_photo_iv);
        sign_team_name_tv = (TextView) findViewById(R.id.sign_team_name_tv);
        sign_team_header_tv = (TextView) findViewById(R.id.sign_team_header_tv);
        sign_time_tv = (TextView) findViewById(R.id.sign_time_tv);
        sign_address_tv = (EditText) findViewById(R.id.sign_address_tv);
        sign_mode_tv = (TextView) findViewById(R.id.sign_mode_tv);
        commit_bt = (Button) findViewById(R.id.commit_bt);
        cancel_bt = (Button) findViewById(R.id.cancel_bt);
        sign_phone_tv = (TextView) findViewById(R.id.sign_phone_tv);
        status_rl = (RelativeLayout) findViewById(R.id.status_rl);
        state = (TextView) findViewById(R.id.state);
    }

    private void initListener() {
        sign_service_apply_back_ibt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sign_time_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSignDateDay();
            }
        });

        commit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four values are trimmed, so input made only of spaces counts as empty below.
                sign_time = sign_time_tv.getText().toString().trim();
                sign_mode = sign_mode_tv.getText().toString().trim();
                sign_address = sign_address_tv.getText().toString().trim();
                sign_phone = sign_phone_tv.getText().toString().trim();

                // Only date, address and phone are required here; the mode label is read but not
                // checked.
                if (TextUtils.isEmpty(sign_time) || TextUtils.isEmpty(sign_address) || TextUtils.isEmpty(sign_phone)) {
                    ToastUtil.makeShortToast(mActivity, "提交的信息不能为空");
                } else if (sign_phone.length() != 11) {
                    ToastUtil.makeShortToast(mActivity, "手机号必须是11位");
                } else {
                    // The dialog listener receives every clicked view, and only the dialog_submit
                    // id triggers the request.
                    new Common_Dialog_Submit(mActivity, "确定要提交吗？", new BaseDialogClickListener() {
                        @Override
                        public void onDialogItemClick(View v, Object obj) {
                            int id = v.getId();
                            if (id == R.id.dialog_submit) {

                                loadCommitData();
                            }
                        }
                    }).show();


                }
            }
        });

        cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The team name is placed inside angle brackets in the confirmation text.
                new Common_Dialog_Submit(mActivity, "您将取消与<" + teamName + ">的预约签约服务申请，取消后您将重新预约签约服务", new BaseDialogClickListener() {
                    @Override
                    public void onDialogItemClick(View v, Object obj) {
                        int id = v.getId();
                        if (id == R.id.dialog_submit) {

                            // Empty when loadData found no application, so there is nothing to
                            // cancel.
                            if (TextUtils.isEmpty(appointDate)) {
                                ToastUtil.makeShortToast(mActivity, "无法获取服务时间数据");
                                return;
                            }

                            // Plain string equality, so it matches only when the server's date
                            // string has the same format formatymd produces for today.
                            if (TimeUtils.formatymd(System.currentTimeMillis()).equals(appointDate)) {
                                ToastUtil.makeShortToast(mActivity, "服务当天不能取消预约");
                            } else {
                                cancelSign();
                            }
                        }
                    }
                }).show();
            }
        });

        sign_mode_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen option only changes the label text; other ids, such as a dismiss
                // button, leave it unchanged.
                new Sign_Mode_Dialog(mActivity, "请选择签约方式", new BaseDialogClickListener() {
                    @Override
                    public void onDialogItemClick(View v, Object obj) {
                        int id = v.getId();
                        if (id == R.id.sign_mode_rb01) {
                            sign_mode_tv.setText("入户签约");

                        } else if (id == R.id.sign_mode_rb02) {
                            sign_mode_tv.setText("去社区服务中心签约");

                        }
                    }
                }).show();
            }
        });
    }

    private void initData() {
        // Remote photos are resized to 160 by 160 pixels, cropped to an oval with a 2-pixel gray
        // border, and replaced by the loginman drawable on error; an unusable URL loads that
        // drawable directly.
        if (Utils.isAvailablePicassoUrl(teamHeader.headUrl)) {
            Picasso.with(mActivity)
                    .load(teamHeader.headUrl)
                    .resize(160, 160)
                    .error(R.drawable.loginman)
                    .transform(new RoundedTransformationBuilder()
                            .borderWidth((float) 2)
                            .borderColor(mActivity.getResources().getColor(R.color.text_select_no_gray))
                            .oval(true)
                            .build())
                    .into(sign_team_header_photo_iv);
        } else {
            Picasso.with(mActivity).load(R.drawable.loginman).into(sign_team_header_photo_iv);
        }


        // Utils.blankToEmpty wraps each displayed value before it reaches a TextView.
        sign_team_name_tv.setText(Utils.blankToEmpty(teamName));
        sign_team_header_tv.setText("团长：" + Utils.blankToEmpty(teamHeader.doctorName));

        // Starts in the new-application layout until loadData's callback calls setViewBySignState.
        commit_bt.setVisibility(View.VISIBLE);
        cancel_bt.setVisibility(View.GONE);
        sign_service_apply_title.setText("预约签约服务申请");
    }

    private void setSignDateDay() {
        BirthdayPopup birthdayPopup = new BirthdayPopup(this, new com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.BaseDialogClickListener() {
            @Override
            public void onDialogItemClick(View view, Object obj) {
                long currentTimestamp = System.currentTimeMillis();
                // The popup passes the chosen date as the clicked view's tag, formatted for
                // TimeUtils.DATE_FORMAT_DATE.
                String dateStr = (String) view.getTag();
                String nowDate = TimeUtils.formatymd(System.currentTimeMillis());
                long date = Long.valueOf(TimeUtils.parseTime((String) view.getTag(), TimeUtils.DATE_FORMAT_DATE));

                // A date is kept only when its parsed timestamp is later than the current instant;
                // otherwise the field is cleared and the same toast is shown whether or not the
                // date is today.
                if (date > currentTimestamp) {
                    sign_time_tv.setText(dateStr);
                } else {
                    if (!dateStr.equals(nowDate)) {
                        sign_time_tv.setText("");
                        ToastUtil.makeShortToast(mActivity, "亲，预约时间不能选择今天（包括）之前的日期！");
                    } else {
                        sign_time_tv.setText("");
                        ToastUtil.makeShortToast(mActivity, "亲，预约时间不能选择今天（包括）之前的日期！");
                    }
                }
            }
        });

        // Opens the picker on today's date.
        birthdayPopup.setDateValue(TimeUtils.formatymd(System.currentTimeMillis()));
        birthdayPopup.show();
    }

    /**
     * 取消预约签约服务申请
     */
    private void cancelSign() {


        Map<String, String> map = new HashMap<>();
        map.put("id", signApplyId);
        map.put("verbId", "cancelSign");

        // Cancels by application id and the user's city code; stopProgressDialog runs first in the
        // callback, before any result check.
        Retrofit.getApi().CancelSign(signApplyId, user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity data, String error) throws JSONException {
                stopProgressDialog();
                // An empty payload, a "flag" of "1", or any parse error shows the failure toast;
                // any other flag counts as success, and every outcome finishes the activity.
                if (StringUtil.isEmpty(data.getData().toString())) {
                    ToastUtil.makeShortToast(mActivity, "网络异常，请稍后再试！");
                    finish();
                } else {
                    try {
                        JSONObject js = new JSONObject(data.getData().toString());
                        String flag = js.getString("flag");
                        if ("1".equals(flag)) {
                            ToastUtil.makeShortToast(mActivity, "网络异常，请稍后再试！");
                            finish();
                            return;
                        }

                        ToastUtil.makeShortToast(mActivity, "取消预约成功");
                        finish();
                    } catch (Exception e) {
                        ToastUtil.makeShortToast(mActivity, "网络异常，请稍后再试！");
                        finish();
                        e.printStackTrace();
                    }

                }
            }
        }));

    }

    /**
     * 获取签约申请
     */
    private void loadData() {


        Map<String, String> map = new HashMap<>();
        map.put("teamId", teamHeader.teamId);
        map.put("userId", userId);
        map.put("verbId", "getSignApply");

        // This request uses the stored user's id, not the userId read from preferences, and the
        // team id from teamHeader.
        Retrofit.getApi().GetSignApply(user.getUserId(), "android", teamHeader.teamId, user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity data, String error) throws JSONException {
                // Uses the same failure rules as cancelSign, but success fills the form instead of
                // closing the screen.
                if (StringUtil.isEmpty(data.getData().toString())) {
                    ToastUtil.makeShortToast(mActivity, "网络很卡，请重新进入");
                    finish();
                } else {
                    try {
                        JSONObject js = new JSONObject(data.getData().toString());
                        String flag = js.getString("flag");
                        if ("1".equals(flag)) {
                            ToastUtil.makeShortToast(mActivity, "网络很卡，请重新进入");
                            finish();
                            return;
                        }

                        // The payload is parsed a second time, now as SignCommitDataResult, after
                        // the flag check passes.
                        SignCommitDataResult result = JsonUtils.fromJson(data.getData().toString(), SignCommitDataResult.class);
                        // A null data object means the user has no application for this team, so
                        // the form opens as new with the team's institution as the address.
                        if (result.data == null) {
                            sign_address_tv.setText(teamHeader.hspName);
                            setViewBySignState("2");
                        } else {
                            // setSignData must run before setViewBySignState: states "2" and "3"
                            // clear the date that setSignData has just filled in.
                            setSignData(result);
                            setViewBySignState(result.data.status);
                        }
                    } catch (Exception e) {
                        ToastUtil.makeShortToast(mActivity, "网络很卡，请重新进入");
                        finish();
                        e.printStackTrace();
                    }

                }
            }
        }));

    }

    private void setSignData(SignCommitDataResult result) {

        // Keeps the server's date string and id for the cancel handler.
        appointDate = result.data.appointDate;

        signApplyId = result.data.id;
        sign_time_tv.setText(Utils.blankToEmpty(result.data.appointDate));//预约日期
        // A signWay of "0" maps to sign_mode_01 and any other value to sign_mode_02; a null
        // signWay throws, which loadData's catch turns into the failure toast and finish.
        sign_mode_tv.setText(Utils.blankToEmpty(getString(result.data.signWay.equals("0") ? R.string.sign_mode_01 : R.string.sign_mode_02)));//签约方式
        // The address always shows the team's institution, not a value from the application.
        sign_address_tv.setText(teamHeader.hspName);//所属机构
        sign_phone_tv.setText(Utils.blankToEmpty(result.data.phone));//联系电话
    }

    /**
     * 预约签约
     */
    private void loadCommitData() {
        Map<String, String> map = new HashMap<>();
        map.put("teamId", teamHeader.teamId);
        map.put("userId", userId);
        map.put("address", sign_address);
        // Converts the picked date from the DATE_FORMAT_DATE text to a timestamp and back into the
        // formatymdN0 form.
        map.put("appointDate", TimeUtils.formatymdN0(TimeUtils.parseTime(sign_time, TimeUtils.DATE_FORMAT_DATE)));
        map.put("signWay", "1");
        map.put("phone", sign_phone);

        // Sends the team id, the stored user's id and name, address, converted date, signWay as
        // the constant "1", phone and city code.
        Retrofit.getApi().SignApply(teamHeader.teamId, user.getUserId(), sign_address, TimeUtils.formatymdN0(TimeUtils.parseTime(sign_time, TimeUtils.DATE_FORMAT_DATE)),
                "1", sign_phone, user.getName(), user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity data, String error) throws JSONException {
                if (StringUtil.isEmpty(data.getData().toString())) {
                    ToastUtil.makeShortToast(mActivity, "网络异常，请稍后再试！");
                    finish();
                } else {
                    try {
                        JSONObject js = new JSONObject(data.getData().toString());
                        String flag = js.getString("flag");
                        // Success is decided by "flag" alone; the parsed result is not read before
                        // the success toast.
                        if ("1".equals(flag)) {
                            ToastUtil.makeShortToast(mActivity, "网络异常，请稍后再试！");
                            finish();
                            return;
                        }

                        SignCommitDataResult result = JsonUtils.fromJson(data.getData().toString(), SignCommitDataResult.class);
                        ToastUtil.makeShortToast(mActivity, "提交预约签约服务申请成功");
                        finish();
                    } catch (Exception e) {
                        ToastUtil.makeShortToast(mActivity, "网络异常，请稍后再试！");
                        finish();
                        e.printStackTrace();
                    }

                }
            }
        }));

    }

    //    0==已申请 1==已确认
    private void setViewBySignState(String signState) {
        // "0" and "1" show the status row, lock the date and address, and replace commit with
        // cancel; "2" and "3" hide the row, unlock only the date, clear it and show commit. Any
        // other string changes nothing and keeps the layout from initData, and a null state
        // throws.
        if (signState.equals("0")) {
            state.setText("已申请");
            status_rl.setVisibility(View.VISIBLE);
            sign_time_tv.setEnabled(false);
            sign_address_tv.setEnabled(false);
            commit_bt.setVisibility(View.GONE);
            cancel_bt.setVisibility(View.VISIBLE);
        } else if (signState.equals("1")) {
            state.setText("已确认");
            status_rl.setVisibility(View.VISIBLE);
            sign_time_tv.setEnabled(false);
            sign_address_tv.setEnabled(false);
            commit_bt.setVisibility(View.GONE);
            cancel_bt.setVisibility(View.VISIBLE);
        } else if (signState.equals("2")) {
            status_rl.setVisibility(View.GONE);
            sign_time_tv.setEnabled(true);
            sign_address_tv.setEnabled(false);
            commit_bt.setVisibility(View.VISIBLE);
            cancel_bt.setVisibility(View.GONE);
            sign_time_tv.setText("");
        } else if (signState.equals("3")) {
            status_rl.setVisibility(View.GONE);
            sign_time_tv.setEnabled(true);
            sign_address_tv.setEnabled(false);
            commit_bt.setVisibility(View.VISIBLE);
            cancel_bt.setVisibility(View.GONE);
            sign_time_tv.setText("");
        }
    }
}
