/*
 * Keeps an Indicator and a ViewPager on the same index in both directions. A tab click moves the
 * pager with animation. The pager's onPageSelected then sets the indicator's selection and reports
 * the previous and new page to the optional listener, using currentPage as the record of the last
 * page. setAdapter gives the indicator and the pager the two halves of one IndicatorPagerAdapter,
 * so tabs and pages share a single count. The nested adapters supply those halves for fragment
 * pages and for plain view pages.
 */
package com.galberex.yikatong.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * Ties an Indicator to a ViewPager: a tab click switches the page, a page swipe selects the tab,
 * and one adapter feeds both the tab views and the pages (fragments or plain views).
 */
public class IndicatorViewPager {
    private final Indicator indicatorView;
    private final ViewPager viewPager;
    private IndicatorPagerAdapter adapter;
    private OnIndicatorPageChangeListener onIndicatorPageChangeListener;
    /**
     * The last page seen by onPageSelected or re-read from the pager. It is the previous page
     * passed to the change listener.
     */
    private int currentPage;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        // Taken from the pager so the first reported change has the correct previous page.
        this.currentPage = viewPager.getCurrentItem();
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Only moves the pager. The indicator already selected the tab itself before
                // calling this listener.
                IndicatorViewPager.this.viewPager.setCurrentItem(select, true);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Taken before currentPage is updated, so the listener gets the page being left.
                int preItem = currentPage;
                currentPage = position;
                indicatorView.setCurrentItem(position);
                if (onIndicatorPageChangeListener != null) {
                    onIndicatorPageChangeListener.onIndicatorPageChange(preItem, position);
                }
            }
        });
    }

    public IndicatorViewPager(ScrollIndicatorView indicator, ViewPager viewPager) {
        // Ties the pager to the Indicator returned by getIndicator, in the same way as the main
        // constructor.
        this(indicator.getIndicator(), viewPager);
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        this.adapter = adapter;
        indicatorView.setAdapter(adapter.getIndicatorAdapter());
        viewPager.setAdapter(adapter.getPagerAdapter());
        // Re-read from the pager after its adapter is set, so currentPage and the selected tab
        // match the page the pager actually shows.
        currentPage = viewPager.getCurrentItem();
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            // Both halves read the same getCount, so notifying both keeps the number of tabs and
            // pages equal.
            adapter.notifyDataSetChanged();
            // Re-syncs the tab with the pager's current page after the data has changed.
            indicatorView.setCurrentItem(viewPager.getCurrentItem());
        }
    }

    public void setCurrentItem(int item, boolean anim) {
        // Also sets the indicator directly, so the tab is selected without waiting for
        // onPageSelected.
        viewPager.setCurrentItem(item, anim);
        indicatorView.setCurrentItem(item);
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener onIndicatorPageChangeListener) {
        this.onIndicatorPageChangeListener = onIndicatorPageChangeListener;
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    public interface IndicatorPagerAdapter {
        PagerAdapter getPagerAdapter();

        Indicator.IndicatorAdapter getIndicatorAdapter();

        void notifyDataSetChanged();
    }

    /**
     * Tabs from getViewForTab, pages from getFragmentForPage. Pages are rebuilt when the data
     * set changes.
     */
    public static abstract class IndicatorFragmentPagerAdapter implements IndicatorPagerAdapter {
        /**
         * FragmentStatePagerAdapter keeps only the saved state of pages that have left the pager,
         * not the fragments themselves.
         */
        private final FragmentStatePagerAdapter pagerAdapter;
        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorFragmentPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentStatePagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    // POSITION_NONE makes the pager drop and recreate every page on
                    // notifyDataSetChanged, so getFragmentForPage is called again for each page
                    // shown.
                    return POSITION_NONE;
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public Indicator.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }

        @Override
        public void notifyDataSetChanged() {
            indicatorAdapter.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tabs from getViewForTab, pages from getViewForPage; page views that leave the pager are
     * handed back as convertView. With setRefreshOnChange(true) every page is rebuilt when the
     * data set changes.
     */
    public static abstract class IndicatorViewPagerAdapter implements IndicatorPagerAdapter {
        private boolean refreshOnChange;
        /**
         * Page views removed by destroyItem wait here. instantiateItem takes the oldest as
         * convertView, or gets null when the queue is empty, so getViewForPage must handle null.
         */
        private final LinkedList<View> recycledViews = new LinkedList<>();
        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };
        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view is itself the key object that instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A recycled view was removed from the container in destroyItem, so it can be
                // added again straight away.
                View page = getViewForPage(position, recycledViews.poll(), container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                // Kept for reuse rather than dropped. The queue grows only as pages leave the
                // pager.
                recycledViews.add((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE rebuilds every page on a data change. POSITION_UNCHANGED keeps the
                // existing page views, so their content is not refreshed through getViewForPage.
                return refreshOnChange ? POSITION_NONE : POSITION_UNCHANGED;
            }
        };

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        /**
         * Takes effect on the next notifyDataSetChanged, when the pager calls getItemPosition for
         * its pages.
         */
        public void setRefreshOnChange(boolean refreshOnChange) {
            this.refreshOnChange = refreshOnChange;
        }

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public Indicator.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }

        @Override
        public void notifyDataSetChanged() {
            indicatorAdapter.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
