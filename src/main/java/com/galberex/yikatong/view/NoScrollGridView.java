/*
 * Adds no behaviour: both constructors hand straight to UpImgNoScrollGridView, so any change to
 * measuring belongs there.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A grid that shows all of its rows inside a scrolling parent; see {@link UpImgNoScrollGridView}.
 */
public class NoScrollGridView extends UpImgNoScrollGridView {
    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
