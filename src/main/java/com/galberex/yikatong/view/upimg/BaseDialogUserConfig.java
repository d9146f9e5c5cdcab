/*
 * Adds two helpers to the dialog base: one sets where its window sits by gravity, and the other
 * makes a view of its layout close the dialog when clicked.
 */
package com.galberex.yikatong.view.upimg;

import android.content.Context;
import android.view.View;

/**
 * The dialog base of {@link com.galberex.yikatong.activitys.updatephoto.util.BaseDialogUserConfig}
 * with the window gravity and a view that only closes the dialog.
 */
public class BaseDialogUserConfig extends com.galberex.yikatong.activitys.updatephoto.util.BaseDialogUserConfig {

    public BaseDialogUserConfig(Context context, int layoutId, int themeResId) {
        super(context, layoutId, themeResId);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setListenerCancle(int viewId) {
        // viewId must name a view in this dialog's layout; otherwise findViewById gives null here.
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
