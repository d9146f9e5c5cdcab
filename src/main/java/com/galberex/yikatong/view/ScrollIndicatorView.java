/*
 * Wraps a single Indicator in a horizontal scroll view and passes the adapter and the colour
 * listener straight to it. setFillViewport stretches the indicator to at least the view's width
 * when its tabs are narrower.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A row of tabs that scrolls sideways when it is wider than the screen; the selected tab is
 * scrolled into view.
 */
public class ScrollIndicatorView extends HorizontalScrollView {
    private final Indicator indicator;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the scroll bar is hidden; the strip can still be dragged sideways.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        indicator = new Indicator(context);
        // Wrap-content width lets the indicator grow past the screen, while it takes the full
        // height of this view.
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setAdapter(Indicator.IndicatorAdapter adapter) {
        indicator.setAdapter(adapter);
    }

    public void setOnTransitionListener(OnTransitionTextListener onTransitionListener) {
        indicator.setOnTransitionListener(onTransitionListener);
    }
}
