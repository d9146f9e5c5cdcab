/*
 * TextView that always reports itself as focused, so a marquee-ellipsized line keeps scrolling
 * even while another view holds focus.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终视为获得焦点的跑马灯
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * TextView runs its marquee only while focused or selected; returning true keeps it running.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
