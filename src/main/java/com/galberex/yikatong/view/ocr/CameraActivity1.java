/*
 * Runs an ACTION_IMAGE_CAPTURE request that writes into a file the caller chooses, asking for the
 * camera permission first when it is missing. onCreate reads the two values, either permission
 * path leads to takePhoto, and onActivityResult turns the camera app's answer into this activity's
 * result and finishes. Each failure path sets RESULT_CANCELED before finishing.
 */
package com.galberex.yikatong.view.ocr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

/**
 * Takes an ID-card photo with the device's camera app. The caller passes "outputFilePath" (where
 * the picture is written) and "contentType" ("IDCardFront" or "IDCardBack"); on success the
 * result is RESULT_OK with the same "contentType" (and "outputFilePath") in the data.
 */
public class CameraActivity1 extends Activity {
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;

    private String outputFilePath;
    private String contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the two values come from the saved state, which onSaveInstanceState
        // wrote; the intent extras are used only on the first creation.
        Bundle source = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (source != null) {
            outputFilePath = source.getString("outputFilePath");
            contentType = source.getString("contentType");
        }
        // Without a target path there is nowhere to write the photo, so the activity ends at once.
        if (outputFilePath == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // A recreated activity does not start the camera again; the photo already requested comes
        // back through onActivityResult.
        if (savedInstanceState == null) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("outputFilePath", outputFilePath);
        outState.putString("contentType", contentType);
    }

    private void takePhoto() {
        File file = new File(outputFilePath);
        File dir = file.getParentFile();
        // The parent directory is created first so that the camera app can write the file there.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles the capture intent.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // An empty grantResults array, as when the request is interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            Toast.makeText(this, "没有相机权限", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        // length() is 0 when the file is missing, so RESULT_OK is passed on only when the camera
        // app reported success and also left a non-empty file.
        if (resultCode == RESULT_OK && new File(outputFilePath).length() > 0) {
            Intent result = new Intent();
            result.putExtra("contentType", contentType);
            result.putExtra("outputFilePath", outputFilePath);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
