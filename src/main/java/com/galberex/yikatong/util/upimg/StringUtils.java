package com.galberex.yikatong.util.upimg;

/**
 * 描述：	      字符串工具（同 view.upimg.StringUtils）
 */
public class StringUtils extends com.galberex.yikatong.view.upimg.StringUtils {
}
