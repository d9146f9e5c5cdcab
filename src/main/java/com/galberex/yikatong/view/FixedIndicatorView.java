/*
 * Makes every tab of the indicator take an equal share of the row's width.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An indicator whose tabs share the full width equally.
 */
public class FixedIndicatorView extends Indicator {
    public FixedIndicatorView(Context context) {
        super(context);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LayoutParams createTabLayoutParams() {
        // Zero width with weight 1 lets the LinearLayout split the width evenly, so four tabs each
        // get a quarter.
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
    }
}
