/*
 * Collects up to nine gallery photos for one self-recorded record and sends each one off for
 * upload. The record comes in as the "smf" extra, and its hospital, department and clinic date
 * head the screen; "isUpdate" only changes the title. imgList is shared by the grid adapter and by
 * the pick and submit steps. A pick appends a decoded bitmap and refreshes the grid. Submit
 * encodes every bitmap, starts one MedicalRecordImageThread for each, then closes without waiting
 * for them.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.AppointImageAddActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointImageAddAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.MedicalRecordImgBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.SelfMedicalFolder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 给一条自录病历（"smf"）上传照片：选取最多9张，提交时每张交给 MedicalRecordImageThread 上传
 */
public class MedicalRecordUploadPhotoActivity1 extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request code that onActivityResult matches to tell the picker's reply apart from other
     * results.
     */
    private static final int PICK_IMAGE = 1;
    private static final int MAX_IMAGES = 9;
    private SelfMedicalFolder smf;
    private List<MedicalRecordImgBean> imgList = new ArrayList<MedicalRecordImgBean>();
    private AppointImageAddAdapter adapter;
    private TextView tvBack, tvTitle, recordInfo;
    private GridView photoGrid;
    private Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicalrecord_upload_photo_activity);
        smf = (SelfMedicalFolder) getIntent().getSerializableExtra("smf");
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recordInfo = (TextView) findViewById(R.id.upload_photo_record_info);
        photoGrid = (GridView) findViewById(R.id.upload_photo_grid);
        submitBtn = (Button) findViewById(R.id.upload_photo_submit);
        tvTitle.setText(getIntent().getBooleanExtra("isUpdate", false) ? "补充病历照片" : "上传病历照片");
        if (smf != null) {
            recordInfo.setText(smf.getHospital() + "  " + smf.getDept() + "  " + smf.getClinicDate());
        }
        adapter = new AppointImageAddAdapter(this, imgList);
        photoGrid.setAdapter(adapter);
        photoGrid.setOnItemClickListener(this);
        tvBack.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a click on the position one past the last image starts a pick; clicks on image
        // cells do nothing here. The limit check comes first, so once nine images are held the
        // picker never opens.
        if (position == imgList.size()) {
            if (imgList.size() >= MAX_IMAGES) {
                Toast.makeText(this, "最多只能上传" + MAX_IMAGES + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request, or a reply with no uri leaves everything
        // unchanged.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Decoding is left to AppointImageAddActivity.loadBitmap. A null bitmap is reported and
        // not added, so imgList only ever holds decoded bitmaps.
        Bitmap bitmap = AppointImageAddActivity.loadBitmap(this, data.getData());
        if (bitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        MedicalRecordImgBean bean = new MedicalRecordImgBean();
        bean.setBitmap(bitmap);
        imgList.add(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.upload_photo_submit:
                // A missing record or an empty selection stops the submit with one message,
                // because there is no record id to attach photos to.
                if (smf == null || imgList.isEmpty()) {
                    Toast.makeText(this, "请选择照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                for (MedicalRecordImgBean bean : imgList) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Each bitmap is encoded again as JPEG at quality 80, then turned into a
                    // single Base64 string with no line breaks (NO_WRAP). That string is the photo
                    // the thread receives.
                    bean.getBitmap().compress(Bitmap.CompressFormat.JPEG, 80, out);
                    String photo = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                    // One thread per photo, all started at once and never joined. With three
                    // photos, three uploads run side by side, and this screen never sees their
                    // results.
                    new MedicalRecordImageThread(smf.getId(), "android", smf.getType(), smf.getType(), photo).start();
                }
                // The flag and the success message are set as soon as the threads are started,
                // before any upload has finished.
                MedicalRecordsAllActivity.flag = "2";
                Toast.makeText(this, "照片已提交", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }
}
