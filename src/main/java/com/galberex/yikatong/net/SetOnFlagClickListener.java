/*
 * Single-method callback that hands an integer flag to its listener.
 */
package com.galberex.yikatong.net;

public interface SetOnFlagClickListener {
    void OnFlagClickListener(int flag);
}
