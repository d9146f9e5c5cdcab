/*
 * Adds no behaviour of its own; both constructors pass straight to CircleImageView, which does the
 * drawing.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round (circular) image, as {@link CircleImageView}.
 */
public class RoundImageView extends CircleImageView {
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
