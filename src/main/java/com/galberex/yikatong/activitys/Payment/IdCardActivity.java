/*
 * Collects a name, an id number and an optional photo, then submits them for certification.
 * onCreate loads the stored member and finishes if there is none. The photo view launches a system
 * image picker, and onActivityResult decodes the chosen image into a field. commit validates the
 * text, sends one request, and on success updates and saves the member before opening the
 * confirmation screen with the name and id.
 */
package com.galberex.yikatong.activitys.Payment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.TrueNameCardEndity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.BitmapUtils;
import com.galberex.yikatong.util.StoreMember;

import retrofit2.Call;

/**
 * 实名认证第一步：填写姓名、身份证号（可附身份证照片）提交认证，
 * 成功后带 name、idCard 进入 PATrueNameConfirmActivity 完成第二步。
 */
public class IdCardActivity extends BaseActivity {

    /**
     * onActivityResult matches this request code to recognise the picker's answer.
     */
    private static final int CHOOSE_PHOTO = 1;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_id_card)
    EditText etIdCard;
    @Bind(R.id.iv_id_card)
    ImageView ivIdCard;
    @Bind(R.id.bt_commit)
    Button btCommit;

    /**
     * Read once in onCreate and changed in place after a successful submission, then written back
     * through StoreMember.
     */
    private User user;
    /**
     * Stays null until an image is picked, so submitting without a photo is allowed.
     */
    private Bitmap photo;
    private Call<BaseEntity<TrueNameCardEndity>> certificationCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card);
        ButterKnife.bind(this);
        tvTitle.setText("实名认证");
        user = StoreMember.getInstance().getMember(context);
        // finish has no return after it, and nothing else in onCreate follows, so the screen
        // simply closes.
        if (user == null) {
            finish();
        }
    }

    @OnClick({R.id.tv_back, R.id.iv_id_card, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_id_card:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, CHOOSE_PHOTO);
                break;
            case R.id.bt_commit:
                commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a uri leaves the earlier photo untouched.
        if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            photo = BitmapUtils.getBitmapFromUri(data.getData(), context);
            // A failed decode sets photo to null, so a previously chosen image is dropped and not
            // sent.
            if (photo == null) {
                showShortToast("选择图片失败");
            } else {
                ivIdCard.setImageBitmap(photo);
            }
        }
    }

    private void commit() {
        final String name = etName.getText().toString().trim();
        final String idCard = etIdCard.getText().toString().trim();
        // Values are trimmed first, so input made only of spaces counts as empty. The id number's
        // format is not checked here.
        if (TextUtils.isEmpty(name)) {
            showShortToast("请输入姓名!");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            showShortToast("请输入身份证号码");
            return;
        }
        showLodingDialog();
        // The photo travels as a Base64 string. An empty string is sent when none was picked.
        certificationCall = Retrofit.getApi().CustomerCertification("0", user.getCELLPHONENUMBER(), name, idCard,
                photo == null ? "" : BitmapUtils.bitmapToBase64(photo), user.getTOKEN());
        certificationCall.enqueue(new ApiCallBack<BaseEntity<TrueNameCardEndity>>(new ApiCall<BaseEntity<TrueNameCardEndity>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<TrueNameCardEndity> entity, String msg) {
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                if (isSuccess) {
                    // The certification status changes only when the response carries data, but
                    // the name and id are stored either way.
                    if (entity.getData() != null) {
                        user.setCERTIFICATIONSTATUS(entity.getData().getCertificationStatus());
                    }
                    user.setPORTRAITNAME(name);
                    user.setIDCARDNUMBER(idCard);
                    // Saving before navigating means later StoreMember reads see the new name, id
                    // and status.
                    StoreMember.getInstance().saveMember(context, user);
                    Intent intent = new Intent(context, PATrueNameConfirmActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("idCard", idCard);
                    startActivity(intent);
                    // Finishing here means back from the confirmation screen does not return to
                    // this form.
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
        // A request still in flight is cancelled so its callback cannot open the next screen after
        // this one is destroyed.
        if (certificationCall != null && certificationCall.isExecuted()) {
            certificationCall.cancel();
        }
    }
}
