/*
 * Lets a grid item be dragged after a long press and reports where it was dropped. The long-press
 * listener records the item's position and view and dims it. onTouchEvent then translates that
 * view by the finger's offset on each move. On release it resets the view and uses pointToPosition
 * to find the cell under the finger. The grid does not reorder itself; the listener must change
 * the adapter data.
 */
package com.galberex.yikatong.activitys.RegionalResident.Myreservation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 可拖动格子的 GridView：长按一格后随手指移动，松手时把起止位置交给 OnItemDragListener
 */
public class DragGridView extends GridView {
    private View dragView;
    /**
     * INVALID_POSITION whenever no drag is in progress; it is set back after every drag ends.
     */
    private int dragPosition = INVALID_POSITION;
    /**
     * Where the last ACTION_DOWN landed. Move offsets are measured from here, so the view follows
     * the finger from where the gesture began.
     */
    private float downX, downY;
    private OnItemDragListener onItemDragListener;

    public interface OnItemDragListener {
        void onItemDrag(int from, int to);
    }

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragPosition = position;
                dragView = view;
                // Dims the picked item so the drag is visible; release sets alpha back to 1.
                dragView.setAlpha(0.6f);
                // Returning true consumes the long press so it is not also handled as a click.
                return true;
            }
        });
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        this.onItemDragListener = onItemDragListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Without a drag, the event falls through to GridView's own handling; returning
                // true during a drag keeps the grid from using the move itself.
                if (dragView != null) {
                    dragView.setTranslationX(ev.getX() - downX);
                    dragView.setTranslationY(ev.getY() - downY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragView != null) {
                    dragView.setTranslationX(0);
                    dragView.setTranslationY(0);
                    dragView.setAlpha(1f);
                    // For example, dragging cell 2 and lifting over cell 5 gives to = 5 and calls
                    // onItemDrag(2, 5). Lifting over empty space gives INVALID_POSITION and no
                    // call.
                    int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                    // ACTION_CANCEL resets the view but never reports a drop. Dropping an item
                    // back on its own cell is not reported either.
                    if (ev.getAction() == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != dragPosition && onItemDragListener != null) {
                        onItemDragListener.onItemDrag(dragPosition, to);
                    }
                    // Clearing the state stops later move events from translating a view that is
                    // no longer being dragged.
                    dragView = null;
                    dragPosition = INVALID_POSITION;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
