package com.galberex.yikatong.activitys.updatephoto.util;

/**
 * 对话框和弹窗的点击回调；与FamilyDoctor里的同名接口是同一个回调。
 */
public interface BaseDialogClickListener extends com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.BaseDialogClickListener {
}
