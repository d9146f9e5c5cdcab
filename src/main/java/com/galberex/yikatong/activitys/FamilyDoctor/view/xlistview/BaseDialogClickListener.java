package com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview;

import android.view.View;

/**
 * @description : dialog点击事件监听接口
 */
public interface BaseDialogClickListener {

    /**
     * dialog点击事件
     */
    void onDialogItemClick(View v, Object Object);

}
