/*
 * Returns the screen width in pixels by delegating to ScreenTool.
 */
package com.galberex.yikatong.util;

import android.content.Context;

/**
 * 描述：	      屏幕宽度
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return ScreenTool.getScreenWidth(context);
    }
}
