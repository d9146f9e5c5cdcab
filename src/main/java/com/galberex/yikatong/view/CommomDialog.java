/*
 * The title is stored through the chainable setTitle and, like the content, applied only when
 * onCreate builds the layout on first show. Both buttons route to onClick, which either dismisses
 * the dialog itself when there is no listener or hands the choice to the listener.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galberex.yikatong.R;

/**
 * A confirm dialog: title, content and 取消/确定. The listener gets the dialog and whether 确定
 * was pressed; it decides when to dismiss.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private final String content;
    private final OnCloseListener listener;
    private String title;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Overloads Dialog.setTitle for String arguments. The text reaches the view only in onCreate,
     * so calls after the first show do not change it.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Touching outside does not close the dialog; this call does not affect the back key.
        setCanceledOnTouchOutside(false);
        TextView titleTxt = (TextView) findViewById(R.id.commom_title);
        TextView contentTxt = (TextView) findViewById(R.id.commom_content);
        // A null or empty title keeps the layout's default title text.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        contentTxt.setText(content);
        findViewById(R.id.commom_cancel).setOnClickListener(this);
        findViewById(R.id.commom_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, any button simply closes the dialog.
        if (listener == null) {
            dismiss();
            return;
        }
        // confirm is true only for the submit button, and the dialog stays open until the listener
        // dismisses it.
        listener.onClick(this, v.getId() == R.id.commom_submit);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
