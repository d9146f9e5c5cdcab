/*
 * Turns a duration in seconds and a distance in meters into short display strings, choosing the
 * largest unit that fits.
 */
package com.galberex.yikatong.util;

/**
 * 描述：	      地图距离、时间显示
 */
public class AMapUtil {

    /**
     * 秒转为 x小时x分钟
     */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            // Integer division drops leftover seconds: 3725 gives 1小时2分钟.
            return second / 3600 + "小时" + (second % 3600) / 60 + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /**
     * 米转为 x米 / x.x公里
     */
    public static String getFriendlyLength(int meter) {
        if (meter >= 1000) {
            // One decimal place: 1234 gives 1.2公里.
            return String.format(java.util.Locale.CHINA, "%.1f公里", meter / 1000f);
        }
        return meter + "米";
    }
}
