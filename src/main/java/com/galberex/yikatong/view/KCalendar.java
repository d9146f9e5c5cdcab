/*
 * Builds the whole grid once in the constructor, a header row plus 42 day cells, and afterwards
 * only rewrites each cell's text, colour and background through showCalendar. showCalendar is the
 * one place that fills the grid. It records the year and month, stores each cell's date string in
 * dayDates, and looks each date up in dayBgRes for a marked background. Month changes come from
 * flings caught in dispatchTouchEvent and are reported to the date-changed listener. Marking or
 * clearing days redraws the current month.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A month calendar: a week-day header and six rows of seven days, with the tail of the previous
 * month and the head of the next one greyed. A tap on a day reports its row, column and
 * "yyyy-MM-dd"; a fling left or right shows the next or previous month.
 */
public class KCalendar extends LinearLayout {
    private static final int ROWS = 6;
    private static final int COLS = 7;
    /**
     * Sunday first, to match showCalendar, which starts every grid on the Sunday on or before the
     * 1st.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView[][] dayViews = new TextView[ROWS][COLS];
    /**
     * The date string of each cell, rewritten by every showCalendar call. Click handlers read it
     * at the moment of the click, so they report dates from the month now shown.
     */
    private final String[][] dayDates = new String[ROWS][COLS];
    /**
     * Keys are padded yyyy-MM-dd strings and values are drawable resource ids. Entries stay in
     * place across month changes.
     */
    private final Map<String, Integer> dayBgRes = new HashMap<>();
    private final Date thisday = new Date();
    private final GestureDetector gestureDetector;
    private int calendarYear;
    private int calendarMonth;
    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout week = new LinearLayout(context);
        for (String w : WEEK) {
            week.addView(createCell(context, w, Color.parseColor("#999999")), new LayoutParams(0, dp(32), 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < COLS; c++) {
                TextView day = createCell(context, "", Color.BLACK);
                // Each cell's listener keeps its own row and column and looks up the date only
                // when tapped.
                final int fr = r;
                final int fc = c;
                day.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCalendarClickListener != null) {
                            onCalendarClickListener.onCalendarClick(fr, fc, dayDates[fr][fc]);
                        }
                    }
                });
                dayViews[r][c] = day;
                row.addView(day, new LayoutParams(0, dp(40), 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts only if it moved at least 50dp sideways and was faster
                // horizontally than vertically. A null start event is treated as no fling.
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < dp(50)
                        || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                // A leftward fling has negative velocity and shows the next month; a rightward
                // fling shows the previous month.
                if (velocityX < 0) {
                    nextMonth();
                } else {
                    lastMonth();
                }
                return true;
            }
        });
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(thisday);
        // Calendar months are 0-based, but showCalendar takes 1-12, hence the +1.
        showCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    private TextView createCell(Context context, String text, int color) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setTextColor(color);
        cell.setTextSize(14);
        return cell;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 50dp at density 1.33 gives 66.5 + 0.5, which is 67.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows the given month (1-12).
     */
    private void showCalendar(int year, int month) {
        calendarYear = year;
        calendarMonth = month;
        Calendar cal = Calendar.getInstance();
        // clear() drops the time-of-day fields, so only the date set on the next line counts.
        cal.clear();
        cal.set(year, month - 1, 1);
        // Steps back to the Sunday on or before the 1st. If the 1st is a Wednesday, DAY_OF_WEEK is
        // 4 and the grid starts three days earlier.
        cal.add(Calendar.DAY_OF_MONTH, 1 - cal.get(Calendar.DAY_OF_WEEK));
        // Today is worked out on every call rather than taken from thisday, so the highlight
        // follows the clock.
        String today = format(Calendar.getInstance());
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                String date = format(cal);
                dayDates[r][c] = date;
                TextView day = dayViews[r][c];
                day.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
                // Cells outside the shown month are greyed. A cell inside the month that is today
                // turns orange.
                boolean inMonth = cal.get(Calendar.MONTH) == month - 1;
                day.setTextColor(!inMonth ? Color.parseColor("#cccccc")
                        : date.equals(today) ? Color.parseColor("#ff6600") : Color.BLACK);
                Integer bg = dayBgRes.get(date);
                if (bg != null) {
                    day.setBackgroundResource(bg);
                } else {
                    day.setBackgroundColor(Color.TRANSPARENT);
                }
                // The grid always shows 42 consecutive days, which covers at most 6 leading days
                // plus a 31-day month.
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private static String format(Calendar cal) {
        return String.format(Locale.US, "%04d-%02d-%02d", cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    private void nextMonth() {
        // December wraps to January of the next year; lastMonth does the reverse.
        if (calendarMonth == 12) {
            showCalendar(calendarYear + 1, 1);
        } else {
            showCalendar(calendarYear, calendarMonth + 1);
        }
        dateChanged();
    }

    private void lastMonth() {
        if (calendarMonth == 1) {
            showCalendar(calendarYear - 1, 12);
        } else {
            showCalendar(calendarYear, calendarMonth - 1);
        }
        dateChanged();
    }

    private void dateChanged() {
        if (onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the detector takes a fling, the children get ACTION_CANCEL instead, so a pressed
        // day cell does not also register a click.
        if (gestureDetector.onTouchEvent(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        super.dispatchTouchEvent(ev);
        // Returns true even when no child handled the event, so the calendar keeps getting the
        // rest of the gesture for fling detection.
        return true;
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    /**
     * The month shown, 1-12.
     */
    public int getCalendarMonth() {
        return calendarMonth;
    }

    /**
     * The moment the view was created. It is never updated afterwards.
     */
    public Date getThisday() {
        return thisday;
    }

    /**
     * Marks the day "yyyy-MM-dd" with the given background drawable.
     */
    public void setCalendarDayBgColor(String date, int bgRes) {
        // Normalized so a month or day written with one digit matches the padded key that
        // showCalendar looks up.
        dayBgRes.put(normalize(date), bgRes);
        showCalendar(calendarYear, calendarMonth);
    }

    public void removeAllBgColor() {
        dayBgRes.clear();
        showCalendar(calendarYear, calendarMonth);
    }

    private static String normalize(String date) {
        // Input that is not three dash-separated numbers is stored as given, so it matches a cell
        // only if it is already in padded form.
        String[] parts = date.split("-");
        if (parts.length != 3) {
            return date;
        }
        try {
            return String.format(Locale.US, "%04d-%02d-%02d", Integer.parseInt(parts[0].trim()),
                    Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
        } catch (NumberFormatException e) {
            return date;
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        this.onCalendarClickListener = onCalendarClickListener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener onCalendarDateChangedListener) {
        this.onCalendarDateChangedListener = onCalendarDateChangedListener;
    }

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }
}
