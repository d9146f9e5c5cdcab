/*
 * Sends one self-recorded medical document to the server from a separate thread. The constructor
 * captures the folder id, the document type code and name, and the photo. run then passes them,
 * together with the platform name, to the save-document API. A caller may register an
 * UploadComplaintImageListener through the setter.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity;

import com.galberex.yikatong.application.Constant;

import com.galberex.yikatong.activitys.updatephoto.bean.ImageItem;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;

import java.util.List;

public class MedicalRecordImageThread extends Thread {

    private List<ImageItem> mImageFile;
    private String folderId, deviceType, photo;
    private String serverURL = Constant.BaseUrl + "MedicalDengZhou/SaveSelfMedicalDocument";
    private UploadComplaintImageListener mUploadComplaintImageListener;
    private String doctypeCode = "";
    private String doctypeName = "";
    private String medicalRecordId;

    public MedicalRecordImageThread(String folderId, String deviceType, String doctypeCode, String doctypeName, String photo) {
        this.medicalRecordId = medicalRecordId;
        this.folderId = folderId;
        this.deviceType = deviceType;
        this.photo = photo;
        this.doctypeCode = doctypeCode;
        this.doctypeName = doctypeName;
    }

    public void setUploadComplaintImageListener(UploadComplaintImageListener mUploadComplaintImageListener) {
        this.mUploadComplaintImageListener = mUploadComplaintImageListener;
    }

    @Override
    public void run() {
        // The call is enqueued, so run finishes as soon as the request is handed over, not when
        // the server answers.
        Retrofit.getApi().SaveSelfMedicalDocument(folderId, "android", doctypeCode, doctypeName, photo, "").enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity baseEntity, String errMessage) {
            }
        }));
    }

    /**
     * Three callbacks, one each for success, failure and completion of an upload.
     */
    public interface UploadComplaintImageListener {
        void uploadImageSuccess();
        void uploadImageFail();
        void uploadImageFinish();
    }
}
