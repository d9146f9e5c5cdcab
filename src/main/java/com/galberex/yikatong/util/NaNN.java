/*
 * Treats null, whitespace-only text and the literal word "null" in any case as absent; for example
 * " NULL " counts as null.
 */
package com.galberex.yikatong.util;

/**
 * 描述：	      字符串空值判断
 */
public class NaNN {

    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isNotNull(String str) {
        return !isNull(str);
    }
}
