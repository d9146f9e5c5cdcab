/*
 * Scrollable dropdown list that builds one clickable row per item inside an inflated vertical
 * layout, tracks the selected item and mirrors it on a linked button. bind fills the rows, reusing
 * existing row and divider views. It also wires the button to show or hide the list through a
 * Container and picks the initial selection. flush then redraws each row's check mark and the
 * button text. A row click changes the selection, refreshes, hides the list, and notifies the
 * Container only when the selected item really changed.
 */
package com.galberex.yikatong.activitys.Travel.dropdownmenu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.galberex.yikatong.R;

import java.util.LinkedList;
import java.util.List;

public class DropdownListView extends ScrollView {
    public LinearLayout linearLayout;
    public DropdownButton button;
    /**
     * The selected item, compared by reference. It is null only before bind, or after binding an
     * empty list.
     */
    public DropdownItemObject current;
    List<? extends DropdownItemObject> list;

    /**
     * Implemented by the owner of the list. show and hide are called from the button and from row
     * clicks, and onSelectionChanged receives this view after a click picks a different item.
     */
    public interface Container {
        void show(DropdownListView listView);

        void hide();

        void onSelectionChanged(DropdownListView listView);
    }


    public DropdownListView(Context context) {
        this(context, null);
    }

    public DropdownListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropdownListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dropdown_tab_list, this, true);
        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
    }

    /**
     * bind must run first, since this method writes to button. A row without a tag ends the whole
     * pass, so rows after it keep their old state.
     */
    public void flush() {
        int count = linearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = linearLayout.getChildAt(i);
            // Skips divider views so that only item rows are updated.
            if (!(view instanceof DropdownListItemView)) {
                continue;
            }
            DropdownListItemView itemView = (DropdownListItemView) view;
            DropdownItemObject object = (DropdownItemObject) itemView
                    .getTag();
            if (object == null) {
                return;
            }
            boolean selected = (object == current);
            String suffix = object.getSuffix();
            // The row label is text plus suffix when the suffix is non-empty: text "All" with
            // suffix "(3)" shows "All(3)". The button below gets only the bare text.
            itemView.bind(TextUtils.isEmpty(suffix) ? object.text
                    : object.text + suffix, selected);

            if (selected) {
                button.setText(object.text);
            }
        }
    }

    public void bind(List<? extends DropdownItemObject> list,
                     final DropdownButton button, final Container container, int selectedId) {
        // Clearing first lets the loop below take the first item whose id equals selectedId,
        // instead of a selection left over from an earlier bind.
        this.current = null;
        this.list = list;
        this.button = button;

        LinkedList<View> dividers = new LinkedList<>();
        LinkedList<DropdownListItemView> views = new LinkedList<>();

        // Sorts the current children into pools so rows and dividers are reused rather than
        // reinflated. Any pooled views still left after the loop are dropped, because
        // removeAllViews already detached them.
        int count = linearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof DropdownListItemView) {
                views.add((DropdownListItemView) view);
            } else {
                dividers.add(view);
            }
        }

        linearLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // 构建List
        boolean isFirst = true;
        // Dividers go only between items: three items give item, divider, item, divider, item, so
        // n items need n minus one dividers.
        for (DropdownItemObject object : list) {
            if (isFirst) {
                isFirst = false;
            } else {
                View divider = dividers.poll();
                if (divider == null) {
                    divider = inflater.inflate(
                            R.layout.dropdown_tab_list_divider, linearLayout,
                            false);
                }
                linearLayout.addView(divider);
            }

            DropdownListItemView itemView = views.poll();
            if (itemView == null) {
                itemView = (DropdownListItemView) inflater.inflate(
                        R.layout.dropdown_tab_list_item, linearLayout,
                        false);
            }

            itemView.setTag(object);
            // Each bind replaces this listener, so the container captured here is always the one
            // from the latest bind.
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    DropdownItemObject object = (DropdownItemObject) v
                            .getTag();
                    if (object == null) {
                        return;
                    }

                    DropdownItemObject old = current;
                    current = object;
                    flush();
                    container.hide();

                    // 触发 事件
                    if (old != current) {
                        container.onSelectionChanged(DropdownListView.this);
                    }
                }
            });
            linearLayout.addView(itemView);

            if (object.id == selectedId && current == null) {
                current = object;
            }
        }
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The visibility of this list decides the toggle, so the container's show and hide
                // must change it for the button to alternate.
                if (getVisibility() == VISIBLE) {
                    container.hide();
                } else {
                    container.show(DropdownListView.this);
                }
            }
        });

        // Fallback when no id matched: the first item becomes selected. An empty list leaves
        // current null.
        if (current == null && list.size() > 0) {
            current = list.get(0);
        }

        flush();
    }
}
