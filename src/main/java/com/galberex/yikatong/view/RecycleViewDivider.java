/*
 * Only passes its arguments to MyItemDecoration, so the two draw the same dividers.
 */
package com.galberex.yikatong.view;

import android.content.Context;

/**
 * Divider lines between RecyclerView items; see {@link MyItemDecoration}.
 */
public class RecycleViewDivider extends MyItemDecoration {
    public RecycleViewDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
