/*
 * Shows the site layout and wires all eight of its entries to the same onClick. A tap closes the
 * dialog, then hands the tapped view to whatever listener setListener stored. Each entry added to
 * the layout needs its own registration here to respond.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galberex.yikatong.R;

/**
 * Lets the user pick the body part a doctor is skilled at. The picked choice's view is handed to the listener, which tells them apart by id.
 */
public class SiteDialog extends Dialog implements View.OnClickListener {
    private View.OnClickListener listener;

    public SiteDialog(Context context) {
        super(context, R.style.LodingDialog);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_site);
        findViewById(R.id.tv_site1).setOnClickListener(this);
        findViewById(R.id.tv_site2).setOnClickListener(this);
        findViewById(R.id.tv_site3).setOnClickListener(this);
        findViewById(R.id.tv_site4).setOnClickListener(this);
        findViewById(R.id.tv_site5).setOnClickListener(this);
        findViewById(R.id.tv_site6).setOnClickListener(this);
        findViewById(R.id.tv_site7).setOnClickListener(this);
        findViewById(R.id.tv_site8).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the listener runs. With no listener set, a tap only closes it.
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
