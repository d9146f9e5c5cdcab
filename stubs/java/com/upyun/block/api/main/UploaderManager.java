// Stand-in for UpYun block upload UploaderManager: builds the file info, but the UpYun service can't be reached here, so upload fails through the listener.
package com.upyun.block.api.main;

import com.upyun.block.api.listener.CompleteListener;
import com.upyun.block.api.listener.ProgressListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public class UploaderManager {
    private final String bucket;
    private int connectTimeout;
    private int responseTimeout;

    private UploaderManager(String bucket) {
        this.bucket = bucket;
    }

    public static UploaderManager getInstance(String bucket) {
        return new UploaderManager(bucket);
    }

    public void setConnectTimeout(int seconds) {
        connectTimeout = seconds;
    }

    public void setResponseTimeout(int seconds) {
        responseTimeout = seconds;
    }

    public Map<String, Object> fetchFileInfoDictionaryWith(File file, String saveKey) throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("bucket", bucket);
        info.put("save-key", saveKey);
        info.put("file_size", file.length());
        info.put("expiration", System.currentTimeMillis() / 1000 + 60 * 60);
        return info;
    }

    /**
     * Nothing is read or sent and progressListener is never called, unlike the SDK, which uploads
     * the file in blocks and reports progress.
     */
    public void upload(String policy, String signature, File file, ProgressListener progressListener,
                       CompleteListener completeListener) {
        if (completeListener != null) {
            completeListener.result(false, null, "UpYun upload service is not available");
        }
    }
}
