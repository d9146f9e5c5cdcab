/*
 * A Dialog, made through its Builder, that shows a caller's view as a full-width panel with no
 * title. The panel is pinned to the bottom of the screen and closes when the user touches outside
 * it. Builder.setContentView must be called before create, since create passes the stored view
 * straight to the dialog.
 */
package com.galberex.yikatong.activitys.Traffic.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 从屏幕底部弹出的菜单对话框，内容由Builder传入。
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public BottomDialog create() {
            BottomDialog dialog = new BottomDialog(context);
            // requestWindowFeature has to be called before setContentView; Android throws if a
            // window feature is requested after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            // A transparent window background lets the content view's own background show in place
            // of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width and height are set again on the window's attributes so the panel spans the
            // full screen width and wraps its content's height.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            return dialog;
        }
    }
}
