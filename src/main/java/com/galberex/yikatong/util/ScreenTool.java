/*
 * Reads screen width, height and density from the context's resource display metrics, and converts
 * dp to pixels with rounding.
 */
package com.galberex.yikatong.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 描述：	      屏幕尺寸工具
 */
public class ScreenTool {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static int dpTopx(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 1 dp at density 2.75 gives 3 pixels rather than 2.
        return (int) (dp * getDensity(context) + 0.5f);
    }
}
