/*
 * Builds the dialog once in the constructor and fills its list on each show call, so one instance
 * can be shown again with new data. The names keep the order of the given list, so the position
 * passed back indexes that list directly.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galberex.yikatong.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the "name" of every entry in a list and hands back the position that was picked.
 */
public class ListDialog extends Dialog {

    public ListDialog(Context context) {
        super(context, R.style.LodingDialog);
        setContentView(R.layout.dialog_list_select);
        setCanceledOnTouchOutside(true);
    }

    public void show(List<Map<String, String>> list, final OnConfirmListner listner) {
        List<String> names = new ArrayList<>();
        // Each entry adds exactly one row, so row positions line up with the indices of list.
        for (Map<String, String> map : list) {
            names.add(map.get("name"));
        }
        ListView listView = (ListView) findViewById(R.id.list_select_lv);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        // The listener is replaced on every call, so only the latest listner receives the pick.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes on a pick even when no listener was given.
                dismiss();
                if (listner != null) {
                    listner.selectItem(position);
                }
            }
        });
        show();
    }

    public interface OnConfirmListner {
        void selectItem(int position);
    }
}
