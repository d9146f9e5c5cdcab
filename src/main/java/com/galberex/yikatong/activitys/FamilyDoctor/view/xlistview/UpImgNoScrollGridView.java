/*
 * A GridView that is measured to the full height of all its rows, so it can sit inside another
 * scrolling container without scrolling itself.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class UpImgNoScrollGridView extends GridView {
	public UpImgNoScrollGridView(Context context) {
		super(context);
	}

	public UpImgNoScrollGridView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits in the 30-bit size field of a
     * MeasureSpec. With AT_MOST, GridView sums every row instead of clipping to the parent's
     * height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // let the grid take the full height of its content, no scrolling
        int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
    }

}
