/*
 * Measures every item so the list takes its full content height, leaving all scrolling to the
 * parent it sits in.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that lays out all of its items, so it shows at full height inside a scrolling
 * parent and leaves the scrolling to that parent.
 */
public class FixedRecyclerView extends RecyclerView {
    public FixedRecyclerView(Context context) {
        this(context, null);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With nested scrolling off, flings and scrolls inside the list pass to the scrolling
        // parent.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An AT_MOST height this large lets the list grow to the height of all its items. The
        // shift keeps the size inside the bits MeasureSpec has for it, because the top two bits
        // hold the mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
