/*
 * Fills the inner list of service records: each ResidentPushPlanBean becomes a resident_push_item
 * row showing its service content and service date. ResidentPushMainAdapter builds one of these
 * per group, from that group's records.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.ResidentPushPlanBean;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;
import com.galberex.yikatong.util.TimeUtils;
import com.galberex.yikatong.util.Utils;

import java.util.List;

public class ResidentPushAdapter extends BaseAdapter_T<ResidentPushPlanBean> {

    public ResidentPushAdapter(Context mContext, List<ResidentPushPlanBean> listDatas) {
        super(mContext, listDatas);
    }

    @Override
    public int getCount() {
        return listDatas.size();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ResidentPushPlanBean item = listDatas.get(i);
        // A null entry returns null before any view is inflated or bound.
        if (item == null) return null;
        ViewHolder holder = null;
        // The holder caches eight views, but only titleTv and textTv are written below; the others
        // keep their inflated state.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.resident_push_item, null);
            holder = new ViewHolder();
            holder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
            holder.numTv = (TextView) convertView.findViewById(R.id.numTv);
            holder.textTv = (TextView) convertView.findViewById(R.id.textTv);
            holder.statusIv = (ImageView) convertView.findViewById(R.id.statusIv);
            holder.statusTv = (TextView) convertView.findViewById(R.id.statusTv);
            holder.checkFollowUp = (TextView) convertView.findViewById(R.id.checkFollowUp);
            holder.read_tv = (TextView) convertView.findViewById(R.id.read_tv);
            holder.unread_tv = (TextView) convertView.findViewById(R.id.unread_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleTv.setText(Utils.nullStrToEmpty(item.serverContent));
        // serverDate is passed through Long.valueOf and formatted by TimeUtils.formatymd, and
        // Utils.nullStrToEmpty is applied to the formatted text.
        holder.textTv.setText(Utils.nullStrToEmpty(TimeUtils.formatymd(Long.valueOf(item.serverDate))));
        return convertView;
    }

    class ViewHolder {
        TextView titleTv;
        TextView numTv;
        TextView textTv;
        ImageView statusIv;
        TextView statusTv;
        TextView checkFollowUp;
        TextView read_tv;
        TextView unread_tv;
    }
}
