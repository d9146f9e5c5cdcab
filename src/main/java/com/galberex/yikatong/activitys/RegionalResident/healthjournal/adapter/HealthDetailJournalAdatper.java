/*
 * Fills a grid with every daily picture in the list, loading each one from the server by picture
 * id through Picasso and scaling it to 170 by 170. Each thumbnail carries its index as its tag, so
 * the shared click listener can tell which picture was tapped.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter;

import com.galberex.yikatong.application.Constant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.HealthJournaldailyPicBean;

import java.util.ArrayList;
import java.util.List;

public class HealthDetailJournalAdatper extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;
    public static final int PICASSO_IMAGE_WIDTH = 170;
    public static final int PICASSO_IMAGE_HEIGHT = 170;
    private final View.OnClickListener myOnClickListener;
    private List<HealthJournaldailyPicBean> list = new ArrayList<HealthJournaldailyPicBean>();

    public HealthDetailJournalAdatper(Context context, List<HealthJournaldailyPicBean> list, View.OnClickListener onClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        myOnClickListener = onClickListener;
        this.list = list;
    }

    static class HolderView {
        ImageView journal_detail_pic;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        View view;
        // A recycled cell and its holder are reused when one is given, so findViewById runs only
        // when a cell is first made.
        if (convertView == null) {
            holderView = new HolderView();
            // Uses journal_adapter_item rather than the case layout, with journal_detail_pic as
            // its image.
            view = mInflater.inflate(R.layout.journal_adapter_item, null);
            holderView.journal_detail_pic = (ImageView) view.findViewById(R.id.journal_detail_pic);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
            view = convertView;
        }

        String url = Constant.BaseUrl + "IntelligentMedical/FindHealthPicById?id=" + list.get(position).pictureId;

        // list_placeholder is shown while the image loads and stays if loading fails.
        Picasso.with(mContext).load(url).resize(PICASSO_IMAGE_WIDTH, PICASSO_IMAGE_HEIGHT)
                .placeholder(R.drawable.list_placeholder)
                .error(R.drawable.list_placeholder)
                .into(holderView.journal_detail_pic);

        // Stored as the view's plain tag rather than under a key, so the listener gets the Integer
        // index from getTag(). It is set on every bind so a recycled cell never reports its old
        // index.
        holderView.journal_detail_pic.setTag(position);
        holderView.journal_detail_pic.setOnClickListener(myOnClickListener);
        return view;
    }
}
