/*
 * Watches raw touches and turns a downward drag that starts at the list top into a growing header.
 * Its own scroll-state callback spots when scrolling stops at the last row. The refreshing and
 * loading flags block a second request until the matching complete method clears them. The header
 * and footer are plain labels added in the constructor and are never counted as data rows.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that refreshes when pulled down past its top (OnRefreshListener) and loads more when
 * scrolled to its last row and let go (OnLoadListener). onRefreshComplete/onLoadComplete end each state.
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Half of the finger's travel becomes header height, so a 200 px drag grows the header by 100
     * px.
     */
    private static final float PULL_RATIO = 0.5f;

    private final TextView headerView;
    private final TextView footerView;
    /**
     * The header height that triggers a refresh: 50 dp, e.g. 150 px at density 3.
     */
    private final int refreshHeight;
    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    private boolean refreshing;
    private boolean loading;
    /**
     * The Y of the touch where a pull began, or -1 when no pull is being tracked. Any negative
     * value means no pull.
     */
    private float startY = -1;

    public PullRefreshListView(Context context) {
        this(context, null);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        headerView = createLabel(context, "下拉刷新");
        // Height 0 hides the header until a pull starts, while it keeps its place as the first
        // list row.
        headerView.setPadding(0, 0, 0, 0);
        headerView.setHeight(0);
        footerView = createLabel(context, "正在加载...");
        footerView.setVisibility(GONE);
        // Both labels are added as non-selectable, so taps on them are not item clicks. They still
        // count in getCount, which onScrollStateChanged subtracts.
        addHeaderView(headerView, null, false);
        addFooterView(footerView, null, false);
        // The list registers itself for scroll states. A later setOnScrollListener call from
        // outside would replace this and stop load-more from firing.
        super.setOnScrollListener(this);
    }

    private static TextView createLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.parseColor("#999999"));
        label.setText(text);
        label.setMinHeight((int) (40 * context.getResources().getDisplayMetrics().density));
        return label;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * Call when the refresh request finishes, whether it succeeded or not. Until then refreshing
     * stays true and further pulls are ignored.
     */
    public void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        headerView.setText("下拉刷新");
    }

    /**
     * Call when a load finishes. Until then loading stays true, and reaching the end again starts
     * no new load.
     */
    public void onLoadComplete() {
        loading = false;
        footerView.setVisibility(GONE);
    }

    private void setHeaderHeight(int height) {
        headerView.setMinHeight(0);
        headerView.setHeight(height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press below the top starts no pull; -1 lets ACTION_MOVE start one if the list
                // reaches the top during the same gesture.
                startY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startY < 0 && isAtTop()) {
                    startY = ev.getY();
                }
                if (startY >= 0 && !refreshing) {
                    // For example, start 100 and finger at 260 give pull (260-100)*0.5 = 80 px.
                    // With refreshHeight 150, the label still shows the pull prompt.
                    int pull = (int) ((ev.getY() - startY) * PULL_RATIO);
                    if (pull > 0) {
                        setHeaderHeight(pull);
                        headerView.setText(pull >= refreshHeight ? "松开刷新" : "下拉刷新");
                    } else {
                        // Dragging back above the start collapses the header instead of giving it
                        // a negative height.
                        setHeaderHeight(0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (startY >= 0 && !refreshing) {
                    int pull = (int) ((ev.getY() - startY) * PULL_RATIO);
                    // Only a real lift past the threshold refreshes; a cancelled gesture always
                    // collapses the header.
                    if (pull >= refreshHeight && ev.getAction() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        // The header stays open at exactly the threshold height while the refresh
                        // runs.
                        setHeaderHeight(refreshHeight);
                        headerView.setText("正在刷新...");
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                startY = -1;
                break;
        }
        // Every event still reaches ListView, so normal scrolling and clicks work alongside the
        // pull.
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        // At the top means row 0, the header, is the first visible row and its top edge is not
        // above the padding. An empty list counts as at the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Header and footer are excluded, so a list holding only those two rows never triggers a
        // load.
        int dataCount = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        // Scrolling must have come to rest with the last data row on screen. For example, with 1
        // header, 10 data rows and 1 footer, getCount is 12 and the last visible position must be
        // at least 10.
        if (scrollState == SCROLL_STATE_IDLE && !loading && onLoadListener != null && dataCount > 0
                && getLastVisiblePosition() >= getCount() - 1 - getFooterViewsCount()) {
            loading = true;
            footerView.setVisibility(VISIBLE);
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
