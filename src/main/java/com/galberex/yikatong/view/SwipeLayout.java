/*
 * Uses a ViewDragHelper to drag only the last child sideways, between 0 and minus the width of the
 * widest other child. onLayout places that child at the offset kept in surfaceLeft. When a drag is
 * released, or open or close is called, the surface settles at one end, and updateStatus turns the
 * end it reached into a single onOpen or onClose call. The drag range comes from the children's
 * measured widths, so it is 0 until they are measured.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A list row that slides left to uncover what lies under it. The last child is the surface that
 * moves; the other children are laid at the right edge underneath (e.g. a delete button).
 */
public class SwipeLayout extends FrameLayout {
    /**
     * status records only the last end reached; positions in between leave it unchanged.
     */
    private static final int CLOSE = 0;
    private static final int OPEN = 1;

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    /**
     * The surface's left edge in pixels: 0 when closed and -getDragDistance() when fully open.
     * onLayout places the surface here, so a relayout keeps the swipe position.
     */
    private int surfaceLeft;
    private int status = CLOSE;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the surface can be captured; the views behind it are never moved.
                return child == getSurfaceView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // With no back views this is 0, and the clamp below pins the surface at 0.
                return getDragDistance();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Clamps to the range from -distance to 0. With a 180 px back view, left -250
                // becomes -180 and left 30 becomes 0, so the surface never moves right.
                return Math.max(-getDragDistance(), Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                surfaceLeft = left;
                // Listeners are called over a copy, so a listener that adds another while being
                // called does not break the loop.
                for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                    l.onUpdate(SwipeLayout.this, left, top);
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                    l.onHandRelease(SwipeLayout.this, xvel, yvel);
                }
                // Any leftward fling opens and any rightward fling closes. With no speed, the
                // surface opens only if dragged past half the distance: with 180 px, left must be
                // below -90.
                boolean open = xvel < 0 || (xvel == 0 && surfaceLeft < -getDragDistance() / 2);
                // settleCapturedViewAt returns true while an animation is needed, and
                // computeScroll drives it. If the surface is already in place, the status is
                // updated at once.
                if (dragHelper.settleCapturedViewAt(open ? -getDragDistance() : 0, 0)) {
                    ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
                } else {
                    updateStatus();
                }
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // The drag state goes idle when the settle animation ends, and the final position
                // is then turned into open or close.
                if (state == ViewDragHelper.STATE_IDLE) {
                    updateStatus();
                }
            }
        });
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /**
     * The widest of all children except the last. Measured widths are 0 before the first measure
     * pass, so open() then finds nothing to move.
     */
    private int getDragDistance() {
        int distance = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            distance = Math.max(distance, getChildAt(i).getMeasuredWidth());
        }
        return distance;
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void open() {
        slideTo(-getDragDistance());
    }

    public void close() {
        slideTo(0);
    }

    private void slideTo(int left) {
        View surface = getSurfaceView();
        // With no surface, or with the surface already at the target, nothing moves and no
        // listener is called.
        if (surface == null || surfaceLeft == left) {
            return;
        }
        // A surface that has not been laid out (width 0) is not animated; the offset is set
        // directly and applied on the next layout.
        if (surface.getWidth() > 0 && dragHelper.smoothSlideViewTo(surface, left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            surfaceLeft = left;
            requestLayout();
            updateStatus();
        }
    }

    private void updateStatus() {
        int newStatus;
        // Only the two ends change the status. A stop in between keeps the old status, and
        // reaching the same end again sends no repeat call.
        if (surfaceLeft == 0) {
            newStatus = CLOSE;
        } else if (surfaceLeft == -getDragDistance()) {
            newStatus = OPEN;
        } else {
            return;
        }
        if (newStatus == status) {
            return;
        }
        status = newStatus;
        for (SwipeListener l : new ArrayList<>(swipeListeners)) {
            if (status == OPEN) {
                l.onOpen(this);
            } else {
                l.onClose(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle animation and asks for another frame until it finishes.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View back = getChildAt(i);
            // Back views are pinned to the right edge at their measured width and full height, so
            // the surface uncovers them as it slides left.
            back.layout(width - back.getMeasuredWidth(), 0, width, height);
        }
        View surface = getSurfaceView();
        if (surface != null) {
            // The surface keeps the full width, shifted by surfaceLeft.
            surface.layout(surfaceLeft, 0, surfaceLeft + width, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Once the surface has moved, the parent, such as a list, is told not to intercept, so
        // vertical movement no longer scrolls it mid-swipe.
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null && surfaceLeft != 0) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning true keeps the rest of the gesture coming here, so the drag helper sees every
        // event.
        return true;
    }

    public interface SwipeListener {
        void onOpen(SwipeLayout swipeLayout);

        void onClose(SwipeLayout swipeLayout);

        void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel);
    }
}
