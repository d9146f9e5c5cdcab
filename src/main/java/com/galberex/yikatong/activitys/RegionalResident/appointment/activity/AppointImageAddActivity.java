/*
 * Collects a complaint for an appointment and sends it in two stages. One request creates the
 * complaint and returns its id, then each newly picked picture is JPEG-encoded and posted under
 * that id, one at a time. imgList is shared with the grid adapter and holds both stored pictures,
 * which have an id, and new ones, which have a bitmap. createdComplaintId and uploadedImgs record
 * progress, so pressing submit after a failure resumes rather than repeating finished work. The
 * modify screen overrides createAdapter, initDatas, showDelete and submit.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointImageAddAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.MedicalRecordImgBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写预约的主诉：诊断、主诉和最多5张病情图片。先提交主诉，再把新选的图片逐张上传到该主诉下
 */
public class AppointImageAddActivity extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Request code checked in onActivityResult; results for any other code are ignored.
     */
    protected static final int PICK_IMAGE = 1;
    /**
     * Checked only when the add cell is tapped, and pictures loaded from the server on the modify
     * screen count toward it.
     */
    protected static final int MAX_IMAGES = 5;
    protected User user;
    protected List<MedicalRecordImgBean> imgList = new ArrayList<MedicalRecordImgBean>();
    protected BaseAdapter imgAdapter;
    protected EditText diagnosisEdit, complaintEdit;
    protected String tenantId;
    private TextView tvBack, tvTitle, nameTxt, sexTxt, ageTxt;
    private GridView imageGrid;
    private Button submitBtn;
    /**
     * Set once creation returns an id. While it is set, submit skips creation and only resumes
     * uploads, so a retry never makes a second complaint.
     */
    private String createdComplaintId;
    /**
     * Beans posted in this session. MedicalRecordImgBean has no equals, so contains matches only
     * the same object.
     */
    private List<MedicalRecordImgBean> uploadedImgs = new ArrayList<MedicalRecordImgBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_image_add_activity);
        user = StoreMember.getInstance().getMember(this);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        nameTxt = (TextView) findViewById(R.id.appoint_image_name);
        sexTxt = (TextView) findViewById(R.id.appoint_image_sex);
        ageTxt = (TextView) findViewById(R.id.appoint_image_age);
        diagnosisEdit = (EditText) findViewById(R.id.appoint_image_diagnosis);
        complaintEdit = (EditText) findViewById(R.id.appoint_image_complaint);
        imageGrid = (GridView) findViewById(R.id.appoint_image_grid);
        submitBtn = (Button) findViewById(R.id.appoint_image_submit);
        tvTitle.setText("病情描述");
        nameTxt.setText(extra("name"));
        sexTxt.setText(extra("sex"));
        ageTxt.setText(extra("age"));
        tenantId = extra("tenantId");
        imgAdapter = createAdapter();
        imageGrid.setAdapter(imgAdapter);
        imageGrid.setOnItemClickListener(this);
        imageGrid.setOnItemLongClickListener(this);
        tvBack.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // Runs last, after the adapter is attached, so a subclass that fills imgList here can
        // refresh the grid; it is empty in this class.
        initDatas();
    }

    /** 启动者放入的 extra，数字（如年龄）转为文字，缺省为空串 */
    protected String extra(String key) {
        Bundle extras = getIntent().getExtras();
        Object value = extras == null ? null : extras.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    protected BaseAdapter createAdapter() {
        return new AppointImageAddAdapter(this, imgList);
    }

    protected void initDatas() {
    }

    /**
     * Casts to AppointImageAddAdapter, so a subclass that returns another adapter from
     * createAdapter must override this too.
     */
    protected void showDelete(boolean show) {
        ((AppointImageAddAdapter) imgAdapter).setlsShowDelete(show);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell just past the last picture acts as the add button: with 3 pictures it is
        // position 3.
        if (position == imgList.size()) {
            if (imgList.size() >= MAX_IMAGES) {
                Toast.makeText(this, "最多只能上传" + MAX_IMAGES + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        } else {
            showDelete(false);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press so no item click follows it.
        showDelete(true);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a Uri adds nothing.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = loadBitmap(this, data.getData());
        if (bitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        MedicalRecordImgBean bean = new MedicalRecordImgBean();
        bean.setBitmap(bitmap);
        imgList.add(bean);
        imgAdapter.notifyDataSetChanged();
    }

    /** 读取所选图片，长边缩到 1024 像素以内 */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size, no pixels, so the sample can be chosen before
            // the real decode.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles the sample until the long edge divided by it is at most 1024. A 3000x2000
            // picture tries 3000, 1500, then 750 at sample 4, and decodes to about 750x500.
            while (Math.max(options.outWidth, options.outHeight) / sample > 1024) {
                sample *= 2;
            }
            // New options turn bounds-only mode off, and the stream is reopened because the first
            // pass consumed it.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.appoint_image_submit:
                if (TextUtils.isEmpty(complaintEdit.getText().toString().trim())) {
                    Toast.makeText(this, "请填写主诉", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog stays up through the whole create-and-upload chain, and each ending
                // path closes it.
                showLodingDialog();
                submit();
                break;
        }
    }

    protected void submit() {
        if (createdComplaintId != null) {
            uploadImages(createdComplaintId, 0);
            return;
        }
        Retrofit.getApi().addComplaint(extra("appointId"), extra("name"), extra("age"), extra("sex"), "android",
                diagnosisEdit.getText().toString(), complaintEdit.getText().toString(), "", tenantId, user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity entity, String message) {
                        // A transport failure, a flag other than "0" or an unparsable body all
                        // give a null id.
                        String complaintId = success ? readResult(entity) : null;
                        if (complaintId == null) {
                            closeLodingDialog();
                            // On a rejected response readResult may already have shown the
                            // server's err before this generic text appears.
                            Toast.makeText(AppointImageAddActivity.this, success ? "提交失败" : message, Toast.LENGTH_LONG).show();
                            return;
                        }
                        createdComplaintId = complaintId;
                        uploadImages(complaintId, 0);
                    }
                }));
    }

    /**
     * 取回 {flag,err,data} 中的主诉 id：data 为对象时取其 complaintId 或 id，否则取 data 本身；失败时提示 err 并返回 null
     */
    protected String readResult(BaseEntity entity) {
        try {
            JSONObject json = new JSONObject(entity.getData().toString());
            // optString turns a numeric 0 into "0" as well, so both forms pass.
            if (!"0".equals(json.optString("flag"))) {
                Toast.makeText(this, json.optString("err"), Toast.LENGTH_LONG).show();
                return null;
            }
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                // complaintId wins over id, and {"flag":"0","data":{"id":"12"}} gives "12".
                return data.optString("complaintId", data.optString("id"));
            }
            return json.optString("data");
        } catch (JSONException e) {
            return null;
        }
    }

    /** 从第 index 张起上传新选的图片，全部完成后结束本页 */
    protected void uploadImages(final String complaintId, final int index) {
        int next = index;
        // Skips pictures that have a server id, have no bitmap, or were already posted. For
        // [stored id 7, sent A, new B] starting at index 0, it stops at B, position 2.
        while (next < imgList.size() && (!TextUtils.isEmpty(imgList.get(next).getId()) || imgList.get(next).getBitmap() == null
                || uploadedImgs.contains(imgList.get(next)))) {
            next++;
        }
        // Also reached when there are no new pictures, so a text-only submit finishes as soon as
        // the complaint request succeeds.
        if (next >= imgList.size()) {
            closeLodingDialog();
            Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        final int current = next;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        imgList.get(current).getBitmap().compress(Bitmap.CompressFormat.JPEG, 80, out);
        RequestBody file = RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray());
        // Only one upload is in flight at a time; the next starts from this callback, so pictures
        // post in list order.
        Retrofit.getApi().AddComplaintPic(file, complaintId, "1", "android", tenantId, user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity entity, String message) {
                        // The chain stops here without recording the picture, so the next submit
                        // resends it and those after it.
                        if (!success) {
                            closeLodingDialog();
                            Toast.makeText(AppointImageAddActivity.this, "图片上传失败：" + message, Toast.LENGTH_LONG).show();
                            return;
                        }
                        uploadedImgs.add(imgList.get(current));
                        uploadImages(complaintId, current + 1);
                    }
                }));
    }
}
