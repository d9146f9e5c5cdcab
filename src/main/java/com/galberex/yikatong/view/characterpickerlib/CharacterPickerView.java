/*
 * Keeps three NumberPicker wheels in a chain. A change at one level reloads every later level from
 * the OptionsProvider, resets those wheels to their first entry and reports the three strings
 * shown. The options list mirrors what each wheel displays, and the wheels' current values are the
 * indices passed back to the provider, so reload must update both together.
 */
package com.galberex.yikatong.view.characterpickerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Three linked wheels (for example province, city, district): the choices of the second wheel
 * depend on the first, those of the third on the first two. The OptionsProvider gives the choices
 * of each wheel; every change is reported to the OnOptionChangedListener.
 */
public class CharacterPickerView extends LinearLayout {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final List<List<String>> options = new ArrayList<>();
    private OptionsProvider provider;
    private OnOptionChangedListener onOptionChangedListener;

    public CharacterPickerView(Context context) {
        this(context, null);
    }

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            NumberPicker wheel = new NumberPicker(context);
            // Stops the picker's inner text field from taking focus, so a tap scrolls the wheel
            // instead of opening an editor.
            wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // For the last wheel this is reload(3), which loops over nothing.
                    reload(level + 1);
                    notifyChanged();
                }
            });
            wheels[i] = wheel;
            options.add(new ArrayList<String>());
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOptionsProvider(OptionsProvider provider) {
        this.provider = provider;
        reload(0);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        int[] items = {option1, option2, option3};
        for (int level = 0; level < wheels.length; level++) {
            List<String> list = options.get(level);
            if (!list.isEmpty()) {
                // Indices are clamped to the list, so 5 on a three-entry wheel becomes 2 and -1
                // becomes 0. The reload that follows resets the later wheels, and the next pass of
                // the loop then sets them.
                wheels[level].setValue(Math.max(0, Math.min(list.size() - 1, items[level])));
            }
            reload(level + 1);
        }
        notifyChanged();
    }

    public void setOnOptionChangedListener(OnOptionChangedListener onOptionChangedListener) {
        this.onOptionChangedListener = onOptionChangedListener;
    }

    private void reload(int fromLevel) {
        for (int level = fromLevel; level < wheels.length; level++) {
            List<String> list = provider == null ? new ArrayList<String>()
                    : provider.getOptions(level, selected(0), selected(1));
            if (list == null) {
                list = new ArrayList<>();
            }
            options.set(level, list);
            NumberPicker wheel = wheels[level];
            // The displayed values are cleared before the range changes, so the old array never
            // has to fit the new range.
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(Math.max(0, list.size() - 1));
            if (!list.isEmpty()) {
                wheel.setDisplayedValues(list.toArray(new String[0]));
            }
            wheel.setValue(0);
            // An empty level keeps a 0..0 range and is hidden, and option() then returns an empty
            // string for it.
            wheel.setVisibility(list.isEmpty() ? INVISIBLE : VISIBLE);
        }
    }

    private int selected(int level) {
        return wheels[level].getValue();
    }

    private String option(int level) {
        List<String> list = options.get(level);
        return list.isEmpty() ? "" : list.get(selected(level));
    }

    private void notifyChanged() {
        if (onOptionChangedListener != null) {
            onOptionChangedListener.onOptionChanged(option(0), option(1), option(2));
        }
    }

    /**
     * The choices of one wheel: level 0 has none chosen before it, level 1 depends on the first
     * wheel's index, level 2 on the first two.
     */
    public interface OptionsProvider {
        List<String> getOptions(int level, int index1, int index2);
    }
}
