/*
 * Adds nothing to MyListView. It only passes both constructors through, so it behaves exactly like
 * that list.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list that shows all of its rows inside a scrolling parent; see {@link MyListView}.
 */
public class InScrollViewListView extends MyListView {
    public InScrollViewListView(Context context) {
        super(context);
    }

    public InScrollViewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
