/*
 * Null-tolerant list size and emptiness checks that treat null as an empty list.
 */
package com.galberex.yikatong.util;

import java.util.List;

/**
 * 描述：	      列表工具
 */
public class ListUtils {

    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmpty(List<?> list) {
        return getSize(list) == 0;
    }
}
