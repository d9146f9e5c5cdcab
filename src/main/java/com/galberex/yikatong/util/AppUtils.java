/*
 * Checks whether any process that ActivityManager reports as running belongs to a given package,
 * by scanning the process list.
 */
package com.galberex.yikatong.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 描述：	      应用状态
 */
public class AppUtils {

    /**
     * 指定包名的应用进程是否在运行
     */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null list from the system gives false.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // A prefix match counts named sub-processes such as "pkg:push", and also any
                // process whose name begins with the same text.
                if (info.processName != null && info.processName.startsWith(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
