/*
 * Implemented by code that follows an AnimLinearLayout's animated scroll step by step.
 */
package com.galberex.yikatong.view.animview;

/**
 * Told each scroll position (x, y) of an AnimLinearLayout animation, and when it has finished.
 */
public interface AnimScrollListener {
    void onAnimScroll(int l, int t, boolean finish);
}
