/*
 * Wraps one UpYun block-API form upload. The constructors store the local file, the remote path
 * and the listeners. excute then builds the policy and signature from the file's info and calls
 * UploaderManager.upload. Any exception during setup or the call is turned into a failed
 * completion (false, null, null) on the same CompleteListener.
 */
package com.galberex.yikatong.util.upyuntools;

import com.upyun.block.api.listener.CompleteListener;
import com.upyun.block.api.listener.ProgressListener;
import com.upyun.block.api.main.UploaderManager;
import com.upyun.block.api.utils.UpYunUtils;

import java.io.File;
import java.util.Map;

public class UpYunUpLoadTask {

    CompleteListener completeListener;
    ProgressListener progressListener;
    String filePath;
    String upPath;

    public UpYunUpLoadTask(String filePath,String upPath,CompleteListener completeListener, ProgressListener progressListener) {
        this.completeListener = completeListener;
        this.progressListener = progressListener;
        this.filePath = filePath;
        this.upPath = upPath;
    }
    /**
     * Variant without progress reporting; a null ProgressListener is handed to upload.
     */
    public UpYunUpLoadTask(String filePath,String upPath,CompleteListener completeListener) {
        this.completeListener = completeListener;
        this.progressListener = null;
        this.filePath = filePath;
        this.upPath = upPath;
    }
    public void excute(){
        try {
            File file = new File(filePath);
            // Manager for the "yktfile" bucket; both timeouts are set to 60 on every call.
            UploaderManager uploaderManager = UploaderManager.getInstance("yktfile");
            uploaderManager.setConnectTimeout(60);
            uploaderManager.setResponseTimeout(60);    // 上传文件
            // This one parameter map, built from the file and upPath, feeds both getPolicy and
            // getSignature, so the policy and signature describe the same upload.
            Map<String, Object> paramsMap = uploaderManager.fetchFileInfoDictionaryWith(file, upPath);
            uploaderManager.upload(
                    UpYunUtils.getPolicy(paramsMap),
                    UpYunUtils.getSignature(paramsMap,"YOUR_UPYUN_FORM_API_SECRET"), // secretKey你的密匙
                    file,  //文件
                    progressListener,//进度
                    completeListener); //结果
        }catch (Exception e){
            // Failure is reported only when a completion listener exists; otherwise the exception
            // is dropped.
            if(completeListener!=null)completeListener.result(false,null,null);
        }
    }
}
