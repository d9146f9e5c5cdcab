/*
 * Receives each new snapped value from RulerView's drag handling; percent is 0 when the range
 * holds a single value.
 */
package com.galberex.yikatong.view;

/**
 * Told the value a RulerView was moved to, and where that value lies between the ruler's
 * minimum (0) and maximum (1).
 */
public interface RulerChangerListener {
    void onRulerValueChanger(RulerView rulerView, float value, float percent);
}
