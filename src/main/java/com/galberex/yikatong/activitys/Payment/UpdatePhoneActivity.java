/*
 * Changes the phone number bound to a wallet account in two server steps. getCode checks that the
 * new number was typed twice identically, asks the server to send an SMS code, keeps the returned
 * SerialNo and starts a 120-second countdown on the code button. Confirm asks for confirmation in
 * a dialog, then updateConfirm sends SerialNo with the typed code; success closes the screen.
 * SerialNo is the state linking the two steps, and user, loaded in onCreate, supplies the account
 * ids to both requests.
 */
package com.galberex.yikatong.activitys.Payment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.PABean.PA6082Bean;
import com.galberex.yikatong.PABean.PAResultBean;
import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.PAChangePhoneBean;
import com.galberex.yikatong.bean.PAPhoneCodeBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.PACallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.TipsDialog;

public class UpdatePhoneActivity extends BaseActivity{

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_re_phone)
    EditText et_re_phone;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.bt_code)
    Button btCode;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    private User user;

    /**
     * This stays empty until a code request succeeds, and updateConfirm refuses to proceed while
     * it is empty. A failed request leaves the previous value, while a later successful one
     * overwrites it.
     */
    private String SerialNo;

    /**
     * Runs for 120000 ms in 1000 ms ticks, so the button counts down in whole seconds from about
     * 120 and then offers a retry.
     */
    private CountDownTimer time = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Setting this on every tick keeps the button disabled for the whole countdown, and
            // onFinish restores it.
            btCode.setClickable(false);
            btCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            btCode.setText("重新获取");
            btCode.setClickable(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    /**
     * Both requests read the real-name id and account id from user, so it must be loaded before
     * either button is used.
     */
    private void initData() {
        user = StoreMember.getInstance().getMember(this);

        tvTitle.setText("修改手机");
    }

    private void initView(){

    }

    @OnClick({R.id.tv_back, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // updateConfirm runs only when the dialog reports confirm as true; a cancel does
                // nothing.
                new TipsDialog(context).showCallBack("确定修改？", new TipsDialog.OnConfirmListner() {
                    @Override
                    public void onConfirm(boolean confirm) {
                        if (confirm) updateConfirm();
                    }
                });

                break;
        }
    }

    private void updateConfirm(){
        String code = et_code.getText().toString().trim();

        // SerialNo is checked before the code, so a user who never requested an SMS is told to
        // request one first.
        if(TextUtils.isEmpty(SerialNo)){
            showShortToast("请先获取短信验证码");
            return;
        }

        if(TextUtils.isEmpty(code)){
            showShortToast("请输入短信验证码");
            return;
        }

        // The loading dialog is closed only inside the response callback.
        showLodingDialog();

        PAPhoneCodeBean bean = new PAPhoneCodeBean();
        bean.setThirdCustId(user.getRealNameID());
        bean.setCustAcctId(user.getPACustAcctId());
        bean.setModifiedType("1"); //1-原绑定手机号
        bean.setSerialNo(SerialNo);
        bean.setMessageCode(code);

        // The request sends the object returned by Utils.getModel rather than bean itself.
        PAPhoneCodeBean model = (PAPhoneCodeBean) Utils.getModel(bean);

        Retrofit.getApi()
                .PAXiuGaiShouJiYanZheng(model)
                .enqueue(new PACallBack<>((isSuccess, result, msg) -> {
                    // result is taken as a PAResultBean before the success check, so it must be one
                    // even on failure or this throws.
                    PAResultBean bean1 = result;
                    closeLodingDialog();
                    if (isSuccess){
                        showShortToast(bean1.getMessage());

                        // On success the toast shows the server's message and the screen closes,
                        // so the user returns to the previous page.
                        finish();
                    }else {
                        showShortToast(msg);
                    }
                }));
    }

    @OnClick(R.id.bt_code)
    public void getCode(View view) {
        String phone = et_phone.getText().toString().trim();
        String re_phone = et_re_phone.getText().toString().trim();

        if(TextUtils.isEmpty(phone)){
            showShortToast("请先输入新手机号");
            return;
        }

        if(TextUtils.isEmpty(re_phone)){
            showShortToast("请再次输入新手机号");
            return;
        }

        // Both values are trimmed before the comparison, so " 13800000000" and "13800000000" count
        // as equal.
        if(!phone.equals(re_phone)){
            showShortToast("两次输入不一致");
            return;
        }

        showLodingDialog();

        PAChangePhoneBean bean = new PAChangePhoneBean();
        bean.setThirdCustId(user.getRealNameID());
        bean.setCustAcctId(user.getPACustAcctId());
        // Type "1" follows the existing comment's meaning and must match the type sent in
        // updateConfirm, which also uses "1".
        bean.setModifiedType("1"); //1-原绑定手机号
        bean.setNewMobilePhone(phone);

        PAChangePhoneBean model = (PAChangePhoneBean) Utils.getModel(bean);

        Retrofit.getApi()
                .PAXiuGaiShouJi(model)
                .enqueue(new PACallBack<>((isSuccess, result, msg) -> {
                    // result is taken as a PA6082Bean before the success check, so a failed response must still
                    // carry a PA6082Bean or null.
                    PA6082Bean bean1 = result;
                    closeLodingDialog();
                    if (isSuccess){
                        // A successful response can still carry an empty SerialNo. In that case
                        // the countdown is not started and the button stays usable, so the user
                        // can retry at once.
                        SerialNo = bean1.getSerialNo();
                        if(TextUtils.isEmpty(SerialNo)){
                            showShortToast("短信发送失败，请重试");
                            return;
                        }

                        showShortToast("短信已发送给原绑定手机");
                        // Starting the timer disables the button through onTick, which prevents
                        // repeat SMS requests for two minutes.
                        time.start();
                    }else {
                        showShortToast(msg);
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This page name must equal the one passed to onPageEnd in onPause so the analytics start
        // and end pair up.
        MobclickAgent.onPageStart("融行通商家版钱包修改手机界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通商家版钱包修改手机界面");
        MobclickAgent.onPause(this);
    }
}
