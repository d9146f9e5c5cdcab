package com.galberex.yikatong.view.upimg;

/**
 * The click callback of the picture dialogs; the same callback as
 * {@link com.galberex.yikatong.activitys.updatephoto.util.BaseDialogClickListener}.
 */
public interface BaseDialogClickListener extends com.galberex.yikatong.activitys.updatephoto.util.BaseDialogClickListener {
}
