/*
 * Single-button notice dialog whose title and body text come from the constructor and the chaining
 * setters. initView runs once from onCreate on the first show and copies title and content into
 * the layout only when they are non-empty, so setters must be called before that. The confirm
 * button forwards to a CommomDialog.OnCloseListener with confirm set to true. The dialog itself
 * does not dismiss, so the listener has to close the dialog it receives.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galberex.yikatong.R;

public class TravelCardBuyAgainDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView titleTxt, contentTxt;
    private Button confirmBtn;
    private String title, content, positiveName, negativeName;
    /**
     * Set only by the four-argument constructor; with any other constructor a confirm tap has no
     * effect.
     */
    private CommomDialog.OnCloseListener listener;

    public TravelCardBuyAgainDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public TravelCardBuyAgainDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
    }

    public TravelCardBuyAgainDialog(final Context context, int themeResId, String content) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
    }

    public TravelCardBuyAgainDialog(final Context context, int themeResId, String content, CommomDialog.OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected TravelCardBuyAgainDialog(final Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Returns this so calls can chain, for example new TravelCardBuyAgainDialog(ctx,
     * text).setTitle(t).show().
     */
    public TravelCardBuyAgainDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TravelCardBuyAgainDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public TravelCardBuyAgainDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_travel_card_buy_again);
        // Outside taps do not close it, so closing is left to the listener or the back key, unless
        // the cancelable constructor turned the back key off.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        titleTxt = (TextView) findViewById(R.id.title);
        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        contentTxt = (TextView) findViewById(R.id.content);

        confirmBtn.setOnClickListener(this);

        // An empty or null title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentTxt.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
