/*
 * Draws A to Z spread evenly over the view's height and maps a touch's y to a letter. While the
 * finger is down, select shows that letter in the optional text view and scrolls the optional list
 * to the letter's section; lifting the finger hides the text view. Both targets are attached
 * through setListView and setTextView, and either may stay unset.
 */
package com.galberex.zcityproject;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * 城市列表右侧字母索引：触摸字母时显示提示并将列表滚到该字母开头的城市
 */
public class Sidebar extends View {
    private static final char[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;
    private TextView textView;

    public Sidebar(Context context) {
        this(context, null);
    }

    public Sidebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Sidebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp converted to pixels with the font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Each letter is centred horizontally, with its baseline half the spare space above
            // its slot's bottom: height 1040 and text size 24 give 40 px slots, so A's baseline is
            // at 40 - 8 = 32.
            canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, itemHeight * (i + 1) - (itemHeight - paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot chosen by proportion of height: y = 1040 on a 1040 px view gives 26, which the
        // clamp turns into 25 (Z), and touches above the top clamp to 0 (A).
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                select(LETTERS[index]);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void select(char letter) {
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(letter));
        }
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            // With headers the list hands out a wrapper, so the section lookup uses the adapter
            // inside it.
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            // The letter is widened to its char code as the section number, so the adapter must
            // treat sections as letters.
            int position = ((SectionIndexer) adapter).getPositionForSection(letter);
            if (position != -1) {
                // -1 means no city for that letter; the position is shifted by the header count
                // because list positions include headers.
                listView.setSelection(position + listView.getHeaderViewsCount());
            }
        }
    }
}
