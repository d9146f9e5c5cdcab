/*
 * Attaches a scroll listener to a ListView so that, when scrolling stops at the very bottom, the
 * surrounding SwipeToLoadLayout enters its load-more state.
 */
package com.galberex.yikatong.util;

import android.widget.AbsListView;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 描述：	      SwipeToLoadLayout中ListView滑到底部时加载更多
 */
public class RefreshEx {

    public static void fixCanNotScrollBug(final SwipeToLoadLayout swipeToLoadLayout, ListView listView) {
        // Replaces any scroll listener previously set on the list.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The last item must be visible, and canScrollVertically(1) being false means no
                // content remains below it. An empty list never triggers loading.
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                        && view.getLastVisiblePosition() == view.getCount() - 1
                        && !view.canScrollVertically(1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }
}
