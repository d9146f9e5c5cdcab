/*
 * Forwards each change in scroll position to one optional listener. It passes the view itself
 * along with the new and old offsets in pixels, so one listener can serve several scroll views.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to its ScrollViewListener.
 */
public class NatureScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public NatureScrollView(Context context) {
        super(context);
    }

    public NatureScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The super call runs first, so the ScrollView's own handling is finished before the
        // listener sees the new offsets.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(NatureScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
