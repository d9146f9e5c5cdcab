package com.galberex.yikatong.net;

public interface ProgressListener {
    /**
     * @param BytesRead     已经下载或者上传字节数
     * @param ContentLength 总字节数
     * @param done          是否下载或者上传完成
     */
    void onProgress(long BytesRead, long ContentLength, boolean done);
}
