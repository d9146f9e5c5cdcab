/*
 * Shows the role layout and wires its three entries to onClick. A tap closes the dialog and then
 * passes the tapped view to whatever listener setListener stored.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galberex.yikatong.R;

/**
 * Lets the user pick a role (医生, 患者 or 技师). The picked choice's view is handed to the listener, which tells them apart by id.
 */
public class RoleDialog extends Dialog implements View.OnClickListener {
    private View.OnClickListener listener;

    public RoleDialog(Context context) {
        super(context, R.style.LodingDialog);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_role);
        findViewById(R.id.tv_role1).setOnClickListener(this);
        findViewById(R.id.tv_role2).setOnClickListener(this);
        findViewById(R.id.tv_role3).setOnClickListener(this);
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
