/*
 * Wires the four choice views of the dialog_job layout to one click handler that closes the dialog
 * and then passes the click on.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galberex.yikatong.R;

/**
 * Lets the user pick a job title. The picked choice's view is handed to the listener, which tells them apart by id.
 */
public class JobDialog extends Dialog implements View.OnClickListener {
    private View.OnClickListener listener;

    public JobDialog(Context context) {
        super(context, R.style.LodingDialog);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job);
        // These views exist only after setContentView, so their listeners are attached here in
        // onCreate and not in the constructor.
        findViewById(R.id.tv_job1).setOnClickListener(this);
        findViewById(R.id.tv_job2).setOnClickListener(this);
        findViewById(R.id.tv_job3).setOnClickListener(this);
        findViewById(R.id.tv_job4).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes on any choice, even when no listener is set.
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
