/*
 * Shows short toasts and skips a null context. A second variant posts the toast to an Activity's
 * UI thread so it can be called from worker threads.
 */
package com.galberex.yikatong.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * 描述：	      Toast提示
 */
public class ToastUtil {

    public static void makeShortToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 在UI线程中提示
     */
    public static void makeShortToastUI(final Activity activity, final String msg) {
        // runOnUiThread runs at once when already on the UI thread and otherwise queues the toast
        // there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                makeShortToast(activity, msg);
            }
        });
    }
}
