/*
 * Uploads a list of local images as one multipart POST on its own thread and reports the outcome
 * through a three-method listener. The caller passes the images and a record id, sets the
 * listener, then starts the thread. run() sends the request with type=1 and the id as journalId.
 * Only HTTP 200 triggers uploadImageSuccess, while any other status or any exception triggers
 * uploadImageFail. uploadImageFinish is then called after either one.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

import com.galberex.yikatong.application.Constant;

import android.util.Log;

import com.galberex.yikatong.activitys.updatephoto.bean.ImageItem;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;

/**
 * 上传表单图片
 *
 */
public class UploadCaseImageThread extends Thread {
    /**
     * These are the images to send. When the list is null or empty, the POST still goes out with
     * no file parts.
     */
    private List<ImageItem> mImageFile;
    private UploadComplaintImageListenercase mUploadComplaintImageListener;
    /**
     * This id is sent as the journalId query parameter.
     */
    private String medicalRecordId;
    /**
     * The same endpoint as the journal upload; only the type parameter built in run() tells the
     * two kinds apart.
     */
    private String serverURL = Constant.BaseUrl + "IntelligentMedical/UploadJournalImg";

    /**
     * The list is stored as given, not copied, so changes made to it before run() change what is
     * sent.
     */
    public UploadCaseImageThread(List<ImageItem> imageFile, String medicalRecordId) {
        mImageFile = imageFile;
        this.medicalRecordId = medicalRecordId;
    }

    /**
     * Must be called before start(). run() calls the listener with no null check, so a missing
     * listener throws on the upload thread.
     */
    public void setUploadComplaintImageListener(UploadComplaintImageListenercase uploadComplaintImageListener) {
        this.mUploadComplaintImageListener = uploadComplaintImageListener;
    }

    @Override
    public void run() {

        // The id is appended with no URL encoding, so it must not contain characters that need
        // escaping.
        String actionUrl = serverURL +
                "?type=" + 1 +//类型，0 表示日志图片，1表示医学图片
                "&journalId=" + medicalRecordId;//居民病历主键Id
        HttpPost httppost = new HttpPost(actionUrl);
        // A new client is made for each upload, and its connection manager is shut down in
        // finally.
        HttpClient httpclient = new DefaultHttpClient();
        httpclient.getParams().setParameter(
                CoreProtocolPNames.PROTOCOL_VERSION,
                HttpVersion.HTTP_1_1);
        // 超时相关
        httpclient.getParams().setParameter(
                CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
        // Connecting may take up to 15 s and each read may wait up to 20 s; a timeout throws and
        // is reported as a failure.
        httpclient.getParams().setParameter(
                CoreConnectionPNames.SO_TIMEOUT, 20000);
        // 装载请求相关
        MultipartEntity mpe = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName("UTF-8"));

        // 上传图片相关
        try {
            // Null paths are skipped but the index still advances. With paths a, null, c, the
            // parts are named images[0] and images[2], leaving a gap.
            if (mImageFile != null && mImageFile.size() > 0) {
                for (int i = 0; i < mImageFile.size(); i++) {
                    if (mImageFile.get(i).getImagePath() != null) {
                        Log.e("TAG", "路径==" + mImageFile.get(i).getImagePath());
                        // A path that points to no readable file surfaces as an exception during
                        // execute, which reports a failure.
                        FileBody bin = new FileBody(new File(mImageFile.get(i).getImagePath()), ".jpg");
                        mpe.addPart("images[" + i + "]", bin);
                    }
                }
            }
            // The entity is attached even when no part was added.
            httppost.setEntity(mpe);
            // 返回结果
            HttpResponse httpResponse = httpclient.execute(httppost);
            int status = httpResponse.getStatusLine().getStatusCode();
            System.out.println("---> statusCode=" + status);
            Log.e("TAG", "病例status==" + status);

            // Only exactly 200 counts as success. For example, 201 or 302 goes to uploadImageFail.
            if (status == HttpStatus.SC_OK) {
                mUploadComplaintImageListener.uploadImageSuccess();
            } else {
                mUploadComplaintImageListener.uploadImageFail();
            }
        } catch (Exception e) {
            // Any Exception lands here, including one thrown by uploadImageSuccess itself, so a
            // throwing success handler is followed by a fail call.
            mUploadComplaintImageListener.uploadImageFail();
        } finally {
            // Releases the client's connections whether the request succeeded or not.
            httpclient.getConnectionManager().shutdown();
        }
        // Runs on the upload thread after success or failure, so listener code that touches views
        // must post to the main thread.
        mUploadComplaintImageListener.uploadImageFinish();
    }

    /**
     * @Description: 用于更新医疗病历图片状态的接口
     */
    public interface UploadComplaintImageListenercase {
        /**
         * @Description: 上传图片成功
         */
        void uploadImageSuccess();

        /**
         * @Description: 上传图片失败
         */
        void uploadImageFail();

        /**
         * @Description: 上传图片结束
         */
        void uploadImageFinish();
    }
}
