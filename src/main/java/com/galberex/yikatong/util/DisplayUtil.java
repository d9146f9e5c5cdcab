/*
 * Converts dip to pixels and reads the screen height from the context's display metrics.
 */
package com.galberex.yikatong.util;

import android.content.Context;

/**
 * 描述：	      尺寸换算与屏幕高度
 */
public class DisplayUtil {

    public static int dipTopx(Context context, float dip) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dip at density 1.5 gives 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDispalyHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
