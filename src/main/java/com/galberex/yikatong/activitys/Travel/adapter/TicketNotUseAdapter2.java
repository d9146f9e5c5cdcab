/*
 * Lists the coupon codes of one travel product with a checkbox per row and reports each checkbox
 * tap to a CheckInterface. The constructor replaces the static isSelected map with one holding
 * false for every position. Rows whose item reports isISCHECK are greyed out and labelled as
 * checked off, with the checkbox cleared and no click listener. Other rows take their checkbox
 * state from isSelected; on a tap they store the new state on the item and call checkGroup with
 * the position.
 */
package com.galberex.yikatong.activitys.Travel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.bean.TripGoodsCouponCodeData;
import com.galberex.yikatong.view.CircleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * 待使用景点票适配器2
 */
public class TicketNotUseAdapter2 extends BaseAdapter {
    private Context context;
    private String imgUrl;
    private String name;
    private List<TripGoodsCouponCodeData> list;
    /**
     * Static, so each new adapter replaces the map for all instances, and getIsSelected and
     * setIsSelected reach it without an adapter.
     */
    private static HashMap<Integer, Boolean> isSelected;
    public TicketNotUseAdapter2(Context context,
                                List<TripGoodsCouponCodeData> list, String imgUrl, String name) {
        this.context = context;
        this.list = list;
        this.imgUrl = imgUrl;
        this.name = name;
        isSelected = new HashMap<>();
        // 初始化数据  设置默认不选中
        initDate();
    }

    // 初始化 isSelected 的数据
    private void initDate() {
        // Puts false for keys 0 to size-1, so three codes give {0=false, 1=false, 2=false};
        // positions added to the list later have no entry.
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Suppresses lint's ResourceAsColor check on this method; every color passed to setTextColor
     * is first resolved through getResources().getColor.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_ticket_use_new, null);
            holder = new ViewHolder();
            holder.travelPic = (CircleImageView) view.findViewById(R.id.travel_pic);
            holder.travelCardNo = (TextView) view.findViewById(R.id.card_no_tv);
            holder.travelCheck = (CheckBox) view.findViewById(R.id.ticket_chack);
            holder.travelName = (TextView) view.findViewById(R.id.travel_name_tv);
            holder.checkStatus = (TextView) view.findViewById(R.id.check_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 旅游图片
        Picasso.with(context).load(imgUrl).into(holder.travelPic);
        holder.travelName.setText(name);
        holder.travelCardNo.setText(list.get(position).getCODENO());

        // 已核销
        if (list.get(position).isISCHECK()) {
            holder.checkStatus.setText("已核销");
            holder.checkStatus.setTextColor(context.getResources().getColor(R.color.check_gray));
            holder.travelName.setTextColor(context.getResources().getColor(R.color.check_gray));
            holder.travelCardNo.setTextColor(context.getResources().getColor(R.color.check_gray));
            // The listener is cleared on this branch, so a recycled row does not keep the listener
            // from its earlier unchecked position.
            holder.travelCheck.setOnClickListener(null);
            // Checked-off codes always show an empty checkbox, whatever isSelected holds for the
            // position.
            holder.travelCheck.setChecked(false);

        } else {
            holder.checkStatus.setText("待使用");
            holder.checkStatus.setTextColor(context.getResources().getColor(R.color.main));
            holder.travelName.setTextColor(context.getResources().getColor(R.color.black));
            holder.travelCardNo.setTextColor(context.getResources().getColor(R.color.black));
            // Unboxing the map value throws NullPointerException if the position has no entry, so
            // isSelected must cover every position of the list.
            holder.travelCheck.setChecked(getIsSelected().get(position));
            // A new listener is attached on each call so that it captures this call's position and
            // replaces the one a recycled row had. The CheckBox has already toggled when onClick
            // runs, so isChecked gives the new state. The listener writes that state to the item
            // but not to isSelected, and checkInterface must be set before any tap.
            holder.travelCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TripGoodsCouponCodeData tripGoodsCouponCodeData = list.get(position);
                    CheckBox checkBox = (CheckBox) view;
                    tripGoodsCouponCodeData.setChecked(checkBox.isChecked());
                    checkInterface.checkGroup(position, checkBox.isChecked());
                }
            });
        }

        return view;
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the shared map for every instance; the new map needs an entry for each position
     * that getView shows as an unchecked row.
     */
    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        TicketNotUseAdapter2.isSelected = isSelected;
    }

    /**
     * 组内选择接口
     */
    public interface CheckInterface {
        public void checkGroup(int position, boolean isChecked);
    }

    private CheckInterface checkInterface;

    /**
     * Must be called before the user taps any unchecked row, because the click handler calls
     * checkGroup without a null check.
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public class ViewHolder {

        CircleImageView travelPic;
        TextView travelName, checkStatus;

        public TextView travelCardNo;
        public CheckBox travelCheck;
    }
}
