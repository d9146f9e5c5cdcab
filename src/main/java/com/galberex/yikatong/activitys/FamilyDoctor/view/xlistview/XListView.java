/*
 * Gives the shared pull-to-refresh list a name in this package. The listener interface is
 * redeclared so existing implementers fit both names.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh list under the family doctor package name; the list itself is
 * {@link com.galberex.yikatong.xlistview.XListView}.
 */
public class XListView extends com.galberex.yikatong.xlistview.XListView {

    public XListView(Context context, AttributeSet attrs) {
        // Only this (Context, AttributeSet) constructor exists, so the view is created from XML.
        super(context, attrs);
    }

    /**
     * Refresh and load-more callbacks, the same as the list's own listener.
     */
    public interface IXListViewListener extends com.galberex.yikatong.xlistview.XListView.IXListViewListener {
    }
}
