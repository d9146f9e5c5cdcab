// Stand-in for Aspsine SwipeToLoadLayout: holds the content child (id swipe_target, optional swipe_refresh_header / swipe_load_more_footer); pulling down past the edge refreshes, pulling up loads more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private View header;
    private View target;
    private View footer;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private boolean dragging;
    private boolean dragDown;
    private int offset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        header = findChild("swipe_refresh_header");
        footer = findChild("swipe_load_more_footer");
        target = findChild("swipe_target");
        // Falls back to the first child that is neither header nor footer; Aspsine's layout finds
        // the target only by the swipe_target id and throws when there are more than three
        // children.
        for (int i = 0; target == null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                target = child;
            }
        }
        if (header != null) {
            header.setVisibility(INVISIBLE);
        }
        if (footer != null) {
            footer.setVisibility(INVISIBLE);
        }
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        for (int i = 0; id != 0 && i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean refresh) {
        if (refresh) {
            if (!refreshEnabled || refreshing || loadingMore) {
                return;
            }
            refreshing = true;
            // Jumps straight to the header height and calls onRefresh at once; the library scrolls
            // there with an animation and calls onRefresh only when the scroll ends.
            // setLoadingMore behaves the same way for the footer.
            moveTo(header != null ? header.getMeasuredHeight() : 0);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (refreshing) {
            refreshing = false;
            moveTo(0);
        }
    }

    public void setLoadingMore(boolean loadMore) {
        if (loadMore) {
            if (!loadMoreEnabled || loadingMore || refreshing) {
                return;
            }
            loadingMore = true;
            moveTo(footer != null ? -footer.getMeasuredHeight() : 0);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else if (loadingMore) {
            loadingMore = false;
            moveTo(0);
        }
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        // Only toggles visibility; the library also passes its SwipeTrigger header and footer
        // onPrepare, onMove, onRelease and onComplete calls, which never happen here.
        if (header != null) {
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (footer != null) {
            footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (target == null) {
            findChildren();
        }
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int hSpec = child == target ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST);
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int right = r - l - getPaddingRight();
        int bottom = top + (target != null ? target.getMeasuredHeight() : 0);
        if (target != null) {
            target.layout(left, top, right, bottom);
        }
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), right, top);
        }
        if (footer != null) {
            footer.layout(left, bottom, right, bottom + footer.getMeasuredHeight());
        }
    }

    private void checkDrag(float dy) {
        if (!refreshing && !loadingMore && target != null) {
            dragDown = dy > 0;
            dragging = (dy > touchSlop && refreshEnabled && !target.canScrollVertically(-1))
                    || (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDrag(ev.getY() - downY);
                }
                if (dragging) {
                    int d = (int) ((ev.getY() - downY) / 2);
                    moveTo(dragDown ? Math.max(0, d) : Math.min(0, d));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int pulled = offset;
                    moveTo(0);
                    if (pulled >= triggerDistance) {
                        setRefreshing(true);
                    } else if (pulled <= -triggerDistance) {
                        setLoadingMore(true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
