/*
 * Lists the `PriceList` entries of a `TravelBean` as rows with a name, a price and a ticket count,
 * with add and minus buttons. Each row's count is held twice: as a decimal string under "number"
 * in `mList`, which drives the display, and through `setNUMBER` on the bean. A `NumberListener`
 * updates both, posts the whole `beanList` to the default EventBus and refreshes the list. `mList`
 * is built once in the constructor with one "0" entry per price, so the price list must keep its
 * size afterwards, since `getView` indexes `mList` by the same position.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.bean.TravelBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 门票类型选择适配器
 */
public class TicketTypeAdapter extends BaseAdapter {
    private List<Map<String, String>> mData;
    private Context mContext;
    private List<TravelBean.TicketTypeBean> beanList;
    private TravelBean travelBean;
    private int number = 0;
    float money;
    /**
     * Shared field reassigned on every `getView` call; it only refers to the row currently being
     * bound.
     */
    TicketTypeHolder holder = null;
    private List<HashMap<String, String>> mList = null;      //购票数量列表

    /**
     * `travelBean` must be non-null because its `PriceList` is read directly.
     */
    public TicketTypeAdapter(Context context, TravelBean travelBean) {
        this.mContext = context;
        this.beanList = travelBean.PriceList;
        this.travelBean = travelBean;
        mList = new ArrayList<HashMap<String, String>>();
        // A null or empty price list leaves mList empty, and getCount then returns zero for a null
        // beanList.
        if (beanList != null && beanList.size() > 0) {
            for (int i = 0; i < beanList.size(); i++) {
                //购票数量默认为0
                HashMap<String, String> map = new HashMap<>();
                map.put("number", "0");
                mList.add(map);
            }
        }

    }

    @Override
    public int getCount() {
        // The count follows `beanList`, while `mList` was sized to match it in the constructor.
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_travel_type, null);
            holder = new TicketTypeHolder();
            holder.tvTicketName = (TextView) convertView.findViewById(R.id.tv_ticket_name);
            holder.tvTicketPrice = (TextView) convertView.findViewById(R.id.tv_ticket_price);
            holder.tvTicketNumber = (TextView) convertView.findViewById(R.id.tv_ticket_number);
            holder.ivTicketMinus = (Button) convertView.findViewById(R.id.iv_ticket_minus);
            holder.ivTicketAdd = (Button) convertView.findViewById(R.id.iv_ticket_add);
            convertView.setTag(holder);
        } else {
            holder = (TicketTypeHolder) convertView.getTag();
        }
        // recycled rows must point their buttons at the current position
        holder.ivTicketMinus.setOnClickListener(new NumberListener(position));
        holder.ivTicketAdd.setOnClickListener(new NumberListener(position));
        // The displayed count comes from `mList`, not from the bean's `NUMBER`.
        holder.tvTicketNumber.setText(mList.get(position).get("number"));
        // At zero the minus button gets the unusable background; the listener also refuses to go
        // below zero.
        if ("0".equals(mList.get(position).get("number"))) {
            holder.ivTicketMinus.setBackgroundResource(R.drawable.ticket_number_minus_unusable);
        } else {
            holder.ivTicketMinus.setBackgroundResource(R.drawable.ticket_number_minus_usable);
        }
        holder.tvTicketName.setText(beanList.get(position).getNAME());
        holder.tvTicketPrice.setText(beanList.get(position).getPRICE() + "元");
        return convertView;
    }


    class TicketTypeHolder {
        TextView tvTicketName;
        TextView tvTicketPrice;
        Button ivTicketMinus;
        Button ivTicketAdd;
        TextView tvTicketNumber;
    }

    /**
     * A new instance is attached to each button on every bind. Both buttons share this class and
     * branch on the clicked view's id.
     */
    class NumberListener implements View.OnClickListener {
        private int position;

        NumberListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View view) {
            // The stored string is always a decimal written by this adapter. For example, "2" plus
            // a tap on add becomes "3", and the bean's `NUMBER` becomes 3.
            int num = Integer.parseInt(mList.get(position).get("number"));
            if (view.getId() == R.id.iv_ticket_add) {
                mList.get(position).put("number", (num + 1) + "");
                beanList.get(position).setNUMBER(num + 1);
                // The whole list is posted, so subscribers receive every ticket type's count, not
                // only the one that changed.
                EventBus.getDefault().post(beanList);
                TicketTypeAdapter.this.notifyDataSetChanged();
            } else if (view.getId() == R.id.iv_ticket_minus) {
                // A minus tap at zero changes nothing and posts no event, keeping counts at zero
                // or above.
                if (num > 0) {
                    mList.get(position).put("number", (num - 1) + "");
                    beanList.get(position).setNUMBER(num - 1);
                    EventBus.getDefault().post(beanList);
                    TicketTypeAdapter.this.notifyDataSetChanged();
                }
            }
        }
    }
}
