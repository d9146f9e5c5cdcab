/*
 * Validates the phone and password, sends them as a LoginBean, and on a reply holding user data
 * saves that user and closes the screen. When the screen was opened with the LoginFlag "first",
 * the home screen is started before closing. Any other reply shows the server message. The call is
 * kept so onDestroy can cancel it.
 */
package com.galberex.yikatong.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntityNew;
import com.galberex.yikatong.bean.LoginBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCallBackNew;
import com.galberex.yikatong.net.ApiCallNew;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import retrofit2.Call;

/**
 * 登录界面：手机号+密码登录，成功后保存用户并返回启动它的页面。
 * LoginFlag 为 "first" 时（token 失效后清空了任务栈）登录后重新打开首页。
 */
public class LoginNewActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.bt_login)
    Button btLogin;

    private String loginFlag;
    private Call<BaseEntityNew<User>> loginCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
        tvTitle.setText("登录");
        // Read once here. A missing extra gives null, which never equals "first".
        loginFlag = getIntent().getStringExtra("LoginFlag");
    }

    @OnClick({R.id.tv_back, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_login:
                login();
                break;
        }
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // The phone is checked before the password, so an empty form shows only the phone prompt.
        // Both values are trimmed first, so whitespace-only input counts as empty.
        if (TextUtils.isEmpty(phone)) {
            showShortToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showShortToast("请输入密码");
            return;
        }
        // The keyboard is hidden before the loading dialog appears.
        hideKeyboard();
        LoginBean loginBean = new LoginBean();
        loginBean.CellPhoneNumber = phone;
        loginBean.PassWord = password;
        showLodingDialog();
        // Kept in a field so onDestroy can cancel it.
        loginCall = Retrofit.getApi().loging(loginBean);
        loginCall.enqueue(new ApiCallBackNew<BaseEntityNew<User>>(new ApiCallNew<BaseEntityNew<User>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntityNew<User> entity, String msg) {
                // The dialog is closed before the alive check, so it never stays up once the reply
                // arrives.
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                // Success alone is not enough. A success reply with null data is handled as a
                // failure and shows the message.
                if (isSuccess && entity.getData() != null) {
                    // The user is saved before leaving, so screens that read the stored user see
                    // the login.
                    StoreMember.getInstance().saveMember(context, entity.getData());
                    showShortToast("登录成功");
                    if ("first".equals(loginFlag)) {
                        // Started before finish so a task cleared for re-login still gets a home
                        // screen. Otherwise finish returns to the screen that opened this one.
                        startActivity(new Intent(context, MainActivity.class));
                    }
                    finish();
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a request already enqueued is cancelled.
        if (loginCall != null && loginCall.isExecuted()) {
            loginCall.cancel();
        }
    }
}
