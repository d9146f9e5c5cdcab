/*
 * Shows every item of a ListAdapter in one horizontal LinearLayout inside a sideways scroll view,
 * and keeps all items alive with no recycling of off-screen views. setAdapter moves the data-set
 * observer from the old adapter to the new one and builds the row. After that, every change or
 * invalidation the adapter reports rebuilds the row through fillItems, which offers the existing
 * child at each position back to the adapter as convertView.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list laid out in one row that scrolls sideways, built from a ListAdapter and rebuilt when the
 * adapter's data changes.
 */
public class HorizontalListView extends HorizontalScrollView {
    /**
     * This is the scroll view's only child, and every item view lives in it.
     */
    private final LinearLayout container;
    private ListAdapter adapter;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Cleared so that views made by the old adapter are never handed to the new one as
        // convertView.
        container.removeAllViews();
        fillItems();
    }

    private void fillItems() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < container.getChildCount() ? container.getChildAt(i) : null;
            View item = adapter.getView(i, old, container);
            // A view that differs from convertView replaces the child at that index. A reused view
            // stays where it is.
            if (item != old) {
                if (old != null) {
                    container.removeViewAt(i);
                }
                container.addView(item, i);
            }
        }
        // Drops the extra children when the count shrinks, so going from 5 items to 3 removes the
        // last two. A null adapter empties the row.
        while (container.getChildCount() > count) {
            container.removeViewAt(container.getChildCount() - 1);
        }
    }
}
