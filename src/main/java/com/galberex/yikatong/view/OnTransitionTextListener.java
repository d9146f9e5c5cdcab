/*
 * Holds two resolved colours. For each tab view it is given, it finds the first TextView by a
 * depth-first search and gives it the selected or unselected colour. setColorId returns this so
 * calls can be chained.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Colours the text of indicator tabs: the selected tab in one colour, the others in another.
 */
public class OnTransitionTextListener {
    /**
     * Black and gray are used until setColorId supplies colours from resources.
     */
    private int selectColor = Color.BLACK;
    private int unSelectColor = Color.GRAY;

    public OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        selectColor = ContextCompat.getColor(context, selectColorId);
        unSelectColor = ContextCompat.getColor(context, unSelectColorId);
        return this;
    }

    /**
     * position is not used; only selected decides the colour. A tab with no TextView anywhere
     * inside it is left unchanged.
     */
    public void onTransition(View tabItemView, int position, boolean selected) {
        TextView textView = getTextView(tabItemView);
        if (textView != null) {
            textView.setTextColor(selected ? selectColor : unSelectColor);
        }
    }

    /**
     * Searches children in order and descends into each one before moving to the next, so the
     * first TextView in layout order wins.
     */
    private TextView getTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = getTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
