/*
 * Lists a resident's consultations. Each AskListItemBean becomes a row with the resident's name,
 * the department and doctor names, the creation time, a reply status with a new-item marker, and
 * the content prefixed by a fixed label. The delete icon appears only for items whose shutSign is
 * "1". Every delete icon shares one click listener from the caller, which learns the row from the
 * icon's tag.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.AskListItemBean;
import com.galberex.yikatong.activitys.FamilyDoctor.event.SpanStringUtil;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.BaseAdapter_App;
import com.galberex.yikatong.util.Utils;

import java.util.List;

public class ResidentAskListAdapter extends BaseAdapter_App {
    /**
     * Held by reference and not copied, so the caller's changes show once the list is refreshed.
     */
    private final List<AskListItemBean> dataList;
    /**
     * Attached to every row's delete icon; it tells rows apart only through the Integer position
     * tag set in getView.
     */
    private final View.OnClickListener mClickListener;

    public ResidentAskListAdapter(Context mContext, List<AskListItemBean> dataList, View.OnClickListener clickListener) {
        super(mContext);
        this.dataList = dataList;
        this.mClickListener = clickListener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AskListItemBean item = dataList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.resident_ask_list_item_layout, null);
            holder = new ViewHolder();
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.typeIcon);
            holder.typeName = (TextView) convertView.findViewById(R.id.typeName);
            holder.newTip = (ImageView) convertView.findViewById(R.id.newTip);
            holder.statusTv = (TextView) convertView.findViewById(R.id.statusTv);
            holder.LV_doctor = (TextView) convertView.findViewById(R.id.LV_doctor);
            holder.LV_time = (TextView) convertView.findViewById(R.id.LV_time);
            holder.LV_text = (TextView) convertView.findViewById(R.id.LV_text);
            holder.deleteBtn = (ImageView) convertView.findViewById(R.id.deleteBtn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the content span is passed to SpanStringUtil.setForecolor with colour c6. The 病情描述：
        // prefix is appended as plain text without that span.
        SpannableStringBuilder s=new SpannableStringBuilder();
        s.append("病情描述：");
        SpannableString ss=new SpannableString(item.content);
        SpanStringUtil.setForecolor(ss,mContext.getResources().getColor(R.color.c6));
        s.append(ss);
        holder.LV_text.setText(s);
        holder.typeName.setText(item.residentName);
        // Department and doctor are joined only when both are non-empty: dept A and doctor B give
        // "A  |  B". With one missing only the other is shown, and with both missing the text is
        // cleared.
        if (TextUtils.isEmpty(item.doctorDeptName) && TextUtils.isEmpty(item.doctorName)) {
            holder.LV_doctor.setText("");
        } else if (TextUtils.isEmpty(item.doctorDeptName) && !TextUtils.isEmpty(item.doctorName)) {
            holder.LV_doctor.setText(item.doctorName);
        } else if (!TextUtils.isEmpty(item.doctorDeptName) && TextUtils.isEmpty(item.doctorName)) {
            holder.LV_doctor.setText(item.doctorDeptName);
        } else {
            holder.LV_doctor.setText(Utils.nullStrToEmpty(item.doctorDeptName) + "  |  " + Utils.nullStrToEmpty(item.doctorName));
        }
        holder.LV_time.setText(item.createTime);
        // Statuses 0 and 1 both read 未答复, but only 0 shows the newTip marker. Status 2 is 已答复 and
        // 3 is 已评价. Any other value leaves both views as they were.
        if (item.status.equals("0")) {
            holder.statusTv.setText("未答复");
            holder.newTip.setVisibility(View.VISIBLE);
        } else if (item.status.equals("1")) {
            holder.statusTv.setText("未答复");
            holder.newTip.setVisibility(View.GONE);
        } else if (item.status.equals("2")) {
            holder.statusTv.setText("已答复");
            holder.newTip.setVisibility(View.GONE);
        } else if (item.status.equals("3")) {
            holder.statusTv.setText("已评价");
            holder.newTip.setVisibility(View.GONE);
        }
        // Only shutSign "1" shows the delete icon; any other value hides it.
        if (item.shutSign.equals("1")) {
            holder.deleteBtn.setVisibility(View.VISIBLE);
        } else {
            holder.deleteBtn.setVisibility(View.GONE);
        }
        // The tag is reset on every bind, so a recycled icon hands mClickListener the current
        // position, from which the caller can find the item in its list.
        holder.deleteBtn.setTag(position);
        holder.deleteBtn.setOnClickListener(mClickListener);
        return convertView;
    }

    class ViewHolder {
        TextView LV_doctor;
        TextView LV_time;
        TextView LV_text;
        TextView typeName;
        TextView statusTv;
        ImageView typeIcon;
        ImageView newTip;
        ImageView deleteBtn;
    }
}
