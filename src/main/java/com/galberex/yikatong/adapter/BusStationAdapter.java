/*
 * Supplies a RecyclerView with one horizontal row per bus station, showing the station's name and
 * id. A location marker appears only on the station flagged as current. onCreateViewHolder
 * inflates the row, and its ViewHolder binds the annotated fields through ButterKnife;
 * onBindViewHolder then fills them from the bean at that position.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.BusStationBean;

import java.util.ArrayList;
import java.util.List;

public class BusStationAdapter extends RecyclerView.Adapter<BusStationAdapter.ViewHolder> {
    private List<BusStationBean> list = new ArrayList<>();
    public Context context;

    public BusStationAdapter(Context context, List<BusStationBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps layout parameters suited
        // to the RecyclerView, which adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bus_station_horizontal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BusStationBean bean = list.get(position);

        String busName = bean.getName();
        holder.txtName.setText(busName);

        String busID = bean.getID();
        holder.txtID.setText(busID);

        // Both branches set visibility because holders are recycled. INVISIBLE rather than GONE
        // keeps the marker's space, so names and ids stay aligned across rows.
        if (bean.isCurrentStation()) {
            holder.imgLocation.setVisibility(View.VISIBLE);
        } else {
            holder.imgLocation.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imgLocation)
        ImageView imgLocation;

        @Bind(R.id.imgIndicator)
        ImageView imgIndicator;

        @Bind(R.id.txtID)
        TextView txtID;

        @Bind(R.id.txtName)
        TextView txtName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
