/*
 * Lays out page dots at their own size, grouped in the middle of the row, instead of stretching
 * them to equal widths as the parent class does.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * The page dots of a guide or picture pager: tabs keep their own size and sit centred.
 */
public class GuideFixedIndicatorView extends FixedIndicatorView {
    public GuideFixedIndicatorView(Context context) {
        this(context, null);
    }

    public GuideFixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centring groups the wrap-content dots in the middle of the row.
        setGravity(Gravity.CENTER);
    }

    @Override
    protected LayoutParams createTabLayoutParams() {
        // Replaces the equal-weight params of FixedIndicatorView so each dot keeps its own size.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
