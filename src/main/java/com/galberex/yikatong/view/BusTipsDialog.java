/*
 * Dialog with a title, a message and confirm and cancel buttons that reports how it was closed.
 * showCallBack and showSingleCallBack store one listener of each kind and then show. The views
 * exist only after super.show has run onCreate, which is why the text is set afterwards. A button
 * click reports true to the matching listener, clears both listeners and dismisses, so onDismiss
 * has nothing left to call. Any other dismissal, such as the back key, reaches onDismiss with the
 * listeners still set and reports false to both.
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

/**
 * 通用提示框,可用于确认提示和确定取消提示
 */
public class BusTipsDialog extends AlertDialog implements
        View.OnClickListener, DialogInterface.OnDismissListener {
    private Context context;
    private OnConfirmListner onConfirmListner;
    private OnCancelListner onCancelListner;
    private TextView titleTv;
    private TextView contentTv;
    private Button   ok;
    private Button   cancel;

    public void setOnConfirmListner(OnConfirmListner onConfirmListner) {
        this.onConfirmListner = onConfirmListner;
    }

    public void setOnCancelListner(OnCancelListner onCancelListner) {
        this.onCancelListner = onCancelListner;
    }

    public BusTipsDialog(Context context) {
        // Theme 0 lets AlertDialog pick its default theme.
        this(context, 0);
    }

    public BusTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        setContentView(R.layout.dialog_tips);
        setCanceledOnTouchOutside(false);  // 特定环境可改为true
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE); // 允许对话框弹出软键盘
        // ADJUST_RESIZE shrinks the window so it stays above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        titleTv = (TextView) findViewById(R.id.dialog_tips_title);
        contentTv = (TextView) findViewById(R.id.dialog_tips_content);
        ok = (Button) findViewById(R.id.dialog_tips_confirm);
        cancel = (Button) findViewById(R.id.dialog_tips_cancel);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // The dialog listens to its own dismissal; a caller's later setOnDismissListener would
        // replace this one and stop the false callbacks.
        this.setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fields are copied and cleared before the calls, so a listener that calls
        // showCallBack on this dialog from inside its callback keeps the new listeners it sets.
        OnConfirmListner confirmListner = onConfirmListner;
        OnCancelListner cancelListner = onCancelListner;
        onConfirmListner = null;
        onCancelListner = null;
        // On a back-key dismissal, onConfirm(false) runs first, then OnCancel(false).
        if (confirmListner != null) {
            confirmListner.onConfirm(false);
        }
        if (cancelListner != null) {
            cancelListner.OnCancel(false);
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
                if (onCancelListner != null) {
                    onCancelListner.OnCancel(true);
                }
                break;
        }
        // Clearing before dismiss keeps onDismiss from sending a second, false callback after the
        // true one.
        onConfirmListner = null;
        onCancelListner = null;
        dismiss();
    }

    public void show(String content) {
        // Uses the fixed title "提示".
        show("提示", content);
    }

    public void show(String title, String content) {
        // super.show runs onCreate on the first call, so titleTv and contentTv can be used only
        // after it.
        super.show();
        titleTv.setText(title);
        contentTv.setText(content);
    }

    /**
     * Behaves like showCallBack with the default title.
     */
    public void showSingleCallBack(String content, OnConfirmListner listner1, OnCancelListner
            listner2) {
        onConfirmListner = listner1;
        onCancelListner = listner2;
        super.show();
        titleTv.setText("提示");
        contentTv.setText(content);
    }

    public void showCallBack(String content, OnConfirmListner listner1, OnCancelListner listner2) {
       showCallBack("提示",content,listner1,listner2);
    }

    public void showCallBack(String title,String content, OnConfirmListner listner1, OnCancelListner listner2) {
        onConfirmListner = listner1;
        onCancelListner = listner2;
        super.show();
        titleTv.setText(title);
        contentTv.setText(content);
    }

    public interface OnConfirmListner {
        void onConfirm(boolean isClickOkBtn);
    }

    public interface OnCancelListner {
        void OnCancel(boolean isClickCancel);
    }

}
