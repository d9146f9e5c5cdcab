/*
 * Takes feedback text and a contact phone, prefilled from the stored user, and submits them for
 * the logged-in user. The submit is skipped when the text is empty or no user is stored. The reply
 * shows a toast, and success also closes the screen. The call is kept so onDestroy can cancel it.
 */
package com.galberex.yikatong.activitys;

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
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import retrofit2.Call;

/**
 * 意见反馈界面
 */
public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.bt_commit)
    Button btCommit;

    private User user;
    private Call<BaseEntity> feedbackCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        tvTitle.setText("意见反馈");
        // The user is read once here. A login made after this screen opens is not seen until it is
        // reopened.
        user = StoreMember.getInstance().getMember(context);
        if (user != null) {
            // The phone field is only prefilled; whatever the user edits it to is what gets sent
            // as the contact.
            etTel.setText(user.getCELLPHONENUMBER());
        }
    }

    @OnClick({R.id.tv_back, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_commit:
                commit();
                break;
        }
    }

    private void commit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showShortToast("请输入反馈内容");
            return;
        }
        // Content is checked before login, so an empty form shows the content prompt even for a
        // logged-out user.
        if (user == null) {
            showShortToast("请先登录");
            return;
        }
        showLodingDialog();
        // Sends the stored phone and token, then the feedback and the contact field. The four
        // remaining arguments are passed as null.
        feedbackCall = Retrofit.getApi().AddFeedback(user.getCELLPHONENUMBER(), user.getTOKEN(), content,
                etTel.getText().toString().trim(), null, null, null, null);
        feedbackCall.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity entity, String msg) {
                // The dialog is closed before the isAlive check, so it never stays up once a reply
                // arrives.
                closeLodingDialog();
                // Once the screen is no longer alive, no toast is shown and finish is not called.
                if (!isAlive()) {
                    return;
                }
                if (isSuccess) {
                    showShortToast("提交成功，感谢您的反馈");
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
        // isExecuted is true after enqueue, so only a request actually sent is cancelled.
        if (feedbackCall != null && feedbackCall.isExecuted()) {
            feedbackCall.cancel();
        }
    }
}
