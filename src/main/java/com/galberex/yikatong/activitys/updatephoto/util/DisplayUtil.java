/*
 * Reads sizes from the context's display metrics.
 */
package com.galberex.yikatong.activitys.updatephoto.util;

import android.content.Context;

/**
 * 屏幕尺寸和dp、px换算。
 */
public class DisplayUtil {

    public static int dipTopx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 1.5 gives 15.5, which
        // becomes 15.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int getDispalyWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDispalyHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
