/*
 * Shows a list of time strings as rows, each with a colon inserted after its first two characters
 * and a cancel button that removes that entry and refreshes the list. The list sits in a static
 * field, so every instance shares it and each new adapter replaces what the previous one set.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galberex.yikatong.R;

import java.util.List;

public class AddMedicationTimeListAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * Static, so other code can read the current times through the class; the constructor
     * overwrites it.
     */
    public static List<String> list;

    public AddMedicationTimeListAdapter(Context context, List<String> list) {
        super();
        this.mContext = context;
        AddMedicationTimeListAdapter.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.addmedication_time_item, null);
            holder = new ViewHolder();
            holder.item_time_txt = (TextView) view.findViewById(R.id.item_time_txt);
            holder.time_cancel = (Button) view.findViewById(R.id.time_cancel);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Needs at least two characters: "0830" becomes "08:30" and "930" becomes "93:0".
        holder.item_time_txt.setText(list.get(position).substring(0,2)+":"+list.get(position).substring(2,list.get(position).length()));

        holder.time_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time; notifyDataSetChanged rebinds the
                // visible rows, so their listeners pick up the shifted positions.
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    class ViewHolder {
        TextView item_time_txt;
        Button time_cancel;
    }
}
