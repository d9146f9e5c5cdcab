/*
 * Shows label strings, each in a resident_detail_lableitem view whose container gravity depends on
 * the item's position. Rows are recycled through a holder stored in the view tag.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;

import java.util.List;

public class ResidentDetailLabelAdapter extends BaseAdapter_T<String> {
    public ResidentDetailLabelAdapter(Context mContext, List<String> listDatas) {
        super(mContext, listDatas);
    }

    @Override
    public int getCount() {
        return listDatas.size();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.resident_detail_lableitem, null);
            holderView = new HolderView();
            holderView.lv_container = (LinearLayout) convertView.findViewById(R.id.lv_container);
            holderView.lv_text_title = (TextView) convertView.findViewById(R.id.lv_text_title);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        String item = listDatas.get(i);
        // Positions cycle through three alignments: remainder 0 is left, 1 is centred and 2 is
        // right. For example, position 4 gives 1 and is centred, while position 5 gives 2 and sits
        // on the right.
        int temp = i % 3;
        if (temp == 0) {
            holderView.lv_container.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        } else if (temp == 1){
            holderView.lv_container.setGravity(Gravity.CENTER);
        } else {
            holderView.lv_container.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        }
        holderView.lv_text_title.setText(item);
        // Requests a new layout pass so the changed gravity takes effect on a recycled container.
        holderView.lv_container.requestLayout();
        return convertView;
    }

    class HolderView {
        TextView lv_text_title;
        LinearLayout lv_container;
    }
}
