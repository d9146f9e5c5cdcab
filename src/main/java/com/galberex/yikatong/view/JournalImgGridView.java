/*
 * Holds a grid of images that measures all of its rows so it can live in a scrolling container,
 * and turns on the adapter's delete mode when an item is long-pressed. Every ACTION_DOWN passed
 * through interception sets a fresh long-click listener. On a long press, that listener saves the
 * position, vibrates briefly, asks the adapter to show delete buttons and blocks the parent from
 * intercepting. The adapter must be an AppointImageAddjournalAdapter, otherwise the cast in the
 * listener throws.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter.AppointImageAddjournalAdapter;

/**
 * 图片编辑删除的GridView
******************************/

public class JournalImgGridView extends GridView {
    private static final String TAG = JournalImgGridView.class.getSimpleName();

    private Vibrator mVibrator;
    /**
     * Public, holding the last long-pressed position for callers outside this view.
     */
    public int dragPosition;    // 选中的条目
    private int startPosition;

    public JournalImgGridView(Context context) {
        this(context, null);
    }

    public JournalImgGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JournalImgGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);//震动装置
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring with a very large AT_MOST height makes the grid as tall as all its rows; the
        // right shift by 2 keeps that size inside MeasureSpec's size bits.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The listener is reinstalled on each down event; the normal interception result
                // is still returned unchanged.
                setOnItemClickListener(ev); //长按监听
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
    /*
     * 长按的监听
     *
     */
    public void setOnItemClickListener(MotionEvent ev) {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                startPosition = position;
                dragPosition = position;
                // No item lies under a negative position, so the press is not consumed and no
                // delete mode starts.
                if (startPosition < 0) {
                    return false;
                }
                if (dragPosition != AdapterView.INVALID_POSITION) {
                    mVibrator.vibrate(50);
                    ((AppointImageAddjournalAdapter) getAdapter()).setlsShowDelete(true);//显示删除按钮
                    requestDisallowInterceptTouchEvent(true);//不允许父类拦截，防止长按item和滑动item的冲突
                    return true;
                }
                return false;
            }
        });
    }

}
