/*
 * Checks whether an Activity with the given class name is the top or base Activity of any task
 * reported by ActivityManager.
 */
package com.galberex.yikatong.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 描述：	      Activity运行状态
 */
public class ServiceManager {

    /**
     * 指定类名的Activity是否在任务栈中
     */
    @SuppressWarnings("deprecation")
    public static boolean isActivityWork(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most 100 tasks; on newer Android versions the system returns only the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                // Full class names are compared exactly, so an Activity that sits deeper in a
                // task, neither top nor base, is not found.
                if ((task.topActivity != null && className.equals(task.topActivity.getClassName()))
                        || (task.baseActivity != null && className.equals(task.baseActivity.getClassName()))) {
                    return true;
                }
            }
        }
        return false;
    }
}
