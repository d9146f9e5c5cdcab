/*
 * Runs a registration form for a doctor account that collects name, ID card number, sex, role,
 * title and specialty site, plus three photos: a head portrait and two certificate images.
 * onCreate binds the views and prefills the phone number from the stored member, then locks that
 * field. A single onClick handles both the form's own views and the buttons of the picker dialogs,
 * each of which is given this activity as its listener. Choosing a photo slot sets photoType, the
 * picker starts the gallery or the camera, and onActivityResult loads imgUri into the view picked
 * by photoType and tags it. doctorRegister checks those tags and the text fields in order before
 * register uploads everything in one request.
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

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.CameraActivity;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.BitmapUtils;
import com.galberex.yikatong.util.FileTool;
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

public class DoctorRegisterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.et_name)
    EditText etName;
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

    /**
     * Shared by the photo flow: takePhoto sets it to the target file before launching the camera,
     * and a gallery result replaces it with the picked URI. setPhotoToView does nothing while it
     * is null.
     */
    Uri imgUri;
    /**
     * Role string from the launching Intent's "doctor" extra. It is shown in tvRole and compared
     * in onClick to decide whether the role may be changed.
     */
    private String doctor;
    /**
     * Index into imgpathName, set by showPhotoDialog to 0 for the head portrait, 3 for the
     * practice certificate or 4 for the title certificate. takePhoto and setPhotoToView both read
     * it, so it must be set before the picker's buttons are used.
     */
    private int photoType;
    /**
     * Indexed by photoType. Slots 1 and 2 are never selected by any value this class assigns. The
     * chosen name becomes both the camera file suffix and the tag that marks a view as filled.
     */
    private String[] imgpathName = new String[]{"ivHead.jpg", "", "", "doctorHead.jpg", "patientHead.jpg"};
    //相机应用request
    private static final int REQUEST_CODE_CAMERA = 102;
    private User userInfo;

    @Bind({R.id.iv_doctor})
    ImageView iv_doctor;
    @Bind({R.id.iv_patient})
    ImageView iv_patient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_register);
        ButterKnife.bind(this);
        tvTitle.setText("\u533b\u751f\u6ce8\u518c");
        initUserInfo();
    }

    /**
     * 获取用户信息
     */
    public void initUserInfo() {
        // Requires a stored member, because userInfo supplies the phone number here and the city
        // code in register.
        userInfo = StoreMember.getInstance().getMember(this);
        doctor = getIntent().getStringExtra("doctor");
        //显示传入的角色
        tvRole.setText(doctor);
        etPhone.setText(userInfo.getCELLPHONENUMBER());
        // Disabled so that the phone sent at registration is always the stored member's number,
        // although doctorRegister still checks its length.
        etPhone.setEnabled(false);
    }

    @OnClick({R.id.tv_back, R.id.iv_head, R.id.ll_sex, R.id.ll_role, R.id.ll_job, R.id.ll_site,
            R.id.iv_doctor, R.id.iv_patient, R.id.doctorRegister})
    @Override
    public void onClick(View v) {
        // The ids from tv_pic onward are not bound by the view binder. They reach this switch
        // through the dialogs that receive this activity via setListener.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.iv_head://上传个人照片
                showPhotoDialog(v.getId());
                break;

            case R.id.ll_sex://选择性别
                SexDialog sexDialog = new SexDialog(context);
                sexDialog.setListener(this);
                sexDialog.show();
                break;

            case R.id.ll_role://角色：患者、技师、医生
                // When the launcher passed the same role string that tv_role1 writes, the role
                // stays fixed and no dialog opens.
                if ("\u533b\u751f".equals(doctor)) {
                    return;
                }
                RoleDialog roleDialog = new RoleDialog(context);
                roleDialog.setListener(this);
                roleDialog.show();
                break;

            case R.id.ll_job://职称
                JobDialog selectDialog3 = new JobDialog(context);
                selectDialog3.setListener(this);
                selectDialog3.show();
                break;

            case R.id.ll_site://擅长部位
                SiteDialog selectDialog4 = new SiteDialog(context);
                selectDialog4.setListener(this);
                selectDialog4.show();
                break;

            case R.id.iv_doctor:
                showPhotoDialog(v.getId());
                break;

            case R.id.iv_patient:
                showPhotoDialog(v.getId());
                break;

            case R.id.tv_pic://相册获取图片
                getPhoto();
                break;

            case R.id.tv_camera://相机获取图片
                // photoType was set when the picker was opened, so the file name matches the view
                // the photo will fill, for example doctorHead.jpg for photoType 3.
                takePhoto(imgpathName[photoType]);
                break;

            case R.id.tv_boy://选择性别为男
                tvSex.setText("\u7537");
                break;
            case R.id.tv_girl://选择性别为女
                tvSex.setText("\u5973");
                break;

            case R.id.tv_role1://选择角色为医生
                tvRole.setText("\u533b\u751f");
                break;
            case R.id.tv_role2://选择角色为患者
                tvRole.setText("\u60a3\u8005");
                break;
            case R.id.tv_role3://选择角色为技师
                tvRole.setText("\u6280\u5e08");
                break;

            case R.id.tv_job1://选择职称为教授
                tvJob.setText("\u6559\u6388");
                break;
            case R.id.tv_job2://选择职称为主任医师
                tvJob.setText("\u4e3b\u4efb\u533b\u5e08");
                break;
            case R.id.tv_job3://选择职称为副主任医师
                tvJob.setText("\u526f\u4e3b\u4efb\u533b\u5e08");
                break;
            case R.id.tv_job4://选择职称为主任医师
                tvJob.setText("\u4e3b\u4efb\u533b\u5e08");
                break;

            case R.id.tv_site1://擅长部位为头部
                tvSite.setText("\u5934\u90e8");
                break;
            case R.id.tv_site2://擅长部位为椎体（间盘）
                tvSite.setText("\u690e\u4f53\uff08\u95f4\u76d8\uff09");
                break;
            case R.id.tv_site3://擅长部位为颈部
                tvSite.setText("\u9888\u90e8");
                break;
            case R.id.tv_site4://擅长部位为胸部
                tvSite.setText("\u80f8\u90e8");
                break;
            case R.id.tv_site5://擅长部位为腹部
                tvSite.setText("\u8179\u90e8");
                break;
            case R.id.tv_site6://擅长部位为四肢及关节
                tvSite.setText("\u56db\u80a2\u53ca\u5173\u8282");
                break;
            case R.id.tv_site7://擅长部位为血管-冠脉
                tvSite.setText("\u8840\u7ba1-\u51a0\u8109");
                break;
            case R.id.tv_site8://擅长部位为血管
                tvSite.setText("\u8840\u7ba1");
                break;

            case R.id.doctorRegister:
                doctorRegister();
                break;
        }
    }

    /**
     * 显示图片选择框
     */
    private void showPhotoDialog(int id) {
        // Only these three ids are passed in. Each one maps to its imgpathName slot and to the
        // view that setPhotoToView will fill later.
        switch (id) {
            case R.id.iv_head:
                photoType = 0;
                break;

            case R.id.iv_doctor:
                photoType = 3;
                break;

            case R.id.iv_patient:
                photoType = 4;
                break;
        }
        PhotoPickerDialog photoDialog = new PhotoPickerDialog(context);
        photoDialog.setListener(this);
        photoDialog.show();
    }

    /**
     * 医生注册
     */
    public void doctorRegister() {
        String name = etName.getText().toString();
        String cardNo = etCardNo.getText().toString();
        String phone = etPhone.getText().toString();
        String sex = tvSex.getText().toString();
        String role = tvRole.getText().toString();
        String job = tvJob.getText().toString();
        String site = tvSite.getText().toString();
        //头像不能为空
        if (ivHead.getTag() == null) {
            closeLodingDialog();
            showShortToast("\u5934\u50cf\u4e0d\u80fd\u4e3a\u7a7a!");
            return;
        }
        // The checks run in a fixed order and stop at the first failure, so only one toast appears
        // per attempt.
        if (TextUtils.isEmpty(name)) {
            closeLodingDialog();
            showShortToast("\u8bf7\u8f93\u5165\u59d3\u540d");
            return;
        }
        if (!RegexUtil.isRealIDCard(cardNo)) {
            showShortToast("\u8bf7\u8f93\u5165\u6b63\u786e\u8eab\u4efd\u8bc1\u53f7");
            closeLodingDialog();
            return;
        }
        // Only the length is checked. A 10-character number shows the toast, while any 11
        // characters pass.
        if (phone.length() != 11) {
            closeLodingDialog();
            showShortToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            closeLodingDialog();
            showShortToast("\u8bf7\u9009\u62e9\u6027\u522b");
            return;
        }
        if (TextUtils.isEmpty(role)) {
            closeLodingDialog();
            showShortToast("\u8bf7\u9009\u62e9\u89d2\u8272");
            return;
        }
        if (TextUtils.isEmpty(job)) {
            closeLodingDialog();
            showShortToast("\u8bf7\u9009\u62e9\u804c\u79f0");
            return;
        }
        if (TextUtils.isEmpty(site)) {
            closeLodingDialog();
            showShortToast("\u8bf7\u9009\u62e9\u64c5\u957f\u90e8\u4f4d");
            return;
        }
        //执业证不能为空
        if (iv_doctor.getTag() == null) {
            closeLodingDialog();
            showShortToast("\u6267\u4e1a\u533b\u5e08\u8d44\u683c\u8bc1\u4e0d\u80fd\u4e3a\u7a7a!");
            return;
        }
        //职称证明不能为空
        if (iv_patient.getTag() == null) {
            closeLodingDialog();
            showShortToast("\u804c\u79f0\u8bc1\u660e\u590d\u5370\u4ef6\u4e0d\u80fd\u4e3a\u7a7a!");
            return;
        } else {
            register(name, cardNo, phone, sex, job, site);
        }
    }

    public void register(String name, String cardNo, String phone, String sex, String job, String site) {
        //将已获取的三张照片转换成对应的base64码
        String ivHeadStr = BitmapUtils.bitmapToBase64(((BitmapDrawable) ivHead.getDrawable()).getBitmap());
        String ivDoctorStr = BitmapUtils.bitmapToBase64(((BitmapDrawable) iv_doctor.getDrawable()).getBitmap());
        String ivPatientStr = BitmapUtils.bitmapToBase64(((BitmapDrawable) iv_patient.getDrawable()).getBitmap());

        // The loading dialog is shown only after validation has passed, and the callback closes it
        // before either branch runs.
        showLodingDialog();
        Retrofit.getApi().register(name, cardNo, phone, sex, "1", job, site, ivHeadStr, ivDoctorStr, ivPatientStr, userInfo.getCITYCODE())
                .enqueue(new ApiCallBack<>((success, entity, message) -> {
                    closeLodingDialog();
                    if (success) {
                        // Subscribers to the "update" event refresh on success. On failure the
                        // toast is shown and the form stays open.
                        EventBus.getDefault().post(new Event("update"));
                        finish();
                    } else {
                        showShortToast(message);
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery result arrives as request 1 and replaces imgUri with the picked URI. The other
        // codes take nothing from data and reuse the file URI that takePhoto stored before
        // launching the camera.
        switch (requestCode) {
            case 1://相册选图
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

    private void setPhotoToView() {
        // imgUri stays null until a camera launch or a gallery result has set it.
        if (imgUri == null) {
            return;
        }
        Bitmap bitmap = BitmapUtils.getBitmapFromUri(imgUri, context);
        // A URI that cannot be decoded leaves the view and its tag unchanged, so doctorRegister
        // still reports that slot as empty.
        if (bitmap == null) {
            return;
        }
        // Writing the tag together with the bitmap is what lets doctorRegister treat this view as
        // filled.
        switch (photoType) {
            case 0://个人头像
                ivHead.setImageBitmap(bitmap);
                ivHead.setTag(imgpathName[0]);
                break;

            case 3://执业医生证
                iv_doctor.setImageBitmap(bitmap);
                iv_doctor.setTag(imgpathName[3]);
                break;

            case 4://职称证明
                iv_patient.setImageBitmap(bitmap);
                iv_patient.setTag(imgpathName[4]);
                break;
        }
    }

    private void takePhoto(String imgName) {
        // The current time in milliseconds is placed before the name so each shot gets a distinct
        // file, for example root + millis + "patientHead.jpg" for photoType 4.
        String pathName = FileTool.getRootFilePath("LeHelper") + System.currentTimeMillis() + imgName;
        // Stored before launching because the camera result handler loads from imgUri rather than
        // from the returned Intent.
        imgUri = Uri.fromFile(new File(pathName));
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("path", pathName);
        // Passes the slot index so CameraActivity can tell which photo it is taking.
        intent.putExtra("type", photoType);
        startActivityForResult(intent, 2);
    }

    private void getPhoto() {
        // Lets the user pick any image, and the result comes back to onActivityResult as request
        // 1.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

}
