/*
 * Shows a full-width dialog anchored to the bottom of the screen, offering a camera option and a
 * gallery option. The gallery option starts UpImageActivity for a result with REQUEST_PICK_PIC.
 * The camera option first checks the image count kept by the UpImgHelper singleton. It then stores
 * a temporary file path in the path field and, after a CAMERA permission check, starts the system
 * capture intent with REQUEST_TAKE_PIC. The path and iscase fields are state shared between the
 * constructors, the click handler and the later seturl call.
 */
package com.galberex.yikatong.view.upimg;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galberex.yikatong.R;

import java.io.File;

/**
 * 头像拍照相册获取选择器
 */
public class TakeAndGetPictureDialog extends BaseDialogUserConfig {
    /**
     * path is set only by photo() and read by seturl(); iscase changes behaviour only when it
     * equals "iscase".
     */
    public String path, iscase;

    private final BaseDialogClickListener baseDialogClickListener = new BaseDialogClickListener() {

        @Override
        public void onDialogItemClick(View v, Object obj) {

            switch (v.getId()) {
                case R.id.upimg_popupwindows_camera:
                    photo();
                    break;

                case R.id.upimg_popupwindows_photo:
                    Intent intent = new Intent(mContext, UpImageActivity.class);
                    // When iscase equals "iscase", the extra "case" is added to the intent; the
                    // request code is REQUEST_PICK_PIC in both branches below.
                    if (iscase != null && "iscase".equals(iscase)) {
                        intent.putExtra("case", "case");
                    }
                    if (iscase != null && "iscase".equals(iscase)) {
                        ((Activity) mContext).
                                startActivityForResult(intent, UpImgHelper.REQUEST_PICK_PIC);
                    } else {
                        ((Activity) mContext).
                                startActivityForResult(intent, UpImgHelper.REQUEST_PICK_PIC);
                    }
                    break;
            }
        }
    };


    @SuppressLint("InflateParams")
    public TakeAndGetPictureDialog(Context context) {
        // Builds the dialog with no case flag, so the gallery intent carries no "case" extra.
        super(context, R.layout.upimg_popupwindows, R.style.dialogStyle_floating_bgdark);
        setDialogLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setGravity(Gravity.BOTTOM);
        setBaseDialogClick(baseDialogClickListener);

        setListener(R.id.upimg_popupwindows_camera);
        setListener(R.id.upimg_popupwindows_photo);
        setListenerCancle(R.id.upimg_popupwindows_cancel);
        iscase = null;
    }

    /**
     * Same setup as the one-argument constructor, but stores iscases so the gallery intent can
     * carry the "case" extra.
     */
    public TakeAndGetPictureDialog(Context context, String iscases) {
        super(context, R.layout.upimg_popupwindows, R.style.dialogStyle_floating_bgdark);
        setDialogLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setGravity(Gravity.BOTTOM);
        setBaseDialogClick(baseDialogClickListener);

        setListener(R.id.upimg_popupwindows_camera);
        setListener(R.id.upimg_popupwindows_photo);
        setListenerCancle(R.id.upimg_popupwindows_cancel);
        iscase = iscases;
    }

    private void photo() {
        // Enforces the upload limit: with 9 images held and a total of 9, a toast is shown and the
        // camera is not opened.
        if (UpImgHelper.getInstance().getSize() >= UpImgHelper.getInstance().getTotalSize()) {
            Toast.makeText(mContext, "最多上传" + UpImgHelper.getInstance().getTotalSize() + "图片", Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty path is reported to the user as a missing SD card.
        String tmpPath = UpImgHelper.getInstance().getTakePicImagePath(true);
        if (TextUtils.isEmpty(tmpPath)) {
            Toast.makeText(mContext, "没有SD卡", Toast.LENGTH_SHORT).show();
        } else if (tmpPath != null) {
            // The path is stored before onCall so that seturl() can relaunch the camera with the
            // same target file.
            path = tmpPath;
            onCall(tmpPath);
        } else {
            Toast.makeText(mContext, "路径为空", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Must be called only after photo() has stored a path, because new File(null) throws a
     * NullPointerException.
     */
    public void seturl() {
        callphoto(path);
    }

    public void callphoto(String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(path);
        // If no app can handle image capture, nothing is started and the user gets no message.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            //适配Android 7.0及以上
            int currentapiVersion = Build.VERSION.SDK_INT;
            Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
            if (currentapiVersion < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                ((Activity) mContext).startActivityForResult(intent, UpImgHelper.REQUEST_TAKE_PIC);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                intent.putExtra(MediaStore.EXTRA_OUTPUT, this.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
                ((Activity) mContext).startActivityForResult(intent, UpImgHelper.REQUEST_TAKE_PIC);
            }
        }
    }

    public void onCall(String path) {
        // From Android M the CAMERA permission is checked at runtime. When it is missing, the
        // permission is requested with code 23 and the camera is not opened in this call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA}, 23);
            } else {
                callphoto(path);
            }
        } else {
            callphoto(path);
        }
    }

}
