/*
 * Passes the starting date straight to DatePickerDialog. The Integer arguments are unboxed to int,
 * so none of them may be null.
 */
package com.galberex.yikatong.view;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * A date picker dialog opened on the given year, month (0-based) and day.
 */
public class MyDatePickerDialog extends DatePickerDialog {
    public MyDatePickerDialog(Context context, OnDateSetListener listener, Integer year, Integer monthOfYear, Integer dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
    }
}
