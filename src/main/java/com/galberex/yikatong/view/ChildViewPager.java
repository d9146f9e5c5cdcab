/*
 * On touch down and during moves, when it has more than one page, it asks its parent not to
 * intercept, so horizontal drags reach the pager instead of the enclosing list. On release it
 * compares the up point with the saved down point, and movement within the system touch slop on
 * both axes counts as a tap. Every event still goes to ViewPager, so paging itself is unchanged.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager that sits inside another scrolling view (a list header): it keeps its own swipes
 * and reports a single tap to its OnSingleTouchListener.
 */
public class ChildViewPager extends ViewPager {
    private final PointF downPoint = new PointF();
    /**
     * System touch slop in pixels for this display density.
     */
    private final int touchSlop;
    private OnSingleTouchListener onSingleTouchListener;

    public ChildViewPager(Context context) {
        this(context, null);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.set(ev.getX(), ev.getY());
                // With a single page nothing needs to swipe, so the parent keeps its usual
                // scrolling.
                if (getChildCount() > 1 && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 1 && getParent() != null) {
                    // Repeated on each move while the gesture continues.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example: with a slop of 16 px, a drift of 5 px by 3 px is a tap and a 40 px drag
                // is not. Cancelled gestures are never taps.
                if (Math.abs(ev.getX() - downPoint.x) < touchSlop
                        && Math.abs(ev.getY() - downPoint.y) < touchSlop) {
                    onSingleTouch();
                }
                break;
        }
        // Always forwards the event so the pager still scrolls and settles; a tap does not consume
        // it.
        return super.onTouchEvent(ev);
    }

    private void onSingleTouch() {
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch();
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }
}
