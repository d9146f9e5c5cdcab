/*
 * Adds no behaviour to XCFlowLayout: both constructors pass straight to it, so all row wrapping
 * comes from there.
 */
package com.galberex.yikatong.view.chartview;

import android.content.Context;
import android.util.AttributeSet;

import com.galberex.yikatong.view.XCFlowLayout;

/**
 * Tag labels laid out in rows that wrap; see {@link XCFlowLayout}.
 */
public class FlowLayout extends XCFlowLayout {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
