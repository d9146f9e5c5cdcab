/*
 * Reparses date text from one pattern into another, reading both with the China locale; null
 * becomes an empty string.
 */
package com.galberex.yikatong.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 描述：	      日期格式转换
 */
public class DateTool {

    /**
     * 将date从fromPattern格式转为toPattern格式，无法解析时原样返回
     */
    public static String getStringDate(String date, String fromPattern, String toPattern) {
        if (date == null) {
            return "";
        }
        try {
            // parse reads only a leading match, so trailing characters after a valid date are
            // ignored and dropped from the output.
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
