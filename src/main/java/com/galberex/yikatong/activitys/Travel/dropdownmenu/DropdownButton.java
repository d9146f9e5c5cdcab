/*
 * A TextView subclass with no behaviour of its own; the one-argument constructor passes null
 * attributes to the two-argument one.
 */
package com.galberex.yikatong.activitys.Travel.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 下拉菜单的按钮，显示当前选中项的文字，点击展开或收起DropdownListView。
 */
public class DropdownButton extends TextView {

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
