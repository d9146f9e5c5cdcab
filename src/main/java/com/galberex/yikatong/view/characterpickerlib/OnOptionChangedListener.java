/*
 * Implemented by code that needs the three strings a CharacterPickerView currently shows.
 */
package com.galberex.yikatong.view.characterpickerlib;

/**
 * Told the options shown in the three wheels of a CharacterPickerView whenever one changes.
 */
public interface OnOptionChangedListener {
    void onOptionChanged(String option1, String option2, String option3);
}
