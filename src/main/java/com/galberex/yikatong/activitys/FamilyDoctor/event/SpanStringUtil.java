/*
 * Applies text styling to a SpannableString in place, so the caller's own object gets the change.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.event;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Span helpers for list texts.
 */
public class SpanStringUtil {

    /**
     * Colours the whole text with the given colour.
     */
    public static void setForecolor(SpannableString text, int color) {
        // The span runs from 0 to the current length, and EXCLUSIVE_EXCLUSIVE keeps text inserted
        // later at either end uncoloured.
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
