/*
 * Feeds a list view with one row per CityCollectionBean, each row a single TextView showing the
 * city name read from that bean. Only the list is read to build rows.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.CityCollectionBean;

import java.util.List;

/**
 * 城市选择弹窗里的城市列表，每行显示城市名。
 */
public class CityCollectionAdapter extends BaseAdapter {
    private Context mContext;
    private List<CityCollectionBean> list;
    private PopupWindow popupWindow;

    public CityCollectionAdapter(Context context, List<CityCollectionBean> list, PopupWindow popupWindow) {
        this.mContext = context;
        this.list = list;
        this.popupWindow = popupWindow;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is offered for reuse; the text view is then looked up
        // again on every call, because no holder is cached.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_city_collection, null);
        }
        TextView tvCityName = (TextView) convertView.findViewById(R.id.tv_city_name);
        tvCityName.setText(list.get(position).getCITYNAME());
        return convertView;
    }
}
