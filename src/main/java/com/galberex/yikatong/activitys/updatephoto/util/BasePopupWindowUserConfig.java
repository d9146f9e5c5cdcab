/*
 * PopupWindow base whose content is inflated from a layout and whose size comes from two abstract
 * methods.
 */
package com.galberex.yikatong.activitys.updatephoto.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * 用布局建成的弹出菜单基类：大小由子类给出，setListener登记的控件点击后关闭菜单并回调BaseDialogClickListener。
 */
public abstract class BasePopupWindowUserConfig extends PopupWindow implements View.OnClickListener {
    protected Context popContext;
    private BaseDialogClickListener clickListener;

    public BasePopupWindowUserConfig(Context context, int layoutId, BaseDialogClickListener clickListener) {
        super(context);
        this.popContext = context;
        this.clickListener = clickListener;
        setContentView(LayoutInflater.from(context).inflate(layoutId, null));
        // Called from the constructor, so subclass overrides run before the subclass's own fields
        // are initialised and must not depend on them.
        setWidth(getLayoutParam_Width());
        setHeight(getLayoutParam_Height());
        // Focus, outside touch and a fully transparent background are set together so a touch
        // outside the content can close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public abstract int getLayoutParam_Width();

    public abstract int getLayoutParam_Height();

    /**
     * Searches only the inflated content view, so ids must belong to that layout.
     */
    public View findViewById(int viewId) {
        return getContentView().findViewById(viewId);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) findViewById(viewId)).setImageResource(resId);
    }

    public void setListener(int viewId) {
        findViewById(viewId).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before the callback, the reverse of BaseDialogUserConfig, so the listener runs
        // with the popup already closed.
        dismiss();
        if (clickListener != null) {
            clickListener.onDialogItemClick(v, v.getTag());
        }
    }
}
