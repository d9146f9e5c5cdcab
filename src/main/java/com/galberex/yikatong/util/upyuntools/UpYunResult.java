/*
 * A result holder that upload callbacks fill in and pass to listeners, with isTrueUpYun marking
 * success.
 */
package com.galberex.yikatong.util.upyuntools;

/**
 * 功能：上传又拍云返回值
 */
public class UpYunResult {
    public String fileUrl;
    public String thumbUrl;
    public String picTip;
    public boolean isTrueUpYun;
}
