/*
 * A ListView with a pull-down header and a pull-up footer whose sizes follow the finger.
 * onTouchEvent turns vertical drags into header height or footer bottom-margin changes, damped by
 * OFFSET_RADIO, and updateHeader/updateFooter switch hint text and progress by state. On release,
 * startRefresh or startLoadMore sets a busy flag and calls the listener. One Scroller, stepped in
 * computeScroll, animates whichever part mScrollBack names back to its resting size. The busy
 * flags block new triggers until stopRefreshAndLoading clears them.
 */
package com.galberex.yikatong.xlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.galberex.yikatong.R;

/**
 * 支持下拉刷新和上拉加载更多的ListView。
 * 顶部下拉超过头部高度后松手调用IXListViewListener.onRefresh；在底部上拉超过一定距离后松手，
 * 或点击底部，调用onLoadMore。数据回来后调用stopRefreshAndLoading收起。
 * setCanLoading(false)表示没有更多数据，此时底部显示"已加载全部"（setShowComplete(false)则不显示）。
 */
public class XListView extends ListView {

    private static final int SCROLL_DURATION = 400;
    private static final int PULL_LOAD_MORE_DELTA = 50;
    /**
     * Finger travel is divided by this, so a 90 px drag moves the header or footer by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * Values of mScrollBack, telling computeScroll whether the Scroller's y is a header height or
     * a footer margin.
     */
    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;

    /**
     * NORMAL is idle, READY means past the threshold so release will trigger, and BUSY means
     * waiting for the listener's data.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_BUSY = 2;

    private IXListViewListener mListViewListener;
    private Scroller mScroller;
    private int mScrollBack;
    /**
     * -1 marks "no anchor"; it is set on ACTION_DOWN and reset on ACTION_UP or ACTION_CANCEL.
     */
    private float mLastY = -1;

    private View mHeaderView;
    private View mHeaderContent;
    private TextView mHeaderHint;
    private ProgressBar mHeaderProgress;
    /**
     * Header content height read from its layout params rather than measured, so it is the value
     * the layout declares; the header counts as ready once pulled beyond it.
     */
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private View mFooterView;
    private View mFooterContent;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    private boolean mIsFooterReady = false;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    private boolean mShowComplete = true;
    /**
     * The adapter mDataObserver is registered on, kept so the observer can be unregistered when a
     * different adapter is set.
     */
    private ListAdapter mObservedAdapter;

    /**
     * Recomputes the footer whenever the data changes, so "已加载全部" appears or disappears as items
     * arrive or are cleared.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateFooter(STATE_NORMAL);
        }

        @Override
        public void onInvalidated() {
            updateFooter(STATE_NORMAL);
        }
    };

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());

        mHeaderView = LayoutInflater.from(context).inflate(R.layout.xlistview_pull_header, null);
        mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
        mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
        mHeaderViewHeight = mHeaderContent.getLayoutParams().height;
        // The header starts at height 0, so it stays hidden until a pull grows it.
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeaderView);

        mFooterView = LayoutInflater.from(context).inflate(R.layout.xlistview_load_footer, null);
        mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
        // Tapping the footer loads more just like pulling, but not while a load is running or when
        // loading is off.
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEnablePullLoad && !mPullLoading) {
                    startLoadMore();
                }
            }
        });
        updateFooter(STATE_NORMAL);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once and before super.setAdapter, since the list wraps the adapter
        // with its header and footer views at that point.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
        // Setting the same adapter again skips this block, so the observer is never registered
        // twice.
        if (adapter != mObservedAdapter) {
            if (mObservedAdapter != null) {
                mObservedAdapter.unregisterDataSetObserver(mDataObserver);
            }
            mObservedAdapter = adapter;
            if (adapter != null) {
                adapter.registerDataSetObserver(mDataObserver);
            }
        }
        updateFooter(STATE_NORMAL);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCanRefreshing(boolean enable) {
        setPullRefreshEnable(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        updateFooter(STATE_NORMAL);
    }

    public void setCanLoading(boolean enable) {
        setPullLoadEnable(enable);
    }

    public void setShowComplete(boolean showComplete) {
        mShowComplete = showComplete;
        updateFooter(STATE_NORMAL);
    }

    public void stopRefreshAndLoading() {
        if (mPullRefreshing) {
            // The flag is cleared before resetHeaderHeight, which lets it animate the header back
            // to 0 instead of holding it at full height.
            mPullRefreshing = false;
            updateHeader(STATE_NORMAL);
            resetHeaderHeight();
        }
        if (mPullLoading) {
            // Cleared before updateFooter so the footer leaves the busy look; if loading was
            // turned off meanwhile, the footer shows "已加载全部" or hides.
            mPullLoading = false;
            updateFooter(STATE_NORMAL);
        }
    }

    private void startRefresh() {
        // Marked busy before the listener runs, so a listener that calls stopRefreshAndLoading
        // synchronously still ends idle.
        mPullRefreshing = true;
        updateHeader(STATE_BUSY);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        mPullLoading = true;
        updateFooter(STATE_BUSY);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void updateHeader(int state) {
        if (state == STATE_BUSY) {
            mHeaderProgress.setVisibility(View.VISIBLE);
            mHeaderHint.setText("正在刷新...");
        } else {
            mHeaderProgress.setVisibility(View.GONE);
            mHeaderHint.setText(state == STATE_READY ? "松开刷新数据" : "下拉刷新");
        }
    }

    private void updateFooter(int state) {
        // Returns early if called before initWithContext has found the footer views.
        if (mFooterContent == null) {
            return;
        }
        // A load in progress keeps the footer visible and busy even if loading was disabled during
        // it.
        if (mEnablePullLoad || mPullLoading) {
            mFooterContent.setVisibility(View.VISIBLE);
            if (mPullLoading || state == STATE_BUSY) {
                mFooterProgress.setVisibility(View.VISIBLE);
                mFooterHint.setText("正在加载...");
            } else {
                mFooterProgress.setVisibility(View.GONE);
                mFooterHint.setText(state == STATE_READY ? "松开加载更多" : "上拉加载更多");
            }
        } else if (mShowComplete && getDataCount() > 0) {
            mFooterContent.setVisibility(View.VISIBLE);
            mFooterProgress.setVisibility(View.GONE);
            mFooterHint.setText("已加载全部");
        } else {
            mFooterContent.setVisibility(View.GONE);
        }
    }

    private int getDataCount() {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        // getAdapter returns the wrapper holding the header and footer rows, so they are
        // subtracted: 12 rows with one header and one footer give 10 items.
        return adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }

    private int getHeaderVisibleHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        lp.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(lp);
    }

    private int getFooterBottomMargin() {
        return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        lp.bottomMargin = Math.max(margin, 0);
        mFooterContent.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (!mPullRefreshing) {
            // While refreshing, the busy text is kept; otherwise the hint flips to ready once the
            // header is taller than its content.
            updateHeader(getHeaderVisibleHeight() > mHeaderViewHeight ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the list at its top while the header grows, so the header stays in view.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        if (height == 0) {
            return;
        }
        // While refreshing, a header no taller than its content is left alone and a taller one
        // shrinks to exactly the content height; when idle, the header animates to 0.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        mScrollBack = SCROLLBACK_HEADER;
        // The Scroller's y carries the height itself: it starts at the current height and moves by
        // finalHeight - height, e.g. from 300 to 120 with dy -180.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // An upward drag has a negative deltaY and arrives here negated, so the margin grows as
        // the finger rises.
        int height = getFooterBottomMargin() + (int) delta;
        if (!mPullLoading) {
            updateFooter(height > dp(PULL_LOAD_MORE_DELTA) ? STATE_READY : STATE_NORMAL);
        }
        setFooterBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = getFooterBottomMargin();
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            // Always animates the margin back to 0; during a load only the busy text remains, not
            // a raised footer.
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private int dp(int value) {
        // Converts dp to px, rounding to the nearest: 50 dp at density 3 gives 150 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose ACTION_DOWN this method did not see, so its first MOVE gets a
        // zero delta instead of a jump.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header reacts only at the top of the list, and only to a downward drag or to
                // any drag while it is already open, so it can also shrink.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // The footer is the last row, so a last visible position equal to getCount() -
                    // 1 means the footer is on screen.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // Release checks both ends independently: a header pulled far enough starts a
                // refresh, a footer raised past the threshold starts a load, and each then
                // animates back.
                if (getFirstVisiblePosition() == 0) {
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderViewHeight) {
                        startRefresh();
                    }
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == getCount() - 1) {
                    if (mEnablePullLoad && !mPullLoading && getFooterBottomMargin() > dp(PULL_LOAD_MORE_DELTA)) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
            default:
                break;
        }
        // The event still goes to ListView so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // One Scroller serves both ends, so starting a new snap-back replaces one that is still
        // running.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                setHeaderVisibleHeight(mScroller.getCurrY());
            } else {
                setFooterBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * 下拉刷新和上拉加载更多的回调。
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
