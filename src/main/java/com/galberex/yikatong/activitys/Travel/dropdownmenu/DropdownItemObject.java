/*
 * Holds an item id and its text; getSuffix returns an empty string here, which subclasses can
 * override.
 */
package com.galberex.yikatong.activitys.Travel.dropdownmenu;

/**
 * 下拉菜单的一项：id和显示文字；子类可用getSuffix在文字后加后缀（如数量）。
 */
public class DropdownItemObject {
    public int id;
    public String text;

    public DropdownItemObject(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getSuffix() {
        return "";
    }
}
