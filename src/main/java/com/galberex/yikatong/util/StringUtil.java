/*
 * Null-safe string checks in two strengths: plain emptiness counts only null or zero length, while
 * the blank check also accepts text that trims to nothing, such as "  ".
 */
package com.galberex.yikatong.util;

/**
 * 描述：	      字符串判断
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean empty(String str) {
        return isEmpty(str);
    }

    public static boolean notEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
