/*
 * A WebView that keeps touch gestures for itself when it sits inside a scrolling parent. On every
 * dispatched touch event it asks the parent chain not to intercept, then hands the event to normal
 * WebView dispatch. The constructors only delegate to the matching WebView constructors.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 设置WebView可上下滑动
 */
public class WebViewForScroll extends WebView {
    public WebViewForScroll(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    public WebViewForScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WebViewForScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewForScroll(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Requested on every event, including ACTION_DOWN, because a parent clears this flag when
        // a new gesture starts. Without it, a parent ScrollView would take vertical drags and the
        // page content would not scroll.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

}
