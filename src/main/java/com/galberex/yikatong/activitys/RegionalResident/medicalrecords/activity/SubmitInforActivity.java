/*
 * Lets a resident submit contact details. The stored user's name, ID number and phone are filled
 * in from local storage, and only the email is typed in. On submit, the stored user's phone, token
 * and city code go to the server together with the entered email. Success closes the screen, and
 * failure shows the server's message.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

/**
 * 功能:居民提交信息
 */
public class SubmitInforActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_true_name_status)
    ImageView userIv;
    @Bind(R.id.et_true_name)
    TextView nameEt;
    @Bind(R.id.et_id_num)
    TextView idNumEt;
    @Bind(R.id.et_phone)
    TextView phoneEt;
    @Bind(R.id.et_email)
    EditText emailEt;
    @Bind(R.id.bt_sumbit)
    Button sumbitBt;
    @Bind(R.id.tv_back)
    TextView backTv;
    @Bind(R.id.tv_title)
    TextView titleTv;


    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitinfo);
        // Must come before any use of the bound fields, such as the listener set on sumbitBt on
        // the next line.
        ButterKnife.bind(this);
        sumbitBt.setOnClickListener(this);
        // The stored user supplies both the prefilled fields and the phone, token and city code
        // sent on submit.
        user = StoreMember.getInstance().getMember(context);
        titleTv.setText("居民提交信息");
        backTv.setOnClickListener(this);
        nameEt.setText(user.getName());
        idNumEt.setText(user.getIDCARDNUMBER());
        phoneEt.setText(user.getCELLPHONENUMBER());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_sumbit:
                submitInfor();
                break;
        }
    }

    /**
     * 提交用户的信息
     */
    private void submitInfor() {
        // The phone sent is the stored user's, not whatever the phone field shows. "android" names
        // the client platform, and the email is sent exactly as typed, even when empty.
        Retrofit.getApi().SubmitUserCollectionInfo(user.getCELLPHONENUMBER(), emailEt.getText().toString(), "android", user.getTOKEN(), user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean status, BaseEntity result, String msg) {
                        // On failure the screen stays open after the toast, so the user can
                        // correct the email and submit again.
                        if (status) {
                            finish();
                        } else {
                            Toast.makeText(SubmitInforActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

}
