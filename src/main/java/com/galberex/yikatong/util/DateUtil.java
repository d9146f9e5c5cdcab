/*
 * Date helpers: shifting a Date by whole months through Calendar, and giving today's date as text.
 */
package com.galberex.yikatong.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：	      日期工具
 */
public class DateUtil {

    public static Date addMonths(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar clamps the day to the length of the target month. Adding one month to the 31st
        // lands on the last day of a shorter month, and negative values go back.
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getStringDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
