/*
 * createDialog sets the layout and the loading style before returning, and setMessage then looks
 * up the text view inside that layout.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galberex.yikatong.R;

/**
 * A spinning progress dialog with a message line under the spinner.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.LodingDialog);
        dialog.setContentView(R.layout.dialog_custom_progress);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public CustomProgressDialog setMessage(String message) {
        TextView tvMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
        // The view is null when the layout was never set, as with a dialog built through the
        // public constructor; the message is then ignored.
        if (tvMsg != null) {
            tvMsg.setText(message);
        }
        return this;
    }
}
