/*
 * Shows the signed-in member's profile and sends edits of nickname, gender, birthday, province and
 * city to the server, plus a new head image. The fields are filled from the member held by
 * StoreMember. Gender and birthday are picked in dialogs and only written into their text views.
 * save reads every view and calls CustomerUpdate; only on success does it copy the values into the
 * member object and store it. A chosen image is sent as Base64 through UploadPortrait, and on
 * success the returned url is stored. Both calls are kept in fields so onDestroy can cancel them.
 */
package com.galberex.yikatong.activitys;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.PhotoUpEndity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.BitmapUtils;
import com.galberex.yikatong.util.StoreMember;

import java.util.Calendar;

import retrofit2.Call;

/**
 * 个人信息界面：头像上传与昵称、性别、生日、省市的修改
 */
public class SelfInfoActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks to know the image chooser answered.
     */
    private static final int CHOOSE_PHOTO = 1;
    /**
     * Choices shown by the gender dialog. The chosen string is what save sends.
     */
    private static final String[] GENDERS = {"男", "女"};

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_nick)
    EditText etNick;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.et_province)
    EditText etProvince;
    @Bind(R.id.et_city)
    EditText etCity;
    @Bind(R.id.bt_save)
    Button btSave;

    private User user;
    /**
     * Kept so onDestroy can cancel a request still running when the screen goes.
     */
    private Call<BaseEntity> updateCall;
    private Call<BaseEntity<PhotoUpEndity>> portraitCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_info);
        ButterKnife.bind(this);
        tvTitle.setText("个人信息");
        user = StoreMember.getInstance().getMember(context);
        // Without a stored member there is nothing to show or send, so the screen closes before
        // any view is filled.
        if (user == null) {
            finish();
            return;
        }
        // Glide is given the application context, not the activity. The placeholder shows while
        // the portrait url loads.
        Glide.with(MyApplication.applicationContext).load(user.getPORTRAITURL()).placeholder(R.drawable.my_head).into(ivHead);
        tvPhone.setText(user.getCELLPHONENUMBER());
        etNick.setText(user.getNICKNAME());
        tvGender.setText(user.getGENDER());
        tvBirthday.setText(user.getBIRTHDAY());
        etProvince.setText(user.getPROVINCENAME());
        etCity.setText(user.getCITYNAME());
    }

    @OnClick({R.id.tv_back, R.id.iv_head, R.id.tv_gender, R.id.tv_birthday, R.id.bt_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_head:
                // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for an image that can be opened
                // as a stream. The answer comes back in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, CHOOSE_PHOTO);
                break;
            case R.id.tv_gender:
                new AlertDialog.Builder(context).setItems(GENDERS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes GENDERS, so 0 gives 男 and 1 gives 女. The choice is only
                        // shown until save sends it.
                        tvGender.setText(GENDERS[which]);
                    }
                }).show();
                break;
            case R.id.tv_birthday:
                // The picker opens on today's date, not on the stored birthday.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // DatePicker months start at 0, hence month + 1. For example, month 0 and
                        // day 7 become "-01-07" after the four-digit year.
                        tvBirthday.setText(String.format("%04d-%02d-%02d", year, month + 1, day));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.bt_save:
                save();
                break;
        }
    }

    private void save() {
        // The nickname is trimmed and must not be empty. Gender and birthday are sent as whatever
        // text their views show, even if never changed.
        final String nick = etNick.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            showShortToast("请输入昵称");
            return;
        }
        final String gender = tvGender.getText().toString();
        final String birthday = tvBirthday.getText().toString();
        final String province = etProvince.getText().toString().trim();
        final String city = etCity.getText().toString().trim();
        showLodingDialog();
        // The member's phone number and token identify the account. All five values are sent on
        // every save, changed or not.
        updateCall = Retrofit.getApi().CustomerUpdate(user.getCELLPHONENUMBER(), user.getTOKEN(), gender, nick, birthday, province, city);
        updateCall.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity entity, String msg) {
                // The loading dialog is closed before the alive check, so it never stays open
                // after a reply.
                closeLodingDialog();
                // A reply for a screen that is no longer alive is dropped, leaving the member
                // object and the stored copy untouched.
                if (!isAlive()) {
                    return;
                }
                if (isSuccess) {
                    // Local values change only after success and are then saved, so a failed call
                    // leaves stored data as it was.
                    user.setNICKNAME(nick);
                    user.setGENDER(gender);
                    user.setBIRTHDAY(birthday);
                    user.setPROVINCENAME(province);
                    user.setCITYNAME(city);
                    StoreMember.getInstance().saveMember(context, user);
                    showShortToast("保存成功");
                    finish();
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or an empty result uri does nothing.
        if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap photo = BitmapUtils.getBitmapFromUri(data.getData(), context);
            // A picture that cannot be decoded is reported and never uploaded.
            if (photo == null) {
                showShortToast("选择图片失败");
                return;
            }
            uploadPortrait(photo);
        }
    }

    private void uploadPortrait(final Bitmap photo) {
        showLodingDialog();
        // The whole bitmap is sent as one Base64 string built by BitmapUtils.
        portraitCall = Retrofit.getApi().UploadPortrait(user.getCELLPHONENUMBER(), user.getTOKEN(), BitmapUtils.bitmapToBase64(photo));
        portraitCall.enqueue(new ApiCallBack<BaseEntity<PhotoUpEndity>>(new ApiCall<BaseEntity<PhotoUpEndity>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<PhotoUpEndity> entity, String msg) {
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                // Success needs both the flag and a non-null payload. A success without data is
                // handled like a failure and shows msg.
                if (isSuccess && entity.getData() != null) {
                    user.setPORTRAITURL(entity.getData().getPortraitUrl());
                    StoreMember.getInstance().saveMember(context, user);
                    // The head shows the local bitmap at once instead of loading the new url.
                    ivHead.setImageBitmap(photo);
                    showShortToast("头像上传成功");
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only calls that were started are cancelled. A call that was never made or never enqueued
        // is left alone.
        if (updateCall != null && updateCall.isExecuted()) {
            updateCall.cancel();
        }
        if (portraitCall != null && portraitCall.isExecuted()) {
            portraitCall.cancel();
        }
    }
}
