/*
 * Shows a mixed list of traffic search entries (section titles, results and "more" links),
 * choosing a layout from each bean's numeric type code. Codes come in three groups: 30, 40 and 50
 * get the title layout; 31, 41 and 51 get the result layout; 32, 42 and 52 get the more layout.
 * Result codes 31, 41 and 51 are cast to line, station and POI beans respectively to read their
 * names. Tapping a "more" row hands its bean to the `TrafficSearchActivity` given to the
 * three-argument constructor.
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
import com.galberex.yikatong.activitys.Traffic.Model.TrafficSearchBaseBean;
import com.galberex.yikatong.activitys.Traffic.Model.TrafficSearchLineBean;
import com.galberex.yikatong.activitys.Traffic.Model.TrafficSearchMoreBean;
import com.galberex.yikatong.activitys.Traffic.Model.TrafficSearchPoiBean;
import com.galberex.yikatong.activitys.Traffic.Model.TrafficSearchStationBean;
import com.galberex.yikatong.activitys.Traffic.Model.TrafficSearchTitleBean;
import com.galberex.yikatong.activitys.Traffic.TrafficSearchActivity;

import java.util.List;

public class TrafficSearchAdapter extends BaseAdapter {
    public Context context;
    /**
     * Set only by the three-argument constructor. More-row taps call into it, so that constructor
     * is needed whenever more rows are shown.
     */
    public TrafficSearchActivity activity;
    private List<TrafficSearchBaseBean> list;


    public TrafficSearchAdapter(Context context, Activity activity, List<TrafficSearchBaseBean> list) {
        this.context = context;
        // The passed activity must be a `TrafficSearchActivity`, or the cast throws
        // `ClassCastException`.
        this.activity = (TrafficSearchActivity) activity;
        this.list = list;

    }

    public TrafficSearchAdapter(Context context, List<TrafficSearchBaseBean> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TrafficSearchBaseBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A type code outside the nine handled below returns the incoming view unchanged, which
        // may be null.
        int type = getItemViewType(i);
        // The recycled view is ignored and each call inflates afresh, so a row never receives a
        // view built for another type's holder.
        if (type == 30 || type == 40 || type == 50) {
            view = LayoutInflater.from(context).inflate(R.layout.item_traffic_search_title, null);
            TitleViewHolder holder = new TitleViewHolder(view);
            view.setTag(holder);
            showTitle(holder, i);
        } else if (type == 31 || type == 41 || type == 51) {
            view = LayoutInflater.from(context).inflate(R.layout.item_traffic_search, null);
            ResultViewHolder holder = new ResultViewHolder(view);
            view.setTag(holder);
            showResult(holder, i);
        } else if (type == 32 || type == 42 || type == 52) {
            view = LayoutInflater.from(context).inflate(R.layout.item_traffic_search_more, null);
            MoreViewHolder holder = new MoreViewHolder(view);
            view.setTag(holder);
            showMore(holder, i);
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    private void showTitle(TitleViewHolder holder, int position) {
        TrafficSearchBaseBean item = getItem(position);
        // A title-coded bean of another class leaves the name blank.
        if (item instanceof TrafficSearchTitleBean) {
            holder.txtName.setText(((TrafficSearchTitleBean) item).getName());
        }
    }

    private void showResult(ResultViewHolder holder, int position) {
        TrafficSearchBaseBean item = getItem(position);
        // The casts trust the type code; for example, a bean with code 31 that is not a
        // `TrafficSearchLineBean` throws `ClassCastException`.
        if (item.getType() == 31) {
            holder.imgType.setImageResource(R.drawable.ic_search_bus);
            holder.txtName.setText(((TrafficSearchLineBean) item).getBusLineItem().getBusLineName());
        } else if (item.getType() == 41) {
            holder.imgType.setImageResource(R.drawable.ic_search_station);
            holder.txtName.setText(((TrafficSearchStationBean) item).getBusStationItem().getBusStationName());
        } else if (item.getType() == 51) {
            holder.imgType.setImageResource(R.drawable.ic_search_line);
            holder.txtName.setText(((TrafficSearchPoiBean) item).getPoiItem().getTitle());
        }
    }

    private void showMore(MoreViewHolder holder, int position) {
        TrafficSearchBaseBean item = getItem(position);
        if (item instanceof TrafficSearchMoreBean) {
            holder.txtName.setText(((TrafficSearchMoreBean) item).getName());
            // The holder itself is the click listener. The stored position lets `onClick` fetch
            // this row's bean.
            holder.txtName.setOnClickListener(holder);
            holder.position = position;
        }
    }

    static class TitleViewHolder {
        @Bind(R.id.txt_name)
        TextView txtName;

        TitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    static class ResultViewHolder {
        @Bind(R.id.img_type)
        ImageView imgType;
        @Bind(R.id.txt_name)
        TextView txtName;


        ResultViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Not static, so `onClick` can reach the enclosing adapter's `getItem`, `context` and
     * `activity`.
     */
    class MoreViewHolder implements View.OnClickListener {
        int position;
        @Bind(R.id.txt_name)
        TextView txtName;

        MoreViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {
            TrafficSearchMoreBean bean = (TrafficSearchMoreBean) getItem(position);
            if (v.getId() == R.id.txt_name) {
                Toast.makeText(context,
                        "type: " + bean.getName(), Toast.LENGTH_LONG);
                // Passes the tapped more bean to the activity.
                activity.showMoreResult(bean);
            }
        }
    }

}
