/*
 * Uploads one local file (a sound or an image) under a remote path grouped by hour, and reports
 * the outcome through UpyunFileListener. The constructor reads the stored member's city code.
 * Every upload passes that code to FileUploadThread along with the local path and the generated
 * remote path. Each upload method resets the shared UpYunResult, builds the remote name from the
 * current hour and a random UUID, and starts the upload. The FileUploadThread callbacks then fill
 * that same UpYunResult and hand it to the listener through sendEvent. One UpYunResult instance is
 * reused, so a listener that keeps the object sees it overwritten by the next upload on this tool.
 */
package com.galberex.yikatong.util.upyuntools;

import android.annotation.SuppressLint;
import android.content.Context;

import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.TimeUtils;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fileUpload.FileUploadThread;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fileUpload.bean.FileResultBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.util.FileUtils;
import com.galberex.yikatong.util.ImageUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.upimg.UpImgHelper;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.UUID;

public class UpYunTool2 {
    private Map<String, String> files;

    private final String filePath;

    private boolean isUpThumb = true;

    private final Context mContext;
    private       String  cityCode;
    private User user;
    private final UpyunFileListener upyunFileListener;
    /**
     * Single result object that every upload changes in place and passes by reference to the
     * listener; being final, it is never replaced.
     */
    private final UpYunResult       upYunResult;
    private       String            fileType;

    public UpYunTool2(String fileType, Context context, final String filePath, UpyunFileListener upyunFileListener) {
        mContext = context;
        this.filePath = filePath;
        // A null member here would make the next line throw NullPointerException, so construction
        // needs a stored member.
        user = StoreMember.getInstance().getMember(mContext);
        cityCode = user.getCITYCODE();
        this.upyunFileListener = upyunFileListener;
        upYunResult = new UpYunResult();
        this.fileType = fileType;
    }

    public UpYunTool2 setIsUpThumb(boolean isUpThumb) {
        this.isUpThumb = isUpThumb;
        return this;
    }

    public void doUpyunSound() {
        //默认异常
        upYunResult.fileUrl = "";
        //获取时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd/HH");
        // Formatting with yyyy/MM/dd/HH gives four slash-separated parts (year, month, day, hour),
        // so every upload started in the same hour shares one folder.
        String time = TimeUtils.formatTime(TimeUtils.getCurrentTime(), format);
        String path = "/upload/askmp3/" + time;
        // UUID.toString gives 36 characters with four hyphens, and removing them leaves 32 hex
        // digits. They are appended straight after the hour with no slash, so the last segment is
        // the two hour digits followed by the 32 digits and .mp3.
        final String uppathImage = path + UUID.randomUUID().toString().replace("-", "") + "." + "mp3";
        //上传
        new FileUploadThread.Builder(new FileUploadThread.FileUploadListener() {

            // Per-file results are ignored; only the aggregate uploadFileResult or uploadFileFail
            // reaches the listener.
            @Override
            public void uploadSingleFileResult(FileResultBean bean) {

            }

            @Override
            public void uploadFileResult(Map<String, FileResultBean> map) {
                // On success both fields hold the remote path rather than a full URL, and
                // isTrueUpYun marks the result as uploaded.
                upYunResult.fileUrl = uppathImage;
                upYunResult.thumbUrl = uppathImage;
                upYunResult.isTrueUpYun = true;
                sendEvent();
            }

            @Override
            public void uploadFileFail(int code, String msg) {
                // Failure clears both paths, so the listener can test for an empty fileUrl as well
                // as isTrueUpYun; code and msg are not passed on.
                upYunResult.fileUrl = "";
                upYunResult.thumbUrl = "";
                upYunResult.isTrueUpYun = false;
                sendEvent();
            }
        })
                .uploadFile(filePath, uppathImage, cityCode);

    }

    /**
     * Silences the lint warning about building a SimpleDateFormat without a Locale, for this
     * method only.
     */
    @SuppressLint("SimpleDateFormat")
    public void doUpyunImage() {
        //默认异常
        upYunResult.fileUrl = "";
        upYunResult.thumbUrl = "";
        //获取时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd/HH");
        String time = TimeUtils.formatTime(TimeUtils.getCurrentTime(), format);
        // Unlike the sound path, each image gets its own folder: the hour, then the 32-hex UUID,
        // then /l.jpg inside it.
        String path = "/upload/ask/" + time;
        //图片压缩
        ImageUtils.SavethumbnailImagesFit(filePath, FileUtils
                .getPathContext(mContext, UpImgHelper.PATH_CACHE_COMPRESS), 260);
        FileUtils.getFileExtension(filePath);
        //获取UUID
        String randomFileName = UUID.randomUUID().toString().replace("-", "");
        //开始上传
        final String uppathImage = path + randomFileName + "/" + "l" + "." + "jpg";
        //小图路径
        final String uppathThumb = path + randomFileName + "/" + "s" + "." + "jpg";
        //大图上传
        new FileUploadThread.Builder(new FileUploadThread.FileUploadListener() {

            @Override
            public void uploadSingleFileResult(FileResultBean bean) {

            }

            @Override
            public void uploadFileResult(Map<String, FileResultBean> map) {
                // thumbUrl receives the large image's path too, so callers get the same path in
                // both fields.
                upYunResult.fileUrl = uppathImage;
                upYunResult.thumbUrl = uppathImage;
                upYunResult.isTrueUpYun = true;
                sendEvent();
            }

            @Override
            public void uploadFileFail(int code, String msg) {
                upYunResult.fileUrl = "";
                upYunResult.thumbUrl = "";
                upYunResult.isTrueUpYun = false;
                sendEvent();
            }
        })
                .uploadFile(filePath, uppathImage, cityCode);

    }

    /**
     * Same upload as doUpyunImage() but with no compression step, and the caller's fileName takes
     * the place of l; fileName "avatar" gives .../HH<uuid>/avatar.jpg.
     */
    public void doUpyunImage(final String fileName) {
        //默认异常
        upYunResult.fileUrl = "";
        upYunResult.thumbUrl = "";
        //获取时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd/HH");
        String time = TimeUtils.formatTime(TimeUtils.getCurrentTime(), format);
        String path = "/upload/ask/" + time;
        //获取UUID
        String randomFileName = UUID.randomUUID().toString().replace("-", "");
        //开始上传
        final String uppathImage = path + randomFileName + "/" + fileName + "." + "jpg";
        //大图上传
        new FileUploadThread.Builder(new FileUploadThread.FileUploadListener() {

            @Override
            public void uploadSingleFileResult(FileResultBean bean) {

            }

            @Override
            public void uploadFileResult(Map<String, FileResultBean> map) {
                upYunResult.fileUrl = uppathImage;
                upYunResult.thumbUrl = uppathImage;
                upYunResult.isTrueUpYun = true;
                sendEvent();
            }

            @Override
            public void uploadFileFail(int code, String msg) {
                upYunResult.fileUrl = "";
                upYunResult.thumbUrl = "";
                upYunResult.isTrueUpYun = false;
                sendEvent();
            }
        })
                .uploadFile(filePath, uppathImage, cityCode);
    }

    public void doUpyunFile() {
        //默认异常
        upYunResult.fileUrl = "";
        //获取时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd/HH");
        String time = TimeUtils.formatTime(TimeUtils.getCurrentTime(), format);
        String path = "/upload/downfile/" + time;
        String fileType = FileUtils.getFileExtension(filePath);
        final String fileName = path + UUID.randomUUID().toString().replace("-", "") + "." + fileType;
    }

    /**
     * Every callback path ends here; when no listener was given, the result is filled in and then
     * dropped.
     */
    private void sendEvent() {
        if (upyunFileListener != null) {
            //回调结果
            upyunFileListener.onUpyunFileBack(upYunResult);
        }
    }

    private void doUpyunImageThumb(final String imagePath, final String picName) {
    }
}
