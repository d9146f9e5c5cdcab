/*
 * Inflates the photo-source layout and routes clicks on its two choices through onClick. onClick
 * closes the dialog, then hands the clicked view to whatever listener setListener stored.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galberex.yikatong.R;

/**
 * Lets the user choose where a photo comes from: the album or the camera. The picked choice's view is handed to the listener, which tells them apart by id.
 */
public class PhotoPickerDialog extends Dialog implements View.OnClickListener {
    private View.OnClickListener listener;

    public PhotoPickerDialog(Context context) {
        super(context, R.style.LodingDialog);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_picker);
        findViewById(R.id.tv_pic).setOnClickListener(this);
        findViewById(R.id.tv_camera).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so the listener can open the album or
        // camera screen without this dialog still on top. With no listener set, a tap only closes
        // the dialog.
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
