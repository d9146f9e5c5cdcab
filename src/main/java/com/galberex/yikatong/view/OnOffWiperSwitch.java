/*
 * Draws the whole switch in onDraw from a single checked flag. A finger lifted anywhere on the
 * view goes through performClick, which flips the flag, redraws and then notifies the listener.
 * setChecked changes the state without notifying, so code can set the initial value quietly.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch: a rounded track with a sliding knob. A tap flips it and tells the
 * OnChangedListener the new state.
 */
public class OnOffWiperSwitch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnChangedListener onChangedListener;

    public OnOffWiperSwitch(Context context) {
        this(context, null);
    }

    public OnOffWiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // The flag is flipped before the listener runs, so the listener receives the new state.
        setChecked(!checked);
        if (onChangedListener != null) {
            onChangedListener.OnChanged(this, checked);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift counts, so a press that drags and ends on the view still toggles it. Every
        // action is consumed by returning true.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 52 by 28 dp default under WRAP_CONTENT and gives way to an exact
        // or smaller size from the parent. At density 2 the default is 104 by 56 pixels.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height makes the track ends semicircles and puts the knob's centre one radius
        // from either end. At a height of 56 px the knob is centred 28 px in from the edge.
        float radius = h / 2;
        paint.setColor(checked ? Color.parseColor("#4cd964") : Color.parseColor("#cccccc"));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knobX = checked ? w - radius : radius;
        // The knob is two pixels smaller than the track's radius, which leaves a thin ring of
        // track colour around it.
        canvas.drawCircle(knobX, radius, radius - 2, paint);
    }

    public interface OnChangedListener {
        void OnChanged(OnOffWiperSwitch wiperSwitch, boolean checkState);
    }
}
