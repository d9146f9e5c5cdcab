/*
 * Screen for submitting a name, ID card number and card photo for identity verification, or for
 * showing the result of an earlier submission. onCreate binds the views and sizes the photo area,
 * then calls initData and initEvent. initData picks between the entry form and the status panel
 * from the stored member's certification status. A photo arrives from a picker or the camera
 * through onActivityResult into setPhotoToView, which stores it in photo. commit validates the
 * input, then realNameAuthen sends it with the member's phone number and token. The call is kept
 * so onDestroy can cancel it.
 */
package com.galberex.yikatong.activitys.Payment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.TrueNameCardEndity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.BitmapUtils;
import com.galberex.yikatong.util.FileTool;
import com.galberex.yikatong.util.ScreenTool;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.PhotoPickerDialog;

import java.io.File;
import java.io.FileNotFoundException;

import retrofit2.Call;

public class TrueNameConfirmActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Request codes for startActivityForResult, matched against requestCode in onActivityResult.
   */
  private static final int CHOOSE_PHOTO = 1;
  private static final int TAKE_PHOTO = 2;
  private static final int CROP_PHOTO = 3;
  @Bind(R.id.iv_true_name_img)
  ImageView ivTrueNameImg;
  @Bind(R.id.iv_true_name_delete)
  ImageView ivTrueNameDelete;
  @Bind(R.id.et_true_name)
  EditText etTrueName;
  @Bind(R.id.et_card_no)
  EditText etCardNo;
  @Bind(R.id.bn_commite)
  Button bnCommite;
  @Bind(R.id.iv_true_name_status)
  ImageView ivTrueNameStatus;
  @Bind(R.id.tv_true_name_status)
  TextView tvTrueNameStatus;
  @Bind(R.id.bn_resetcheck)
  Button bnResetcheck;
  @Bind(R.id.ll_stauts)
  LinearLayout llStauts;
  @Bind(R.id.img_container)
  RelativeLayout imgContainer;
  @Bind(R.id.sv_confirm)
  ScrollView svConfirm;
  @Bind(R.id.tv_true_name)
  TextView tvTrueName;
  @Bind(R.id.tv_id_num)
  TextView tvIdNum;
  @Bind(R.id.tv_title)
  TextView tvTitle;
  @Bind(R.id.tv_back)
  TextView tvBack;

  /**
   * Decoded card photo shown in ivTrueNameImg. commit will not submit while it is null, and the
   * delete button recycles and clears it.
   */
  private Bitmap photo;
  private int status;
  private User user;

  /**
   * Path of the last chosen or captured image. For the camera this is always the same fixed
   * capture file.
   */
  private String img_path;
  private File file;
  private Call<BaseEntity<TrueNameCardEndity>> customerCertificationCall;

  private int idstatus;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_true_name_confirm);
    ButterKnife.bind(this);

    ViewGroup.LayoutParams layoutParams = imgContainer.getLayoutParams();
    // Sets the photo area's height to the screen width divided by 1.58. For example, a
    // 1080-pixel-wide screen gives (int) 683.54 = 683 pixels.
    layoutParams.height = (int) (ScreenTool.getScreenWidth(this) / 1.58);
    tvTitle.setText("实名认证");

    initData();
    initEvent();
  }

  protected void initData() {
    user = StoreMember.getInstance().getMember(this);
    if (user != null) {
        status = user.getCERTIFICATIONSTATUS();
      // Status 0 shows the entry form. Any other value hides the form and shows the saved name and
      // ID number with a status label. When no member is stored, neither branch runs.
      if (status == 0) {

        svConfirm.setVisibility(View.VISIBLE);
        llStauts.setVisibility(View.GONE);
      } else {

        svConfirm.setVisibility(View.GONE);
        llStauts.setVisibility(View.VISIBLE);
        tvTrueName.setText(user.getPORTRAITNAME());
        tvIdNum.setText(user.getIDCARDNUMBER());
        if (status == 1) {
          tvTrueNameStatus.setText("审核中");
        }
        // Only status 2 hides the reset button, so the form cannot be reopened from that state.
        // Values outside 1 to 3 leave the label text as laid out.
        if (status == 2) {
          tvTrueNameStatus.setText("通过");
          bnResetcheck.setVisibility(View.GONE);
        }
        if (status == 3) {
          tvTrueNameStatus.setText("未通过");
        }
      }
    }

    // A name or ID number passed in the starting intent prefills the form and locks that field.
    // Missing or empty extras leave the field editable.
    String name = getIntent().getStringExtra("name");
    String idCard = getIntent().getStringExtra("idCard");
    if (!TextUtils.isEmpty(name)) {
      etTrueName.setText(name);
      etTrueName.setEnabled(false);
    }
    if (!TextUtils.isEmpty(idCard)) {
      etCardNo.setText(idCard);
      etCardNo.setEnabled(false);
    }
  }

  protected void initEvent() {
    ivTrueNameImg.setOnClickListener(this);
    ivTrueNameDelete.setOnClickListener(this);
    bnCommite.setOnClickListener(this);
    bnResetcheck.setOnClickListener(this);
    tvBack.setOnClickListener(this);

  }

  @Override
  public void onClick(View v) {
    // tv_pic and tv_camera belong to the PhotoPickerDialog, which receives this activity as its
    // listener, so its choices arrive here too.
    switch (v.getId()) {
      case R.id.tv_back:
        finish();
        break;
      case R.id.bn_commite:
        commit();
        break;
      case R.id.iv_true_name_img:
        PhotoPickerDialog photoPickerDialog = new PhotoPickerDialog(context);
        photoPickerDialog.setListener(this);
        photoPickerDialog.show();
        break;
      case R.id.iv_true_name_delete:
        ivTrueNameImg.setImageBitmap(null);
        ivTrueNameDelete.setVisibility(View.GONE);
        photo.recycle();
        photo = null;
        break;
      case R.id.bn_resetcheck:
        svConfirm.setVisibility(View.VISIBLE);
        llStauts.setVisibility(View.GONE);
        break;
      case R.id.tv_pic:
        getPhoto();
        break;
      case R.id.tv_camera:
        takePhoto();
        break;
    }
  }

  private void takePhoto() {
    // The capture always overwrites the same file. onActivityResult rebuilds this exact path, so
    // the two must stay identical.
    img_path = FileTool.getRootFilePath("LeHelper") + "myCardHead.jpg";
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(img_path)));
    startActivityForResult(intent, TAKE_PHOTO);
  }

  private void getPhoto() {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setAction(Intent.ACTION_GET_CONTENT);
    startActivityForResult(intent, CHOOSE_PHOTO);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case CHOOSE_PHOTO:
        if (resultCode == RESULT_OK) {
          // A null path and an empty path get different toasts. Only a non-empty path is loaded.
          img_path = FileTool.getFilePath(this, data.getData());
          if (img_path == null) {

            showShortToast("选择图片失败");
            return;
          }
          if (img_path.equals("")) {

            showShortToast("还没有选择图片");
            return;
          }
          setPhotoToView(Uri.fromFile(new File(img_path)));
        }
        break;
      case TAKE_PHOTO:
        if (resultCode == RESULT_OK) {
          img_path = FileTool.getRootFilePath("LeHelper") + "myCardHead.jpg";
          try {
            // Copies the capture into the device media store before showing it. If the file is
            // missing, the exception is only printed and no photo is set.
            MediaStore.Images.Media.insertImage(this.getContentResolver(), img_path, "myCardHead", null);
            setPhotoToView(Uri.fromFile(new File(img_path)));
          } catch (FileNotFoundException e) {
            e.printStackTrace();
          }
        }
        break;
    }
  }

  /**
   * Only a successfully decoded bitmap replaces photo, so a failed decode keeps the previous image
   * and delete button.
   */
  private void setPhotoToView(Uri uri) {
    if (uri != null) {
      Bitmap bitmap = BitmapUtils.getBitmapFromUri(uri,context);
      if (bitmap != null) {
        photo = bitmap;
        ivTrueNameImg.setImageBitmap(photo);
        ivTrueNameDelete.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Checks run in the order name, ID number, photo, and the first failure toasts and returns.
   * TextUtils.isEmpty does not trim, so a name of only spaces passes.
   */
  public void commit() {
    String name = etTrueName.getText().toString();
    String idCard = etCardNo.getText().toString();

    if (TextUtils.isEmpty(name)) {
      showShortToast("请输入姓名!");
      return;
    }
    if (TextUtils.isEmpty(idCard)) {

      showShortToast("请输入身份证号码");
      return;
    }
    if (photo == null) {
      showShortToast("请上传身份证正面照片!");
      return;
    }
    realNameAuthen(name,idCard);
  }

  /**
   * Relies on the user loaded in initData, whose phone number and token go with the request. The
   * photo is sent Base64-encoded after a fixed first argument of "0".
   */
  public void realNameAuthen(final String name,final String idCard) {

    showLodingDialog();
    String base64 = BitmapUtils.bitmapToBase64(photo);
    customerCertificationCall = Retrofit.getApi().CustomerCertification("0",
                                                                        user.getCELLPHONENUMBER(),
                                                                        name,
                                                                        idCard,
                                                                        base64,
                                                                        user.getTOKEN());
    customerCertificationCall.enqueue(new ApiCallBack(new ApiCall() {
      @Override
      public void onResult(boolean success, BaseEntity res, String msg) {
        // The loading dialog closes on every outcome. The isAlive check then skips all view work
        // if the screen is already gone.
        closeLodingDialog();
        if (!isAlive()) {

          return;
        }
        if (success) {
          // On success the status panel is filled and shown, then the screen finishes at once. On
          // failure the server message is toasted and the form stays open for a retry.
          tvTrueName.setText(name);
          tvIdNum.setText(idCard);
          svConfirm.setVisibility(View.GONE);
          llStauts.setVisibility(View.VISIBLE);
          finish();
        } else {
          showShortToast(msg);
        }
      }
    }));
  }

  /**
   * Requests a crop returned as a 230 by 200 image inside the result data. The aspect ratio is
   * 1:1, or 9998:9999 when the device model string matches the checked name.
   */
  private void startPhotoZoom(Uri uri) {

    Intent intent = new Intent("com.android.camera.action.CROP");

    intent.setDataAndType(uri, "image/*");

    intent.putExtra("crop", "true");
    if (Build.MODEL.contains("HUAWEI")) {//华为机型使用特殊裁剪比例
      intent.putExtra("aspectX", 9998);
      intent.putExtra("aspectY", 9999);
    } else {
      intent.putExtra("aspectX", 1);
      intent.putExtra("aspectY", 1);
    }
    intent.putExtra("outputX", 230);
    intent.putExtra("outputY", 200);
    intent.putExtra("return-data", true);
    startActivityForResult(intent, CROP_PHOTO);
  }

  /**
   * True when the character is in a CJK ideograph block, in general or CJK punctuation, or in the
   * half- and full-width forms block. For example, '张', '、' and a full-width comma pass, while 'a'
   * does not.
   */
  public boolean isChinese(char a) {
    Character.UnicodeBlock block = Character.UnicodeBlock.of(a);
    return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
        || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
        || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
        || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
        || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
        || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
  }


  /**
   * Returns false if any character fails isChinese: "张三" gives true and "张a" gives false. An empty
   * name gives true, and a null name throws when toCharArray is called.
   */
  public boolean checkNameChese(String name) {

    boolean res = true;
    char[] ch = name.toCharArray();

    for (int i = 0; i < name.length(); i++) {

      char c = ch[i];

      if (!isChinese(c)) {
        res = false;
      }
    }
    return res;
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("融行通商家版实名认证身份证认证界面"); //统计页面
    MobclickAgent.onResume(this);          //统计时长
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("融行通商家版实名认证身份证认证界面"); // 保证 onPageEnd 在 MobclickAgent.onPause 之前调用
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    cancelNet();
  }

  /**
   * Cancels only a call that has already been enqueued.
   */
  private void cancelNet() {

    if (customerCertificationCall != null && customerCertificationCall.isExecuted()) {
      customerCertificationCall.cancel();
    }
  }
}
