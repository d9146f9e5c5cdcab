/*
 * Describes one tab by its label, the Fragment class it uses and an icon resource id. The single
 * constructor sets all three, but they stay in public fields that can be changed afterwards.
 */
package com.galberex.yikatong.bean;

import android.support.v4.app.Fragment;

public class TabModel {

    public String tabName;
    public Class<? extends Fragment> clzz;
    public int tabIconRes;

    public TabModel(String tabName,Class<? extends Fragment> clzz,int tabIconRes) {
        this.tabName = tabName;
        this.clzz = clzz;
        this.tabIconRes = tabIconRes;
    }
}
