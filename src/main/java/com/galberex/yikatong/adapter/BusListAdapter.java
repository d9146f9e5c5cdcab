/*
 * Lists bus lines through a chosen station and lets the user keep a line as a favourite with a
 * home, work or no label. Each getView inflates a fresh row, which showBusLineInfo fills. The
 * favourite icon's tag holds the matching FavouriteLineBean or null, and an asynchronous line
 * search writes the stop after the target station. Tapping the icon saves a new favourite when the
 * tag is null, then opens a bottom menu whose options relabel or remove it, save the list through
 * StoreFavoriteLine and post it on EventBus. notifyDataChanged must set the target station before
 * rows are drawn, since showBusLineInfo reads its city code.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Traffic.Model.FavouriteLineBean;
import com.galberex.yikatong.activitys.Traffic.Model.FavouriteLineListBean;
import com.galberex.yikatong.activitys.Traffic.View.BottomDialog;
import com.galberex.yikatong.mapservice.LocationService;
import com.galberex.yikatong.util.StoreFavoriteLine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusListAdapter extends BaseAdapter {
    private List<BusLineItem> busLineItems;
    /**
     * Loaded in the constructor and shared by row drawing, the save on tap and the menu actions.
     * showBusLineInfo loops over it, so it must not be null whenever rows are drawn.
     */
    private List<FavouriteLineBean> favouriteLineBeanList;
    /**
     * Set only through notifyDataChanged. Its city code scopes each line search, and its name is
     * matched against each line's stops.
     */
    private BusStationItem targetStation;
    private Context context;
    /**
     * The menu most recently shown; each showMenuDialog call replaces it, and the menu listeners
     * dismiss or cancel this one.
     */
    private BottomDialog dialog;

    public BusListAdapter(Context context, List<BusLineItem> list) {
        this.context = context;
        this.busLineItems = list;
        favouriteLineBeanList = StoreFavoriteLine.getInstance().getFavouriteLineList(context);
    }

    @Override
    public int getCount() {
        return busLineItems.size();
    }

    @Override
    public BusLineItem getItem(int position) {
        return busLineItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // convertView is ignored and a new row is inflated on every call, so each row gets its own
        // holder, click listener and line search.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_bus_line, null);
        viewHolder = new ViewHolder(convertView);
        showBusLineInfo(viewHolder, position);
        return convertView;
    }

    class ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_bus_code)
        TextView tvBusCode;
        @Bind(R.id.tv_next_station)
        TextView tvNextStation;
        @Bind(R.id.img_type)
        ImageView imgType;
        /**
         * Row index written by showBusLineInfo and read when the favourite icon is tapped, to look
         * up the line.
         */
        int position;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.img_type:
                    Log.d("test","favourite line pos: " + position);
                    // A null tag means the line is not yet a favourite. A bean is built from the
                    // line and added to the stored list unless an equal one is already there. The
                    // list is then saved and the menu opens for the new bean.
                    if(view.getTag() == null) {
                        BusLineItem busLineItem = getItem(position);
                        FavouriteLineBean favouriteLineBean = new FavouriteLineBean();
                        favouriteLineBean.setBusLineId(busLineItem.getBusLineId());
                        favouriteLineBean.setBusLineName(busLineItem.getBusLineName());
                        favouriteLineBean.setOriginatingStation(busLineItem.getOriginatingStation());
                        favouriteLineBean.setTerminalStation(busLineItem.getTerminalStation());
                        // 70: favourite without home/work label
                        favouriteLineBean.setLabels(70);
                        List<FavouriteLineBean> favouriteLineList = StoreFavoriteLine.getInstance().getFavouriteLineList(context);
                        if(favouriteLineList == null) {
                            favouriteLineList = new ArrayList<>();
                        }
                        // contains relies on FavouriteLineBean.equals to avoid storing the same
                        // line twice.
                        if(!favouriteLineList.contains(favouriteLineBean)) {
                            favouriteLineList.add(favouriteLineBean);
                        }
                        StoreFavoriteLine.getInstance().saveFavouriteLineList(context, favouriteLineList);
                        // Adopting the saved list means later menu actions edit and save this same
                        // list.
                        favouriteLineBeanList = favouriteLineList;
                        Log.d("test", "favourite save ok: " + position);
                        // imgType is the tapped view here, so the menu call below reads this new
                        // bean back through view.getTag().
                        imgType.setTag(favouriteLineBean);
                        showMenuDialog((FavouriteLineBean)view.getTag());
                    } else {
                        showMenuDialog((FavouriteLineBean)view.getTag());
                        Log.d("test","favourite line pos: " + position);
                    }
                    break;
            }
        }
    }

    private void showBusLineInfo(final ViewHolder holder, int position) {
        final BusLineItem busLineItem = busLineItems.get(position);
        holder.tvBusCode.setText(busLineItem.getBusLineName());
        // The tag is cleared first so that a line with no favourite shows as not kept. The loop
        // then tags the first favourite with the same line id.
        holder.imgType.setTag(null);
        for(FavouriteLineBean favouriteLineItem : favouriteLineBeanList) {
            if(favouriteLineItem.getBusLineId().equals(busLineItem.getBusLineId())) {
                holder.imgType.setTag(favouriteLineItem);
                break;
            }
        }
        holder.imgType.setOnClickListener(holder);
        holder.position = position;
        // The result arrives later through this listener and writes into this holder's
        // next-station text, so the text is filled only after the search returns.
        LocationService.searchLine(context, busLineItem.getBusLineId(), targetStation.getCityCode(), new BusLineSearch.OnBusLineSearchListener() {
            @Override
            public void onBusLineSearched(BusLineResult busLineResult, int rCode) {
                // 1000: search succeeded
                if (rCode == 1000) {
                    for (BusLineItem item : busLineResult.getBusLines()) {
                        if (item.getBusLineId().equals(busLineItem.getBusLineId())) {
                            List<BusStationItem> busStationItems = item.getBusStations();
                            // Every stop whose name is contained in the target station's name
                            // shows the following stop, or 终点站 when it is the last stop. For
                            // example, with ten stops, a match at index 3 shows stop 4's name; if
                            // several stops match, the last match wins.
                            for (int i = 0; i < busStationItems.size(); i++) {
                                BusStationItem item1 = busStationItems.get(i);
                                if (targetStation != null && targetStation.getBusStationName().contains(item1.getBusStationName())) {
                                    if (i < busStationItems.size() - 1)
                                        holder.tvNextStation.setText("下一站:" + busStationItems.get(i + 1).getBusStationName());
                                    else
                                        holder.tvNextStation.setText("终点站");
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Setting the station and redrawing makes every row search its line again against this
     * station.
     */
    public void notifyDataChanged(BusStationItem targetBusStation) {
        this.targetStation = targetBusStation;
        notifyDataSetChanged();
    }

    /**
     * Replacing the list and redrawing recomputes every row's icon tag from the new favourites.
     */
    public void notifyFavouriteDataChanged(List<FavouriteLineBean> favouriteLineBeanList) {
        this.favouriteLineBeanList = favouriteLineBeanList;
        notifyDataSetChanged();
    }

    /**
     * Builds a bottom menu for one favourite and marks home or work from its label. Each option
     * gets its own listener holding that same bean, so every option acts on the favourite that was
     * tapped.
     */
    private void showMenuDialog(FavouriteLineBean favouriteLineItem) {
        final BottomDialog.Builder builder = new BottomDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_favourite_line_menu, null);
        RelativeLayout workLayout = (RelativeLayout) view.findViewById(R.id.layout_work);
        RelativeLayout homeLayout = (RelativeLayout) view.findViewById(R.id.layout_home);
        RelativeLayout nonelabelLayout = (RelativeLayout) view.findViewById(R.id.layout_nonelabel);
        RelativeLayout unfavouriteLayout = (RelativeLayout) view.findViewById(R.id.layout_unfavourite);
        ImageView homeChooseImg = (ImageView) view.findViewById(R.id.img_home_choose);
        ImageView workChooseImg = (ImageView) view.findViewById(R.id.img_work_choose);
        TextView cancelTxt = (TextView) view.findViewById(R.id.txt_cancel);
        workLayout.setOnClickListener(new MenuDialogOnClickListener(favouriteLineItem));
        homeLayout.setOnClickListener(new MenuDialogOnClickListener(favouriteLineItem));
        nonelabelLayout.setOnClickListener(new MenuDialogOnClickListener(favouriteLineItem));
        unfavouriteLayout.setOnClickListener(new MenuDialogOnClickListener(favouriteLineItem));
        cancelTxt.setOnClickListener(new MenuDialogOnClickListener(favouriteLineItem));
        // 72: home label, 71: work label
        if(favouriteLineItem.getLabels() == 72) {
            homeChooseImg.setVisibility(View.VISIBLE);
            workChooseImg.setVisibility(View.INVISIBLE);
        } else if(favouriteLineItem.getLabels() == 71) {
            homeChooseImg.setVisibility(View.INVISIBLE);
            workChooseImg.setVisibility(View.VISIBLE);
        } else {
            homeChooseImg.setVisibility(View.INVISIBLE);
            workChooseImg.setVisibility(View.INVISIBLE);
        }
        builder.setContentView(view);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Handles one menu option for the bean it was built with. Work sets label 71, home sets 72, no
     * label sets 70, and the remove option deletes the favourite.
     */
    private class MenuDialogOnClickListener implements View.OnClickListener {
        FavouriteLineBean favouriteLineBean;

        MenuDialogOnClickListener(FavouriteLineBean favouriteLineBean) {
            this.favouriteLineBean = favouriteLineBean;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_work:
                    updateFavouriteLabel(view, 71);
                    break;

                case R.id.layout_home:
                    updateFavouriteLabel(view, 72);
                    break;

                case R.id.layout_nonelabel:
                    updateFavouriteLabel(view, 70);
                    break;

                case R.id.layout_unfavourite:
                    deleteFavourite(view);
                    break;

                case R.id.txt_cancel:
                    dialog.cancel();
                    break;
            }
        }

        /**
         * The label is changed on the bean itself. When that bean is an element of
         * favouriteLineBeanList, saving the whole list stores the new label. The menu is then
         * dismissed and the list is posted tagged FavouriteLine.
         */
        private void updateFavouriteLabel(View view, int labels) {
            favouriteLineBean.setLabels(labels);
            view.setTag(favouriteLineBean);
            StoreFavoriteLine.getInstance().saveFavouriteLineList(context, favouriteLineBeanList);
            dialog.dismiss();
            FavouriteLineListBean favouriteLineListBean = new FavouriteLineListBean();
            favouriteLineListBean.setLabels("FavouriteLine");
            favouriteLineListBean.setFavouriteLineList(favouriteLineBeanList);
            EventBus.getDefault().post(favouriteLineListBean);
        }

        /**
         * Removes the bean from the list by equals, then saves, dismisses the menu and posts the
         * shorter list tagged FavouriteLine.
         */
        private void deleteFavourite(View view) {
            favouriteLineBeanList.remove(favouriteLineBean);
            view.setTag(null);
            StoreFavoriteLine.getInstance().saveFavouriteLineList(context, favouriteLineBeanList);
            dialog.dismiss();
            FavouriteLineListBean favouriteLineListBean = new FavouriteLineListBean();
            favouriteLineListBean.setLabels("FavouriteLine");
            favouriteLineListBean.setFavouriteLineList(favouriteLineBeanList);
            EventBus.getDefault().post(favouriteLineListBean);
        }
    }
}
