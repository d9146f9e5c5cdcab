/*
 * Doctor registration form: on creation it loads the stored member, asks the server for that
 * member's doctor record and fills the text fields and certificate images. One onClick serves both
 * the bound views and the items of the sex, role, job, site and photo dialogs, because each dialog
 * gets this activity as its listener. Picking a picture first sets photoType, then opens the
 * gallery (request 1) or CameraActivity (request 2); onActivityResult then decodes imgUri into the
 * view that photoType selects. Submitting checks the fields in order, Base64-encodes the three
 * images and sends them; on success it posts an update event and closes the screen.
 */
package com.galberex.yikatong.activitys.RemoteDiagnosis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.CameraActivity;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.DoctorInfo;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.BitmapUtils;
import com.galberex.yikatong.util.FileTool;
import com.galberex.yikatong.util.L;
import com.galberex.yikatong.util.RegexUtil;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.CircleImageView;
import com.galberex.yikatong.view.JobDialog;
import com.galberex.yikatong.view.PhotoPickerDialog;
import com.galberex.yikatong.view.RoleDialog;
import com.galberex.yikatong.view.SexDialog;
import com.galberex.yikatong.view.SiteDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DoctorRegisterUpdateActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.et_name)
    EditText etName;
    private User userInfo;
    @Bind(R.id.et_card_no)
    EditText etCardNo;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.tv_role)
    TextView tvRole;
    @Bind(R.id.ll_role)
    LinearLayout llRole;
    @Bind(R.id.tv_job)
    TextView tvJob;
    @Bind(R.id.ll_job)
    LinearLayout llJob;
    @Bind(R.id.tv_site)
    TextView tvSite;
    @Bind(R.id.ll_site)
    LinearLayout llSite;
    @Bind(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @Bind(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @Bind(R.id.iv_doctor)
    ImageView iv_doctor;
    @Bind(R.id.iv_patient)
    ImageView iv_patient;
    /**
     * Checked against "医生" when the role row is tapped; while it equals that text, the role dialog
     * is not opened.
     */
    private String doctor;

    /**
     * Results with this request code are handled the same way as codes 2 and 3 in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    @Bind(R.id.tv_hint)
    TextView tvHint;

    /**
     * Indexed by photoType, so only entries 0, 3 and 4 are read. Each name becomes the suffix of
     * the camera file and the view tag that marks a picture as chosen.
     */
    private String[] imgpathName={"ivHead.jpg", "", "", "doctorHead.jpg", "patientHead.jpg"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_register_update);
        ButterKnife.bind(this);
        tvTitle.setText("医生注册");
        // Views must already be bound by ButterKnife.bind above, because the server callback
        // writes straight into them.
        initUserInfo();
    }

    public void initUserInfo(){
        // The stored member's phone number and city code are the keys for the doctor lookup and
        // are reused in register.
        userInfo = StoreMember.getInstance().getMember(this);
        Retrofit.getApi().doctorInfo(userInfo.getCELLPHONENUMBER(),userInfo.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<DoctorInfo>>() {
            @Override
            public void onResult(boolean success, BaseEntity<DoctorInfo> entity, String errMsg) {
                // Only the success branch fills the form; on failure the fields keep their layout
                // contents.
                if (success){
                    Glide.with(MyApplication.applicationContext)
                            .load(entity.getData().getHEADPORTRAIT())
                            .asBitmap().placeholder(R.drawable.default_head)
                            .into(ivHead);
                    tvHint.setText(entity.getData().getHINT());
                    etName.setText(entity.getData().getNAME());
                    etCardNo.setText(entity.getData().getIDNUMBER());
                    tvRole.setText("医生");
                    // The phone comes from the stored member, not from the server record, and the
                    // role is always shown as doctor.
                    etPhone.setText(userInfo.getCELLPHONENUMBER());
                    tvSex.setText(entity.getData().getSEX());
                    tvJob.setText(entity.getData().getTITLE());
                    tvSite.setText(entity.getData().getADEPTPART());
                    // Loading the certificates this way sets no view tag, so doctorRegister still
                    // rejects the form until both pictures are picked again on this screen.
                    Glide.with(DoctorRegisterUpdateActivity.this)
                            .load(entity.getData().getPRACTICEDOCTORCERTIFICATE())
                            .asBitmap()
                            .placeholder(R.drawable.pic_add)
                            .into(iv_doctor);
                    Glide.with(DoctorRegisterUpdateActivity.this)
                            .load(entity.getData().getTITLECERTIFICATE())
                            .asBitmap()
                            .placeholder(R.drawable.pic_add)
                            .into(iv_patient);
                }
            }
        }));
    }

    @OnClick({R.id.tv_back,R.id.iv_head,R.id.ll_sex,R.id.ll_role,R.id.ll_job,R.id.ll_site,R.id.iv_doctor,
            R.id.iv_patient,R.id.doctorRegister})
    @Override
    public void onClick(View view) {
        // Besides the bound view ids, this switch also handles dialog item ids such as tv_boy,
        // tv_job1 or tv_pic, which reach here because each dialog was given this listener.
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_head:
                // This dialog sets photoType to the head (0), so its pick goes to the head image.
                photoType=0;
                PhotoPickerDialog photoPickerDialog=new PhotoPickerDialog(context);
                photoPickerDialog.setListener(this);
                photoPickerDialog.show();
                break;
            case R.id.ll_sex:
                SexDialog dialog=new SexDialog(context);
                dialog.setListener(this);
                dialog.show();
                break;
            case R.id.tv_boy:
                tvSex.setText("男");
                break;
            case R.id.tv_girl:
                tvSex.setText("女");
                break;
            case R.id.ll_role:
                if (!"医生".equals(doctor)) {
                    RoleDialog dialog2=new RoleDialog(context);
                    dialog2.setListener(this);
                    dialog2.show();
                }
                break;
            case R.id.tv_role1:
                tvRole.setText("医生");
                break;
            case R.id.tv_role2:
                tvRole.setText("患者");
                break;
            case R.id.tv_role3:
                tvRole.setText("技师");
                break;
            case R.id.ll_job:
                JobDialog dialog3=new JobDialog(context);
                dialog3.setListener(this);
                dialog3.show();
                break;
            case R.id.tv_job1:
                tvJob.setText("教授");
                break;
            case R.id.tv_job2:
                tvJob.setText("主任医师");
                break;
            case R.id.tv_job3:
                tvJob.setText("副主任医师");
                break;
            case R.id.tv_job4:
                tvJob.setText("主任医师");
                break;
            case R.id.ll_site:
                SiteDialog dialog4=new SiteDialog(context);
                dialog4.setListener(this);
                dialog4.show();
                break;
            case R.id.tv_site1:
                tvSite.setText("头部");
                break;
            case R.id.tv_site2:
                tvSite.setText("椎体（间盘）");
                break;
            case R.id.tv_site3:
                tvSite.setText("颈部");
                break;
            case R.id.tv_site4:
                tvSite.setText("胸部");
                break;
            case R.id.tv_site5:
                tvSite.setText("腹部");
                break;
            case R.id.tv_site6:
                tvSite.setText("四肢及关节");
                break;
            case R.id.tv_site7:
                tvSite.setText("血管-冠脉");
                break;
            case R.id.tv_site8:
                tvSite.setText("血管");
                break;
            // The gallery result comes back with request 1, and its Uri replaces imgUri.
            case R.id.tv_pic:
                getPhoto();
                break;
            case R.id.tv_camera:
                // photoType picks the file-name suffix; for example, after tapping iv_doctor
                // photoType is 3, so the file ends in "doctorHead.jpg".
                takePhoto(imgpathName[photoType]);
                break;
            case R.id.iv_doctor:
                showPhotoDialog(view.getId());
                break;
            case R.id.iv_patient:
                showPhotoDialog(view.getId());
                break;
            case R.id.doctorRegister:
                doctorRegister();
                break;
        }
    }

    /**
     * Maps the tapped view to photoType before opening the picker. An id that matches no case
     * leaves photoType at its previous value.
     */
    private void showPhotoDialog(int id){
        switch (id){
            case R.id.iv_img:
                photoType=0;
                break;
            case R.id.iv_doctor:
                photoType=3;
                break;
            case R.id.iv_patient:
                photoType=4;
                break;
        }
        PhotoPickerDialog photoPickerDialog=new PhotoPickerDialog(context);
        photoPickerDialog.setListener(this);
        photoPickerDialog.show();
    }

    /**
     * Checks run in this order, and the first failure shows its toast and stops, so only one
     * message appears per attempt. For example, a 10-character phone fails at the length check
     * even if the sex is also empty.
     */
    public void doctorRegister(){
        String name =etName.getText().toString();
        String idNumber=etCardNo.getText().toString();
        String cellPhoneNumber=etPhone.getText().toString();
        String sex=tvSex.getText().toString();
        String title=tvJob.getText().toString();
        String adeptPart=tvSite.getText().toString();
        if (TextUtils.isEmpty(name)){
            closeLodingDialog();
            showShortToast("请输入姓名");
            return;
        }
        if (!RegexUtil.isRealIDCard(idNumber)){
            showShortToast("请输入正确身份证号");
            closeLodingDialog();
            return;
        }
        // Only the length is checked here: any 11 characters pass, and 10 or 12 fail.
        if (cellPhoneNumber.length()!=11){
            closeLodingDialog();
            showShortToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(sex)){
            closeLodingDialog();
            showShortToast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(title)){
            closeLodingDialog();
            showShortToast("请选择职称");
            return;
        }
        if (TextUtils.isEmpty(adeptPart)){
            closeLodingDialog();
            showShortToast("请选择擅长部位");
            return;
        }
        // A tag exists only after setPhotoToView has placed a picked or captured picture in the
        // view.
        if (iv_doctor.getTag()==null){
            closeLodingDialog();
            showShortToast("执业医师资格证不能为空!");
            return;
        }
        if (iv_patient.getTag()==null){
            closeLodingDialog();
            showShortToast("职称证明复印件不能为空!");
            return;
        }
        register(name,idNumber,cellPhoneNumber,sex,title,adeptPart);
    }

    /**
     * Each image view's drawable must be a BitmapDrawable for these casts to succeed; otherwise a
     * ClassCastException is thrown before any request is sent.
     */
    public void register(String name,String idNumber,String cellPhoneNumber,String sex,String title,String adeptPart){
        String headPortrait= BitmapUtils.bitmapToBase64(((BitmapDrawable)ivHead.getDrawable()).getBitmap());
        String practiceDoctorCertificate=BitmapUtils.bitmapToBase64(
                ((BitmapDrawable)iv_doctor.getDrawable()).getBitmap());
        String titleCertificate=BitmapUtils.bitmapToBase64(
                ((BitmapDrawable)iv_patient.getDrawable()).getBitmap());
        // The loading dialog shown here is closed in the callback whether the call succeeds or
        // fails.
        showLodingDialog();
        Retrofit.getApi().register(name,idNumber,cellPhoneNumber,sex,"1",title,adeptPart,
                headPortrait,practiceDoctorCertificate,titleCertificate,userInfo.getCITYCODE()).enqueue(
                new ApiCallBack<>(new ApiCall() {
                    @Override
                    public void onResult(boolean success, BaseEntity entity, String errMsg) {
                        closeLodingDialog();
                        L.e("nature",entity.getMessage());
                        L.e("nature",entity.getResponseStatus()+"");
                        L.e("nature",success+"");
                        if (success){
                            // Subscribers on the default EventBus receive an Event carrying
                            // "update" before this screen finishes.
                            EventBus.getDefault().post(new Event("update"));
                            finish();
                        }else {
                            // On failure the screen stays open with its entries kept, so the user
                            // can correct them and submit again.
                            showShortToast(errMsg);
                        }
                    }
                })
        );
    }

    //相册，相机
    private int photoType; //0:用户头像；3执业医师证照片；4职称证照片
    /**
     * Shared between the launch and the result: takePhoto sets it before starting the camera, and
     * a gallery result overwrites it; setPhotoToView reads whichever value is current.
     */
    Uri imgUri;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    imgUri = data.getData();
                    setPhotoToView();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    setPhotoToView();
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    setPhotoToView();
                }
                break;
            case REQUEST_CODE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    setPhotoToView();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing when imgUri is null or cannot be decoded. Otherwise photoType 0, 3 or 4 chooses
     * the head, doctor-certificate or title-certificate view, and setting the tag marks that
     * picture as chosen for validation.
     */
    private void setPhotoToView(){
        if (imgUri != null){
            Bitmap bitmap = BitmapUtils.getBitmapFromUri(imgUri, context);
            if (bitmap != null) {
                switch (photoType){
                    case 0:
                        ivHead.setImageBitmap(bitmap);
                        ivHead.setTag(imgpathName[0]);
                        break;
                    case 3:
                        iv_doctor.setImageBitmap(bitmap);
                        iv_doctor.setTag(imgpathName[3]);
                        break;
                    case 4:
                        iv_patient.setImageBitmap(bitmap);
                        iv_patient.setTag(imgpathName[4]);
                        break;
                }
            }
        }
    }

    /**
     * Builds the path as root directory plus current millis plus pathName; for example, millis 123
     * with photoType 4 gives the root followed by "123patientHead.jpg". The path and photoType go
     * to CameraActivity, and the result returns with request 2.
     */
    private void takePhoto(String pathName) {
        String filePath = FileTool.getRootFilePath("LeHelper")+System.currentTimeMillis()+pathName;
        imgUri = Uri.fromFile(new File(filePath));
        Intent intent = new Intent(context,CameraActivity.class);
        intent.putExtra("path",filePath);
        intent.putExtra("type",photoType);
        startActivityForResult(intent, 2);
    }

    /**
     * Asks any app that handles ACTION_PICK for an image; the chosen Uri returns with request 1.
     */
    private void getPhoto(){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }
}
