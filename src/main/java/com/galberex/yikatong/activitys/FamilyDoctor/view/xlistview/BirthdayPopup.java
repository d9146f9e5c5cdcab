/*
 * Builds a dialog in code that holds a DatePicker with a confirm button beneath it. setDateValue
 * moves the picker before it is shown. The confirm click formats the picked date, dismisses the
 * dialog, then calls the listener, which may be null.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker dialog; on confirm the chosen date goes to the listener as "yyyy-MM-dd", both as the
 * tag of the clicked view and as the object.
 */
public class BirthdayPopup extends Dialog {

    private final DatePicker datePicker;

    public BirthdayPopup(Context context, final BaseDialogClickListener listener) {
        super(context);
        setTitle("选择日期");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        layout.addView(datePicker);
        Button sure = new Button(context);
        sure.setText("确定");
        layout.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months start at 0, hence the +1. Year 5, month index 0, day 7 gives
                // "0005-01-07". The zero padding keeps the text in the "yyyy-MM-dd" shape that
                // setDateValue reads back.
                String date = String.format("%04d-%02d-%02d", datePicker.getYear(),
                        datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                v.setTag(date);
                // Dismissed before the listener runs, so a listener that opens another dialog does
                // not stack it on this one.
                dismiss();
                if (listener != null) {
                    listener.onDialogItemClick(v, date);
                }
            }
        });
    }

    /**
     * Shows the given "yyyy-MM-dd" date; text that does not parse leaves today.
     */
    public void setDateValue(String date) {
        // Starts from now, so an unparsable date or a null one falls back to today.
        Calendar calendar = Calendar.getInstance();
        try {
            // Locale.US fixes the digit handling regardless of the device locale. SimpleDateFormat
            // is lenient by default, so out-of-range fields roll over into valid dates rather than
            // failing.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (Exception e) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        // Calendar.MONTH is already 0-based, which is what DatePicker expects, so no adjustment is
        // needed here.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }
}
