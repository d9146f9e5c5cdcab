/*
 * Fills a small grid with at most four picture thumbnails for one row of an outer list, loading
 * each one from the server by picture id through Picasso. Each thumbnail is tagged with its index
 * in the grid and with the outer row's position. Every tap goes to the one listener passed in,
 * which reads those two tags to tell which picture in which row was hit.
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
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.HealthJournalmedicalPicBean;

import java.util.ArrayList;
import java.util.List;

public class HealthCaseAdatper extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;
    public static final int PICASSO_IMAGE_WIDTH = 170;
    public static final int PICASSO_IMAGE_HEIGHT = 170;
    private final View.OnClickListener myOnClickListener;
    private List<HealthJournalmedicalPicBean> list=new ArrayList<HealthJournalmedicalPicBean>();
    /**
     * Every constructor call overwrites this field, so it holds the row position of whichever
     * instance was built last; mBigliPosition keeps this instance's own row.
     */
    public static int bigliposition;
    private final int mBigliPosition;

    public HealthCaseAdatper(Context context, List<HealthJournalmedicalPicBean> list, View.OnClickListener onClickListener, int position) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        myOnClickListener = onClickListener;
        this.list=list;
        HealthCaseAdatper.bigliposition=position;
        this.mBigliPosition=position;
    }

    static class HolderView {
        ImageView caseitem_image;
    }

    @Override
    public int getCount() {
        // Caps the grid at four cells: 6 pictures give 4 cells and 2 give 2, so pictures after the
        // fourth never show here.
        return list.size()<=4?list.size():4;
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
        if (convertView == null) {
            holderView = new HolderView();
            view = mInflater.inflate(R.layout.case_imgadapter_item, null);
            holderView.caseitem_image=(ImageView) view.findViewById(R.id.caseitem_image);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
            view = convertView;
        }

        String url=Constant.BaseUrl + "IntelligentMedical/FindHealthPicById?id="+list.get(position).pictureId;

        // Picasso scales each image to 170 by 170 and shows list_placeholder both while loading
        // and on failure.
        Picasso.with(mContext).load(url).resize(PICASSO_IMAGE_WIDTH, PICASSO_IMAGE_HEIGHT)
                .placeholder(R.drawable.list_placeholder)
                .error(R.drawable.list_placeholder)
                .into(holderView.caseitem_image);

        // Both tags are reset on every bind because a recycled cell still carries the tags of the
        // position it showed before.
        holderView.caseitem_image.setTag(R.id.casetag_first,position);
        holderView.caseitem_image.setTag(R.id.casetag_second,mBigliPosition);
        holderView.caseitem_image.setOnClickListener(myOnClickListener);
        return view;
    }
}
