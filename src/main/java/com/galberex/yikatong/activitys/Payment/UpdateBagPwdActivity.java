/*
 * Lets a signed-in user change their six-digit payment password. onCreate binds the views and
 * loads the stored member. Tapping next runs saveEdit, which copies the three inputs into fields
 * and checks them, stopping at the first failure with a toast. changePwd then sends the member's
 * phone number and token with the old and new passwords and shows the outcome. onResume and
 * onPause bracket the page for analytics.
 */
package com.galberex.yikatong.activitys.Payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import java.util.regex.Pattern;

public class UpdateBagPwdActivity extends BaseActivity{
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.et_old_pwd)
    EditText etOldPwd;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_repwd)
    EditText etRepwd;

    private User user;

    private String oldPwd;
    private String pwd;
    private String repwd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_bag_pwd);
        ButterKnife.bind(this);

        tvTitle.setText("修改支付密码");

        // changePwd reads the phone number and token from user, so it must be loaded before next
        // can be tapped.
        user = StoreMember.getInstance().getMember(this);

    }

    @OnClick({R.id.tv_back, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_next:
                saveEdit();
                break;
        }
    }

    public void saveEdit(){
        oldPwd = etOldPwd.getText().toString();
        pwd = etPwd.getText().toString();
        repwd = etRepwd.getText().toString();

        // The checks run in a fixed order: empty old, empty new, empty confirm, mismatch, then
        // format. For example, "12345" typed twice passes the match check but fails the format
        // check.
        if(TextUtils.isEmpty(oldPwd)){
            showShortToast("初始密码");
            return;
        }

        if(TextUtils.isEmpty(pwd)){
            showShortToast("密码");
            return;
        }

        if(TextUtils.isEmpty(repwd)){
            showShortToast("确认密码");
            return;
        }

        if(!pwd.equals(repwd)){
            showShortToast("两次密码不一致");
            return;
        }

        if(!isPwdPayValid(oldPwd) || !isPwdPayValid(pwd) || !isPwdPayValid(repwd)){
            showShortToast("支付密码应为6位数字");
            return;
        }

        changePwd();
    }

    private void changePwd() {
        showLodingDialog();
        Retrofit.getApi().CustomerOnlineChangePayPassword(user.getCELLPHONENUMBER(), user.getTOKEN(),oldPwd, pwd).
                enqueue(new ApiCallBack<>((isSuccess, result, msg) -> {
                    closeLodingDialog();
                    if (isSuccess) {
                        showShortToast("支付密码已重置!");
                    } else {
                        showShortToast(msg);

                    }
                }));


    }

    /**
     * The pattern {6,6} means exactly six digits, so "123456" matches while "12345a" and "1234567"
     * do not.
     */
    public static boolean isPwdPayValid(String pwdPay){
        Pattern p = Pattern.compile("^[0-9]{6,6}$");
        return p.matcher(pwdPay).matches();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This page name must equal the one passed to onPageEnd in onPause so the analytics start
        // and end pair up.
        MobclickAgent.onPageStart("融行通商家版支付密码修改界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通商家版支付密码修改界面");
        MobclickAgent.onPause(this);
    }
}
