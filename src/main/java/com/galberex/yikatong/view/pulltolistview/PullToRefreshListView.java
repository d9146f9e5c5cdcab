/*
 * Supplies a plain ListView to the pull-to-refresh base and answers the two readiness checks from
 * the list's visible rows. The refresh header is wrapped and added as a list header, so it scrolls
 * with the list. setAdapter and setOnItemClickListener pass straight to that ListView.
 */
package com.galberex.yikatong.view.pulltolistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A pull-to-refresh ListView whose refresh header is the list's first row; see
 * {@link PullToRefreshBase}.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    /**
     * Holds the refresh header as the list's first row, so the adapter's item 0 is at list
     * position 1.
     */
    @Override
    protected void addHeaderLayout(View header) {
        // The FrameLayout gives the header layout params that the base class can resize. The false
        // argument makes the header row not selectable.
        FrameLayout row = new FrameLayout(getContext());
        row.addView(header, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        getRefreshableView().addHeaderView(row, null, false);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        // An empty list, or one not laid out yet, counts as ready in both directions.
        if (listView.getCount() == 0 || listView.getChildCount() == 0) {
            return true;
        }
        // Ready only when the first row is showing and its top has not scrolled above the top
        // padding.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        if (listView.getCount() == 0 || listView.getChildCount() == 0) {
            return true;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        // Ready only when the last row is showing and its bottom fits inside the bottom padding.
        return listView.getLastVisiblePosition() == listView.getCount() - 1
                && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Positions given to the listener count the header row, so adapter item 0 arrives as
        // position 1.
        getRefreshableView().setOnItemClickListener(listener);
    }
}
