/*
 * Shows service records grouped by type. Each PhsRecordsResult row prints its serverType and hosts
 * an InScrollViewListView that lists the group's serviceRecords through a nested
 * ResidentPushAdapter. Outer rows are recycled through a HolderView in the view tag, and the
 * nested adapter is rebuilt on every bind.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.PhsRecordsResult;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;
import com.galberex.yikatong.util.ListUtils;
import com.galberex.yikatong.view.InScrollViewListView;

import java.util.List;

public class ResidentPushMainAdapter extends BaseAdapter_T<PhsRecordsResult> {
    private View.OnClickListener myOnClickListener;

    public ResidentPushMainAdapter(Context mContext, List<PhsRecordsResult> listDatas) {
        super(mContext, listDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = mInflater.inflate(R.layout.resident_push_main_adapter_item, null);
            holderView.name = (TextView) convertView.findViewById(R.id.name);
            holderView.InScrollViewListView = (InScrollViewListView) convertView.findViewById(R.id.InScrollViewListView);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        PhsRecordsResult item = listDatas.get(position);
        holderView.name.setText(item.serverType);

        // An inner adapter is set only when records exist; otherwise the inner list is cleared
        // so a recycled row does not show the previous row's records.
        if (!ListUtils.isEmpty(item.serviceRecords)) {
            // A fresh inner adapter on each bind ties the nested list to this item's records; the
            // holder only keeps a reference to it.
            holderView.residentPushAdapter = new ResidentPushAdapter(mContext, item.serviceRecords);
            holderView.InScrollViewListView.setAdapter(holderView.residentPushAdapter);
        } else {
            holderView.residentPushAdapter = null;
            holderView.InScrollViewListView.setAdapter(null);
        }
        return convertView;
    }

    class HolderView {
        TextView name;
        InScrollViewListView InScrollViewListView;
        /**
         * The most recent inner adapter for this row, or null when the group has no records.
         */
        ResidentPushAdapter residentPushAdapter;
    }
}
