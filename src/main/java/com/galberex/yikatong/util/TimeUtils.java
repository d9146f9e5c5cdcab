/*
 * Formats millisecond timestamps in several fixed patterns, and parses text back to milliseconds
 * from either a number string or yyyy-MM-dd HH:mm:ss. Each formatting call builds a new
 * SimpleDateFormat with the China locale. Parse failures become 0 rather than exceptions, except
 * in dateToStamp.
 */
package com.galberex.yikatong.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：	      时间格式化与解析
 */
public class TimeUtils {

    /**
     * A ready yyyy-MM-dd format for passing to formatTime or parseTime.
     */
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String formatTime(long time, SimpleDateFormat format) {
        return format.format(new Date(time));
    }

    private static String format(long time, String pattern) {
        return formatTime(time, new SimpleDateFormat(pattern, Locale.CHINA));
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatymd(long time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String formatymd(String time) {
        // The text goes through parseTime(String), so unparsable input becomes 0 and is shown as
        // the date of timestamp 0 in the device time zone.
        return formatymd(parseTime(time));
    }

    /**
     * yyyyMMdd
     */
    public static String formatymdN0(long time) {
        return format(time, "yyyyMMdd");
    }

    /**
     * HH:mm
     */
    public static String format24ClockTime(long time) {
        return format(time, "HH:mm");
    }

    /**
     * MM-dd hh:mm
     */
    public static String format12ClockTimeMmDd(long time) {
        // hh is the 12-hour clock and no AM/PM marker is added, so 13:05 and 01:05 both show as
        // 01:05.
        return format(time, "MM-dd hh:mm");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatTimeNoSound(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatTimes(long time) {
        return format(time, FORMAT_DATE_TIME);
    }

    /**
     * 按格式解析为毫秒，失败返回0
     */
    public static long parseTime(String time, SimpleDateFormat format) {
        if (time == null) {
            return 0;
        }
        try {
            // parse reads only a leading match, so trailing text after a valid value is ignored.
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 解析毫秒数或 yyyy-MM-dd HH:mm:ss 文本
     */
    public static long parseTime(String time) {
        if (time == null) {
            return 0;
        }
        try {
            // A plain number is taken as epoch milliseconds first: " 123 " returns 123. Anything
            // else falls through to the date pattern.
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            // Text that is neither a number nor the full date-time pattern gives 0; a bare
            // yyyy-MM-dd fails because the time part is missing.
            return parseTime(time, new SimpleDateFormat(FORMAT_DATE_TIME, Locale.CHINA));
        }
    }

    public static long parseTime(long time) {
        // Identity overload, so callers holding a long can use the same parseTime call.
        return time;
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转毫秒字符串
     */
    public static String dateToStamp(String time) throws ParseException {
        // Unlike parseTime, a bad string throws ParseException to the caller, and null throws
        // NullPointerException.
        return String.valueOf(new SimpleDateFormat(FORMAT_DATE_TIME, Locale.CHINA).parse(time).getTime());
    }
}
