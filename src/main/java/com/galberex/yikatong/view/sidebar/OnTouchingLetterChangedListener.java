/*
 * SideBar calls this only when the finger moves onto a different entry, not on every move.
 */
package com.galberex.yikatong.view.sidebar;

/**
 * Told the index and the letter of the SideBar entry under the finger whenever it changes.
 */
public interface OnTouchingLetterChangedListener {
    void onTouchingLetterChanged(int section, String letter);
}
