/*
 * Callbacks from FileAsyncHttp, delivered on the main thread: repeated progress, then one final
 * file-or-null result with its status code.
 */
package com.galberex.yikatong.util.mp3http;

import java.io.File;

/**
 * 描述：	      文件下载回调（主线程）
 */
public interface FileHttpListener {

    void httpCallBackProgress(long bytesWritten, long totalSize, double percent);

    void httpCallBackFile(File file, int statusCode);
}
