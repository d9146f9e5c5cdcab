/*
 * Both shadows are empty and override nothing, so every TabHost and TabSpec method runs the
 * framework's real code.
 */
package com.galberex.yikatong;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its TabSpec run as on a device (the default shadow keeps the tab indicators out
 * of the TabWidget).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
