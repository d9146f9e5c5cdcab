/*
 * Animates the layout's vertical scroll offset with a Scroller driven by the draw cycle.
 * startBounceAnimY sets up the scroller and requests a redraw. Each computeScroll then moves the
 * content to the scroller's current position and asks for another frame until the animation ends.
 */
package com.galberex.yikatong.view.animview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A LinearLayout that slides its content vertically by scrolling: startBounceAnimY animates the
 * scroll position from one y to another with a small overshoot, reporting every step to the
 * AnimScrollListener.
 */
public class AnimLinearLayout extends LinearLayout {
    private final Scroller scroller;
    private AnimScrollListener animScrollListener;

    public AnimLinearLayout(Context context) {
        this(context, null);
    }

    public AnimLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A tension of 0.8 makes the motion pass endY slightly and then settle back on it.
        scroller = new Scroller(context, new OvershootInterpolator(0.8f));
    }

    public void setAnimScrollListener(AnimScrollListener animScrollListener) {
        this.animScrollListener = animScrollListener;
    }

    public void startBounceAnimY(int startY, int endY, int duration) {
        // Stops any animation still running, so the new one starts from startY instead of jumping
        // from the old position.
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), startY, 0, endY - startY, duration);
        scrollTo(getScrollX(), startY);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            boolean finish = scroller.isFinished();
            if (animScrollListener != null) {
                animScrollListener.onAnimScroll(scroller.getCurrX(), scroller.getCurrY(), finish);
            }
            // The step that reaches the end reports finish as true and posts no further frame,
            // which stops the loop.
            if (!finish) {
                postInvalidate();
            }
        }
    }
}
