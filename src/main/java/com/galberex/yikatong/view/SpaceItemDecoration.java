/*
 * Sets only the bottom offset of each item, so the gap sits under every item including the last,
 * and nothing is added above the first.
 */
package com.galberex.yikatong.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given size in pixels below every RecyclerView item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    /**
     * The size is rounded to whole pixels and never drops below 1, so 2.4 becomes 2 and 0.3
     * becomes 1.
     */
    public SpaceItemDecoration(float space) {
        this.space = Math.max(1, Math.round(space));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
