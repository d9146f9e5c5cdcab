/*
 * Builds the dialog for choosing a sign-up method from a fixed layout. It forwards taps on its two
 * radio options to a listener of the updatephoto.util listener type, not this package's interface
 * of the same name. The second constructor and setDialogTitle both write the title into the same
 * R.id.dialog_tip view.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview;

import android.content.Context;
import android.view.ViewGroup;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.updatephoto.util.BaseDialogUserConfig;
import com.galberex.yikatong.activitys.updatephoto.util.DisplayUtil;

/**
 * @description :签约方式选择对话框
 */
public class Sign_Mode_Dialog extends BaseDialogUserConfig {

    public Sign_Mode_Dialog(Context context,
                            com.galberex.yikatong.activitys.updatephoto.util.BaseDialogClickListener clickListener) {
        super(context, R.layout.sign_mode_dialog, R.style.dialogStyle_floating_bgdark);
        setBaseDialogClick(clickListener);
        // The width is 80% of the display width, truncated to int, and the height wraps the
        // content.
        setDialogLayoutParams((int) (DisplayUtil.getDispalyWidth(context) * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoDisMisss(true);
        setAutoDisMisss(R.id.dialog_main);
        setListener(R.id.sign_mode_rb01);
        setListener(R.id.sign_mode_rb02);
    }

    public Sign_Mode_Dialog(Context context, String title,
                            com.galberex.yikatong.activitys.updatephoto.util.BaseDialogClickListener clickListener) {
        // Chains to the first constructor so the full setup runs before the title is set.
        this(context, clickListener);
        setText(R.id.dialog_tip, title);
    }

    public void setDialogTitle(String title) {
        setText(R.id.dialog_tip, title);
    }
}
