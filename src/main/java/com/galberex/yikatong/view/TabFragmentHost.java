/*
 * Shows one support Fragment per tab inside a container view, while the TabHost itself holds only
 * empty placeholder content. setup(Context, FragmentManager, int) must run before addTab, because
 * addTab's content factory and onTabChanged use the context, manager and container id it stores.
 * The tabs list pairs each tab tag with its fragment class, its arguments and, once created, the
 * fragment. onTabChanged walks that list on every switch, then passes the tab id on to any
 * listener set from outside.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom tabs: a tab host whose tabs each show a support Fragment in the
 * container given to setup(Context, FragmentManager, int). A tab's fragment is added the first
 * time its tab is selected and kept afterwards: a tab change hides the other tabs' fragments and
 * shows the selected one, so each fragment keeps its view while its tab is not shown.
 */
public class TabFragmentHost extends TabHost implements TabHost.OnTabChangeListener {
    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;

    public TabFragmentHost(Context context) {
        super(context);
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        // The host stays TabHost's own listener. setOnTabChangedListener is overridden so that an
        // outside listener is called after the fragment switch instead of replacing it.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        onTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(context);
            }
        });
        // The entry is recorded before addTab(tabSpec) because adding the first tab makes TabHost
        // select it and call onTabChanged, which must already find this entry.
        tabs.add(new TabInfo(tabSpec.getTag(), clss, args));
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (TabInfo tab : tabs) {
            if (tab.fragment == null) {
                // After recreation the FragmentManager may have restored this tab's fragment under
                // its tag; reusing it avoids adding a second copy.
                tab.fragment = fragmentManager.findFragmentByTag(tab.tag);
            }
            if (!tab.tag.equals(tabId)) {
                if (tab.fragment != null) {
                    ft.hide(tab.fragment);
                }
            } else if (tab.fragment == null) {
                tab.fragment = Fragment.instantiate(context, tab.clss.getName(), tab.args);
                ft.add(containerId, tab.fragment, tab.tag);
            } else {
                ft.show(tab.fragment);
            }
        }
        // commit only schedules the transaction, so the listener below can run before the
        // fragments are actually shown or hidden.
        ft.commit();
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }
}
