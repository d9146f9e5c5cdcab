/*
 * Bottom-sheet dialog for choosing a start date and an end date with one shared DatePicker. The
 * picker is seeded from the Calendar given to the constructor, and onDateChanged writes each
 * change back into that same object. Tapping the start or end tab highlights it and starts a
 * handler loop that copies the calendar, formatted as yyyy-MM-dd, into that tab's label every 30
 * ms, after stopping the other tab's loop. Confirm passes both label texts to the
 * OnConfirmListner, cancel calls the onCancelListner, and onStop removes both loops.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.util.ScreenTool;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeSizerDialog extends Dialog implements View.OnClickListener, DatePicker.OnDateChangedListener {

    private Context context;
    /**
     * Shared with the caller and must be set before onCreate, which reads it to seed the picker.
     * onDateChanged writes into this same object, so the caller's Calendar holds the last date
     * picked.
     */
    private Calendar calendar;
    private TextView tv_startTime, tv_endTime;
    private DatePicker lv_date;
    private View startTimeLine, endTimeLine;
    private OnConfirmListner Listner;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private onCancelListner cListner;

    private int selecePosition = -1;

    private Handler handler = new Handler();

    /**
     * Reposts itself on each run, so once started it keeps refreshing the start label until it is
     * removed from the handler; the label thus follows the picker while the start tab is active.
     */
    private Runnable startTimeRunnable = new Runnable() {
        @Override
        public void run() {
            tv_startTime.setText(sdf.format(calendar.getTime()));
            handler.postDelayed(this, 30);
        }
    };

    private Runnable endTimeRunnable = new Runnable() {
        @Override
        public void run() {
            tv_endTime.setText(sdf.format(calendar.getTime()));
            handler.postDelayed(this, 30);
        }
    };

    public TimeSizerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public TimeSizerDialog(Context context, Calendar calendar) {
        this(context, R.style.DialogStyleBottom);
        this.calendar = calendar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_sizer);
        setLocation();
        LinearLayout ll_startTime = (LinearLayout) findViewById(R.id.ll_startTime);
        LinearLayout ll_endTime = (LinearLayout) findViewById(R.id.ll_endTime);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_startTime = (TextView) findViewById(R.id.tv_startTime);
        tv_endTime = (TextView) findViewById(R.id.tv_endTime);
        startTimeLine = findViewById(R.id.startTimeLine);
        endTimeLine = findViewById(R.id.endTimeLine);
        lv_date = (DatePicker) findViewById(R.id.datePicker);
        lv_date.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
        ll_startTime.setOnClickListener(this);
        ll_endTime.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }


    private void setLocation() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenTool.getScreenWidth(context);
        attributes.height = (int) (ScreenTool.getScreenHeight(context) * 0.50);
        attributes.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(attributes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_startTime:
                tv_startTime.setTextColor(Color.parseColor("#ff8700"));
                startTimeLine.setBackgroundColor(Color.parseColor("#ff8700"));
                tv_endTime.setTextColor(Color.parseColor("#000000"));
                endTimeLine.setBackgroundColor(Color.parseColor("#e1e1e1"));
                // Only one loop runs at a time. The end loop is stopped so the end label keeps the
                // last date it showed, while the picker now drives the start label.
                if (endTimeRunnable != null) {
                    handler.removeCallbacks(endTimeRunnable);
                }
                // Repeated taps on the same tab post another copy of the runnable, and each copy
                // reposts itself; removeCallbacks clears all queued copies.
                handler.postDelayed(startTimeRunnable, 30);
                break;
            case R.id.ll_endTime:
                tv_startTime.setTextColor(Color.parseColor("#000000"));
                startTimeLine.setBackgroundColor(Color.parseColor("#e1e1e1"));
                tv_endTime.setTextColor(Color.parseColor("#ff8700"));
                endTimeLine.setBackgroundColor(Color.parseColor("#ff8700"));
                if (startTimeRunnable != null) {
                    handler.removeCallbacks(startTimeRunnable);
                }
                handler.postDelayed(endTimeRunnable, 30);
                break;
            case R.id.tv_cancel:
                if (cListner != null) {
                    cListner.select();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                if (Listner != null) {
                    // The reported strings are whatever the labels show, so a tab that was never
                    // selected reports its text from the layout rather than the picker's date.
                    Listner.select(tv_startTime.getText().toString(), tv_endTime.getText().toString());
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Month is zero-based in both DatePicker and Calendar, so the value passes through
        // unchanged.
        calendar.set(year, monthOfYear, dayOfMonth);
    }

    public void setOnConfirmListner(OnConfirmListner Listner) {
        this.Listner = Listner;
    }

    public void setOnCancelListner(onCancelListner cListner) {
        this.cListner = cListner;
    }

    @Override
    protected void onStop() {
        // Removing both loops here stops them reposting after the dialog leaves the screen,
        // however it was closed.
        super.onStop();
        if (startTimeRunnable != null)
            handler.removeCallbacks(startTimeRunnable);
        if (endTimeRunnable != null)
            handler.removeCallbacks(endTimeRunnable);
    }

    public interface OnConfirmListner {
        void select(String start, String end);
    }

    public interface onCancelListner {
        void select();
    }
}
