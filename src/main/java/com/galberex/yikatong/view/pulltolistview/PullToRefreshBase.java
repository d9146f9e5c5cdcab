/*
 * Lays out three children vertically: the refresh header, the subclass's scrolling view filling
 * the space, and a footer label. Header and footer start at height zero. onInterceptTouchEvent
 * watches for a mostly vertical move past the touch slop while the content is at its start or end;
 * once it sees one it takes the gesture, and onTouchEvent then grows the header or footer with the
 * finger. Letting go past refreshHeight calls startRefresh, which blocks touch handling until
 * onRefreshComplete collapses both again.
 */
package com.galberex.yikatong.view.pulltolistview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view (the "refreshable view") between a header and a footer. Pulling the
 * view down at its start, or up at its end, past a threshold and letting go calls
 * onPullDownToRefresh or onPullUpToRefresh, as far as the Mode allows; onRefreshComplete hides
 * the header/footer again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * Finger travel is divided by this, so the header or footer grows at half the drag speed.
     */
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LinearLayout headerLayout;
    private final TextView headerLabel;
    private final TextView headerSubLabel;
    private final TextView footerLabel;
    /**
     * 60 dp: the pull needed to trigger a refresh, and also the height kept open while refreshing.
     */
    private final int refreshHeight;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private boolean beingDragged;
    private boolean pullingStart;
    private float initialY;
    private float initialX;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        refreshHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(VERTICAL);
        headerLayout.setGravity(Gravity.CENTER);
        headerLabel = createLabel(context, 14);
        headerSubLabel = createLabel(context, 12);
        headerSubLabel.setVisibility(GONE);
        headerLayout.addView(headerLabel);
        headerLayout.addView(headerSubLabel);

        // Called from this constructor before the subclass's own field initializers run, so
        // implementations must not rely on subclass fields.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // The header is added after the refreshable view exists, because a subclass may place it
        // inside that view.
        addHeaderLayout(headerLayout);

        footerLabel = createLabel(context, 14);
        // The footer starts at zero height, below the weighted refreshable view.
        addView(footerLabel, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView createLabel(Context context, int sp) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.parseColor("#999999"));
        label.setTextSize(sp);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Places the refresh header, collapsed, above the refreshable view.
     */
    protected void addHeaderLayout(View header) {
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * Whether the refreshable view shows its very first content, so a pull down can start.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Whether the refreshable view shows its very last content, so a pull up can start.
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener2 = listener;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerSubLabel.setText(label);
        headerSubLabel.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    /**
     * Collapses both header and footer, whichever one was open, and turns touch handling back on.
     */
    public void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        setFooterHeight(0);
    }

    private void setHeaderHeight(int height) {
        // Uses whatever params the header's parent gave it, so this works whether the header sits
        // in this layout or in a subclass's container. The footer is always a direct child, which
        // is why setFooterHeight can cast.
        ViewGroup.LayoutParams lp = headerLayout.getLayoutParams();
        lp.height = height;
        headerLayout.setLayoutParams(lp);
    }

    private void setFooterHeight(int height) {
        LayoutParams lp = (LayoutParams) footerLabel.getLayoutParams();
        lp.height = height;
        footerLabel.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing or disabled no gesture is taken, so the child scrolls normally.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                initialX = event.getX();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                float dx = event.getX() - initialX;
                // Starts a pull only on a mostly vertical move beyond the slop. With a slop of 16,
                // dy 30 and dx 10 qualify; a downward move then also needs pull-from-start allowed
                // and the content at its top.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        beingDragged = true;
                        pullingStart = true;
                    } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        beingDragged = true;
                        pullingStart = false;
                    }
                }
                break;
        }
        // Once this is true, later events of the gesture go to onTouchEvent instead of the child.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                // Returning false here asks for no further events of this gesture.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    // Example at density 2: refreshHeight is 120 px, so a 240 px drag gives a pull
                    // of 120 and the label switches to its release text.
                    int pull = (int) (Math.abs(event.getY() - initialY) / FRICTION);
                    if (pullingStart) {
                        setHeaderHeight(pull);
                        headerLabel.setText(pull >= refreshHeight ? "松开刷新" : "下拉刷新");
                    } else {
                        setFooterHeight(pull);
                        footerLabel.setText(pull >= refreshHeight ? "松开加载" : "上拉加载更多");
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    int pull = (int) (Math.abs(event.getY() - initialY) / FRICTION);
                    // Only a real lift past the threshold refreshes; a cancel or a short pull
                    // collapses the header or footer.
                    if (pull >= refreshHeight && event.getAction() == MotionEvent.ACTION_UP) {
                        startRefresh(pullingStart);
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void startRefresh(boolean fromStart) {
        // Set before the callback so touches stay blocked during the refresh. A listener may call
        // onRefreshComplete right away and the view still ends unblocked.
        refreshing = true;
        if (fromStart) {
            setHeaderHeight(refreshHeight);
            headerLabel.setText("正在刷新...");
            if (onRefreshListener2 != null) {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        } else {
            setFooterHeight(refreshHeight);
            footerLabel.setText("正在加载...");
            if (onRefreshListener2 != null) {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /**
         * BOTH allows both directions. DISABLED allows neither and is also checked directly in the
         * touch methods.
         */
        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
