/*
 * Uploads a list of local image paths one at a time and reports the outcome to one listener.
 * doUpyunImage starts at index 0, and each upload callback calls doUpItemImg with the next index,
 * so the uploads run strictly in sequence. Results collect in listResult. A failed upload clears
 * the shared success flag, which makes the next step stop. The listener then receives the flag and
 * the results gathered so far, either when the list ends or right after the first failure.
 */
package com.galberex.yikatong.util.upyuntools;

import android.content.Context;

import com.galberex.yikatong.activitys.RegionalDoctor.basic.fileUpload.FileUploadThread;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fileUpload.bean.FileResultBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.util.FileUtils;
import com.galberex.yikatong.util.ImageUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.TimeUtils;
import com.galberex.yikatong.view.upimg.UpImgHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UpYunListTool {

    private User user;
    private final Context mContext;
    private final List<String> listImg;
    /**
     * This flag is cleared by the first failed upload and never set back. listResult is never
     * emptied either, so a second doUpyunImage call on the same instance keeps the old flag and
     * appends to the earlier results.
     */
    private boolean isUpTure = true;
    private final ArrayList<UpYunResult> listResult = new ArrayList<UpYunResult>();

    private boolean isUpThumb = true;
    private final UpyunImageListListener upyunImageListListener;
    public UpYunListTool(final Context context, List<String> listImg, final UpyunImageListListener upyunImageListListener){
        this.mContext = context;
        user = StoreMember.getInstance().getMember(mContext);
        this.listImg = listImg;
        this.upyunImageListListener = upyunImageListListener;
    }
    public void doUpyunImage(){
        // A null or empty list reports true with an empty result list at once, and nothing is
        // uploaded.
        if (listImg==null || listImg.size()<1){
            if(upyunImageListListener!=null){
                upyunImageListListener.onUpyunImageBack(isUpTure,listResult);
            }
            return;
        }
        doUpItemImg(0);
    }

    /**
     * 是否上传缩略图,默认上传
     */
    public UpYunListTool setIsUpThumb(boolean isUpThumb){
        this.isUpThumb = isUpThumb;
        return this;
    }

    /**
     * 递归上传
     */
    private void doUpItemImg(final int index){
        // The end-of-list check comes before the failure check, so a failure on the last item
        // still ends here. For example, with 3 images where the third fails, index 3 reports false
        // with two results.
        if(index==listImg.size()){
            if(upyunImageListListener!=null){
                upyunImageListListener.onUpyunImageBack(isUpTure,listResult);
            }
            return;
        }
        // A failure on an earlier item stops the chain here. For example, with 3 images where the
        // first fails, index 1 reports false with an empty list.
        if(!isUpTure){
            if(upyunImageListListener!=null){
                upyunImageListListener.onUpyunImageBack(isUpTure,listResult);
            }
            return;
        }
        final String filePath = listImg.get(index);
        final UpYunResult upYunResult = new UpYunResult();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd/HH");
        // The remote folder is /upload/ask/ followed by the current hour as yyyy/MM/dd/HH. It has
        // no trailing slash, so the UUID is joined straight onto the hour segment.
        final String dir = "/upload/ask/"+TimeUtils.formatTime(TimeUtils.getCurrentTime(), dateformat);
        // This writes a scaled copy into the compress cache folder with a size argument of 260,
        // but the upload below still sends the original filePath.
        ImageUtils.SavethumbnailImagesFit(filePath, FileUtils.getPathContext(mContext, UpImgHelper.PATH_CACHE_COMPRESS), 260);
        FileUtils.getFileExtension(filePath);
        String uuid = UUID.randomUUID().toString().replace("-", "");
        final String uppathImage = dir+uuid+"/l.jpg";
        final String thumbPath = dir+uuid+"/s.jpg";
        new FileUploadThread.Builder(new FileUploadThread.FileUploadListener() {
            @Override
            public void uploadFileResult(Map<String, FileResultBean> fileResultBeans) {
                // On success, both URLs get the remote l.jpg path, the result is added to the list
                // and the next index starts.
                upYunResult.fileUrl = uppathImage;
                upYunResult.thumbUrl = uppathImage;
                upYunResult.isTrueUpYun = true;
                listResult.add(upYunResult);
                doUpItemImg(index+1);
            }

            @Override
            public void uploadSingleFileResult(FileResultBean fileResultBean) {

            }

            @Override
            public void uploadFileFail(int code, String msg) {
                // Failed items are not added to listResult, so the list holds successes only. The
                // recursion still advances, and the next call sees the cleared flag and reports.
                upYunResult.fileUrl = "";
                upYunResult.thumbUrl = "";
                setUpStausFalse();
                doUpItemImg(index+1);
            }
        }).uploadFile(filePath,uppathImage,user.getCITYCODE());
    }
    private void doUpItemThumb(final int index,final UpYunResult upYunResult,final String pathThumb,final String picTpName){
    }

    /**
     * 设置是否上传成功
     */
    private void setUpStausFalse(){
        isUpTure = false;
    }
    /**
     * This reports failure with a null list instead of the collected results.
     */
    private void sendEventError(){
       if(upyunImageListListener!=null){
           upyunImageListListener.onUpyunImageBack(false,null);
       }
    }

}
