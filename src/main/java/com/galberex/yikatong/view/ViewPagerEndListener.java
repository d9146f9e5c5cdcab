/*
 * Declares one no-argument callback, ViewPagerEnd, for implementers to supply.
 */
package com.galberex.yikatong.view;

public interface ViewPagerEndListener {
    public void ViewPagerEnd();
}
