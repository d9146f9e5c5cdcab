/*
 * Layout, width and button wiring are all done in the constructor, so the dialog is ready to show
 * at once.
 */
package com.galberex.yikatong.activitys.updatephoto.util;

import android.content.Context;
import android.view.ViewGroup;

import com.galberex.yikatong.R;

/**
 * 确认对话框：标题、确定(dialog_submit)和取消(dialog_cancle)，点击任一按钮回调后关闭。
 */
public class Common_Dialog_Submit extends BaseDialogUserConfig {

    public Common_Dialog_Submit(Context context, BaseDialogClickListener clickListener) {
        super(context, R.layout.common_dialog_submit, R.style.dialogStyle_floating_bgdark);
        setBaseDialogClick(clickListener);
        // Width is 80 percent of the screen, so 864 pixels on a 1080-pixel-wide display; height
        // wraps the content.
        setDialogLayoutParams((int) (DisplayUtil.getDispalyWidth(context) * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoDisMisss(true);
        setListener(R.id.dialog_submit);
        setListener(R.id.dialog_cancle);
    }

    public Common_Dialog_Submit(Context context, String title, BaseDialogClickListener clickListener) {
        this(context, clickListener);
        // Runs after the other constructor has set the content view, so dialog_title already
        // exists.
        setText(R.id.dialog_title, title);
    }
}
