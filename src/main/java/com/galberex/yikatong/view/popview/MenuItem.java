/*
 * Immutable holder of the title text that DropPopMenu's adapter shows as a row label.
 */
package com.galberex.yikatong.view.popview;

/**
 * One entry of a DropPopMenu.
 */
public class MenuItem {
    private final String itemTitle;

    public MenuItem(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemTitle() {
        return itemTitle;
    }
}
