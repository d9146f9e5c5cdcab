/*
 * Shows a modal loading layout that a touch outside cannot close. At most one shared instance is
 * kept in a static field: showprogress replaces it and dismissprogress clears it, so each show
 * should be paired with a dismiss.
 */
package com.galberex.yikatong.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.galberex.yikatong.R;

/**
 * The spinning "loading" dialog shown while a request runs. showprogress/dismissprogress keep one
 * shared dialog for code that has no screen of its own to hold it.
 */
public class LodingDialog extends Dialog {
    /**
     * Holds the dialog that showprogress opened, or null when none is open; it stays referenced
     * until dismissprogress clears it.
     */
    private static LodingDialog progressDialog;

    public LodingDialog(Context context) {
        super(context, R.style.LodingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loding);
        setCanceledOnTouchOutside(false);
    }

    public static void showprogress(Context context, boolean cancelable) {
        // Closing any earlier dialog first means two quick calls still leave only one dialog on
        // screen.
        dismissprogress();
        // A finishing activity cannot show a new window, so nothing is shown and the field stays
        // null.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new LodingDialog(context);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void dismissprogress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the window of a closed screen is already gone
                }
            }
            // Cleared even when the dialog was already hidden, so the next call always starts
            // fresh.
            progressDialog = null;
        }
    }
}
