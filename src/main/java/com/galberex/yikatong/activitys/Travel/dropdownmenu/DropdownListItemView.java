/*
 * Text row for a dropdown list; its bind call sets the label and marks the selected row with a
 * check drawable at the row's end.
 */
package com.galberex.yikatong.activitys.Travel.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galberex.yikatong.R;

public class DropdownListItemView extends TextView {

    public DropdownListItemView(Context context) {
        this(context, null);
    }

    public DropdownListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropdownListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called again on each refresh. A non-selected bind clears all four compound drawables, so any
     * left, top or bottom drawable set elsewhere is removed as well. Drawables are drawn at their
     * intrinsic size.
     */
    public void bind(CharSequence text, boolean selected) {
        setText(text);
        if (selected) {
            setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.ic_task_status_list_check), null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
