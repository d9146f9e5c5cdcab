/*
 * Shows a grid of images at its full content height so it can sit inside a scrolling parent, and
 * switches its adapter into delete mode on a long press. Each ACTION_DOWN seen during touch
 * interception installs a new long-click listener. That listener records the pressed position,
 * vibrates for 50 ms, tells the adapter to show its delete buttons and stops the parent from
 * claiming the gesture. The adapter must be an AppointImageAddBingLiAdapter, or the cast inside
 * the listener throws.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter.AppointImageAddBingLiAdapter;

/**
 * 图片编辑删除的GridView
******************************/

public class JournalCaseImgGridView extends GridView {
    private static final String TAG = JournalCaseImgGridView.class.getSimpleName();

    private Vibrator mVibrator;
    /**
     * Public, so outside code can read the position of the last long-pressed item.
     */
    public int dragPosition;    // 选中的条目
    private int startPosition;

    public JournalCaseImgGridView(Context context) {
        this(context, null);
    }

    public JournalCaseImgGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JournalCaseImgGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);//震动装置
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height lets every row be measured instead of a single screen's worth;
        // shifting right by 2 keeps the size within the bits a MeasureSpec can hold.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Runs on every down event and replaces any earlier listener; the event itself is
                // not used, and interception still falls through to the superclass.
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
                // A negative position means no item was hit, so the long press is left unconsumed.
                if (startPosition < 0) {
                    return false;
                }
                if (dragPosition != AdapterView.INVALID_POSITION) {
                    mVibrator.vibrate(50);
                    ((AppointImageAddBingLiAdapter) getAdapter()).setlsShowDelete(true);//显示删除按钮
                    requestDisallowInterceptTouchEvent(true);//不允许父类拦截，防止长按item和滑动item的冲突
                    return true;
                }
                return false;
            }
        });
    }

}
