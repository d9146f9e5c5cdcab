/*
 * Lists saved traffic search history entries, each with its name and an icon chosen by the entry's
 * type code. The codes 31, 41 and 51 match those `TrafficSearchAdapter` uses for bus line, station
 * and POI results. Every `getView` call inflates a new `item_traffic_search` row, binds a fresh
 * ButterKnife holder and fills it in `showResult`.
 */
package com.galberex.yikatong.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Traffic.Model.TrafficSearchHistoryBean;
import com.galberex.yikatong.activitys.Traffic.TrafficSearchActivity;

import java.util.List;

public class TrafficSearchHistoryAdapter extends BaseAdapter {
    public Context context;
    /**
     * Set only by the three-argument constructor, whose cast requires a `TrafficSearchActivity`.
     */
    public TrafficSearchActivity activity;
    private List<TrafficSearchHistoryBean> list;


    public TrafficSearchHistoryAdapter(Context context, Activity activity, List<TrafficSearchHistoryBean> list) {
        this.context = context;
        this.activity = (TrafficSearchActivity) activity;
        this.list = list;

    }

    public TrafficSearchHistoryAdapter(Context context, List<TrafficSearchHistoryBean> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TrafficSearchHistoryBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view is ignored; a new row is inflated on every call.
        view = LayoutInflater.from(context).inflate(R.layout.item_traffic_search, null);
        ResultViewHolder holder = new ResultViewHolder(view);
        view.setTag(holder);
        showResult(holder, i);
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entry's own type code, the same value `showResult` uses to pick the icon.
        return getItem(position).getType();
    }

    private void showResult(ResultViewHolder holder, int position) {
        TrafficSearchHistoryBean item = getItem(position);
        holder.txtName.setText(item.getName());

        // A type code other than 31, 41 or 51 leaves the image as inflated from the layout.
        if (item.getType() == 31) {
            holder.imgType.setImageResource(R.drawable.ic_search_bus);
        } else if (item.getType() == 41) {
            holder.imgType.setImageResource(R.drawable.ic_search_station);
        } else if (item.getType() == 51) {
            holder.imgType.setImageResource(R.drawable.ic_search_line);
        }
    }

    class ResultViewHolder implements View.OnClickListener {
        int position;
        @Bind(R.id.img_type)
        ImageView imgType;
        @Bind(R.id.txt_name)
        TextView txtName;


        ResultViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {
            // Looks the bean up by the holder's stored `position` field.
            TrafficSearchHistoryBean bean = getItem(position);
            if (v.getId() == R.id.txt_name) {
                Toast.makeText(context,
                        "type: " + bean.getName(), Toast.LENGTH_LONG);
            }
        }
    }

}
