/*
 * Feeds a PinnedSectionListView from one flat list in which String elements are section titles and
 * all other elements are ticket beans. getItemViewType sorts each position by the runtime type of
 * its element. isItemViewTypePinned lets only the title type stick to the top while scrolling.
 * getView inflates the matching layout and fills it, so titles appear exactly where their strings
 * sit in the list.
 */
package com.galberex.yikatong.activitys.Travel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.bean.CityTicketInfoBean;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.List;

/**
 * 庆典活动Adapter
 */
public class ActiveAdapter extends BaseAdapter  implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Any element that is not a String reaches the bean cast in getView, so an element of another
     * type there throws ClassCastException.
     */
    private List<Object> list;
    private Context context;
    /**
     * These two values also serve as ListView recycle-bin indexes, so they must stay below
     * getViewTypeCount, which returns 2.
     */
    public final int ITEM_TITLE=0;//标题
    public final int ITEM_SUB=1;//内容

    public ActiveAdapter(List<Object> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType==ITEM_TITLE;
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
        return position;
    }
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (list.get(position) instanceof String) {
            return ITEM_TITLE;
        }
        return ITEM_SUB;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        switch (getItemViewType(position)) {
            case ITEM_TITLE:
                // Reusing convertView without a type check works because ListView only passes back
                // a recycled view of the same view type as this position.
                view = convertView;
                if (view == null) {
                    view = View.inflate(context, R.layout.item_header_card_active, null);
                }
                TextView title = (TextView) view.findViewById(R.id.tv_title);
                title.setText((String) list.get(position));
                break;
            case ITEM_SUB:
                view = convertView;
                if (view == null) {
                    view = View.inflate(context, R.layout.item_card_active, null);
                }
                TextView intro = (TextView) view.findViewById(R.id.tv_intro);
                ImageView img = (ImageView) view.findViewById(R.id.iv_img);

                // The row shows getTITLE as its text and loads getPICTUREURL as its image, showing
                // travel_error if the load fails. Glide is given the application context, so the
                // request is not tied to an activity's lifecycle.
                CityTicketInfoBean bean = (CityTicketInfoBean) list.get(position);
                intro.setText(bean.getTITLE());
                // 用Glide加载图片
                Glide.with(MyApplication.applicationContext).load(bean.getPICTUREURL()).
                        error(R.drawable.travel_error).into(img);

                break;
            default:
                break;
        }

        return view;
    }



}
