/*
 * Runs web-requested screen actions on the activity's UI thread. The actions set the title, wire
 * the back button to walk WebView history, and relabel the function text. Each call only posts
 * work, so its effect comes later on the main thread.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.js;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Screen actions the web pages ask for through the JS bridges; bridge calls arrive off the main
 * thread, so each action runs on the activity's UI thread.
 */
public class PublicJsMethod {

    public static void setTitle(final TextView titleView, final String title, Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleView.setText(title);
            }
        });
    }

    /**
     * The back button goes back the given number of pages ("about"), or closes the screen when the
     * history is shorter.
     */
    public static void goBack(final ImageButton backImg, final String about, final Activity activity, final WebView webView) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call replaces the button's click listener, so the latest "about" value
                // wins.
                backImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Parsed at click time, not at wiring time. "3" goes back three pages. "0"
                        // and "-2" are raised to 1 by max. Text that does not parse, or a null
                        // "about" whose trim() throws, keeps 1.
                        int steps = 1;
                        try {
                            steps = Math.max(1, Integer.parseInt(about.trim()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Negative steps mean going back. When the history holds fewer pages than
                        // that, the screen is closed instead.
                        if (webView.canGoBackOrForward(-steps)) {
                            webView.goBackOrForward(-steps);
                        } else {
                            activity.finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * The back button goes back one page, or closes the screen on the first page; the function
     * text offers closing the screen.
     */
    public static void goBack(final ImageButton backImg, final Activity activity, final WebView webView, final TextView functionView) {
        // Reuses the counted version with one step, then posts the relabel as a separate UI task.
        goBack(backImg, "1", activity, webView);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                functionView.setText("关闭");
            }
        });
    }
}
