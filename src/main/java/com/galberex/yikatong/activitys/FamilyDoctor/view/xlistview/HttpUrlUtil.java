/*
 * Turns relative file paths into full URLs under the area API upload root, and strips that root
 * back off. The check for whether a value can be used is left to Utils.isAvailablePicassoUrl.
 * Anything it rejects becomes an empty string, so callers never receive null from getHttpUrl.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview;

import com.galberex.yikatong.application.Constant;

import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.Utils;

/**
 * 获取请求url地址工具类
 */
public class HttpUrlUtil {

    /*文件服务器根路径*/
    private static final String AREA_API_SERVER_ROOT = Constant.AreaApiServer + "AreaApp-API/upload/healthTest/";
    private static final String DEFAULT_FILE_SERVER = Constant.AreaApiServer + "AreaApp-API/upload/healthTest/";
    public static String getHttpUrl(String url){
        return getHttpUrl(url, AREA_API_SERVER_ROOT);
    }
    public static String getHttpImageUrl(String url){
        return getHttpUrl(url, DEFAULT_FILE_SERVER);
    }
    public static String getHttpUrl(String url,String FILE_SERVER){
        if (Utils.isAvailablePicassoUrl(url)) {
            // Values starting with "http" are returned unchanged.
            if (url.startsWith("http") || url.startsWith("https")) {
                // already an absolute url, keep it
            } else if (url.startsWith("/")) {
                url = FILE_SERVER + url;
            } else {
                // The slash is always inserted here, so "a.png" becomes the root followed by
                // "/a.png".
                url = FILE_SERVER +"/"+ url;
            }
        } else {
            url = "";
        }
        return url;
    }
    public static String removeHttpUrl(String url, String FILE_SERVER){
        if (StringUtil.isBlank(url)) {
            return "";
        }else {
            // Every occurrence of the prefix is removed, not only a leading one.
            url = url.replace(FILE_SERVER,"");
        }
        return url;
    }
}
