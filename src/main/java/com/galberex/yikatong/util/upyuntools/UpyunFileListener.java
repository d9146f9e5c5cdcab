/*
 * Callback that receives the shared UpYunResult when an upload succeeds or fails.
 */
package com.galberex.yikatong.util.upyuntools;

public interface UpyunFileListener {
    void onUpyunFileBack(UpYunResult imgUrl);
}
