/*
 * Callbacks from PlayUtil, each given the url that failed to start or that stopped.
 */
package com.galberex.yikatong.util.chartutil;

/**
 * 描述：	      音频播放状态回调
 */
public interface MPlayListener {

    void onMediaPlayStartError(String url);

    void onMediaPlayStop(String url);
}
