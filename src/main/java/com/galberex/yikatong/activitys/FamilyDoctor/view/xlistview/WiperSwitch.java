/*
 * A custom View that draws its own switch, sized by default to 52 by 30 dp. The state changes
 * through setChecked or a tap, but only the tap path notifies the listener.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a knob; a tap flips it and tells the listener.
 */
public class WiperSwitch extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnChangedListener listener;

    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize uses the dp default unless the parent's measure spec forces a size. An exact
        // spec overrides it.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both track ends semicircles. With h=90, r=45.
        float w = getWidth(), h = getHeight(), r = h / 2;
        track.set(0, 0, w, h);
        paint.setColor(checked ? Color.parseColor("#4cd964") : Color.parseColor("#cccccc"));
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob sits at r or w-r. Its radius of r-3 leaves a 3px margin; with r=45 the knob
        // radius is 42.
        canvas.drawCircle(checked ? w - r : r, r, r - 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The state flips only on lift. Because every event returns true, the view keeps getting
        // the stream after the down.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Flipped before the listener runs, so the listener receives the new state.
            setChecked(!checked);
            if (listener != null) {
                listener.OnChanged(this, checked);
            }
            // performClick keeps click handling and accessibility events consistent with the
            // custom touch handling.
            performClick();
        }
        return true;
    }

    public interface OnChangedListener {
        void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
    }
}
