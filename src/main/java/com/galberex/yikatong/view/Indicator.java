/*
 * Keeps a horizontal row of tab views in step with an IndicatorAdapter and tracks one selected
 * index. The adapter's change notice rebuilds the tabs through updateTabs, which reuses each
 * existing tab as convertView and then reapplies the selection. refreshSelection is the only place
 * that marks tabs and calls the transition listener, and every path that changes the selection or
 * the tabs ends there. Subclasses choose how tabs are sized by overriding createTabLayoutParams.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A row of tabs built from an IndicatorAdapter. A tab click selects it (unless the adapter's tab
 * view has its own click listener) and is reported to the OnItemSelectedListener; the selected
 * tab is marked with setSelected and coloured by the OnTransitionTextListener.
 */
public class Indicator extends LinearLayout {
    private IndicatorAdapter adapter;
    /**
     * Index of the selected tab. updateTabs pulls it back into range when the tab count drops, but
     * setCurrentItem stores any value exactly as given.
     */
    private int currentItem;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionTextListener onTransitionListener;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateTabs();
        }
    };

    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's position in the row is the tab index. A view that is no longer a
            // child gives -1 and is ignored.
            int select = indexOfChild(v);
            if (select < 0) {
                return;
            }
            // Read before setCurrentItem overwrites it, so the listener gets both the old and the
            // new index.
            int preSelect = currentItem;
            setCurrentItem(select);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(v, select, preSelect);
            }
        }
    };

    public Indicator(Context context) {
        this(context, null);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Removing the tabs first keeps views made by the old adapter from being reused as
        // convertView by the new one.
        removeAllViews();
        updateTabs();
    }

    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setOnTransitionListener(OnTransitionTextListener onTransitionListener) {
        this.onTransitionListener = onTransitionListener;
        // Applied at once so the new listener also colours the tabs already shown.
        refreshSelection();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        refreshSelection();
        View tab = getChildAt(item);
        // Asks an enclosing scroll parent to bring the tab into view. This is skipped when there
        // is no tab at that index or it has not been laid out yet, meaning its width is zero.
        if (tab != null && tab.getWidth() > 0) {
            tab.requestRectangleOnScreen(new Rect(0, 0, tab.getWidth(), tab.getHeight()));
        }
    }

    /**
     * Layout params of one tab; tabs wrap their content here.
     */
    protected LayoutParams createTabLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private void updateTabs() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            // The existing tab at this position is offered as convertView. The adapter may return
            // it or a new view.
            View tab = adapter.getView(i, old, this);
            if (tab != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                // A new view replaces the old one at the same index and gets the subclass's tab
                // params. A reused view keeps the params it already has.
                addView(tab, i, createTabLayoutParams());
            }
            // A tab that already has a click listener from the adapter keeps it and then does not
            // change the selection. All other tabs share tabClickListener.
            if (!tab.hasOnClickListeners()) {
                tab.setOnClickListener(tabClickListener);
            }
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        // Keeps the selection valid when tabs are removed. With 5 tabs and item 4 selected,
        // dropping to 3 tabs selects 2; with no tabs it becomes 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        refreshSelection();
    }

    private void refreshSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            // Exactly one tab is marked, the one at currentItem. If no tab has that index, none is
            // marked.
            boolean selected = i == currentItem;
            tab.setSelected(selected);
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(tab, i, selected);
            }
        }
    }

    /**
     * select is the clicked index and preSelect the one selected before. They are equal when the
     * already selected tab is clicked again.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /**
     * Gives the indicator its tab count and one view per tab.
     */
    public static abstract class IndicatorAdapter {
        /**
         * Holds the registered observers. notifyDataSetChanged reaches every one of them, and for
         * an Indicator that runs updateTabs.
         */
        private final DataSetObservable dataSetObservable = new DataSetObservable();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            dataSetObservable.notifyChanged();
        }

        public void registerDataSetObserver(DataSetObserver observer) {
            dataSetObservable.registerObserver(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            dataSetObservable.unregisterObserver(observer);
        }
    }
}
