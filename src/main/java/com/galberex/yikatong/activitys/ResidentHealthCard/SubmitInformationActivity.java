/*
 * Collects a resident health card application: a portrait, both sides of the ID card, and name,
 * birth date, gender, ethnicity, ID number, validity period and phone, then posts them through
 * Retrofit. Tapping an ID card image opens CameraActivity1, and the Baidu OCR SDK reads the
 * resulting file; the front or back reading fills the text fields and shows the photo through
 * setPhotoToView. The shared fields photoType and imgUri record which image view and which picture
 * a pending result belongs to. commitPersonalMsg validates the form and only then calls
 * submitHealthCardMsg, which encodes the displayed bitmaps to Base64.
 */
package com.galberex.yikatong.activitys.ResidentHealthCard;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.CameraActivity;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.PersonInfoBean;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.BitmapUtils;
import com.galberex.yikatong.util.FileTool;
import com.galberex.yikatong.util.FileUtil;
import com.galberex.yikatong.util.GlideCacheUtil;
import com.galberex.yikatong.util.L;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.PhotoPickerDialog;
import com.galberex.yikatong.view.ocr.CameraActivity1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

/**
 * 提交健康卡信息页面
 */
public class SubmitInformationActivity extends BaseActivity implements View.OnClickListener {
    //拍照的请求码
    private static final int REQUEST_CODE_CAMERA = 102;
    //选择照片的请求码设置身份证正面照片
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    //选择照片的请求码设置身份证背面照片
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    /**
     * ButterKnife.bind in onCreate fills these fields through the generated ViewBinder, so they
     * are null before that call.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.iv_head_status)
    ImageView ivHeadStatus;
    @Bind(R.id.iv_card_font)
    ImageView ivCardFont;//身份证正面照片

    @Bind(R.id.iv_card_font_status)
    ImageView ivCardFontStatus;
    @Bind(R.id.iv_card_back)
    ImageView ivCardBack;//身份证反面照片

    @Bind(R.id.iv_card_back_status)
    ImageView ivCardBackStatus;

    @Bind(R.id.et_user_name)
    EditText etUserName;
    @Bind(R.id.et_user_born_date)
    EditText etUserBornDate;
    @Bind(R.id.et_user_gender)
    EditText etUserGender;
    @Bind(R.id.et_user_nation)
    EditText etUserNation;
    @Bind(R.id.et_user_card_number)
    EditText etUserCardNumber;
    @Bind(R.id.et_user_card_validity_date)
    EditText etUserValidityDate;
    @Bind(R.id.et_user_phone)
    EditText etUserPhone;

    /**
     * These constants are indexes into imgpathName and also the photoType values that
     * setPhotoToView switches on, so their numbering must match the array order.
     */
    private final static int CUSTOMERLOCA = 0;//本人照
    private final static int CUSTOMERSTUDENT = 1;//身份证照
    private final static int CUSTOMEROTHERUSER = 2;//他人照
    private Call<BaseEntity> healthCardInfoCall;//提交健康卡信息
    /**
     * Set by onClick or showPhotoDialog before a picture is requested and read when the result
     * arrives; 0, 1 and 2 select the portrait, the ID card front and the ID card back.
     */
    private int photoType;//类型
    private User user;
    private List<String> userList = new ArrayList<>();
    String sex;
    private String contentType;
    /**
     * Index 0, 1 and 2 give the tag for the portrait, front and back views, and the file-name
     * suffix that takePhoto uses.
     */
    private String imgpathName[] = {"ticketHead.jpg", "cardHead.jpg", "cardOtherHead.jpg"};
    /**
     * Holds the source of the latest picture; setPhotoToView decodes whatever it points to, so
     * each result path updates it before that method runs.
     */
    Uri imgUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_information);
        // Binding must come before initData, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        tvTitle.setText("居民健康卡申请");
        GlideCacheUtil.getInstance().clearImageAllCache(MyApplication.applicationContext);//清楚缓存
        // The stored member supplies the default phone number here and, later, the ID number the
        // form must match and the token and city code sent with the application.
        user = StoreMember.getInstance().getMember(context);//获取用户实体类
        etUserPhone.setText(user.getCELLPHONENUMBER());

        // When the caller passes an existing record, its images and fields are shown so the user
        // can edit and resubmit; otherwise only the phone number is prefilled.
        PersonInfoBean personInfoBean = (PersonInfoBean) getIntent().getSerializableExtra("personalInfo");//获取人员信息
        if (personInfoBean != null) {
            //获取用户头像
            Glide.with(MyApplication.applicationContext)
                    .load(personInfoBean.getPortraitImg())
                    .asBitmap()
                    .into(ivHead);
            //获取身份证照片
            Glide.with(MyApplication.applicationContext)
                    .load(personInfoBean.getIDCardImg())
                    .asBitmap()
                    .into(ivCardFont);
            Glide.with(MyApplication.applicationContext)
                    .load(personInfoBean.getIDCardBackImg())
                    .asBitmap()
                    .into(ivCardBack);
            // The tags mark each image as present, which commitPersonalMsg checks; whether a real
            // bitmap was loaded is checked separately in submitHealthCardMsg.
            ivHead.setTag(imgpathName[CUSTOMERLOCA]);
            ivCardFont.setTag(imgpathName[CUSTOMERSTUDENT]);
            ivCardBack.setTag(imgpathName[CUSTOMEROTHERUSER]);

            ivHeadStatus.setVisibility(View.VISIBLE);
            ivCardFontStatus.setVisibility(View.VISIBLE);
            ivCardBackStatus.setVisibility(View.VISIBLE);


            //设置用户姓名
            etUserName.setText(personInfoBean.getName());
            //设置用户名族
            etUserNation.setText(personInfoBean.getNation());
            //设置用户出生日期
            etUserBornDate.setText(personInfoBean.getBirthday());
            //设置用户性别：0是女，1是男
            if ("1".equals(personInfoBean.getSex())) {
                // A sex value of "1" shows 男, and any other value, including null, shows 女.
                etUserGender.setText("男");
            } else {
                etUserGender.setText("女");
            }
            //设置用户手机号
            etUserPhone.setText(personInfoBean.getCellphoneNumber());
            //设置用户身份证号码
            etUserCardNumber.setText(personInfoBean.getIDCardNo());
            //设置用户身份证有效期
            etUserValidityDate.setText(personInfoBean.getIDCardValidDate());
        }
    }

    @Override
    @OnClick({R.id.tv_back, R.id.iv_head, R.id.iv_card_font, R.id.iv_card_back, R.id.btn_commit})
    public void onClick(View view) {
        // tv_pic and tv_camera are not bound by ButterKnife; they reach this method because
        // showPhotoDialog hands this activity to PhotoPickerDialog as its listener.
        switch (view.getId()) {
            //返回
            case R.id.tv_back:
                finish();
                break;
            //提交健康卡申请信息
            case R.id.btn_commit:
                commitPersonalMsg();
                break;
            //点击头像佛照相
            case R.id.iv_head:
                showPhotoDialog(view.getId());
                break;
            //点击头像相关类型照相
            case R.id.iv_card_font:
                // 1 equals CUSTOMERSTUDENT, so after OCR succeeds setPhotoToView puts the picture
                // into ivCardFont.
                photoType = 1;
                Intent intent = new Intent(context, CameraActivity1.class);
//                设置输出文件的路径
                intent.putExtra("outputFilePath", FileUtil.getSaveFile(context).getAbsolutePath());
//                设置照片类型
                intent.putExtra("contentType", "IDCardFront");
                // The result comes back under REQUEST_CODE_CAMERA, where the returned contentType
                // chooses the OCR side.
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.iv_card_back:
                // 2 equals CUSTOMEROTHERUSER, which routes the recognised picture into ivCardBack.
                photoType = 2;
                Intent intent2 = new Intent(context, CameraActivity1.class);
//                设置输出文件的路径
                intent2.putExtra("outputFilePath",
                        FileUtil.getSaveFile(context).getAbsolutePath());
//                设置照片类型
                intent2.putExtra("contentType",
                        "IDCardBack");
                startActivityForResult(intent2, REQUEST_CODE_CAMERA);
                break;
            case R.id.tv_pic:
                getPhoto();
                break;
            case R.id.tv_camera:
                // photoType was set by showPhotoDialog, so the file-name suffix matches the image
                // being replaced; for example, CUSTOMERLOCA gives "ticketHead.jpg".
                takePhoto(imgpathName[photoType]);
                break;
        }
    }

    /**
     * 提交个人基本信息
     */
    private void commitPersonalMsg() {
        String personName = etUserName.getText().toString().trim();
        // Dates shown as "1990.01.02" are sent as "1990-01-02", and a validity range
        // "2015.01.02-2035.01.02" becomes "2015-01-02-2035-01-02".
        String bornDate = etUserBornDate.getText().toString().trim().replace(".", "-");
        String personSex = etUserGender.getText().toString().trim();
        String nation = etUserNation.getText().toString().trim();
        String cardNumber = etUserCardNumber.getText().toString().trim();
        String validityDate = etUserValidityDate.getText().toString().trim().replace(".", "-");
        String phone = etUserPhone.getText().toString().trim();
        // Checks run in form order and stop at the first failure with a single toast.
        if (ivHead.getTag() == null) {
            showShortToast("头像不能为空");
            return;
        }
        if (ivCardFont.getTag() == null) {
            showShortToast("身份证正面照片不能为空");
            return;
        }
        if (ivCardBack.getTag() == null) {
            showShortToast("身份证反面照片不能为空");
            return;
        }
        if (TextUtils.isEmpty(personName)) {
            showShortToast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(bornDate)) {
            showShortToast("出生日期不能为空");
            return;
        }
        if (TextUtils.isEmpty(personSex)) {
            showShortToast("性别不能为空");
            return;
        } else {
            // Only the exact texts 男 and 女 are accepted, mapped to "1" and "0", so a gender filled
            // in by OCR must read as one of them.
            if ("男".equals(personSex)) {
                sex = "1";
            } else {
                if ("女".equals(personSex)) {
                    sex = "0";
                } else {
                    showShortToast("性别输入不合法");
                    return;
                }
            }
        }
        if (TextUtils.isEmpty(nation)) {
            showShortToast("民族不能为空");
            return;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            showShortToast("身份证号不能为空");
            return;
        }
        if (TextUtils.isEmpty(validityDate)) {
            showShortToast("证件有效期不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showShortToast("电话号码不能为空");
            return;
        }
        // The ID number must equal the one stored for the logged-in member, so an application can
        // only be made for that identity.
        if (!cardNumber.equals(user.getIDCARDNUMBER())) {
            showShortToast("请输入实名认证的身份证号");
            return;
        }
        submitHealthCardMsg(personName, bornDate, sex, nation, cardNumber, validityDate, phone);
    }

    /**
     * 提交个人详细信息
     */
    private void submitHealthCardMsg(String personName, String bornDate, String personSex, String nation, String cardNumber, String validityDate, String phone) {
        // A view without a BitmapDrawable (not loaded yet or failed) yields null and is caught by
        // the null checks below.
        String bitmapBase64 = drawableToBase64(ivHead);
        String idCardImageFront = drawableToBase64(ivCardFont);
        String idCardImageBack = drawableToBase64(ivCardBack);
        if (bitmapBase64 == null) {
            showShortToast("头像不能为空");
            return;
        }
        if (idCardImageFront == null) {
            showShortToast("身份证正面照片不能为空");
            return;
        }
        if (idCardImageBack == null) {
            showShortToast("身份证反面照片不能为空");
            return;
        }
        if (user == null) {
            return;
        }
        // The bean carries two phone numbers: cellphoneNumber from the stored member and
        // phoneNumber from the form field.
        PersonInfoBean personInfoBean = new PersonInfoBean();
        personInfoBean.setName(personName);
        personInfoBean.setCellphoneNumber(user.getCELLPHONENUMBER());
        personInfoBean.setToken(user.getTOKEN());
        personInfoBean.setSex(personSex);
        personInfoBean.setNation(nation);
        personInfoBean.setIDCardNo(cardNumber);
        personInfoBean.setIDCardValidDate(validityDate);
        personInfoBean.setPhoneNumber(phone);
        personInfoBean.setBirthday(bornDate);
        personInfoBean.setCityCode(user.getCITYCODE());
        personInfoBean.setIDCardBackImgBase64(idCardImageBack);
        personInfoBean.setIDCardImgBase64(idCardImageFront);
        personInfoBean.setPortraitImgBase64(bitmapBase64);
        showLodingDialog();
        healthCardInfoCall = Retrofit.getApi().PostHealthCardinfo(personInfoBean);
        healthCardInfoCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity result, String info) throws JSONException {
                // The dialog is closed before the isAlive check, so it is dismissed even when the
                // activity is no longer alive.
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                if (success) {
                    // On success the user moves to SubmitSuccessActivity and this screen closes;
                    // on failure the server's info text is shown and the form stays filled.
                    startActivity(new Intent(context, SubmitSuccessActivity.class));
                    finish();
                } else {
                    showShortToast(info);
                }
            }
        }));
    }


    /**
     * Returns null when the view shows no drawable or one that is not a BitmapDrawable; otherwise
     * the bitmap is encoded by BitmapUtils.
     */
    private String drawableToBase64(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap == null ? null : BitmapUtils.bitmapToBase64(bitmap);
    }

    /**
     * 弹出选择照片的提示框
     */
    private void showPhotoDialog(int id) {
        // An id not listed leaves photoType unchanged; in onClick only iv_head calls this method.
        switch (id) {
            case R.id.iv_head:
                photoType = CUSTOMERLOCA;
                break;
            case R.id.iv_card_font:
                photoType = CUSTOMERSTUDENT;
                break;
            case R.id.iv_card_back:
                photoType = CUSTOMEROTHERUSER;
                break;
        }
        PhotoPickerDialog dialog = new PhotoPickerDialog(context);
        dialog.setListener(this);
        dialog.show();
    }

    /**
     * Request code for the gallery pick; its result copies the picked URI into imgUri.
     */
    private static final int CODE_GALLERY_REQUEST = 1;

    /**
     * 调用图库
     */
    private void getPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, CODE_GALLERY_REQUEST);
    }

    /**
     * 照相
     */
    private void takePhoto(String saveName) {
        // The path is saveDir, then the current milliseconds, then saveName, for example saveDir
        // followed by a timestamp and "cardHead.jpg", so repeated shots get distinct names.
        String saveDir = FileTool.getRootFilePath("LeHelper");
        String imgpath = saveDir + System.currentTimeMillis() + saveName;
        // imgUri is set before launching, because the result for request code 2 is shown from this
        // URI and not from the returned intent.
        imgUri = Uri.fromFile(new File(imgpath));
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("path", imgpath);
        intent.putExtra("type", photoType);
        // Request code 2 is handled by the literal case 2 in onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch requires RESULT_OK, so a cancelled request leaves imgUri, photoType and the
        // views as they were.
        switch (requestCode) {
            case CODE_GALLERY_REQUEST:
                if (resultCode == RESULT_OK) {
                    imgUri = data.getData();
                    setPhotoToView();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    setPhotoToView();
                }
                break;
            case REQUEST_CODE_CAMERA:
                if (resultCode == RESULT_OK && data != null) {
                    contentType = data.getStringExtra("contentType");
                    // The image is read from the same path that CameraActivity1 received as
                    // outputFilePath; the loading dialog opened here is closed by the OCR
                    // callbacks.
                    String filePath = FileUtil.getSaveFile(context).getAbsolutePath();
                    imgUri = Uri.fromFile(new File(filePath));
                    showLodingDialog();
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("IDCardFront".equals(contentType)) {
                            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                        } else if ("IDCardBack".equals(contentType)) {
                            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                        }
                    }
                }
                break;
            // The picked URI is resolved to a file path with getRealPathFromURI, because recIDCard
            // reads the image from a File.
            case REQUEST_CODE_PICK_IMAGE_FRONT:
                if (resultCode == RESULT_OK) {
                    imgUri = data.getData();
                    showLodingDialog();
                    recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, getRealPathFromURI(imgUri));
                }
                break;
            case REQUEST_CODE_PICK_IMAGE_BACK:
                if (resultCode == RESULT_OK) {
                    imgUri = data.getData();
                    showLodingDialog();
                    recIDCard(IDCardParams.ID_CARD_SIDE_BACK, getRealPathFromURI(imgUri));
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 将拍摄的照片显示出来
     */
    private void setPhotoToView() {
        // Does nothing if imgUri is null or cannot be decoded; otherwise the view chosen by
        // photoType gets the bitmap, its tag and a visible status icon.
        if (imgUri != null) {
            Bitmap bitmap = BitmapUtils.getBitmapFromUri(imgUri, context);
            if (bitmap != null) {
                switch (photoType) {
                    case CUSTOMERLOCA:
                        ivHead.setImageBitmap(bitmap);
                        ivHead.setTag(imgpathName[CUSTOMERLOCA]);
                        ivHeadStatus.setVisibility(View.VISIBLE);
                        break;
                    case CUSTOMERSTUDENT:
                        ivCardFont.setImageBitmap(bitmap);
                        ivCardFont.setTag(imgpathName[CUSTOMERSTUDENT]);
                        ivCardFontStatus.setVisibility(View.VISIBLE);
                        break;
                    case CUSTOMEROTHERUSER:
                        ivCardBack.setImageBitmap(bitmap);
                        ivCardBack.setTag(imgpathName[CUSTOMEROTHERUSER]);
                        ivCardBackStatus.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

    }

    /**
     * 获取图片的绝对路径
     */
    private String getRealPathFromURI(Uri contentUri) {
        String res = null;
        // Without a cursor the URI's own path is used, which suits file URIs; otherwise the DATA
        // column of the first row gives the path.
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (null == cursor) {
            res = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
            cursor.close();
        }
        return res;
    }


    /**
     * 身份证读取（图片数据）
     */
    private void recIDCard(String idCardSide, String filePath) {
        // Direction detection lets the SDK read photos taken at an angle. The listener sends a
        // front result to setFontData and every other side to setBackData.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        OCR.getInstance(context).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // 调用成功，返回IDCardResult对象
                if (result != null) {
                    // The side passed in, not anything in the result, decides which method parses
                    // it.
                    if (IDCardParams.ID_CARD_SIDE_FRONT.equals(idCardSide)) {//识别身份证正面
                        setFontData(result);
                    } else {
                        //识别身份证反面
                        setBackData(result);
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError对象
                closeLodingDialog();
                // The error is reported only by toast, and the photo is not shown.
                showErrorMsg(error);
            }
        });
    }

    /**
     * 获取身份证反面的数据
     */
    private void setBackData(IDCardResult result) {
        // The photo is shown first, so it stays visible even when the date parsing below rejects
        // the result.
        setPhotoToView();
        String signDate = result.getSignDate().toString();
        String expiryDate = result.getExpiryDate().toString();
        // signDate and expiryDate are expected as yyyyMMdd; e.g. "20150102" and "20350102" become
        // "2015.01.02-2035.01.02". A shorter signDate is reported as a recognition error.
        if (signDate.length() < 8) {
            showShortToast("有限期识别错误，请重新拍摄");
            closeLodingDialog();
            return;
        }
        String year1=signDate.substring(0,4);
        String month1=signDate.substring(4,6);
        String day1=signDate.substring(6,8);
        // For a long-term card the expiry text is kept, for example "2015.01.02-长期". An
        // 8-character expiry is formatted like signDate, and any other expiry only shows a toast
        // and leaves the field unchanged.
        if ("长期".equals(expiryDate)){
            etUserValidityDate.setText(year1+"."+month1+"."+day1+"-"+expiryDate);
        }else if(expiryDate.length()==8){
            String year2=expiryDate.substring(0,4);
            String month2=expiryDate.substring(4,6);
            String day2=expiryDate.substring(6,8);
            etUserValidityDate.setText(year1+"."+month1+"."+day1+"-"+year2+"."+month2+"."+day2);
        }else{
            showShortToast("有限期识别错误，请重新拍摄");
        }
        closeLodingDialog();
    }

    private void setFontData(IDCardResult message) {
        // The view updates are posted to the main thread. For birthday "19900102" the field
        // becomes "1990.01.02"; substring(6) keeps any trailing characters in the day part, and a
        // value shorter than 8 characters leaves the field unchanged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setPhotoToView();
                etUserCardNumber.setText(message.getIdNumber().toString());
                etUserName.setText(message.getName().toString());
                etUserGender.setText(message.getGender().toString());
                String birthday = message.getBirthday().toString();//yyyyMMdd
                if (birthday.length() >= 8) {
                    String year = birthday.substring(0, 4);
                    String month = birthday.substring(4, 6);
                    String day = birthday.substring(6);
                    etUserBornDate.setText(year + "." + month + "." + day);
                }
                // Concatenating with an empty string shows "null" rather than throwing when no
                // ethnicity was recognised.
                etUserNation.setText(message.getEthnic() + "");
                closeLodingDialog();
            }
        });
    }

    /**
     * 处理ocr错误信息
     */
    private void showErrorMsg(OCRError error) {
        // The code is logged; two specific codes get their own message, and every other code gets
        // a general retry message.
        int errorCode = error.getErrorCode();
        L.e("error", errorCode + "");
        if (String.valueOf(errorCode) == null) {
            return;
        }
        if (errorCode == 283504) {
            showShortToast("网络错误,请检查网络连接");
        } else if (errorCode == 216633) {
            showShortToast("身份证识别错误,请重新上传身份证");
        } else {
            showShortToast("服务器忙,请稍后重试");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a submission still in progress when the screen is destroyed.
        cancelNet();
    }

    /**
     * 取消网络请求
     */
    private void cancelNet() {
        // Only a call that has already been enqueued is cancelled; a null or unused call is left
        // alone.
        if (healthCardInfoCall != null && healthCardInfoCall.isExecuted()) {
            healthCardInfoCall.cancel();
        }
    }
}
