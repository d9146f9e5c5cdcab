/*
 * Lists drug deliveries, each row showing a sentence built from the doctor's name and the items
 * sent, the creation date, and either a submit button or a received label depending on the status.
 * All submit buttons share one click listener supplied by the caller, which learns the row from
 * the button's tag.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.DrugSummitListBean;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;
import com.galberex.yikatong.util.Utils;

import java.util.List;

public class DrugSummitAdapter extends BaseAdapter_T<DrugSummitListBean> {
    /**
     * Supplied by the owning screen and attached to every row's submit button.
     */
    private View.OnClickListener MyOnClickListener;

    public DrugSummitAdapter(Context c, List<DrugSummitListBean> list, View.OnClickListener MyOnClickListener) {
        super(c, list);
        this.MyOnClickListener = MyOnClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        View rowView = convertView;
        if (rowView == null) {
            holder = new HolderView();
            rowView = mInflater.inflate(R.layout.drug_summit_adapter_item, null);
            holder.title = (TextView) rowView.findViewById(R.id.title);
            holder.time = (TextView) rowView.findViewById(R.id.time);
            holder.summit_bt = (Button) rowView.findViewById(R.id.summit_bt);
            holder.receive_tv = (TextView) rowView.findViewById(R.id.receive_tv);
            rowView.setTag(holder);
        } else {
            holder = (HolderView) rowView.getTag();
        }
        DrugSummitListBean data = listDatas.get(position);
        holder.title.setText(Utils.blankToEmpty(getTitle(data)));
        holder.time.setText(Utils.blankToEmpty(data.createDate));
        // Status "0" shows the button and "1" shows the label; any other value touches neither, so
        // a recycled row keeps the visibility from its earlier item.
        if (data.status.equals("0")) {
            holder.summit_bt.setVisibility(View.VISIBLE);
            holder.receive_tv.setVisibility(View.GONE);
        } else if (data.status.equals("1")) {
            holder.summit_bt.setVisibility(View.GONE);
            holder.receive_tv.setVisibility(View.VISIBLE);
        }

        holder.summit_bt.setOnClickListener(MyOnClickListener);
        // The tag is reset on every bind because a recycled button would otherwise carry the
        // position of an earlier row.
        holder.summit_bt.setTag(position);
        return rowView;
    }

    /**
     * Joins the items with 、 and ends with 。, so items 2盒A and 1瓶B give the doctor's name followed
     * by 给您送了2盒A、1瓶B。; i only advances in the else branch, and the last item is appended without a
     * separator before the break. An empty list yields just the prefix and 。.
     */
    private String getTitle(DrugSummitListBean data) {
        StringBuffer buffer = new StringBuffer(data.doctorName + "" + "给您送了");
        for (int i = 0; i < data.drugSendDetail.size(); ) {
            if (data.drugSendDetail.size() == i + 1) {
                buffer.append(data.drugSendDetail.get(i).amount + data.drugSendDetail.get(i).unit + data.drugSendDetail.get(i).drugName);
                break;
            } else {
                buffer.append(data.drugSendDetail.get(i).amount + data.drugSendDetail.get(i).unit + data.drugSendDetail.get(i).drugName+"、");
                i++;
            }
        }
        buffer.append("。");
        return buffer.toString();
    }

    class HolderView {
        TextView title, time, receive_tv;
        Button summit_bt;
    }
}
