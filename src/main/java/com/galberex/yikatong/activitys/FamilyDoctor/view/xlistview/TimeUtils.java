/*
 * Converts between epoch milliseconds and formatted text for the shared patterns. parseTime
 * accepts either form and returns 0 for any input it cannot read.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time helpers for the consultation and upload code; times are epoch milliseconds.
 */
public class TimeUtils {

    /**
     * Shared static instances built with the default locale and time zone, so the text follows the
     * device's zone.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String formatTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    /**
     * Reads a time sent either as epoch milliseconds or as "yyyy-MM-dd HH:mm:ss"; 0 when it is
     * neither.
     */
    public static long parseTime(String time) {
        if (time == null || time.trim().length() == 0) {
            return 0;
        }
        // Only plain digits take this path. Signs, decimals and spaces inside the text fall
        // through to date parsing.
        if (time.trim().matches("\\d+")) {
            return Long.parseLong(time.trim());
        }
        return parseTime(time, DEFAULT_DATE_FORMAT);
    }

    public static long parseTime(String time, SimpleDateFormat dateFormat) {
        if (time == null) {
            return 0;
        }
        try {
            // A date-only string fails this full pattern and yields 0, as does any ParseException.
            return dateFormat.parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
