package com.galberex.yikatong.view;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * The main screen's bottom tabs: a tab host whose tabs each show a support Fragment in the
 * container given to setup(Context, FragmentManager, int), switching fragments on tab change.
 */
public class TabFragmentHost extends FragmentTabHost {
    public TabFragmentHost(Context context) {
        super(context);
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
