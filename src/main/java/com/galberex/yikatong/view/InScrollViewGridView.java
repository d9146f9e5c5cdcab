/*
 * Adds nothing to UpImgNoScrollGridView. It is the same grid under another name, with the same two
 * constructors passed through.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A grid that shows all of its rows inside a scrolling parent; see {@link UpImgNoScrollGridView}.
 */
public class InScrollViewGridView extends UpImgNoScrollGridView {
    public InScrollViewGridView(Context context) {
        super(context);
    }

    public InScrollViewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
