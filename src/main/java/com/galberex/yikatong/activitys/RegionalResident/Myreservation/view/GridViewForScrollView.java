/*
 * Subclass of DragGridView that changes only how it is measured. The parent's width spec is kept,
 * but the height spec is swapped for an AT_MOST spec with a very large size, so the grid sizes
 * itself to its content rather than to a bounded height, as needed inside a vertically scrolling
 * parent.
 */
package com.galberex.yikatong.activitys.RegionalResident.Myreservation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GridViewForScrollView extends DragGridView
{

	public GridViewForScrollView(Context context)
	{
		super(context);
	}

	public GridViewForScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// MeasureSpec keeps the mode in the top two bits, so the size must fit in the lower 30;
		// MAX_VALUE >> 2 is 536870911, which fits, while MAX_VALUE itself would spill into the
		// mode bits.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		requestLayout();
		// Only the height spec is replaced; the width spec passes through unchanged.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
