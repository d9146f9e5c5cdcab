/*
 * Stacks its children in one left-aligned column below the top padding and measures itself to fit
 * that column. onMeasure and onLayout walk the children in the same order and apply the same
 * offset rule, so their positions and the measured height agree. Each child after the first sits
 * below the one before it by the taller of the two plus the vertical spacing. The spacing values
 * are set through setters rather than XML attributes.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class EpidemicXCFlowLayout extends ViewGroup {

	/**
	 * Stored as float, but each use adds it into an int with +=, so any fraction is truncated.
	 */
	private float mHorizontalSpacing = 0;
	private float mVerticalSpacing = 0;

	public EpidemicXCFlowLayout(Context context) {
		super(context);
	}

	public EpidemicXCFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 设置水平间距
	public void setHorizontalSpacing(float mHorizontalSpacing) {
		this.mHorizontalSpacing = mHorizontalSpacing;
	}

	// 设置垂直间距
	public void setVerticalSpacing(float mVerticalSpacing) {
		this.mVerticalSpacing = mVerticalSpacing;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width follows the widest child plus the horizontal padding, resolved against the spec.
		int maxChildWidth = 0;

		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
      /* keep a variable heightResult where you sum up the height */
		int heightResult = paddingTop;
		// height of the previous child
		int lastHeight = 0;

		// for each child
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View childView = getChildAt(i);

			LayoutParams lp = childView.getLayoutParams();
			int widthSpec = getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, lp.width);
			int heightSpec = getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, lp.height);

			childView.measure(widthSpec, heightSpec);
			maxChildWidth = Math.max(maxChildWidth, childView.getMeasuredWidth());

			int suppliedHeight = childView.getMeasuredHeight();
			// The step down is the taller of this child and the previous one, not just the
			// previous height. For heights 40, 60, 30 and spacing 10, the steps are 70 and then 70
			// again.
			int viewHeightMax = Math.max(suppliedHeight, lastHeight);

			if (i != 0) {
				heightResult += viewHeightMax + mVerticalSpacing;
			}
			lastHeight = suppliedHeight;
		}

		// The last child adds its own height, because the loop only adds steps between children.
		// For the example heights, the content height is 140 + 30 = 170 plus top and bottom
		// padding.
		setMeasuredDimension(resolveSize(maxChildWidth + paddingLeft + paddingRight, widthMeasureSpec),
				resolveSize(heightResult + lastHeight + paddingBottom, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		// height of the previous visible child
		int lastHeight = 0;
		// re-measure each child
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View childView = getChildAt(i);
			// GONE children get no position and leave lastHeight unchanged, so the next visible
			// child steps from the last visible one.
			if (childView.getVisibility() == GONE) {
				continue;
			}

			int suppliedWidth = childView.getMeasuredWidth();
			int suppliedHeight = childView.getMeasuredHeight();

			int viewHeightMax = Math.max(suppliedHeight, lastHeight);

			// The check uses the raw index, so only child 0 stays at the top padding.
			if (i != 0) {
				paddingTop += viewHeightMax + mVerticalSpacing;
			}

			childView.layout(paddingLeft, paddingTop, paddingLeft + suppliedWidth, paddingTop + suppliedHeight);
			lastHeight = suppliedHeight;
		}
	}
}
