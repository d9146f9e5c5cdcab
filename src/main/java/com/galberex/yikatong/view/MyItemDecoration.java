/*
 * Adds nothing to DividerItemDecoration, which draws its divider drawable between items along the
 * given orientation.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Divider lines between RecyclerView items; orientation 0 is horizontal, 1 vertical.
 */
public class MyItemDecoration extends DividerItemDecoration {
    public MyItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
