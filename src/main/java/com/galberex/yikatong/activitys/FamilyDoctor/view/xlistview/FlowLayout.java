/*
 * Gives the shared wrapping label layout a name in this package, adding only the XML-inflation
 * constructor.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's wrapping label layout under the family doctor package name; the layout itself is
 * {@link com.galberex.yikatong.view.chartview.FlowLayout}.
 */
public class FlowLayout extends com.galberex.yikatong.view.chartview.FlowLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        // Only this (Context, AttributeSet) constructor exists, so instances come from XML
        // layouts.
        super(context, attrs);
    }
}
