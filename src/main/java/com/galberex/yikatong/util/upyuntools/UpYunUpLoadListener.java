/*
 * Callback carrying a success flag plus the uploaded file and thumbnail URLs.
 */
package com.galberex.yikatong.util.upyuntools;

public interface UpYunUpLoadListener {

    void upYunResult(boolean isSuc, String fileUrl, String thumbUrl);
}
