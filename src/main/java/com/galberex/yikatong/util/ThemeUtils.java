/*
 * Finds the theme resource in effect: the Activity's manifest theme when the context is an
 * Activity that declares one, otherwise the application's theme.
 */
package com.galberex.yikatong.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 描述：	      当前主题id
 */
public class ThemeUtils {

    public static int getThemeId(Context context) {
        if (context instanceof Activity) {
            try {
                int theme = context.getPackageManager().getActivityInfo(((Activity) context).getComponentName(), 0).getThemeResource();
                // 0 means the Activity declares no theme of its own, so the application theme
                // applies.
                if (theme != 0) {
                    return theme;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return context.getApplicationInfo().theme;
    }
}
