/*
 * The content view is set in the constructor, so setListener, setText and setAutoDisMisss(id) can
 * be used as soon as super returns. Clicks on registered views flow through onClick.
 */
package com.galberex.yikatong.activitys.updatephoto.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 用布局和主题建成的对话框基类：子类用setListener登记要回调的控件，点击时交给BaseDialogClickListener；
 * setAutoDisMisss(true)时点击后关闭对话框，setAutoDisMisss(id)登记一个点击即关闭的控件。
 */
public class BaseDialogUserConfig extends Dialog implements View.OnClickListener {
    protected Context mContext;
    private BaseDialogClickListener baseDialogClick;
    private boolean autoDismiss;

    public BaseDialogUserConfig(Context context, int layoutId, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        setContentView(layoutId);
    }

    public void setBaseDialogClick(BaseDialogClickListener baseDialogClick) {
        this.baseDialogClick = baseDialogClick;
    }

    public void setDialogLayoutParams(int width, int height) {
        getWindow().setLayout(width, height);
    }

    public void setAutoDisMisss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * This view gets its own listener, so it closes the dialog without calling baseDialogClick; a
     * later setListener on the same id replaces it.
     */
    public void setAutoDisMisss(int viewId) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The view's tag is what the callback receives as its second argument.
     */
    public void setListener(int viewId) {
        findViewById(viewId).setOnClickListener(this);
    }

    public void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    @Override
    public void onClick(View v) {
        // The callback runs first, so it sees the dialog still showing; dismissal follows only
        // when autoDismiss was turned on.
        if (baseDialogClick != null) {
            baseDialogClick.onDialogItemClick(v, v.getTag());
        }
        if (autoDismiss) {
            dismiss();
        }
    }
}
