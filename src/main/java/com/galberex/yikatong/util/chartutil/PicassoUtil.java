/*
 * Forwards to view.upimg.StringUtils, so callers in this package share the same URL check.
 */
package com.galberex.yikatong.util.chartutil;

import com.galberex.yikatong.view.upimg.StringUtils;

/**
 * 描述：	      Picasso图片地址判断
 */
public class PicassoUtil {

    public static boolean isAvailablePicassoUrl(String url) {
        return StringUtils.isAvailablePicassoUrl(url);
    }
}
