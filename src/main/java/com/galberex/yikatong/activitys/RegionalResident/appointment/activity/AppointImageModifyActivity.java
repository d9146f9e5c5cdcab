/*
 * Reuses the add screen to edit an existing complaint whose id, diagnosis and text arrive as
 * extras. initDatas fetches the stored pictures into imgList as id-only beans. Submit sends one
 * update with the edited texts and the joined delete ids, then hands off to the inherited
 * uploadImages, which posts only beans that have a bitmap and no id.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointImageModifyAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.MedicalRecordImgBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改预约的主诉：带出原有的诊断、主诉和已上传图片，可删图、加图，提交后更新主诉并上传新图
 */
public class AppointImageModifyActivity extends AppointImageAddActivity {
    /**
     * Ids of stored pictures to remove, sent comma-joined on submit: ["5","6"] becomes "5,6", and
     * an empty list sends an empty string.
     */
    private List<String> deleteList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate builds the views and calls initDatas first, so the edit fields exist
        // before they are filled.
        super.onCreate(savedInstanceState);
        diagnosisEdit.setText(extra("diagnosis"));
        complaintEdit.setText(extra("complaint"));
    }

    @Override
    protected BaseAdapter createAdapter() {
        // deleteList is already set here because field initializers run at construction, before
        // onCreate.
        return new AppointImageModifyAdapter(this, imgList, deleteList);
    }

    /**
     * Needed because the base version casts to the add screen's adapter.
     */
    @Override
    protected void showDelete(boolean show) {
        ((AppointImageModifyAdapter) imgAdapter).setlsShowDelete(show);
    }

    @Override
    protected void initDatas() {
        // Without a complaint id there is nothing stored to show, and imgList starts empty.
        if (TextUtils.isEmpty(extra("complaintId"))) {
            return;
        }
        Retrofit.getApi().GetComplaintPic(extra("complaintId"), "android", user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity entity, String message) {
                        if (!success) {
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(entity.getData().toString());
                            JSONArray array = json.optJSONArray("data");
                            if (!"0".equals(json.optString("flag")) || array == null) {
                                return;
                            }
                            for (int i = 0; i < array.length(); i++) {
                                Object item = array.get(i);
                                MedicalRecordImgBean bean = new MedicalRecordImgBean();
                                // An item may be an object carrying "id" or a bare value used as
                                // the id. A set id marks the bean as stored, so uploadImages never
                                // posts it.
                                bean.setId(item instanceof JSONObject ? ((JSONObject) item).optString("id") : String.valueOf(item));
                                imgList.add(bean);
                            }
                            imgAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    protected void submit() {
        // Always updates the complaint named in the extras. createdComplaintId is not used here,
        // so every press sends the update again.
        final String complaintId = extra("complaintId");
        Retrofit.getApi().UpdateComplaint("android", diagnosisEdit.getText().toString(), complaintEdit.getText().toString(),
                complaintId, TextUtils.join(",", deleteList), tenantId, user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity entity, String message) {
                        // readResult may already have shown the server's err, so only transport
                        // failures add a message here.
                        if (!success || readResult(entity) == null) {
                            closeLodingDialog();
                            if (!success) {
                                Toast.makeText(AppointImageModifyActivity.this, message, Toast.LENGTH_LONG).show();
                            }
                            return;
                        }
                        // The id readResult returns is ignored; new pictures go under the
                        // complaint id from the extras.
                        uploadImages(complaintId, 0);
                    }
                }));
    }
}
