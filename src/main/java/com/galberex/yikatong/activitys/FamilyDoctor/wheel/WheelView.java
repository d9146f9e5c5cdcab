/*
 * Draws a three-row wheel from a string adapter, with the selected item in black between grey
 * neighbours. A vertical drag is measured from down to up and rounded to whole rows. setSelection
 * then clamps the new index to the adapter's range and notifies the listener.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.galberex.yikatong.activitys.FamilyDoctor.wheel.wheelstring.WheelStringAdapter;

/**
 * Wheel picker area of the medication reminder form: shows the selected item between its
 * neighbours; dragging up or down moves the selection one row per row height.
 */
public class WheelView extends View {

    /** Told the new position whenever the selection changes. */
    public interface OnWheelItemSelectedListener {
        void onItemSelected(WheelView wheelView, int position);
    }

    private WheelStringAdapter adapter;
    private OnWheelItemSelectedListener listener;
    /**
     * Index into the adapter. setAdapter resets it to 0 without notifying the listener.
     */
    private int selected;
    /**
     * Y position of the last ACTION_DOWN, read on ACTION_UP.
     */
    private float downY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        // Row height is twice the text size, so 18sp text at density 3 (54px) gives 108px rows.
        rowHeight = paint.getTextSize() * 2;
    }

    public void setAdapter(WheelStringAdapter adapter) {
        this.adapter = adapter;
        selected = 0;
        invalidate();
    }

    public WheelStringAdapter getAdapter() {
        return adapter;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selected;
    }

    /** Selects POSITION (kept within the items) and tells the listener. */
    public void setSelection(int position) {
        // Without items there is nothing to select, so neither the index nor the listener changes.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // The position is clamped to the items. With 5 items, 7 becomes 4 and -2 becomes 0. The
        // listener is told even when clamping leaves the index unchanged.
        selected = Math.max(0, Math.min(adapter.getCount() - 1, position));
        invalidate();
        if (listener != null) {
            listener.onItemSelected(this, selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        // Subtracting half of descent plus ascent (ascent is negative) sets the baseline so the
        // text is centred vertically.
        float middle = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = -1; i <= 1; i++) {
            int position = selected + i;
            // A neighbour outside the list is skipped, so the first item shows nothing above it.
            if (position >= 0 && position < adapter.getCount()) {
                paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
                canvas.drawText(adapter.getItem(position), getWidth() / 2f, middle + i * rowHeight, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down must return true to receive the later ACTION_UP.
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Dragging up gives a positive count and moves to later items. With 108px rows, a
                // 230px upward drag rounds 2.13 to 2; a 50px drag rounds to 0 and changes nothing.
                // The view is not redrawn during the drag.
                int rows = Math.round((downY - event.getY()) / rowHeight);
                if (rows != 0) {
                    setSelection(selected + rows);
                }
                return true;
            default:
                return true;
        }
    }
}
