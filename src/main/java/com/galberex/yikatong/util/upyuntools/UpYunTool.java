/*
 * Uploads one local file, either audio, an image or any other file, to a remote path built from a
 * fixed folder, the current hour and a dashless random UUID. It then hands the shared UpYunResult
 * to the listener. Audio and image uploads go through FileUploadThread using the member's city
 * code, while general files and thumbnails go through UpYunUpLoadTask. Each entry point resets the
 * URL fields it uses, and its callback sets the URL and isTrueUpYun before calling sendEvent.
 * Because one result object serves every call on an instance, fields set by an earlier call remain
 * unless the next call resets them.
 */
package com.galberex.yikatong.util.upyuntools;

import android.annotation.SuppressLint;
import android.content.Context;

import com.upyun.block.api.listener.CompleteListener;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fileUpload.FileUploadThread;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fileUpload.bean.FileResultBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.util.FileUtils;
import com.galberex.yikatong.util.ImageUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.TimeUtils;
import com.galberex.yikatong.view.upimg.UpImgHelper;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.UUID;

public class UpYunTool {

    private User user;
    private final Context mContext;
    private final String filePath;
    private final UpyunFileListener upyunFileListener;
    /**
     * Every callback changes and re-sends this same instance, so a listener that keeps the
     * reference sees later updates.
     */
    private final UpYunResult upYunResult;
    private String cityCode;

    private boolean isUpThumb = true;
    public UpYunTool(final Context context, String filePath, final UpyunFileListener upyunFileListener){
        this.mContext = context;
        this.filePath = filePath;
        user = StoreMember.getInstance().getMember(mContext);
        // The city code is read once, here, and passed to every FileUploadThread upload.
        cityCode = user.getCITYCODE();
        this.upyunFileListener = upyunFileListener;
        upYunResult = new UpYunResult();
    }
    /**
     * 是否上传缩略图,默认上传
     */
    public UpYunTool setIsUpThumb(boolean isUpThumb){
        this.isUpThumb = isUpThumb;
        return this;
    }
    /**
     * 音频
     */
    public void doUpyunSound(){
        // Only fileUrl is reset, so isTrueUpYun keeps its previous value until a callback sets it.
        upYunResult.fileUrl = "";
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd/HH");
        final String dir = "/upload/askmp3/"+TimeUtils.formatTime(TimeUtils.getCurrentTime(), dateformat);
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // Audio goes to /upload/askmp3/ plus the hour path plus the UUID plus .mp3, with no slash
        // between the hour and the UUID.
        final String uppathImage = dir+uuid+".mp3";
        new FileUploadThread.Builder(new FileUploadThread.FileUploadListener() {
            @Override
            public void uploadFileResult(Map<String, FileResultBean> fileResultBeans) {
                upYunResult.fileUrl = uppathImage;
                upYunResult.isTrueUpYun = true;
                sendEvent();
            }

            @Override
            public void uploadSingleFileResult(FileResultBean fileResultBean) {

            }

            @Override
            public void uploadFileFail(int code, String msg) {
                // Failure clears the URL and the flag, so the listener can check either one.
                upYunResult.fileUrl = "";
                upYunResult.isTrueUpYun = false;
                sendEvent();
            }
        }).uploadFile(filePath,uppathImage,cityCode);
    }

    @SuppressLint("SimpleDateFormat")
    public void doUpyunImage(){
        // Both URLs are reset, but picTip is left as it was.
        upYunResult.fileUrl = "";
        upYunResult.thumbUrl = "";
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd/HH");
        final String dir = "/upload/ask/"+TimeUtils.formatTime(TimeUtils.getCurrentTime(), dateformat);
        // A scaled copy sized by the argument 260 goes to the compress cache folder, while the
        // original filePath is what gets uploaded.
        ImageUtils.SavethumbnailImagesFit(filePath, FileUtils.getPathContext(mContext, UpImgHelper.PATH_CACHE_COMPRESS), 260);
        FileUtils.getFileExtension(filePath);
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // The image's remote path is the dated folder plus the UUID plus /l.jpg.
        final String uppathImage = dir+uuid+"/l.jpg";
        final String thumbPath = dir+uuid+"/s.jpg";
        new FileUploadThread.Builder(new FileUploadThread.FileUploadListener() {
            @Override
            public void uploadFileResult(Map<String, FileResultBean> fileResultBeans) {
                // On success, fileUrl and thumbUrl both point at the l.jpg path.
                upYunResult.fileUrl = uppathImage;
                upYunResult.thumbUrl = uppathImage;
                upYunResult.isTrueUpYun = true;
                sendEvent();
            }

            @Override
            public void uploadSingleFileResult(FileResultBean fileResultBean) {

            }

            @Override
            public void uploadFileFail(int code, String msg) {
                upYunResult.fileUrl = "";
                upYunResult.thumbUrl = "";
                upYunResult.isTrueUpYun = false;
                sendEvent();
            }
        }).uploadFile(filePath,uppathImage,cityCode);
    }
    /**
     * Uploads pathThumb under the remote name picTpName and reports through sendEvent on both
     * outcomes.
     */
    private void doUpyunImageThumb(final String pathThumb,final String picTpName){
        new UpYunUpLoadTask(pathThumb, picTpName, new CompleteListener() {
            @Override
            public void result(boolean boo, String str,String data) {
                if(boo) {
                    // On success, picTip records the local thumbnail's size as width,height, so a
                    // 260x180 thumb gives 260,180. It is an empty string when calImageSize returns
                    // null.
                    ImageRealSize imageRealSize = ImageUtils.calImageSize(pathThumb);
                    if (imageRealSize != null) {
                        upYunResult.picTip = imageRealSize.width + "," + imageRealSize.height;
                    } else {
                        upYunResult.picTip = "";
                    }
                    upYunResult.thumbUrl = picTpName;
                    upYunResult.isTrueUpYun = true;
                }else{
                    // On failure only the flag drops, and thumbUrl and picTip keep any earlier
                    // values.
                    upYunResult.isTrueUpYun = false;
                }
                sendEvent();
            }
        }).excute();
    }

    public void doUpyunFile(){
        upYunResult.fileUrl = "";
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd/HH");
        final String dir = "/upload/downfile/"+TimeUtils.formatTime(TimeUtils.getCurrentTime(), dateformat);
        // General files keep their extension, so a file ending in .pdf is stored under
        // /upload/downfile/ as the hour path plus the UUID plus .pdf.
        String uuid = UUID.randomUUID().toString().replace("-", "") + "." + FileUtils.getFileExtension(filePath);
        final String uppathImage = dir+uuid;
        new UpYunUpLoadTask(filePath, uppathImage, new CompleteListener() {
            @Override
            public void result(boolean boo, String str,String data) {
                if(boo){
                    upYunResult.fileUrl = uppathImage;
                    upYunResult.isTrueUpYun = true;
                    sendEvent();
                }else{
                    upYunResult.fileUrl = "";
                    upYunResult.isTrueUpYun = false;
                    sendEvent();
                }
            }
        }).excute();
    }
    /**
     * Without a listener this does nothing, though the result object has still been updated.
     */
    private void sendEvent(){
        if(upyunFileListener!=null){
            upyunFileListener.onUpyunFileBack(upYunResult);
        }
    }
}
