/*
 * Message dialog with a title, body text, and confirm and cancel buttons, reporting the user's
 * choice through OnConfirmListner as true or false. Views are looked up in onCreate, which runs
 * during the first show, so each show variant calls super.show() before writing text. Any
 * dismissal, including the back key, reports false through onDismiss unless a button tap has
 * already cleared the listener.
 */
package com.galberex.yikatong.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galberex.yikatong.R;

public class TipsDialog extends AlertDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private Context context;

    private TextView titleTv;
    private TextView contentTv;
    private Button cancel;
    private Button ok;

    public void setOnConfirmListner(OnConfirmListner onConfirmListner) {
        this.onConfirmListner = onConfirmListner;
    }

    private OnConfirmListner onConfirmListner;

    public interface OnConfirmListner {
        void onConfirm(boolean yes);
    }


    public TipsDialog(Context context) {
        this(context, 0);
    }

    public TipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        setContentView(R.layout.dialog_tips);
        setCanceledOnTouchOutside(false);
        // Clearing these flags lets the window take focus and the soft keyboard, and adjust-resize
        // shrinks the window when the keyboard opens.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        titleTv = (TextView) findViewById(R.id.dialog_tips_title);
        contentTv = (TextView) findViewById(R.id.dialog_tips_content);
        ok = (Button) findViewById(R.id.dialog_tips_confirm);
        cancel = (Button) findViewById(R.id.dialog_tips_cancel);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (onConfirmListner != null) {
            onConfirmListner.onConfirm(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_tips_confirm:
                if (onConfirmListner != null) {
                    onConfirmListner.onConfirm(true);
                }
                break;
            case R.id.dialog_tips_cancel:
                if (onConfirmListner != null) {
                    onConfirmListner.onConfirm(false);
                }
                break;

            default:
                break;
        }
        // Clearing the listener before dismiss stops onDismiss from sending a second, false result
        // after the button's own callback.
        onConfirmListner = null;
        TipsDialog.this.dismiss();
    }

    public void show(String content) {
        show("提示", content);
    }

    /**
     * Leaves any listener set through setOnConfirmListner in place and hides cancel. Cancel then
     * stays hidden for later shows of this instance, since no method makes it visible again.
     */
    public void show(String title, String content) {
        super.show();
        this.titleTv.setText(title);
        this.contentTv.setText(content);
        this.cancel.setVisibility(View.GONE);
    }

    public void showSingleCallBack(String content, OnConfirmListner confirmListner) {
        // Confirm reports true; the back key still reports false through onDismiss.
        this.onConfirmListner = confirmListner;
        super.show();
        this.cancel.setVisibility(View.GONE);
        this.titleTv.setText("提示");
        this.contentTv.setText(content);
    }

    public void showCallBack(String content, OnConfirmListner confirmListner) {
        showCallBack("提示", content, confirmListner);
    }

    /**
     * Cancel visibility is left as it is, so both buttons appear only if no earlier show on this
     * instance hid cancel.
     */
    public void showCallBack(String title, String content, OnConfirmListner confirmListner) {
        this.onConfirmListner = confirmListner;
        super.show();
        this.titleTv.setText(title);
        this.contentTv.setText(content);
    }

}
