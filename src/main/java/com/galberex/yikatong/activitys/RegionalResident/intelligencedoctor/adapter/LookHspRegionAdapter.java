/*
 * Draws region rows through AppointRegionAdapter and then recolours each row's name, highlighting
 * the row whose name equals regionflag.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointRegionAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointRegionlist;

import java.util.List;

/**
 * 找医院/体检的地区列表，regionflag 为当前选中的地区名，该行以高亮色显示
 */
public class LookHspRegionAdapter extends AppointRegionAdapter {
    /**
     * Public and read on every getView, so after changing it the caller must refresh the list for
     * the colours to update; null highlights no row.
     */
    public String regionflag;

    public LookHspRegionAdapter(Context context, List<AppointRegionlist> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Depends on the parent's getView having stored a ViewHolder as the view's tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        boolean selected = getRegionName(position) != null && getRegionName(position).equals(regionflag);
        // Both colours are set on every bind, so a recycled row that was highlighted is reset to
        // the plain colour.
        holder.regionName.setTextColor(selected ? Color.parseColor("#1e90ff") : Color.parseColor("#333333"));
        return view;
    }
}
