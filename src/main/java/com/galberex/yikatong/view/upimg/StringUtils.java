package com.galberex.yikatong.view.upimg;

import android.text.TextUtils;

import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.StringValueOnAppend;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 字符工具类
 */
public class StringUtils {
    /**
     * 获取Picasso加载图片路径
     *
     * @param url string
     * @return url string
     */
    public static String getPicassoUrl(String url) {
        // Null and "" both map to "", so callers get a non-null value they can pass straight to
        // the image loader.
        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (url.startsWith(File.separator)) {
            return "file://" + url;
        } else {
            return url;
        }
    }

    /**
     * 判断是否PicassoUrl有效
     *
     * @param url String
     * @return boolean
     */
    public static boolean isAvailablePicassoUrl(String url) {
        //noinspection ConstantConditions
        return !StringUtils.isEmpty(url) && !StringUtils.isEmpty(url.replaceAll(" ", ""));
    }

    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        // Unlike isEmpty, whitespace-only strings such as "  " count as blank here.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 分割字符串数组
     *
     * @param pString
     * @return
     */
    public static ArrayList<String> getListString(String pString, String split) {
        ArrayList<String> lResults = new ArrayList<String>();

        if (TextUtils.isEmpty(pString))
            return lResults;

        // The string is cut at split. Only one separator is used per call: with a
        // comma, if any full-width comma is present, ASCII commas are no longer split, so "a,b，c"
        // gives ["a,b", "c"].
        String cuttingString = split;
        if (",".equals(split) && pString.contains("，")) {
            cuttingString = "，";
        }
        String lParts[] = pString.split(cuttingString);
        for (String s : lParts) {
            // Empty pieces are dropped, so "a,,b" gives ["a", "b"].
            if (!TextUtils.isEmpty(s))
                lResults.add(s);
        }


        return lResults;
    }

    /**
     * 判断字符串是否包含汉字（多字节字符）
     *
     * @param str
     * @return
     */
    public static boolean isZhCNString(String str) {

        if (TextUtils.isEmpty(str))
            return false;

        boolean isChinese = false;
        for (int i = 0; i < str.length(); i++) {
            String lSubStr = str.substring(i, i + 1);
            // This depends on the platform default charset. Under UTF-8, any non-ASCII character,
            // not only Chinese, encodes to two or more bytes and returns true.
            if (lSubStr.getBytes().length >= 2) {
                isChinese = true;
                break;
            }
        }
        return isChinese;
    }

    /**
     * 对 list 进行拼接，appendSource 分割符 默认使用 toString()
     * 用法：String stringSD = StringUtils.appendString(list, ",");
     *
     * @param list
     * @param appendSource
     * @param <V>
     * @return
     */


    public static <V> String appendString(List<V> list, String appendSource) {
        return appendString(list, appendSource, null);
    }

    /**
     * 对 list 进行拼接，appendSource 分割符 appendType 为 StringValueOnAppend 内附加的类型值
     *
     * @param list         需要拼接的 list 对象
     * @param appendSource 拼接的分割符
     * @return
     */
    public static <V> String appendString(List<V> list, String appendSource, String appendType) {
        if (list == null || list.size() == 0) return "";
        int size = list.size();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            V v = list.get(i);
            // Strings, boxed numbers, booleans and characters are appended through their toString
            // value.
            if (v instanceof String || v instanceof Boolean || v instanceof Character || v instanceof Integer ||
                    v instanceof Long || v instanceof Double || v instanceof Float) {
                stringBuilder.append(v);
            } else {
                StringValueOnAppend stringValueOnAppend = null;
                try {
                    // A value that is not a StringValueOnAppend throws ClassCastException here; it
                    // is swallowed and the value falls back to toString.
                    stringValueOnAppend = (StringValueOnAppend) v;
                } catch (Exception e) {

                }
                if (stringValueOnAppend != null) {
                    stringBuilder.append(stringValueOnAppend.getAppendStringValue(appendType));
                } else {
                    stringBuilder.append(v);
                }
            }

            // The separator goes only between items, so [a, b, c] with "," gives "a,b,c".
            if (i < size - 1) {
                stringBuilder.append(appendSource);
            }
        }
        return new String(stringBuilder);
    }

}
