/*
 * Validates 18-character ID numbers through three checks in order: shape (17 digits plus a final
 * digit or X), a real birth date in characters 6 to 13, then the weighted checksum. parseBirth is
 * shared by verify and getAgeFromCard, which both strictly parse the same eight characters, while
 * getBirthDateFromCard only slices the text without validating it.
 */
package com.galberex.yikatong.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：	      身份证号校验（18位，含校验码）
 */
public class VerifyIdCard {
    /**
     * Multiplier for each of the first 17 digits, by position.
     */
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11; entry 2 is the letter X.
     */
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean verify(String idCard) {
        if (idCard == null || !idCard.trim().matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        // Lowercase x passes the regex, so the text is uppercased here to compare with CHECK.
        String id = idCard.trim().toUpperCase();
        if (parseBirth(id) == null) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHT[i];
        }
        // Example: a weighted sum of 257 gives 257 % 11 = 4, so the last character must be '8'.
        return CHECK[sum % 11] == id.charAt(17);
    }

    private static Date parseBirth(String id) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // Strict parsing rejects month 13 or day 32 instead of rolling them into the next
            // month or year.
            format.setLenient(false);
            return format.parse(id.substring(6, 14));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 出生日期 yyyy-MM-dd
     */
    public static String getBirthDateFromCard(String idCard) {
        // Only the length is checked, so any text of 14 or more characters is sliced into
        // yyyy-MM-dd form even if it is not a valid number.
        if (idCard == null || idCard.trim().length() < 14) {
            return "";
        }
        String id = idCard.trim();
        return id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14);
    }

    /**
     * 周岁
     */
    public static int getAgeFromCard(String idCard) {
        if (idCard == null || idCard.trim().length() < 14) {
            return 0;
        }
        // An impossible date gives 0 rather than an age.
        Date birth = parseBirth(idCard.trim());
        if (birth == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Same whole-year rule as Utils.yearsSince: subtract one until today's day of year reaches
        // the birth day of year.
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }
}
